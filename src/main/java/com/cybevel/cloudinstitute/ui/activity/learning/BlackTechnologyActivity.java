/*
 * Shows one home block's list of entries, fetched from the block-detail endpoint and parsed with
 * Gson into LearningDetailData rows, and routes a tap on a row to a feature screen. The base
 * refresh activity drives loading through getUrl, getRequestParams, parseResponse, checkResponse
 * and parseList, while onCreate supplies the block id and title from the launching intent before
 * the first reload. Each tap is logged to analytics first, then switched on the row's server-given
 * valueId; most targets check login first and send the user to the login flow instead when there
 * is no session.
 */
package com.cybevel.cloudinstitute.ui.activity.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.home.BlackTechnologyAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.data.home.LearningMoreData;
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
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupListActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.LoginUtils;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonHolder;
import com.cybevel.cloudinstitute2.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 黑科技详情页
 */
public class BlackTechnologyActivity extends BaseSmartRefreshActivity<LearningMoreData, LearningDetailData> {

    /**
     * Read once in onCreate, defaulting to 0 when the launcher omits the extra, and sent as the
     * blockItemId parameter on every page request.
     */
    private int blockItemId;//版块ID
    /**
     * Taken from the intent as is, so it is null when the extra is missing, and then passed to
     * setTitle.
     */
    private String title;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read after super.onCreate but before reload, so the very first request
        // built by getRequestParams already carries the block id.
        blockItemId = getIntent().getIntExtra("blockItemId", 0);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        setAdapter(new BlackTechnologyAdapter(mContext, R.layout.item_black_technology, getDataList()));
        reload(false);
    }

    @Override
    protected int getStartPage() {
        // Paging for this endpoint counts from page 0.
        return 0;
    }

    @Override
    protected boolean isDividerEnabled() {
        // Rows are drawn without dividers between them.
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast holds because the adapter was built over this activity's LearningDetailData
        // list.
        LearningDetailData data = (LearningDetailData) adapter.getItem(position);
        //埋点
        HashMap<String, String> paramsMap = new HashMap<>();
        // Logging happens before the switch, so every tap is recorded, including ids whose case
        // does nothing and ids that fall through to the default toast.
        paramsMap.put("id", String.valueOf(data.getValueId()));
        paramsMap.put("desc", data.getValueDesc());
        EventAnalytics.recordEvent("index_black_more_ai_click", paramsMap);

        // The choice follows the server-supplied valueId, not the row position. For example, a row
        // with valueId 14 opens ReviewExActivity with type "reviewex", while ids with no case,
        // such as 11, 22 to 29, or above 30, show the update-notice toast.
        switch (data.getValueId()) {
            case 1://讲学视频
                openVideoList();
                break;
            case 2:
                break;
            case 3://立即驾到
                // Posts an event on the default EventBus instead of starting a screen, so
                // whichever subscriber listens for SelectTabExamEvent reacts. No login check is
                // made on this path.
                EventBus.getDefault().post(new SelectTabExamEvent());
                break;
            case 4://错题分析
                openErrorExam(data);
                break;
            case 5://每日一学
                openEverydayLearningChecked();
                break;
            case 6://会员专享
                openMembership();
                break;
            case 7://排名
                onReservedItemSeven(data);
                break;
            case 8://排位赛
                openRanking();
                break;
            case 9://固定考试
                onReservedItemNine(data);
                break;
            case 10://智能推送
                onReservedItemTen(data);
                break;
            case 12://智能设置
                openSmartSetting();
                break;
            case 13://学习报告
                openLearningReport();
                break;
            case 14://温故知新
                openReviewNew();
                break;
            case 15://易错考点
                openErrorPoints();
                break;
            case 16://商品购物车
                openGoodsList(data);
                break;
            case 17://模拟考试
                openSimulation();
                break;
            case 18://智能学测
                // Here a user id of zero or below counts as logged out, and the early return skips
                // opening the screen.
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    LoginUtils.toLogin(mContext);
                    return;
                }
                Intent intelligenceInvestigative = new Intent(mContext, IntelligenceInvestigativeActivity.class);
                mContext.startActivity(intelligenceInvestigative);
                break;
            case 19://事前预知
                openPreWarList();
                break;
            case 20://高考指南
                openCollegeMajor();
                break;
            case 21://学习报告，带筛选的
                // Despite its name, this opens the filtered learning report, or the login flow.
                initViews();
                break;
            case 30://高考家长群
                openLearningGroup(data);
                break;
            default:
                // The fallback for any unhandled id: a toast with the update-notice string.
                String toastText = mContext.getResources().getString(R.string.short_cut_update_note);
                ToastUtils.showText(mContext, toastText);
                break;
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.homeBlockDetailUrl;
    }

    @Override
    public List<LearningDetailData> parseList(LearningMoreData data) {
        if (data == null) {
            // Returns null whenever the response, its data wrapper, or the item list is missing. A
            // present but empty list is returned as an empty list.
            return null;
        }
        LearningMoreData.LearningMoreListData learningMoreData = data.getData();
        if (learningMoreData == null) {
            return null;
        }
        ArrayList<LearningDetailData> learningDetailDataList = learningMoreData.getItems();
        // Both branches of the ternary yield the same value, so this simply returns the items.
        return learningDetailDataList == null ? null : learningDetailDataList;
    }

    @Override
    public LearningMoreData parseResponse(String response) {
        return parseLearningMore(response);
    }

    public LearningMoreData parseLearningMore(String json) {
        // Uses the shared Gson instance. JSON that does not match LearningMoreData makes Gson
        // throw instead of returning a value.
        return GsonHolder.getGson().fromJson(json, LearningMoreData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // The user id is read at request time, so logging in while this screen is open changes
        // later requests. It is sent as is, even when it is zero.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("blockItemId", String.valueOf(blockItemId));
        paramsMap.put("userId", String.valueOf(userId));

        return paramsMap;
    }

    @Override
    public boolean[] checkResponse(LearningMoreData data) {
        // Index 0 marks success or no data, and index 1 marks no network. Index 2 is never set
        // here, so it stays false.
        boolean[] flags = new boolean[3];
        //是否为成功或无数据
        flags[0] = data != null && (data.getCode() == 1 || data.getCode() == 20002);
        //是否为无网络连接
        flags[1] = data != null && data.getCode() == 20004;

        return flags;
    }

    /**
     * 高考家长群
     *
     * @param data
     */
    private void openLearningGroup(LearningDetailData data) {
        // When the user is not logged in, or the row has no group list, nothing happens at all:
        // there is no toast and no login prompt, unlike the other actions.
        if (BaseApplication.getInstance().getUserId() > 0 && data.getGroupList() != null) {
            // Exactly one group goes straight to that group's feed. Any other size, including an
            // empty list, opens the list page with the whole list as an extra.
            if (data.getGroupList().size() == 1) {
                //只有一个群时，直接进入群动态页面
                Intent intent = new Intent(mContext, LearningGroupDynamicActivity.class);
                intent.putExtra("groupId", data.getGroupList().get(0).getGroupId());
                mContext.startActivity(intent);
            } else {
                //有多个群时进入群列表页面
                Intent intent = new Intent(mContext, LearningGroupListActivity.class);
                intent.putExtra("groupList", data.getGroupList());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 学习报告（带筛选功能）
     */
    private void initViews() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(mContext, LearnReportContainerActivity.class);
            mContext.startActivity(intent);
        } else {
            // This path passes an extra argument of 1 to the login helper, unlike the other login
            // redirects in this screen.
            LoginUtils.toLogin(mContext, 1);
        }
    }

    /**
     * 院校专业
     */
    private void openCollegeMajor() {
        // Logged-in status is judged by a positive user id here, while most other actions ask
        // isLoggedIn().
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent collegeMajorIntent = new Intent(mContext, CollegeMajorContainerActivity.class);
            mContext.startActivity(collegeMajorIntent);
        } else {
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 事前预知
     */
    private void openPreWarList() {
        // No login check: this screen opens for any user.
        Intent intent = new Intent(mContext, PreWarListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 模拟考试
     */
    private void openSimulation() {
        // No login check: this screen opens for any user.
        Intent simulationIntent = new Intent(mContext, SimulationActivity.class);
        mContext.startActivity(simulationIntent);
    }

    private void openGoodsList(LearningDetailData data) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            // The category is read at tap time, so changing the category while on this screen
            // changes which goods page opens.
            if (BaseApplication.getInstance().getFirstCategoryId() == 79) {
                //该分类使用单独的商品列表页面
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, GoodsListNewActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 易错考点
     */
    private void openErrorPoints() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("special_subject", "易错考点");
            // The analytics category label joins the first and second category names with the "、"
            // separator.
            hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(mContext, "action_special_subject_button", hashMap);
            // Argument 1 becomes the "errorex" type in openReviewEx.
            openReviewEx(1);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 温故知新
     */
    private void openReviewNew() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("special_subject", "温故知新");
            hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(mContext, "action_special_subject_button", hashMap);
            // Argument 0 becomes the "reviewex" type in openReviewEx.
            openReviewEx(0);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * type值=1，跳转到易错考点
     * type值=0，跳转到温故知新
     *
     * @param type
     */
    private void openReviewEx(int type) {
        Intent reviewExIntent = new Intent(mContext, ReviewExActivity.class);
        // Only 0 maps to "reviewex". Every other value, not just 1, maps to "errorex".
        reviewExIntent.putExtra("type", type == 0 ? "reviewex" : "errorex");
        mContext.startActivity(reviewExIntent);
    }

    /**
     * 学习报告
     */
    private void openLearningReport() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("special_subject", "学习报告");
            hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(mContext, "action_special_subject_button", hashMap);
            Intent learningReportIntent = new Intent(mContext, CommonWebViewActivity.class);
            learningReportIntent.putExtra("titleName", "学习报告");
            // The report page is a web page keyed by user id and second category id. For example,
            // user 42 in category 7 gives learningPage + "?uid=42&cid=7". Both values are ints, so
            // no encoding is applied.
            learningReportIntent.putExtra("url", ApiEndpoints.learningPage +
                    "?uid=" + BaseApplication.getInstance().getUserId() +
                    "&cid=" + BaseApplication.getInstance().getSecondCategoryId());
            mContext.startActivity(learningReportIntent);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 智能设置
     */
    private void openSmartSetting() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, SmartLearningSettingNewActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 排位赛
     */
    private void openRanking() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, RankingActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 会员专享
     */
    private void openMembership() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, MyMembership.class);
            mContext.startActivity(intent);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 检查每日一学开关
     */
    private void openEverydayLearningChecked() {
        // Only the login check lives here; the actual launch is in openEverydayLearning.
        if (BaseApplication.getInstance().isLoggedIn()) {
            openEverydayLearning();
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 开通每日一学
     */
    private void openEverydayLearning() {
        Intent intent = new Intent(mContext, EverydayLearningGoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 错题分析
     */
    private void openErrorExam(LearningDetailData data) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent thisIntent = new Intent(mContext, ErrorExamActivity.class);
            // Opens the error-question screen in exam type 0.
            thisIntent.putExtra("exam_type", 0);
            mContext.startActivity(thisIntent);
            // The broadcast is sent right after startActivity, so any receiver registered for this
            // action string is told that the error-question data should change.
            Intent receiver = new Intent("ERROETEXT_CHANGED");
            mContext.sendBroadcast(receiver);
        } else {
            ToastUtils.showRes(mContext, R.string.unlogin);
            LoginUtils.toLogin(mContext);
        }
    }

    /**
     * 讲学视频
     */
    private void openVideoList() {
        // No login check: the video list opens for any user.
        Intent simulationIntent = new Intent(mContext, VideoListActivity.class);
        mContext.startActivity(simulationIntent);
    }

    /**
     * 智能推送
     */
    private void onReservedItemTen(LearningDetailData data) {
    }

    /**
     * 固定考试
     */
    private void onReservedItemNine(LearningDetailData data) {
    }

    /**
     * 排名
     */
    private void onReservedItemSeven(LearningDetailData data) {
    }
}
