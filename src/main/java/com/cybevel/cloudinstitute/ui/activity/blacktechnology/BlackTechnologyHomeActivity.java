/*
 * Shows a full-screen web page with a one-time GIF intro on top, and routes its menu clicks to
 * other screens. The stored tip_black_technology flag decides the intro. When the flag is unset,
 * two GIFs play once and then a third. When it is set, only the third plays. After the third GIF
 * the overlay is removed, and on first visits a tip dialog appears. Menu items arrive through
 * onMenuItemSelected and are dispatched by menuType in handleMenuClick; most targets check the
 * login state first and otherwise open sign-in. onDestroy recycles whichever of the three
 * GifDrawable fields were assigned.
 */
package com.cybevel.cloudinstitute.ui.activity.blacktechnology;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.GifLoadingBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.PageIntent;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingNewActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.CameraActivity;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupListActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.dialog.BlackTechnologyDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;
import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class BlackTechnologyHomeActivity extends CommonWebViewActivity {
    /**
     * Plays once on first visits, and its end is what hands over to the approachDrawable stage.
     */
    private GifDrawable loadingDrawable;
    /**
     * Runs alongside loadingDrawable and is stopped and hidden with it, but has no listener of its
     * own.
     */
    private GifDrawable centerDrawable;
    /**
     * Assigned only inside registerPayReceiver, so it stays null if the page closes during the
     * first two GIFs.
     */
    private GifDrawable approachDrawable;
    /**
     * Overlay inflated from activity_black_technology and added above the web content; the last
     * GIF's listener detaches its root from its parent.
     */
    private GifLoadingBinding loadingBinding;
    /**
     * Read once in onCreate and not updated afterwards, even after the dialog click stores true
     * for the next visit.
     */
    private boolean tipShown;

    /**
     * Packs the four strings into extras under the keys titleName, url, mobpathagent_name and
     * desc. No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
     */
    public static void start(Context context, String pathAgentName, String titleName, String url, String desc) {
        Intent intent = new Intent(context, BlackTechnologyHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", pathAgentName);
        bundle.putString("desc", desc);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tipShown has to be set before handleBackPress, because that method picks the intro
        // branch from it.
        tipShown = SpUtils.getBoolean(activity, "tip_black_technology");
        handleBackPress();
        LogUtils.logInfo("------------mDesc=" + getDesc());
    }

    /**
     * Builds the intro overlay and starts it. Both first-stage GIFs get a loop count of 1, so each
     * plays once. The listener is attached before start so the end of loadingDrawable is caught;
     * that end hides both GIFs and the text, then calls registerPayReceiver.
     */
    private void handleBackPress() {
        getTitleBar().getBackButton().setImageResource(R.drawable.personal_nav_arr);
        // Inflated with a null parent and attached through addContentView, so it sits on top of
        // the existing content instead of replacing it.
        loadingBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_black_technology, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(loadingBinding.getRoot(), layoutParams);
        loadingBinding.tvText.setText("正在为你打开小西黑科技体验馆的大门…");
        loadingDrawable = (GifDrawable) loadingBinding.gifThree.getDrawable();
        centerDrawable = (GifDrawable) loadingBinding.gifTwo.getDrawable();
        loadingDrawable.setLoopCount(1);
        centerDrawable.setLoopCount(1);
        LogUtils.logInfo("------------mGifDrawableLoadingFrames=" + loadingDrawable.getNumberOfFrames());
        LogUtils.logInfo("------------mGifDrawableCenterFrames=" + centerDrawable.getNumberOfFrames());
        LogUtils.logInfo("------------mGifDrawableLoadingFrameByteCount=" + loadingDrawable.getFrameByteCount());
        LogUtils.logInfo("------------mGifDrawableCenterFrameByteCount=" + centerDrawable.getFrameByteCount());
        loadingDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                loadingDrawable.stop();
                centerDrawable.stop();
                loadingBinding.gifThree.setVisibility(View.GONE);
                loadingBinding.gifTwo.setVisibility(View.GONE);
                loadingBinding.tvText.setVisibility(View.GONE);
                registerPayReceiver();
            }
        });
        // On a first visit both GIFs and the loading text stay up until the listener above fires.
        // On later visits the page jumps straight to the approach GIF and never shows the text.
        if (!tipShown) {
            loadingDrawable.start();
            centerDrawable.start();
            loadingBinding.gifThree.setVisibility(View.VISIBLE);
            loadingBinding.gifTwo.setVisibility(View.VISIBLE);
        } else {
            loadingDrawable.stop();
            centerDrawable.stop();
            loadingBinding.gifThree.setVisibility(View.GONE);
            loadingBinding.gifTwo.setVisibility(View.GONE);
            loadingBinding.tvText.setVisibility(View.GONE);
            registerPayReceiver();
        }
    }

    /**
     * Third intro stage. It shows gifOne and plays it once. When gifOne ends, it hides it, opens
     * the tip dialog on first visits, and detaches the whole overlay so the web page underneath
     * can be used.
     */
    private void registerPayReceiver() {
        loadingBinding.gifOne.setVisibility(View.VISIBLE);
        approachDrawable = (GifDrawable) loadingBinding.gifOne.getDrawable();
        approachDrawable.setLoopCount(1);
        approachDrawable.start();
        LogUtils.logInfo("------------mGifDrawableApproachFrames=" + approachDrawable.getNumberOfFrames());
        LogUtils.logInfo("------------mGifDrawableApproachFrameByteCount=" + approachDrawable.getFrameByteCount());
        approachDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                approachDrawable.stop();
                loadingBinding.gifOne.setVisibility(View.GONE);
                // The dialog gets the desc extra passed to start. It appears only if the stored
                // flag was false when the page opened.
                if (!tipShown) {
                    showTipDialog(activity, getDesc());
                }
                ((ViewGroup) loadingBinding.getRoot().getParent()).removeView(loadingBinding.getRoot());
            }
        });
    }

    /**
     * The base handling runs first, then the item is dispatched by its menu type.
     */
    @Override
    public void onMenuItemSelected(NewKBMenuData.DataBean bean) {
        super.onMenuItemSelected(bean);
        handleMenuClick(activity,bean);
    }

    /**
     * The index reaches IntelligentCorrectionActivity as its questionId. Logged-out users get a
     * toast and sign-in, with the same index carried in a PageIntent.
     */
    @Override
    public void onMenuIndex(int index) {
        super.onMenuIndex(index);
        EventAnalytics.recordEvent("bottom_black_ai_smart_check_now_enter_experience_click");
        if (BaseApplication.getInstance().isLoggedIn()) {
            IntelligentCorrectionActivity.start(activity, index);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignInWithData(activity, new PageIntent(2, index));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns early when the activity is no longer alive, because the caller is an animation
     * callback that can fire after the page starts closing. Only the enter click stores the flag
     * as true; until it runs, every visit plays the full intro and offers the dialog again.
     */
    private void showTipDialog(Context context, String desc) {
        if (!ActivityUtils2.isActivityAlive(context)) {
            return;
        }
        BlackTechnologyDialog dialog = new BlackTechnologyDialog(context, desc);
        dialog.setEnterPageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAnalytics.recordEvent("bottom_black_ai_now_enter_click");
                SpUtils.putBoolean(activity, "tip_black_technology", true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * menu 点击  根据类型不同调用各自的方法
     *
     * @param context
     * @param dataBean
     */
    public void handleMenuClick(Context context, NewKBMenuData.DataBean dataBean) {
        // Null items, and repeat taps that DoubleClickUtils judges too fast, are dropped before
        // dispatch, so a quick second tap does not open a screen again.
        if (dataBean == null) {
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        int menuType = dataBean.getMenuType();
        BaseApplication baseApplication = BaseApplication.getInstance();
        baseApplication.getSecondCategoryId();
        baseApplication.getThirdCategoryId();
        // Type 2 does nothing. Unlisted types, such as 11 or anything from 22 to 29, fall to
        // default and only show the update-note toast; for example, menuType 16 opens the goods
        // list but 25 only toasts.
        switch (menuType) {
            case 1:
                openVideoList();
                break;
            case 2:
                break;
            case 3:
                // Posts SelectTabExamEvent for whatever subscribes to it, then closes this page.
                EventBus.getDefault().post(new SelectTabExamEvent());
                finish();
                break;
            case 4:
                openErrorExam(dataBean);
                break;
            case 5:
                openEverydayLearningMenu();
                break;
            case 6:
                openMembershipMenu();
                break;
            case 7:
                openPromotionMenu(dataBean);
                break;
            case 8:
                openRanking();
                break;
            case 9:
                openDirectLink(dataBean);
                break;
            case 10:
                openRedirectLink(dataBean);
                break;
            case 12:
                openSmartLearningSetting();
                break;
            case 13:
                openLearningReportWeb();
                break;
            case 14:
                openReviewRecords();
                break;
            case 15:
                openReviewErrors();
                break;
            case 16:
                openGoodsList(dataBean);
                break;
            case 17:
                openSimulation();
                break;
            case 18:
                // This branch and several below test getUserId() > 0 rather than isLoggedIn(), and
                // send logged-out users to sign-in without a toast.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    EventAnalytics.recordEvent("bottom_black_ai_cognition_diagnosis_now_enter_click");
                    Intent intent = new Intent(activity, IntelligenceInvestigativeActivity.class);
                    activity.startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(activity);
                }
                break;
            case 19:
                openPreWarList();
                break;
            case 20:
                gotoSelectAddress();
                break;
            case 21:
                openLearningReport();
                break;
            case 30:
                openStudyGroup(dataBean);
                break;
            case 31:
                openRedirectUrl(dataBean);
                break;
            case 32:
                openCamera();
                break;
            default:
                String tip = activity.getResources().getString(R.string.short_cut_update_note);
                ToastUtil.showText(activity, tip);
                break;
        }
    }

    /**
     * 弹出相机
     */
    private void openCamera() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(activity, CameraActivity.class);
            activity.startActivity(intent);
        } else {
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * Uses the same path as types 7, 9 and 10: the item's name becomes the title and its redirect
     * URL the address.
     */
    private void openRedirectUrl(NewKBMenuData.DataBean dataBean) {
        String url = dataBean.getRedirectUrl();
        requestWeeklyShare(dataBean.getName(), url);
    }

    /**
     * 打开学习小组
     *
     * @param dataBean
     */
    private void openStudyGroup(NewKBMenuData.DataBean dataBean) {
        // The click is recorded before any check. Logged-out users and items with a null group
        // list get no response. Exactly one group opens its feed with that groupId; zero or
        // several groups open the list screen with the whole list.
        EventAnalytics.recordEvent("study_group_click");
        if (BaseApplication.getInstance().getUserId() > 0) {
            if (dataBean.getGroupList() != null) {
                if (dataBean.getGroupList().size() == 1) {
                    Intent intent = new Intent(activity, LearningGroupDynamicActivity.class);
                    intent.putExtra("groupId", dataBean.getGroupList().get(0).getGroupId());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LearningGroupListActivity.class);
                    intent.putExtra("groupList", dataBean.getGroupList());
                    activity.startActivity(intent);
                }
            }
        }
    }

    private void openLearningReport() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(activity, LearnReportContainerActivity.class);
            activity.startActivity(intent);
        } else {
            // Unlike the other sign-in calls here, this one passes destination type 1 to the
            // sign-in flow.
            SignInNavigator.startSignInWithDestinationType(activity, 1);
        }
    }

    private void gotoSelectAddress() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(activity, CollegeMajorContainerActivity.class);
            activity.startActivity(intent);
        } else {
            SignInNavigator.startSignIn(activity);
        }
    }

    private void openSimulation() {
        Intent it = new Intent(activity, SimulationActivity.class);
        activity.startActivity(it);
    }

    private void openPreWarList() {
        Intent it = new Intent(activity, PreWarListActivity.class);
        activity.startActivity(it);
    }

    private void openVideoList() {
        Intent it = new Intent(activity, VideoListActivity.class);
        activity.startActivity(it);
    }

    //错题本
    private void openErrorExam(NewKBMenuData.DataBean dataBean) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, ErrorExamActivity.class);
            intent.putExtra("exam_type", 0);
            activity.startActivity(intent);
            // After the error book opens, a broadcast with action ERROETEXT_CHANGED goes to any
            // registered receivers.
            Intent errintent = new Intent("ERROETEXT_CHANGED");
            activity.sendBroadcast(errintent);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    private void openEverydayLearningChecked() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            openEverydayLearning();
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    //每日一题
    private void openEverydayLearning() {
        Intent intent = new Intent(activity, EverydayLearningGoActivity.class);
        activity.startActivity(intent);
    }

    //每日一题
    private void openEverydayLearningMenu() {
        // Menu type 5 goes through the login check in openEverydayLearningChecked before the page
        // opens.
        openEverydayLearningChecked();
    }

    //会员
    private void openMembership() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, MyMembership.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    //会员
    private void openMembershipMenu() {
        openMembership();
    }

    private void openPromotionMenu(NewKBMenuData.DataBean dataBean) {
        String url = dataBean.getRedirectUrl();
        String title = dataBean.getName();
        requestWeeklyShare(dataBean.getName(), url);
    }

    /**
     * Opens the shared web view with an empty first argument and the item's name as title. When
     * StringUtils2.isEmpty reports the URL empty, the click has no effect and nothing is logged.
     */
    private void requestWeeklyShare(String titleName, String finalUrl) {
        if (!StringUtils2.isEmpty(finalUrl)) {
            Log.i("enterPromotion: ", titleName + " - " + finalUrl);
            CommonWebViewActivity.launch(activity, "", titleName, finalUrl);
        }
    }


    //等级排名
    private void openRanking() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, RankingActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    //直接点击
    private void openDirectLink(NewKBMenuData.DataBean dataBean) {
        requestWeeklyShare(dataBean.getName(), dataBean.getRedirectUrl());
    }

    //直接点击
    private void openRedirectLink(NewKBMenuData.DataBean dataBean) {
        requestWeeklyShare(dataBean.getName(), dataBean.getRedirectUrl());
    }

    private void openSmartLearningSetting() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, SmartLearningSettingNewActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    private void openGoodsList(NewKBMenuData.DataBean dataBean) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            // Only first category id 79 opens GoodsListActivity; every other value opens
            // GoodsListNewActivity.
            if (BaseApplication.getInstance().getFirstCategoryId() == 79) {
                Intent intent = new Intent(activity, GoodsListActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                activity.startActivity(intent);
            }
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    private void openReviewErrors() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            openReviewExam(1);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    private void openReviewRecords() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            openReviewExam(0);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    private void openLearningReportWeb() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("titleName", "学习报告");
            // The query comes from the current user and second category. For example, user 42 in
            // category 7 gives learningPage followed by ?uid=42&cid=7. The titleName and url keys
            // match those used in start.
            intent.putExtra("url", ApiEndpoints.learningPage + "?uid=" + BaseApplication.getInstance().getUserId()
                    + "&cid=" + BaseApplication.getInstance().getSecondCategoryId());
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * Index 0 (from menu type 14) sends type reviewex; any other value, such as 1 from type 15,
     * sends errorex.
     */
    private void openReviewExam(int index) {
        Intent intent = new Intent(activity, ReviewExActivity.class);
        if (index == 0) {
            intent.putExtra("type", "reviewex");
        } else {
            intent.putExtra("type", "errorex");
        }
        activity.startActivity(intent);
    }

    /**
     * These four overrides report fixed settings to the base class: a translucent title, a
     * full-screen page, a title bar height of 1 and full-screen mode.
     */
    @Override
    protected boolean useTranslucentTitle() {
        return true;
    }

    @Override
    public boolean isFullScreenPage() {
        return true;
    }

    @Override
    protected int getTitleBarHeight() {
        return 1;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseGifDrawables();
    }

    /**
     * Each field is null-checked because approachDrawable is set only after the first stage ends,
     * so leaving early leaves it unassigned.
     */
    private void releaseGifDrawables() {
        // 统一处理Gif资源释放
        if (loadingDrawable != null)
            loadingDrawable.recycle();
        if (centerDrawable != null)
            centerDrawable.recycle();
        if (approachDrawable != null)
            approachDrawable.recycle();
    }
}
