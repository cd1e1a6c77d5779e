/*
 * Drives the smart-practice entry screen: it loads the practice summary from the server, or reuses
 * a copy cached under "temp_smart_learning_data", shows it in a header view, and chooses which of
 * a gold-coin button and a VIP button to show. The base refresh activity makes the request and
 * calls parseResponse, checkResponse and parseList. The typed parseResponse stores the question
 * ids, caches the data and updates the buttons, and onRequestFinished then asks for a score
 * estimate for those ids. A tap on the gold button starts practice, or opens recharge when gold is
 * short. The VIP button opens a VIP page or sign-in, and refresh, recharge and VIP-payment events
 * re-fetch user info and reload the page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SmartLearningSettingAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.smartlearning.RankingListBean;
import com.cybevel.cloudinstitute.data.smartlearning.ScoreEstimateBean;
import com.cybevel.cloudinstitute.data.smartlearning.SmartLearningBean;
import com.cybevel.cloudinstitute.data.smartlearning.SmartLearningData;
import com.cybevel.cloudinstitute.event.RefreshRechargeEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.SmartLearningModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.SmartLearningSettingHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.scroll.TitleAlphaScrollListener;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.MyShadowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智能练习
 */

public class SmartLearningSettingNewActivity extends BaseSmartRefreshActivity implements UserInfoModel.GetUserInfoListener {

    private TitleBar titleBar;
    private SmartLearningSettingAdapter adapter;

    /**
     * Each successful parse replaces this with a new, empty list, so the response itself supplies
     * no rows for the list below the header.
     */
    private List<RankingListBean> rankingList;
    /**
     * Read once in preInit; when non-null, initCachedData shows it at once instead of issuing a
     * request.
     */
    private SmartLearningData cachedLearningData;
    private SmartLearningModel learningModel;
    private User user;
    private UserInfo userInfo;
    private UserInfoModel userInfoModel;
    private SmartLearningSettingHeaderView headerView;

    private View statusBarView;
    private LinearLayout titleBarBackLayout;
    private LinearLayout rootTitleBarLayout;
    private MyShadowLayout titleBottomShadow;
    /**
     * The summary currently on screen, set only through saveAndShowData.
     */
    private SmartLearningData learningData;
    /**
     * This field and the four after it are copied from the latest data in updateButtons. onClick
     * reads them again so that a tap follows the same branch that chose the visible buttons.
     */
    private int price;
    private int residueExerciseNum;
    private int freeFlag;
    private int vipFlag;
    private int payType;
    /**
     * The question ids drive both the score-estimate request and the practice screen; a null or
     * empty list disables both.
     */
    private ArrayList<Integer> questionIds;
    private TextView learningText;
    private TextView freeCountText;
    private RelativeLayout goldBuyLayout;
    private RelativeLayout vipBuyLayout;
    private View spaceView;

    @Override
    public Object parseResponse(String response) {
        // Gson turns the body into a SmartLearningBean, which is why parseList and checkResponse
        // cast their argument back to that type.
        return parseJson(response);
    }

    @Override
    public List parseList(Object bean) {
        return parseResponse((SmartLearningBean) bean);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return checkResultCodes((SmartLearningBean) bean);
    }

    @Override
    protected void preInit() {
        super.preInit();
        // Loads the last cached summary, if any; initCachedData later uses it to choose between
        // showing it directly and fetching.
        cachedLearningData = (SmartLearningData) CacheManager.get(mContext).getAsObject("temp_smart_learning_data");
    }

    @Override
    protected void initData() {
        registerEventBus();
        // Order matters here. initViews4 creates headerView and binds the buttons, which
        // initAdapter and initCachedData both use, and initModels must create learningModel and
        // userInfoModel before initCachedData can request the score estimate or user info.
        this.initViews4();
        this.initModels();
        this.initAdapter();
        this.initCachedData();
    }

    private void initCachedData() {
        // With no cache, a reload fetches the summary. With a cache, no request finishes to
        // trigger onRequestFinished, so the score estimate is requested here and the empty layout
        // is hidden by hand.
        if (cachedLearningData == null) {
            reload(false);
        } else {
            questionIds = cachedLearningData.getQuestionList();
            saveAndShowData(cachedLearningData);
            updateScoreEstimate();
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        }
        // User info is refreshed in both branches, because onClick compares the user's gold with
        // the price.
        requestUserInfo();
    }

    private void initModels() {
        learningModel = new SmartLearningModel();
        userInfoModel = new UserInfoModel(this);
        // One user object is held for the screen's lifetime; getUserInfoSuccess updates its gold
        // in place.
        this.user = BaseApplication.getInstance().getCurrentUser();
    }

