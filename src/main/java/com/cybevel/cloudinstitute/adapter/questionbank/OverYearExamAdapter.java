/*
 * Binds exam-paper rows for one question-bank module and routes taps on them. For each PageTest,
 * bindItem queries the local database for ContinueTypeBean and MyLocalData records with that paper
 * id. From them it derives a status (0 not started, 1 in progress, 2 finished) and a separate
 * continue flag. The status drives the status label and the progress text; the flag picks the
 * screen a tap opens. Unpurchased papers go to a VIP or balance screen, and purchased ones open
 * the answering or result screen, with sign-in required first.
 */
package com.cybevel.cloudinstitute.adapter.questionbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.ContinueTypeBean;
import com.cybevel.cloudinstitute.data.MyLocalData;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.gen.ContinueTypeBeanDao;
import com.cybevel.yidian.gen.DbManager;
import com.cybevel.yidian.gen.MyLocalDataDao;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * isVip, moduleType and localDataList are adapter-wide state, and isVip and moduleType are read
 * again inside click listeners at tap time, so changing them affects rows that are already bound.
 */
public class OverYearExamAdapter extends CommonRecyclerAdapter {


    public OverYearExamAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // A non-PageTest element throws ClassCastException here; null passes the cast and is
        // stopped in bindItem.
        bindItem(baseViewHolder, (PageTest) o);
    }

    /**
     * Read at bind time for the price text and again at click time to choose the purchase screen,
     * so a change reaches clicks at once but labels only after rebinding.
     */
    private boolean isVip = false;

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Values 1, 5 and 7 record module-specific analytics and store the module in preferences on
     * click; any other value skips both but still navigates, and it is always passed as an extra
     * to the answering screen.
     */
    private int moduleType;

    /**
     * 设置不同的题库模块
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    protected void bindItem(final BaseViewHolder holder, PageTest data) {
        super.convert(holder, data);
        if (data == null) {
            return;
        }
        String name = data.getName();
        int total_num = data.getPerson_count();
        int integral = data.getIntegral();
        int isBuy = data.getIsBuy();
        int userDone = data.getUserDone();
        PageTest.Detail detail = data.getDetail();
        // Returns before any view or listener is touched, since the question count and progress
        // numbers all come from detail.
        if (detail == null) {
            return;
        }
        int testpaperItemCount = detail.getTestitemsCount();
        int type = data.getType();

        View convertView = holder.getConvertView();
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvInspectionPoint = (TextView) holder.getView(R.id.tv_inspection_point);
        TextView tvGold = (TextView) holder.getView(R.id.tv_gold);
        ImageView ivMenuArrow = (ImageView) holder.getView(R.id.iv_menu_arrow);
        TextView tvMenu = (TextView) holder.getView(R.id.tv_menu);

        // Starts from the server value. It survives only when local answer data exists and the
        // first continue record has a type other than 1 or 2; every other path below overwrites
        // it.
        int testpaperStatus = detail.getTestpaperStatus();

        // Both lookups run for every bind, with the id converted to a string to match the stored
        // property; only the first matching ContinueTypeBean is used.
        List<ContinueTypeBean> beanList = DbManager.getInstance().getContinueTypeBeanDao().queryBuilder().where(ContinueTypeBeanDao.Properties.TestpaperId.eq(String.valueOf(data.getId()))).build().list();
        // Kept in a field rather than a local, so after binding it holds the records of whichever
        // row was bound last.
        localDataList = DbManager.getInstance().getMyLocalDataDao().queryBuilder().where(MyLocalDataDao.Properties.TestpaperId.eq(String.valueOf(data.getId()))).build().list();

        int continueFlag = 0;

        // With no local answer records the server status is reset to 0 before the continue record
        // is checked.
        if (localDataList.size() == 0) {
            testpaperStatus = 0;
        }

        // A type 1 record gives flag 1 and status 1, and type 2 gives flag 2 and status 2. Any
        // other type copies the flag from userDone and keeps the status, and no record gives 0 for
        // both. For example, a type 2 record makes the label show finished, and a tap opens
        // OverYearsResultActivity.
        if (beanList != null && beanList.size() != 0) {
            ContinueTypeBean continueTypeBean = beanList.get(0);
            if (continueTypeBean.getContinueType() == 1) {
                continueFlag = 1;
                testpaperStatus = 1;
            } else if (continueTypeBean.getContinueType() == 2) {
                continueFlag = 2;
                testpaperStatus = 2;
            } else {
                continueFlag = userDone;
            }
        } else {
            continueFlag = 0;
            testpaperStatus = 0;
        }
        Log.i("setMenuText: ", testpaperStatus + " - " + localDataList + " - " + data.getId() + " - " + data.getName());
        setStatusStyle(tvMenu, testpaperStatus);
        showPointCount(tvInspectionPoint, testpaperItemCount);

        if (!StringUtils2.isEmpty(name)) {
            tvTitle.setText(name);
        } else {
            tvTitle.setText("");
        }
        // Any non-zero isBuy counts as purchased. Unpurchased rows show the arrow and either the
        // members-free text for VIPs or the coin price, always in the pink style.
        if (isBuy == 0) {//进入支付页面
            ivMenuArrow.setVisibility(View.VISIBLE);
            if (isVip) {
                // 会员显示免费
                tvGold.setVisibility(View.VISIBLE);
                tvGold.setText("会员免费");
            } else {
                tvGold.setVisibility(View.VISIBLE);
                tvGold.setText("学金币：" + integral);
            }
            // showDoneCount and showWrongCount put an icon and grey text on this same view, so
            // both are reset here for a recycled row that last showed a purchased paper.
            tvGold.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvGold.setTextColor(Color.parseColor("#FF728E"));
            tvGold.setBackgroundResource(R.drawable.bg_exam_point_pink);
        } else {//已经购买
            ivMenuArrow.setVisibility(View.INVISIBLE);
            tvGold.setBackgroundResource(R.drawable.bg_simple_exampoint);
            // Purchased rows replace the price with progress text driven by the derived status,
            // not by the continue flag.
            bindProgress(tvGold, detail, data, testpaperStatus);
        }

        // Copied into a final local so the lambda can capture the value as it was at bind time.
        int finalContinueFlag = continueFlag;
        convertView.setOnClickListener((view) -> {
            // Taps that DoubleClickUtils judges too soon after the previous one are dropped, so
            // one tap cannot open two screens.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // Unpurchased taps log only the second event name with a null first argument;
            // purchased taps log both names with the paper id.
            switch (moduleType) {
                case 1://历年真题
                    if (isBuy == 0) {
                        XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_zhenti_click", String.valueOf(data.getId()));
                    } else {
                        XiaoxiAnalytics.recordEvent("kaoba_questionbank_true_paper_click",
                                "xiaoxi_questionbank_true_paper_click",
                                String.valueOf(data.getId()));
                    }
                    SpUtils.putString(mContext, "moduleType", String.valueOf(moduleType));
                    break;

                case 5://押题模拟
                    if (isBuy == 0) {
                        XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_yati_click", String.valueOf(data.getId()));
                    } else {
                        XiaoxiAnalytics.recordEvent("kaoba_questionbank_guess_paper_click",
                                "xiaoxi_questionbank_guess_paper_click",
                                String.valueOf(data.getId()));
                    }
                    SpUtils.putString(mContext, "moduleType", String.valueOf(moduleType));
                    break;

                case 7://仿真模拟
                    if (isBuy == 0) {
                        XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_moniti_click", String.valueOf(data.getId()));
                    } else {
                        XiaoxiAnalytics.recordEvent("kaoba_questionbank_simulate_paper_click",
                                "xiaoxi_questionbank_simulate_paper_click",
                                String.valueOf(data.getId()));
                    }
                    SpUtils.putString(mContext, "moduleType", String.valueOf(moduleType));
                    break;
            }

            // The purchase event carries the stored category, the paper name and a fixed type
            // before either purchase screen opens.
            if (isBuy == 0) {
                HashMap<String, String> valueMap = new HashMap<>();
                valueMap.put("category", SpUtils.getString(mContext, "seletecd_category"));
                valueMap.put("package", data.getName());
                valueMap.put("type", "试卷");
                MobclickAgent.onEvent(mContext, "action_purchase_test", valueMap);

                // VIP users open SecondVipDetailActivity with vipFunctionType 4. Others open
                // BalanceActivity with the whole PageTest serialized into the bundle together with
                // the module type.
                if (isVip) {
                    Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
                    intent.putExtra("vipFunctionType", 4);
                    mContext.startActivity(intent);
                } else {
                    SpUtil.onEvent(mContext, "recharge_amount", "recharge_amount", "试卷购买");
                    Intent intent = new Intent(mContext, BalanceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pageTest", data);
                    bundle.putInt("questionBankType", moduleType);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            } else {//去做题
                // The sign-in check applies only to purchased papers; the purchase screens above
                // open without it.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    int id = data.getId();

                    // Flag 0 opens a fresh attempt, 1 adds continue=true, and 2 or 3 open the
                    // results screen; any other flag, possible when it comes from userDone, opens
                    // nothing.
                    switch (finalContinueFlag) {
                        case 0://未开始
                            // 转到题目界面
                            Intent intent = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
                            intent.putExtra("testpaperId", String.valueOf(id));
                            intent.putExtra("moduleType", String.valueOf(moduleType));
                            mContext.startActivity(intent);
                            // The in/out transition is applied only when the context is an
                            // Activity; otherwise the default animation plays.
                            if (mContext instanceof Activity) {
                                ((Activity) mContext).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            } else if (mContext instanceof AppCompatActivity) {
                                ((AppCompatActivity) mContext).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            }
                            break;
                        case 1://继续完成
                            //跳转到题目界面
                            Intent intent2 = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
                            intent2.putExtra("continue", true);
                            intent2.putExtra("testpaperId", String.valueOf(id));
                            intent2.putExtra("moduleType", String.valueOf(moduleType));
                            mContext.startActivity(intent2);
                            if (mContext instanceof Activity) {
                                ((Activity) mContext).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            } else if (mContext instanceof AppCompatActivity) {
                                ((AppCompatActivity) mContext).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            }
                            break;
                        case 3://已完成
                        case 2:
                            //跳转到解析界面
                            Intent intent1 = new Intent(mContext, OverYearsResultActivity.class);
                            intent1.putExtra("testpaperId", String.valueOf(id));
                            mContext.startActivity(intent1);
                            break;
                    }
                } else {
                    // The toast comes first, then the sign-in screen; the paper is not opened
                    // afterwards by this code.
                    ToastUtil.show(mContext, R.string.unlogin);
                    SignInNavigator.startSignIn(mContext);
                }
            }
        });

    }

    /**
     * Only the number gets the colored span; for count 12, countText is "12" and the span covers
     * indices 0 to 2, with the fixed prefix and suffix left in the default color.
     */
    private void showPointCount(TextView tv, int count) {
        //考察了 12 个考点
        String countText = count + "";
        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        int countTextLength = countText.length();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.kb_inspection_point));
        builder.setSpan(redSpan, 0, countTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText("考察了 ");
        tv.append(builder);
        tv.append(" 个考点");
    }

    /**
     * For 5 wrong of 10, countText is "5/10" and the span colors indices 0 to 4. The view also
     * gets grey text and a left icon padded by 6 dp, which the unpurchased branch clears.
     */
    private void showWrongCount(TextView tv, int wrongCount, int questionTotle) {
        //做错 5/10 道题
        tv.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        String countText = wrongCount + "/" + questionTotle;
        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        int countTextLength = countText.length();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.kb_inspection_point));
        builder.setSpan(redSpan, 0, countTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText("做错 ");
        tv.append(builder);
        tv.append(" 道题");
        tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_buy_page), null, null, null);
        tv.setCompoundDrawablePadding(DensityUtil.dp2px(6f));
    }

    /**
     * Same layout as showWrongCount with a done prefix; 3 done of 20 colors "3/20", with totals
     * taken from the paper detail.
     */
    private void showDoneCount(TextView tv, int doneCount, int questionTotle) {
        tv.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        String countText = doneCount + "/" + questionTotle;
        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        int countTextLength = countText.length();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.kb_inspection_point));
        builder.setSpan(redSpan, 0, countTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText("已完成 ");
        tv.append(builder);
        tv.append(" 道题");
        tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_buy_page), null, null, null);
        tv.setCompoundDrawablePadding(DensityUtil.dp2px(6f));
    }

    /**
     * Status 0 and any unknown value share the not-started style; 1 shows the continue style and 2
     * the finished style.
     */
    private void setStatusStyle(TextView tvStatus, int status) {
        Drawable background;
        String menuText;
        switch (status) {
            case 0:
                //未开始
                background = UiUtils.getDrawable(R.drawable.bg_learning_right);
                menuText = "未开始";
                break;
            case 1:
                //继续完成
                background = UiUtils.getDrawable(R.drawable.bg_learning_exam_point);
                menuText = "继续完成";
                break;
            case 2:
                //已完成
                background = UiUtils.getDrawable(R.drawable.bg_learning_exam_point_finish);
                menuText = "已完成";
                break;
            default:
                background = UiUtils.getDrawable(R.drawable.bg_learning_right);
                menuText = "未开始";
                break;
        }
        // The background is replaced only when a drawable was obtained; the text is set in every
        // case.
        if (background != null) {
            tvStatus.setBackground(background);
        }
        tvStatus.setText(menuText);
    }

    private List<MyLocalData> localDataList;

    /**
     * Receives the derived status: 0 or an unknown value hides the label, 1 shows done over total
     * from the detail, and 2 shows the paper's error count over its total.
     */
    private void bindProgress(TextView tvGold, PageTest.Detail testpaperDetail, PageTest testpaper, int introduceCategory) {
        switch (introduceCategory) {
            case 0://未开始
                tvGold.setVisibility(View.GONE);
                break;

            case 1://继续完成
                tvGold.setVisibility(View.VISIBLE);
                showDoneCount(tvGold, testpaperDetail.getTestpaperFinishCount(), testpaperDetail.getTestpaperTotalCount());
                break;

            case 2://已完成
                tvGold.setVisibility(View.VISIBLE);
                showWrongCount(tvGold, testpaper.getErrorCount(), testpaper.getTotal_num());
                break;
            default:
                tvGold.setVisibility(View.GONE);
                break;
        }


    }
}
