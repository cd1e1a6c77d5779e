/*
 * Check-in reward dialog that fills a data-bound achievements layout in one of two modes, picked
 * by which data object a constructor receives. With CheckInData it shows the study check-in panel:
 * streak markers, reward text built from integral, experience and level, and then either a
 * study-plan image or gold totals, as the server flags decide. With a Base result it switches to
 * the daily check-in panel and shows only the nonzero experience and gold values. Both data
 * constructors store their object and then call setup, which hides unrelated panels, wires clicks
 * and finally binds a ShareModel. setShareActivityResult forwards activity results to that model.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.GradeInfo;
import com.cybevel.cloudinstitute.databinding.AchievementsDialogBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 打卡提示dialog
 */

public class SignInDialog extends BaseDataBingDialog<AchievementsDialogBinding> {

    private int[] defatemageRes = new int[]{R.drawable.master3_img,R.drawable.master5_img,R.drawable.master10_img};
    /**
     * Set by setup: true when the flags call for the gold check-in layout, and it later chooses
     * between the plan image and the gold totals.
     */
    private boolean isStudy; /*学习打卡标识*/
    /**
     * Reward text last built for the study panel.
     */
    private String mStr;  /*获得积分*/

    private ShareBean mBean;
    private ShareModel shareModel;
    private CheckInData checkInData;
    private Base base;

    /**
     * This constructor only passes the theme on and never calls setup, so nothing is filled in or
     * bound.
     */
    public SignInDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 学习打卡构造
     */
    public SignInDialog(@NonNull Context context, ShareBean bean, CheckInData checkInData) {
        super(context);
        this.mBean = bean;
        this.checkInData = checkInData;
        // setup reads checkInData, so the fields are assigned before it runs.
        setup();
    }

    /**
     * 打卡构造
     */
    public SignInDialog(@NonNull Context context, ShareBean bean, Base base) {
        super(context);
        this.mBean = bean;
        this.base = base;
        // checkInData stays null here, so setup takes the Base branch.
        setup();
    }