    private void initViews4() {
        this.initTitleBar();
        this.initHeaderView();
        bindViews();
        getRecyclerView().setBackground(UiUtils.getDrawable(R.color.white));
        // The scroll listener fades the title bar in as the header scrolls away.
        getRecyclerView().addOnScrollListener(scrollListener);
        getRefreshLayout().setReboundInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void bindViews() {
        freeCountText = (TextView) findViewById(R.id.tvFreeCount);
        goldBuyLayout = (RelativeLayout) findViewById(R.id.rl_gold_buy);
        vipBuyLayout = (RelativeLayout) findViewById(R.id.rl_vip_buy);
        learningText = (TextView) findViewById(R.id.tvLearning);
        spaceView = findViewById(R.id.space);
        goldBuyLayout.setOnClickListener(this);
        vipBuyLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        StatusBarUtils.setStatusBarMode(this, false, true);
        StatusBarUtils.setStatusBarDark(true, this);
        this.titleBar = getTitleBar();
        titleBar.setViewLineVisible(View.GONE);
        titleBar.setBackgroundResource(R.color.transparent);
        // initViews tints the back button, so it must run after titleBar is assigned.
        this.initViews();
        titleBar.getTitleTextView().setTextColor(Color.BLACK);
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setTitle("智能练习");
        getTitleBar().setTitleBold();

        statusBarView = findViewById(R.id.viewStatusBar);
        titleBarBackLayout = (LinearLayout) findViewById(R.id.linearTitleBarBack);
        rootTitleBarLayout = (LinearLayout) findViewById(R.id.linearRootTitleBar);
        titleBottomShadow = (MyShadowLayout) findViewById(R.id.shadowTitleBottom);
        // The shadow starts visible, and the scroll listener then hides or shows it.
        titleBottomShadow.setVisibility(View.VISIBLE);
    }

    private void initHeaderView() {
        this.headerView = new SmartLearningSettingHeaderView(this.mContext);
    }

    private void initAdapter() {
        adapter = new SmartLearningSettingAdapter(this.mContext, getDataList());
        adapter.addHeaderView(headerView);
        setAdapter(adapter);
    }

    /**
     * Maps the reported alpha onto the title bar in three bands. Above 1 the title bar is fully
     * opaque with a black back button and a shadow. At or below 0 the title is hidden, the back
     * button is white and there is no shadow. In between, the title, back layout, back button and
     * status-bar view all take the alpha, so 0.4 gives 40% opacity with no shadow. The middle band
     * keeps whatever tint the back button last had.
     */
    private TitleAlphaScrollListener scrollListener = new TitleAlphaScrollListener() {
        @Override
        public void onAlphaChanged(float alpha) {
            if (alpha > 1) {
                titleBar.getBackButton().setColorFilter(UiUtils.getColor(R.color.black));
                titleBar.getTitleTextView().setVisibility(View.VISIBLE);
                titleBar.getTitleTextView().setTextColor(Color.BLACK);
                titleBar.getTitleTextView().setAlpha(1);
                titleBarBackLayout.setAlpha(1);
                statusBarView.setAlpha(1);
                titleBar.getBackButton().setAlpha(1);
                rootTitleBarLayout.setVisibility(View.VISIBLE);
                StatusBarUtils.setStatusBarDark(true, SmartLearningSettingNewActivity.this);
                titleBottomShadow.setVisibility(View.VISIBLE);
            } else if (alpha <= 0) {
                titleBar.getTitleTextView().setVisibility(View.GONE);
                titleBar.getTitleTextView().setAlpha(0);
                titleBarBackLayout.setAlpha(0);
                statusBarView.setAlpha(0);
                titleBar.getBackButton().setAlpha(1);
                rootTitleBarLayout.setVisibility(View.VISIBLE);
                titleBar.getBackButton().setColorFilter(UiUtils.getColor(R.color.white));
                StatusBarUtils.setStatusBarDark(true, SmartLearningSettingNewActivity.this);
                titleBottomShadow.setVisibility(View.GONE);
            } else {
                titleBar.getTitleTextView().setVisibility(View.VISIBLE);
                titleBar.getTitleTextView().setAlpha(alpha);
                titleBarBackLayout.setAlpha(alpha);
                titleBar.getBackButton().setAlpha(alpha);
                statusBarView.setAlpha(alpha);
                rootTitleBarLayout.setVisibility(View.VISIBLE);
                StatusBarUtils.setStatusBarDark(true, SmartLearningSettingNewActivity.this);
                titleBottomShadow.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    public void initViews() {
        // A white back button is the starting state, before any scrolling has darkened the bar.
        titleBar.getBackButton().setColorFilter(UiUtils.getColor(R.color.white));
    }

    @Override
    public void setContentView(View content) {
        // Every content view is wrapped in the full-screen title-bar layout before it is
        // installed.
        super.setContentView(TitleBarUtils.wrapWithFullScreenOldTitleBar(content));
    }

    @Override
    public int getPageSize() {
        // One page of 50 is requested, and load-more is disabled below, so only reload fetches
        // data.
        return 50;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_learning_setting_new;
    }

    @Override
    public String getUrl() {
        return ApiUrls.smartExerciseIndexUrl;
    }

    public List<RankingListBean> parseResponse(SmartLearningBean bean) {
        // If data is null, the NO_DATA empty state is shown and null is returned. Otherwise the
        // ids are kept, the data is cached and shown, and a fresh empty ranking list is returned.
        SmartLearningData learningData = bean.getData();
        if (learningData == null) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            return null;
        }
        questionIds = learningData.getQuestionList();
        saveAndShowData(learningData);
        rankingList = new ArrayList<>();
        return rankingList;
    }

    /**
     * The null check guards only the header and button updates; the cache write and the
     * learningData assignment come before it.
     */
    private void saveAndShowData(SmartLearningData data) {
        learningData = data;
        CacheManager.get(mContext).put("temp_smart_learning_data", data);
        if (this.learningData == null) return;
        setHeaderData(learningData);
        updateButtons(learningData);
    }

    public SmartLearningBean parseJson(String response) {
        return GsonProvider.getGson().fromJson(response, SmartLearningBean.class);
    }

    @Override
    public void onFirstPageEmpty() {
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // The request is scoped by the application's second-level category id and the user id,
        // both sent as decimal strings.
        HttpParamsMap map = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("userId", String.valueOf(userId));
        return map;
    }

    public boolean[] checkResultCodes(SmartLearningBean bean) {
        // Returns three flags. The first is true for codes 1 or 20002, the second is true only for
        // code 0, and the third is always false. A null bean gives all false, and code 20002 gives
        // {true, false, false}.
        return new boolean[]{bean != null && (bean.getCode() == 1 || bean.getCode() == 20002), bean != null && (bean.getCode() == 0), false};
    }

    @Override
    public void onRequestFinished() {
        // Runs after each request. If parsing did not replace questionIds, the estimate uses the
        // previous ids.
        updateScoreEstimate();
    }

    private void updateScoreEstimate() {
        // With no ids the header shows 0 and no network call is made.
        if (questionIds == null || questionIds.size() <= 0) {
            headerView.setScoreEstimate(0);
        } else {
            requestScoreEstimate();
        }
    }

    public void setHeaderData(SmartLearningData data) {
        headerView.setData(data);
    }

    /**
     * Chooses the buttons and the label. When free is 0 or the user is VIP, only the gold button
     * shows, labelled "开始练习". Otherwise, while free attempts remain, the label is "即刻练习", the
     * count shows, and payType 0 gives the gold button alone while any other payType adds the
     * spacer and the VIP button. With no attempts left, payType 0 shows only the gold button and
     * any other payType only the VIP button.
     */
    public void updateButtons(SmartLearningData data) {
        residueExerciseNum = data.getResidueExerciseNum();
        freeFlag = data.getFree();
        vipFlag = data.getIsVip();
        payType = data.getPayType();
        price = data.getPrice();
        // The count text is written every time, even in branches that then hide it.
        freeCountText.setText("剩余" + residueExerciseNum + "次免费体验机会");
        learningText.setText("开始练习");
        if (freeFlag == 0) {
            freeCountText.setVisibility(View.GONE);
            goldBuyLayout.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            vipBuyLayout.setVisibility(View.GONE);
        } else {
            if (vipFlag == 1) {
                freeCountText.setVisibility(View.GONE);
                goldBuyLayout.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
                vipBuyLayout.setVisibility(View.GONE);
            } else {
                if (residueExerciseNum > 0) {
                    learningText.setText("即刻练习");
                    freeCountText.setVisibility(View.VISIBLE);
                    if (payType == 0) {
                        goldBuyLayout.setVisibility(View.VISIBLE);
                        spaceView.setVisibility(View.GONE);
                        vipBuyLayout.setVisibility(View.GONE);
                    } else {
                        goldBuyLayout.setVisibility(View.VISIBLE);
                        spaceView.setVisibility(View.VISIBLE);
                        vipBuyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A positive price is prefixed to the label, so price 3 gives "3金币 即刻练习 ",
                    // while price 0 or less gives plain "即刻练习".
                    learningText.setText(price > 0 ? price + "金币 即刻练习 " : "即刻练习");
                    freeCountText.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                    if (payType == 0) {
                        goldBuyLayout.setVisibility(View.VISIBLE);
                        vipBuyLayout.setVisibility(View.GONE);
                    } else {
                        goldBuyLayout.setVisibility(View.GONE);
                        vipBuyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void requestScoreEstimate() {
        // Only code 1 shows the returned score and stores the returned cognition under "cognition"
        // in shared preferences. A null bean, any other code, or a network error resets both the
        // score and the stored value to 0.
        learningModel.getScoreEstimate(questionIds, new HttpUtil.HttpCallback<ScoreEstimateBean>() {
            @Override
            public void onResponse(ScoreEstimateBean bean) {
                handleScoreEstimate(bean);
            }

            public void handleScoreEstimate(ScoreEstimateBean estimateBean) {
                if (estimateBean != null && estimateBean.getCode() == 1) {
                    headerView.setScoreEstimate(estimateBean.getScore());
                    SpUtils.put(mContext, "cognition", estimateBean.getCognition());
                } else {
                    headerView.setScoreEstimate(0);
                    SpUtils.put(mContext, "cognition", 0);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                headerView.setScoreEstimate(0);
                SpUtils.put(mContext, "cognition", 0);

            }
        });
    }

    protected void requestUserInfo() {
        // The activity itself is the callback, so the result arrives in getUserInfoSuccess or
        // getUserInfoFailure.
        userInfoModel.getUserInfo(1, this);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Copies the gold balance and study-plan id onto the shared user object; onClick compares
        // this gold with price. On failure the previous values stay.
        this.userInfo = userInfo;
        user.setUserGold(userInfo.getUser().getUserGold());
        user.setPlanId(userInfo.getUser().getStudy_plan().getId());
    }

    @Override
    public void getUserInfoFailure() {

    }


    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_gold_buy:
                if (freeFlag == 0 || vipFlag == 1) {
                    EventAnalytics.recordEvent("smarttest_free_now_click");// 点击免费体验的埋点
                    startLearning();
                } else {
                    if (residueExerciseNum > 0) {
                        EventAnalytics.recordEvent("smarttest_now_click");

                        startLearning();
                    } else {
                        EventAnalytics.recordEvent("smarttest_threecoin_now_click");// 点击金币兑换的埋点
                        if (user.getUserGold() < price) {
                            startActivity(new Intent(mContext, RechargeGoldCoinActivity.class));
                        } else {
                            startLearning();
                        }
                    }
                }
                break;
            case R.id.rl_vip_buy:
                EventAnalytics.recordEvent("smarttest_vip_now_click");// 点击VIP兑换的埋点
                onVipBuy();
                break;
        }
    }

    private void startLearning() {
        // Without question ids a tap does nothing. The ids are passed to the practice screen under
        // "questionIdList".
        if (questionIds == null || questionIds.size() <= 0) {
            return;
        }
        Intent intent = new Intent(mContext, SmartLearningActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("questionIdList", questionIds);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onVipBuy() {
        // A user id above 0 counts as signed in; vipFunctionType 6 is passed to the VIP detail
        // screen.
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(this, SecondVipDetailActivity.class);
            intent.putExtra("vipFunctionType", 6);
            startActivity(intent);
        } else {
            SignInNavigator.startSignIn(this);
        }
    }

    public void onEventMainThread(RefreshSmartLearningSettingEvevt event) {
        // A refresh event re-fetches user info and reloads the summary, so the buttons reflect the
        // new state.
        if (event != null) {
            requestUserInfo();
            reload(false);
        }
    }

    public void onEventMainThread(RefreshRechargeEvent event) {
        if (event != null) {
            requestUserInfo();
            reload(false);
        }
    }

    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            // After a VIP payment the same refresh runs, but only after a delay of 1000 ms.
            DelayTask task = new DelayTask();
            task.postDelayed(1000L, () -> {
                requestUserInfo();
                reload(false);
            });
        }
    }

    @Override
    public boolean isErrorViewEnabled() {
        return false;
    }

    @Override
    public void onRequestError() {
        // After a failed request the NO_DATA state shows, the back button turns black, the stored
        // cognition resets to 0 and the cache entry is dropped, so the next launch fetches again.
        super.onRequestError();
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        titleBar.getBackButton().setColorFilter(UiUtils.getColor(R.color.black));
        SpUtils.put(mContext, "cognition", 0);
        CacheManager.get(mContext).remove("temp_smart_learning_data");
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    private void registerEventBus() {
        // The isRegistered check avoids registering twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Closing the screen also resets the stored cognition to 0.
        SpUtils.put(mContext, "cognition", 0);
    }
}
