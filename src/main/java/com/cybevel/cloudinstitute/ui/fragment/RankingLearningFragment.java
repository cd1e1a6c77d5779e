/*
 * Shows the study-ranking screen: a loading/empty layout wraps a list whose header holds the
 * user's own rank, a countdown, a rules link and three reward packages, and the rows come from one
 * network request. onViewCreated builds the header, adapter and retry hook, then calls
 * loadLearning. Its callback fills every part of the screen from one LearningBean. The callback
 * also keeps the countdown timer, the study-star dialog and the share bitmap in fields. onDestroy,
 * onDestroyView and the public share methods release or forward to those fields.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RankingAdapter;
import com.cybevel.cloudinstitute.databinding.LoadingListBaseBinding;
import com.cybevel.cloudinstitute.databinding.RankingItemBaseBinding;
import com.cybevel.cloudinstitute.databinding.RankingListBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.WebViewCloseEvent;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.BigPackageGettingDialog;
import com.cybevel.cloudinstitute.view.dialog.LearnStarDialog;
import com.cybevel.cloudinstitute.view.dialog.LearnStarRulesDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RankingLearningFragment extends BaseBindingFragment<LoadingListBaseBinding> {

    /**
     * Created in onViewCreated before the first load, so each later loadLearning call reuses the
     * same model and its animators.
     */
    private RankingModel rankingModel;
    /**
     * Binding of the list header layout, inflated on its own; super.binding is the base page
     * layout that holds the list and the loading layout.
     */
    private RankingListBaseBinding binding;
    /**
     * At most one timer runs: each successful load cancels the previous one before making a new
     * one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Shared with the adapter, so rows change by clearing and refilling this list, then calling
     * notifyDataSetChanged.
     */
    private List<RankingBean> rankingItems = new ArrayList<>();
    private RankingAdapter rankingAdapter;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * Stays null until the first successful load builds it, so getShareBitmap can return null
     * before then.
     */
    ShareBitmapBean shareBitmap;

    /**
     * Kept so that onDestroyView can dismiss it and handleShareResult can pass share results to
     * it.
     */
    private LearnStarDialog learnStarDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_learn;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The header is inflated with no parent and attached through addHeaderView, so it scrolls
        // with the ranking rows.
        binding = (RankingListBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_ranking_learn_header, null, false);
        binding.tv_activity_rules.getPaint().setUnderlineText(true);
        binding.tv_activity_rules.getPaint().setAntiAlias(true);
        // The header is added before setAdapter.
        super.binding.lv_main.addHeaderView(binding.getRoot());
        rankingAdapter = new RankingAdapter(context, rankingItems, R.layout.fragment_ranking_learn_item);
        super.binding.lv_main.setAdapter(rankingAdapter);
        binding.fragmentRankingListHeader.tvHeaderTitle.setText("掌握考点");

        binding.btn_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After logging, one click closes any web view screen, asks the main screen to
                // switch to index 2 and leaves this screen, in that order.
                StatisticsUtil.onEvent(context, "action_raking_learning_send_to_learning");
                MainIndexEvent mainIndexEvent = new MainIndexEvent();
                mainIndexEvent.index = 2;
                EventBus.getDefault().post(new WebViewCloseEvent());
                EventBus.getDefault().post(mainIndexEvent);
                ((Activity) context).onBackPressed();
            }
        });

        emptyLayout = super.binding.jel_loading;
        // The retry hook shows the loading state again before reloading, so the user sees progress
        // instead of the old error.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadLearning();
            }
        });
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        rankingModel = new RankingModel();
        loadLearning();
        // Copies the first package icon's measured width onto the second icon once layout has
        // produced real sizes; before layout getWidth would return 0.
        binding.iv_pg_icon_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the resize runs only on the first layout pass and does not
                // fire again on every later layout.
                binding.iv_pg_icon_1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float img_w = binding.iv_pg_icon_1.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.iv_pg_icon_2.getLayoutParams();
                params.width = (int) img_w;
                binding.iv_pg_icon_2.setLayoutParams(params);
                binding.iv_pg_icon_2.requestLayout();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onTick no longer writes to the header after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rankingModel != null) {
            rankingModel.recycleAnimators(binding.iv_pg_icon_1, binding.iv_pg_icon_2, binding.iv_pg_icon_3);
        }
    }


    public static RankingLearningFragment newInstance() {
        Bundle args = new Bundle();
        RankingLearningFragment fragment = new RankingLearningFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Makes one request; the response fills the list, the user's own row, the countdown, the rules
     * link, the star dialog, the share image and the packages, while a network error or a code
     * other than 1 shows the error layout.
     */
    private void loadLearning() {
        rankingModel.getLearning(new HttpUtil.HttpCallback<LearningBean>() {
            @Override
            public void onResponse(LearningBean response) {
                handleLearning(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }

            public void handleLearning(final LearningBean learning) {
                if (learning != null && learning.getCode() == 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    List<RankingBean> listNum = learning.getLearningList();
                    // An empty or missing list leaves the previous rows in place, so a reload
                    // never blanks a list that was already shown.
                    if (listNum != null && listNum.size() > 0) {
                        rankingItems.clear();
                        rankingItems.addAll(listNum);
                        rankingAdapter.notifyDataSetChanged();
                    }
                    final RankingBean itemMe = learning.getMyLearning();
                    if (itemMe != null) {
                        // The user's own rank row is filled only when getIsCertifiedTeacher
                        // returns 0; any other value hides the row.
                        if (BaseApplication.getInstance().getCurrentUser().getIsCertifiedTeacher() == 0) {
                            RankingItemBaseBinding rankingItemBaseBinding = binding.fragmentRankingListHeader.ranking_item;
                            RankingModel.setRandItem(true, itemMe, rankingItemBaseBinding.tv_ranking, rankingItemBaseBinding.tv_ranking_name, rankingItemBaseBinding.iv_ranking, rankingItemBaseBinding.tv_ranking_testing);
                        } else {
                            binding.fragmentRankingListHeader.ranking_item.llRanking.setVisibility(View.GONE);
                        }
                    }
                    String currentTime = learning.getStartTime();
                    String endTime = learning.getEndTime();
                    // The remaining time comes from the start and end strings of the response, not
                    // from the device clock.
                    final long timeDiff = TimeUtils.getTimeDiff(endTime, currentTime);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The timer runs for one hour at a fixed one-second tick, however long
                    // timeDiff is; it keeps its own time counter that loses 1000 ms per tick. The
                    // first tick fires at start, so with timeDiff 90,000 the label shows the
                    // formatted 89,000 ms, then 88,000 ms, and so on.
                    countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
                        long time = timeDiff;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The counter drops even while the fragment is hidden, so the label is
                            // still correct when the fragment becomes visible again.
                            time -= 1000;
                            if (!isVisible()) {
                                return;
                            }
                            String data_diff = TimeUtils.formatDuration(time);
                            binding.tv_diff_data.setText(data_diff);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                    // The listener keeps this response's learning object, so the rules dialog
                    // shows the rules from the latest load.
                    binding.tv_activity_rules.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventAnalytics.recordEvent("mine_ranking_studying_regulation");
                            LearnStarRulesDialog learnStarRulesDialog = new LearnStarRulesDialog(context, learning.getRule());
                            learnStarRulesDialog.show();
                        }
                    });

                    LearningBean.StarOfStudyBean starOfStudyBean = learning.getStarOfStudy();
                    if (starOfStudyBean != null && starOfStudyBean.getIsStarOfStudy() == 1) { //0为不是学习之星1为是学习之星
                        // The stored value is the last end time for which the dialog was handled,
                        // so the dialog appears once for each new getLastEndTime value.
                        String savedEndTime = SpUtils.getString(context, "LEARN_STAR");
                        if (TextUtils.isEmpty(savedEndTime) || !(savedEndTime.equals(learning.getLastEndTime()))) {
                            // This return leaves the whole handler, so the share bitmap, the
                            // packages and the animations are skipped for this response.
                            if (isDetached() || getActivity() == null) {
                                return;
                            }
                            if (ActivityUtils2.isActivityAlive(context)) {
                                learnStarDialog = new LearnStarDialog(context, learning);
                                learnStarDialog.show();
                            }
                            // The end time is saved even when the activity is no longer alive and
                            // the dialog was not shown, so the dialog is not offered again for
                            // that period.
                            SpUtils.putString(context, "LEARN_STAR", learning.getLastEndTime());
                        }
                    }

                    LearningBean.ShareBean shareBean = learning.getShare();
                    // The share view is inflated with no parent and handed to
                    // RankingKnowFragment's builder, which makes the share image kept in
                    // shareBitmap.
                    View view = LayoutInflater.from(context).inflate(R.layout.view_share_learning, null);
                    shareBitmap = RankingKnowFragment.buildShareBitmapBean(view, shareBean, itemMe, 1);

                    final List<LearningBean.PackageBean> packageX = learning.getPackageX();
                    // The three header slots are filled only when exactly three packages arrive;
                    // any other count leaves their images and buttons as they were.
                    if (packageX != null && packageX.size() == 3) {
                        for (int i = 0; i < packageX.size(); i++) {
                            LearningBean.PackageBean packageBean = packageX.get(i);
                            if (i == 0) {
                                bindPackage(i, packageBean, binding.iv_pg_icon_1, binding.tv_lt_1);
                            } else if (i == 1) {
                                bindPackage(i, packageBean, binding.iv_pg_icon_2, binding.tv_lt_2);
                            } else if (i == 2) {
                                bindPackage(i, packageBean, binding.iv_pg_icon_3, binding.tv_lt_3);
                            }
                        }
                    }
                    // Stops the running animations first, so a reload or retry starts one fresh
                    // set instead of adding a second.
                    rankingModel.stopAnimators(binding.iv_pg_icon_1, binding.iv_pg_icon_2);
                    rankingModel.setObjectAnimator(binding.ll_anim, binding.iv_pg_icon_1, binding.iv_pg_icon_2, binding.iv_pg_icon_3);
                } else {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Picks the image for a package slot: a true checkState uses the drawables ending in 2, and
     * false uses those ending in 1. Positions 0, 1 and 2 map to icons 1, 2 and 3, and any other
     * position changes nothing.
     */
    private void setPackageImage(boolean checkState, int receive) {
        if (checkState) {
            switch (receive) {
                case 0:
                    binding.iv_pg_icon_1.setImageResource(R.drawable.anim_cat2);

                    break;
                case 1:
                    binding.iv_pg_icon_2.setImageResource(R.drawable.anim_house2);

                    break;
                case 2:
                    binding.iv_pg_icon_3.setImageResource(R.drawable.anim_ship2);

                    break;
                default:

                    break;
            }

        } else {
            switch (receive) {
                case 0:
                    binding.iv_pg_icon_1.setImageResource(R.drawable.anim_cat1);

                    break;
                case 1:
                    binding.iv_pg_icon_2.setImageResource(R.drawable.anim_house1);

                    break;
                case 2:
                    binding.iv_pg_icon_3.setImageResource(R.drawable.anim_ship1);

                    break;
                default:

                    break;

            }
        }

    }

    /**
     * Sets a package slot from its flags. getGet 1 marks it claimed and disables it with the
     * closed image. getGet not 1 and getReceive 0 shows the closed image and leaves the button
     * alone. getReceive nonzero with getGet 0 shows the open image and a claim button. A nonzero
     * receive with any other getGet value only styles the button red.
     */
    private void bindPackage(final int position, LearningBean.PackageBean packageBean, ImageView imageView, final TextView tv_receive) {
        int isGet = packageBean.getGet();
        int isReceive = packageBean.getReceive();
        if (isGet == 1) {
            TextView receiveButton = styleReceiveButton(tv_receive);
            receiveButton.setText("已领取");
            receiveButton.setBackgroundResource(R.color.tab_main_text_gray);
            receiveButton.setEnabled(false);
            setPackageImage(false, position);
        } else {
            if (isReceive == 0) {
                setPackageImage(false, position);
            } else {
                final TextView receiveButton = styleReceiveButton(tv_receive);
                receiveButton.setBackgroundResource(R.drawable.red_button);
                receiveButton.setClickable(true);
                if (isGet == 0) {
                    setPackageImage(true, position);
                    receiveButton.setText("领取");
                    receiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loading shown here is dismissed in onAfter.
                            showLoading("正在领取...");
                            // The slot index is sent as the package id, the same 0–2 position used
                            // for the icon.
                            rankingModel.receivePackage(position, new HttpUtil.HttpCallback<Base>() {
                                @Override
                                public void onResponse(Base response) {
                                    handleReceive(response);
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ToastUtil.showToast(context, "领取失败！");
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    dismissLoading();
                                }

                                public void handleReceive(Base result) {
                                    // Only a result code of 1 counts as success; a null result or
                                    // any other code shows the same failure toast as a network
                                    // error.
                                    if (result != null && result.getCode() == 1) {
                                        StatisticsUtil.onEvent(context, "action_raking_learning_receive_award", String.valueOf(position));
                                        if (ActivityUtils2.isActivityAlive(context)) {
                                            BigPackageGettingDialog.show(context, result);
                                        }

                                        // On success the button is relabelled and grayed without a
                                        // new load, and the posted refresh event tells other parts
                                        // of the app to reload.
                                        receiveButton.setText("已领取");
                                        receiveButton.setBackgroundResource(R.color.tab_main_text_gray);
                                        receiveButton.setClickable(false);
                                        TimelineRefreshEvent refreshEvent = new TimelineRefreshEvent();
                                        EventBus.getDefault().post(refreshEvent);
                                    } else {
                                        ToastUtil.showToast(context, "领取失败！");
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Gives every active or claimed button a fixed 55×20 dp size and white text; the cast needs
     * the TextView to sit inside a FrameLayout.
     */
    private TextView styleReceiveButton(TextView textView) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(55);
        layoutParams.height = DensityUtil.dp2px(20);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(UiUtils.getColor(R.color.white));
        return textView;
    }

    /** 分享学习数据返回  **/
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        // Share results only matter while a study-star dialog exists, so nothing happens when it
        // was never shown.
        if (learnStarDialog != null) {
            learnStarDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    public ShareBitmapBean getShareBitmap() {
        return shareBitmap;
    }

    /** 回收学习数据的分享图片  **/
    public void recycleShareBitmap() {
        // Does nothing until a load has built the bitmap.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the study-star dialog together with the view, since the dialog was opened on
        // this screen's context.
        if (learnStarDialog != null) {
            learnStarDialog.dismiss();
        }
    }


}