    public void setup() {
        //判断是打卡是活动页面还是学习打卡
        if (checkInData != null && checkInData.getAndroid_show() == 1 && checkInData.getCheck_in_gold() != 0) {
            // Study mode needs android_show equal to 1 and a nonzero check-in gold; with null
            // checkInData, as from the Base constructor, isStudy ends up false.
            mBinding.includeStudySignIn.getRoot().setVisibility(View.VISIBLE);
            isStudy = true;
        } else {
            mBinding.includeStudySignIn.getRoot().setVisibility(View.VISIBLE);
            isStudy = false;
        }
        // Every other achievement panel and decoration is hidden and the share hint cleared, so
        // only the check-in content remains.
        mBinding.includeAchievement.getRoot().setVisibility(View.GONE);
        mBinding.includeLevelUp.getRoot().setVisibility(View.GONE);
        mBinding.includeMedal.getRoot().setVisibility(View.GONE);
        mBinding.includeRank.getRoot().setVisibility(View.GONE);
        mBinding.includeTask.getRoot().setVisibility(View.GONE);
        mBinding.includeVip.getRoot().setVisibility(View.GONE);
        mBinding.ivStarLeft.setVisibility(View.INVISIBLE);
        mBinding.ivStarRight.setVisibility(View.INVISIBLE);
        mBinding.tvShareHint.setText("");
        mBinding.layoutBackground.setBackground(UiUtils.getDrawable(R.drawable.bg_dialog_learn_star_black));
        mBinding.viewShareLeft.setVisibility(View.INVISIBLE);
        mBinding.viewShareRight.setVisibility(View.INVISIBLE);

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //图片跳转
        mBinding.includeStudySignIn.ivStudyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The study-plan URL is built from the user id at click time, not when setup runs.
                int cid = BaseApplication.getInstance().getUserId();
                String url = ApiEndpoints.studyPlanPage + cid + "";
                CommonWebViewActivity.launch(mContext, "", "", url);
            }
        });

        // Content is filled in only when a user is logged in or a share bean was passed; otherwise
        // setup returns here, before shareModel is created.
        if (BaseApplication.getInstance().getCurrentUser() != null || mBean != null) {

            if (checkInData != null) {
                int checkInCount = checkInData.getCheckInCount();
                mBinding.includeStudySignIn.tvCheckInCount.setText(String.valueOf(checkInCount));
                int showlevels = checkInData.getAddExperienceValue();  //获得经验
                float Additional = checkInData.getAddExperienceAdditionalValue();  //是否开会员的前提下的前提额外奖励
                int levels = checkInData.getCurrentLevel();  //当前等级
                int isUp = checkInData.getIsUpgrade();  //是否升级 1是
                //升了级，级别是升级之前的级别
                if (isUp == 1) {
                    // After an upgrade the level shown is the one before it, clamped at 0. For
                    // example, currentLevel 1 with isUpgrade 1 becomes 0, so no level name is
                    // appended.
                    levels--;
                    if (levels <= 0) {
                        levels = 0;
                    }
                }
                //判断打卡天数
                checkInDays(checkInCount);
                //判断额外奖励
                if (Additional != 0) {
                    // An int plus a float yields a float, so experience 10 with an extra 2.5 shows
                    // as 12.5; the else branch keeps int formatting so that 10 is not shown as
                    // 10.0.
                    mStr = "" + checkInData.getAddIntegralValue() + "" + (showlevels + Additional);
                    // Level 0 adds no name; any other level indexes GradeInfo.levelNames directly.
                    if (levels != 0) {
                        mStr = mStr + "" + GradeInfo.levelNames[levels] + "";
                    }
                    mBinding.includeStudySignIn.tvReward.setText(mStr);
                } else {
                    mStr = "" + checkInData.getAddIntegralValue() + "" + showlevels;
                    if (levels != 0) {
                        mStr = mStr + "" + GradeInfo.levelNames[levels] + "";
                    }
                    mBinding.includeStudySignIn.tvReward.setText(mStr);
                }

                //是否开启学习计划
                if (!isStudy) {
                    //判断学习计划是否开启
                    if (checkInData.getAndroid_show() == 1 && checkInData.getCheck_in_gold() == 0) {
                        // The plan image appears only when android_show is 1 and check-in gold is
                        // 0; within android_show 1 this is the case that study mode excludes.
                        String plan_pic = checkInData.getPlan_pic();
                        // Paths that StringUtils2 classifies as local API URLs get
                        // ApiEndpoints.baseUrl prepended before loading, with
                        // topic_detail_background as the placeholder.
                        if (StringUtils2.isLocalApiUrl(plan_pic)) {
                            plan_pic = ApiEndpoints.baseUrl + plan_pic;
                        }
                        ImageLoader.loadImage(mContext, plan_pic, mBinding.includeStudySignIn.ivStudyPlan, R.drawable.topic_detail_background);
                        mBinding.includeStudySignIn.ivStudyPlan.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.includeStudySignIn.ivStudyPlan.setVisibility(View.GONE);
                    }

                } else {
                    //总积分
                    mBinding.includeStudySignIn.tvTotalGold.setText("" + checkInData.getCheck_in_gold());
                    //当前是第几天 累计
                    mBinding.includeStudySignIn.tvCheckInDay.setText(String.valueOf(checkInData.getCheck_in_day()));
                    //是否连续登陆


                    mBinding.includeStudySignIn.tvCheckInLastDay.setText(String.valueOf(checkInData.getCheck_in_lastday()));

                    // In study mode the plan image is hidden and the gold block is shown in its
                    // place.
                    mBinding.includeStudySignIn.ivStudyPlan.setVisibility(View.GONE);
                    mBinding.includeStudySignIn.layoutGold.setVisibility(View.VISIBLE);
                }

                // The share hint opens the invite page for the current user id; this handler is
                // set only on the CheckInData path.
                mBinding.tvShareHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int cid = BaseApplication.getInstance().getUserId();
                        String url = ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "" + String.valueOf(cid);
                        CommonWebViewActivity.launch(mContext, "", "", url);
                    }
                });
            } else if (base != null) {
                // Daily mode hides the study panel made visible earlier and shows the daily panel
                // with its share decorations.
                mBinding.includeStudySignIn.getRoot().setVisibility(View.GONE);
                mBinding.includeDailySignIn.getRoot().setVisibility(View.VISIBLE);
                mBinding.viewShareLeft.setVisibility(View.VISIBLE);
                mBinding.viewShareRight.setVisibility(View.VISIBLE);
                mBinding.includeDailySignIn.ivIcon.setVisibility(View.GONE);

                int curLevel = base.getCurrentLevel();
                int levelValue = base.getAddExperienceValue();
                float mAdditional = base.getAddExperienceAdditionalValue();
                String mStrThisLevel;
                // Uses the same int and float formatting as the study reward: experience 5 with an
                // extra 1.5 reads 6.5, and without the extra it reads 5.
                if (mAdditional != 0) {
                    mStrThisLevel = "" + String.valueOf(levelValue + mAdditional) + "";
                } else {
                    mStrThisLevel = "" + String.valueOf(levelValue) + "";
                }
                // Unlike the study path, the level is not lowered here after an upgrade.
                if (curLevel != 0) {
                    mStrThisLevel = mStrThisLevel + "" + GradeInfo.levelNames[curLevel] + "";
                }

                mBinding.includeDailySignIn.layoutTip.setVisibility(View.GONE);
                mBinding.includeDailySignIn.tvDays.setText("");
                mBinding.tvShareHint.setText("");

                mBinding.includeDailySignIn.ivPlan.setVisibility(View.GONE);

                // Each value line is hidden when its amount is 0 rather than showing a zero.
                if (base.getAddExperienceValue() != 0) {
                    mBinding.includeDailySignIn.tvExperience.setText(mStrThisLevel);
                } else {
                    mBinding.includeDailySignIn.tvExperience.setVisibility(View.GONE);
                }

                if (base.getAddGoldValue() != 0) {
                    mBinding.includeDailySignIn.tvGold.setText("" + base.getAddGoldValue() + "");
                } else {
                    mBinding.includeDailySignIn.tvGold.setVisibility(View.GONE);
                }

            }
        } else {
            return;
        }

        // The cast needs the dialog to have been created with an Activity context. The model is
        // created only once setup gets past the early return, and setShareActivityResult depends
        // on it.
        shareModel = new ShareModel((Activity) mContext, this, mBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    /**
     * Lights the streak markers cumulatively: below 1 day none, 1 to 4 days that many markers, 5
     * to 9 days the first five, and 10 or more all six, including the tenth-day marker. For
     * example, 7 days lights markers 1 to 5 and leaves the tenth-day marker off.
     */
    private void checkInDays(int days) {
        if (days < 1) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(false);
        } else if (days == 1) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(false);
        } else if (days == 2) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(false);
        } else if (days == 3) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(false);
        } else if (days == 4) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(false);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(false);
        } else if (days >= 5 && days <= 9) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(false);
        } else if (days >= 10) {
            mBinding.includeStudySignIn.signInDay1.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay2.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay3.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay4.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay5.setSignInBackground(true);
            mBinding.includeStudySignIn.signInDay10.setSignInBackground(true);
        }
    }

    /**
     * Empty hints are ignored, so the text set by setup remains.
     */
    public void setShareHint(String hint) {
        if (!StringUtils2.isEmpty(hint)) {
            mBinding.tvShareHint.setText(hint);
        }
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the shareModel that setup creates at its end.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        // Both modes share this one layout and switch its included panels on and off.
        return R.layout.dialog_achievements;
    }
}
