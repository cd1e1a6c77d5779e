/*
 * Shows the intro page of a group-bought mock exam and the bar at the bottom for entering it.
 * groupBuyId comes from the intent, and SimulationModel then loads the test list, calling back
 * into this listener. A success with code 1 binds the header (the guide list or a single test
 * name, countdown, group name, period, avatars and intro images) and then the bottom bar.
 * findCurrentTest chooses the single "current" test that drives both the countdown and the bottom
 * button. The title bar fades in as the image list scrolls. The countdown finishing or the empty
 * layout's reset both request the list again.
 */
package com.cybevel.cloudinstitute.ui.activity.simulation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.simulation.SimulationGuideAdapter;
import com.cybevel.cloudinstitute.adapter.simulation.SimulationIntroImgAdapter;
import com.cybevel.cloudinstitute.databinding.IntroduceBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.event.simulation.GetSimulationDataEvent;
import com.cybevel.cloudinstitute.model.simulation.SimulationModel;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.PileLayout;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.nav.StatusBarUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 模考简介界面（已付费、未付费）
 */

public class SimulationIntroduceActivity extends DataBindingBaseActivity<IntroduceBinding> implements SimulationModel.LoadSimulationTestListListener {
    private JeaLightEmptyLayout emptyLayout;//暂无数据布局
    private RelativeLayout answerLayout;//去做题布局
    private LinearLayout balanceLayout;//余额布局
    private LinearLayout discountLayout;//折扣布局

    private TextView buyButton;//去做题（已购买）或者立即支付
    private TextView originalPrice;//原价
    private TextView sellPrice;//售价
    private TextView sellPriceDesc;//售价描述
    private TextView joinPeople;//参与人数

    private SimulationModel model;

    private SimulationTestListData testListData;//模考列表数据

    /**
     * This is 0 when the intent lacks the extra, and loadTestList then sends no request.
     */
    private int groupBuyId;//购买的商品id（组id）

    private SimulationGuideAdapter guideAdapter;

    private CountDownView countDownView;
    private ImageView backImage;
    private RecyclerView guideRecycler;//导航栏列表
    private TextView guideIndicate;//全价班下面的讲解者姓名  “名师视频解析课：”

    private TextView titleText;
    private TextView guideTitle;
    private TextView periodText;
    private TextView singleTestInfo;
    private View guideLine;
    private PileLayout pileLayout;
    private ImageView mockBg;

    private LinearLayout testResultBar;//测试结果标题栏
    private View titleLine;//界面滑动到顶部之后显示的下划线
    private RecyclerView picRecycler;//图片列表
    private View headerView;
    private View titleBarBack;//有渐变色的View
    /**
     * A running sum of every dy the image list reports. The title bar fade and colours are worked
     * out from it.
     */
    private int scrollY = 0;//记录滑动的长度


    public static void start(Context context, int id) {
        Intent intent = new Intent(context, SimulationIntroduceActivity.class);
        intent.putExtra("groupBuyId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // From API 23 the layout is drawn under the status bar, which lets the header image reach
        // the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        model = new SimulationModel();
        // The model and groupBuyId are set before initViews, because initViews ends by calling
        // loadTestList, which needs both.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown's finish listener reloads data, so its handler is cancelled along with the
        // activity.
        if (countDownView != null) {
            countDownView.cancelStartedHandler();
        }
    }

    @Override
    public void setContentView(View view) {
        // The content is wrapped in the test-results title bar, which is why initViews can find
        // the title bar ids by findViewById.
        view = TitleBarUtils.wrapWithTestResultsTitleBar(view);
        super.setContentView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation_introduce;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            groupBuyId = intent.getIntExtra("groupBuyId", 0);
        }
    }

    private void initViews() {
        // The header is inflated with no parent and is only attached later as the image adapter's
        // header, so its child views are looked up through headerView.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_simulation_introduce, null);
        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.emptyIntroduce);

        guideRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerSimulationGuide);
        guideIndicate = (TextView) headerView.findViewById(R.id.tvGuideIndicate);
        joinPeople = (TextView) headerView.findViewById(R.id.tvJoinPeople);
        pileLayout = (PileLayout) headerView.findViewById(R.id.pileLayout);
        guideTitle = (TextView) headerView.findViewById(R.id.tvSimulationGuideTitle);
        periodText = (TextView) headerView.findViewById(R.id.tvPeriod);
        singleTestInfo = (TextView) headerView.findViewById(R.id.tvSingleTestInformation);
        guideLine = headerView.findViewById(R.id.viewLineGuide);
        mockBg = (ImageView) headerView.findViewById(R.id.imgMockBg);

        int width = DensityUtil.getScreenWidth();
        RelativeLayout.LayoutParams mockBgParams = (RelativeLayout.LayoutParams) mockBg.getLayoutParams();
        mockBgParams.width = width;
        // The background keeps a 750:358 ratio. For a 1080px screen the height is 1080*358/750 =
        // 515.52, stored as 515.
        float mockBgHeight = width * 358 / (float) 750;
        mockBgParams.height = (int) mockBgHeight;

        //先计算出轮播图的高度
        RelativeLayout relGuideTop = (RelativeLayout) headerView.findViewById(R.id.relGuideTop);
        // The top margin is 5/6 of the background height, so the info block overlaps the image.
        // For 515.52 that is 429.6, cast to 429, with 15dp on the sides and bottom.
        UiUtils.setMargins2(relGuideTop, DensityUtil.dp2px(15.0F), (int) (mockBgHeight * 5 / 6F), DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F));

        originalPrice = (TextView) findViewById(R.id.tv_original_price);
        originalPrice.setVisibility(View.GONE);
        balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
        sellPrice = (TextView) findViewById(R.id.tv_sell_price);
        sellPriceDesc = (TextView) findViewById(R.id.tv_sell_price_desc);
        buyButton = (TextView) findViewById(R.id.tv_buy);
        answerLayout = (RelativeLayout) findViewById(R.id.rl_answer);
        // customerService is declared further down the class, next to loadTestList.
        customerService = (TextView) findViewById(R.id.tvCustomerService);

        countDownView = (CountDownView) findViewById(R.id.countDownIntroduce);

        discountLayout = (LinearLayout) findViewById(R.id.ll_discount);
        discountLayout.setVisibility(View.GONE);
        //title bar
        titleText = (TextView) findViewById(R.id.tvTestResultTitle);
        testResultBar = (LinearLayout) findViewById(R.id.linearTestResultBar);
        titleBarBack = findViewById(R.id.viewTitleBarBack);
        titleText.setVisibility(View.INVISIBLE);
        titleLine = findViewById(R.id.viewLineTestResult);
        titleLine.setVisibility(View.GONE);
        backImage = (ImageView) findViewById(R.id.imgTestResultBarBack);
        backImage.setImageResource(R.drawable.icon_back2);
        backImage.setOnClickListener(v -> {
            finish();
        });
        ImageView share = (ImageView) findViewById(R.id.ivTestResultShare);
        share.setVisibility(View.GONE);
        //往TitleBar下面添加一个View到父布局
        initTestResultBar();

        //初始化图片列表
        picRecycler = (RecyclerView) findViewById(R.id.recyclerPicIntroduce);
        LinearLayoutManager picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        picLayoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off on both lists. The guide list sits inside the header of
        // the image list.
        picRecycler.setNestedScrollingEnabled(false);
        picRecycler.setLayoutManager(picLayoutManager);
        picRecycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager guideLayoutManager = new LinearLayoutManager(this);
        guideLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        guideLayoutManager.setAutoMeasureEnabled(true);
        guideRecycler.setLayoutManager(guideLayoutManager);
        guideRecycler.setItemAnimator(new DefaultItemAnimator());
        guideRecycler.setNestedScrollingEnabled(false);

        // The loading state is shown before the first request. A reset returns to loading and
        // sends the request again.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnResetListener(() -> {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            loadTestList();
        });
        loadTestList();

        // When the countdown ends, the list is requested again so the new test status is shown.
        countDownView.setCountDownFinishListener(() -> {
            loadTestList();
        });

        //客服
        customerService.setOnClickListener(v -> {
            ImManager.openKefuChat(this);
        });
    }

    private void initTestResultBar() {
        titleText.setText("模考");
        // The bar's height is only known after layout. The listener removes itself on its first
        // call, so the measuring and the scroll listener set-up run once.
        testResultBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                testResultBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int height = testResultBar.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) testResultBar.getLayoutParams();
                // titleBarBack gets the bar's own params object, with its height fixed to the
                // measured value, so the gradient view covers exactly the bar.
                params.height = height;
                titleBarBack.setLayoutParams(params);

                picRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        scrollY += dy;
                        // The fade fraction is the scrolled distance over the bar height. With
                        // height 150 and scrollY 75, alpha is 0.5.
                        float fraction = scrollY / (height * 1.0F);
                        // There are three bands. At or above the top, the bar is transparent and
                        // the title hidden with a light back icon. Within one bar height it fades
                        // in with a dark title and icon. Past that it is opaque and the divider
                        // line shows.
                        if (scrollY <= 0) {
                            titleLine.setVisibility(View.GONE);
                            titleBarBack.setAlpha(0);
                            titleText.setTextColor(UiUtils.getColor(R.color.white));
                            titleText.setVisibility(View.INVISIBLE);
                            //设置向后按钮背景
                            backImage.setImageResource(R.drawable.icon_back2);
                            StatusBarUtils.setStatusBarDark(false, SimulationIntroduceActivity.this);
                        } else if (scrollY > 0 && scrollY <= height) {
                            titleLine.setVisibility(View.GONE);
                            titleBarBack.setAlpha(fraction);
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                            backImage.setImageResource(R.drawable.icon_back);
                            StatusBarUtils.setStatusBarDark(true, SimulationIntroduceActivity.this);
                        } else {
                            titleBarBack.setAlpha(1.0f);
                            titleLine.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                            backImage.setImageResource(R.drawable.icon_back);
                            StatusBarUtils.setStatusBarDark(true, SimulationIntroduceActivity.this);
                        }
                    }
                });
            }
        });
        setTitle("测试结果");
    }

    /**
     * 加载检测数据
     */
    private void loadTestList() {
        // No request is made when groupBuyId is 0 or less, for example a missing extra, and the
        // page then stays in the loading state.
        if (model != null && groupBuyId > 0) {
            model.loadSimulationTestList(groupBuyId, this);
        }
    }

    private TextView customerService;

    /**
     * 绑定底部购买状态
     */
    private void bindBuyStatus() {
        // testListData is only set in loadSimulationTestSuccess, so nothing is bound before the
        // first response.
        if (testListData == null) {
            return;
        }
        SimulationTestListData.DataBean data = testListData.getData();
        if (data == null) {
            return;
        }
        balanceLayout.setVisibility(View.VISIBLE);
        float price = data.getSellingPrice();
        // The float is turned into a string before formatting. For example, 9.9f becomes "9.9".
        sellPrice.setText(StringUtils2.formatPrice(price + ""));
        int buyPeopleNum = data.getSellCount();
        sellPriceDesc.setText("已有" + buyPeopleNum + "人购买");
        List<SimulationTestListData.DataBean.SimulationTestListBean> simulationTestList = data.getSimulationTestList();
        if (simulationTestList != null && simulationTestList.size() > 0) {
            SimulationTestListData.DataBean.SimulationTestListBean current = findCurrentTest(simulationTestList);
            // The old listener is cleared first, so only status 1 ends with a clickable button.
            // Status values other than 0, 1 and 2 leave the text as it was.
            buyButton.setOnClickListener(null);
            // A null current test means no test is started and not yet taken, and none is waiting,
            // so the exam is shown as ended.
            if (current == null) {
                //没有当前正在进行的课程(模考结束)
                buyButton.setText("模考结束");
                answerLayout.setBackgroundResource(R.drawable.shape_gradient_grey_new_nocorner);
            } else {
                int status = current.getStatus();
                if (status == 0) {
                    buyButton.setText("等待开考");
                    answerLayout.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grey_new_nocorner));
                } else if (status == 1) {
                    buyButton.setText("进入考试");
                    answerLayout.setBackgroundResource(R.drawable.group_buying_pay_dialog_bottom_yellow);
                    buyButton.setOnClickListener(v -> {
                        //跳转到可进入的模考
                        String testEndTime = current.getTestEndTime();
                        String testStartTime = current.getTestStartTime();
                        int groupBuyingId = current.getGroupBuyingId();
                        //做题界面
                        Intent intent = new Intent(activity, SimulationStartActivity.class);
                        if (!StringUtils2.isEmpty(testEndTime)) {
                            intent.putExtra("testEndTime", testEndTime);
                        }
                        if (!StringUtils2.isEmpty(testStartTime)) {
                            intent.putExtra("testStartTime", testStartTime);
                        }
                        // testpaperId is passed as a String, while groupBuyingId stays an int
                        // extra.
                        intent.putExtra("testpaperId", String.valueOf(current.getTestpaperId()));
                        intent.putExtra("groupBuyingId", groupBuyingId);
                        activity.startActivity(intent);
                    });
                } else if (status == 2) {
                    buyButton.setText("模考结束");
                    answerLayout.setBackgroundResource(R.drawable.shape_gradient_grey_new_nocorner);
                }
            }
        }
    }

    /**
     * 绑定数据(底部图片列表并且绑定购买状态)
     */
    private void bindData(SimulationTestListData data) {
        SimulationTestListData.DataBean dataBean = data.getData();
        if (dataBean == null) {
            return;
        }
        //绑定上部的分类导航数据
        bindHeaderInfo(data);
        // A buyStatus other than 0 or 1 skips both branches, but the bottom bar is still bound.
        int buyStatus = dataBean.getBuyStatus();
        if (buyStatus == 0) {
            //未购买
            showIntroUnpaid(data);
        } else if (buyStatus == 1) {
            //已购买
            showIntroPaid(data);
        }
        bindBuyStatus();
    }

    /**
     * 根据原型显示测试结果页面顶部导航信息
     */
    private void bindHeaderInfo(SimulationTestListData data) {
        SimulationTestListData.DataBean dataBean = data.getData();
        if (dataBean == null) {
            return;
        }
        List<SimulationTestListData.DataBean.SimulationTestListBean> simulationTestList = dataBean.getSimulationTestList();
        if (simulationTestList != null) {
            int size = simulationTestList.size();
            // More than one test shows the guide list, exactly one shows its name (hidden when
            // blank), and zero hides all three views. A null list leaves them untouched.
            if (size > 1) {
                singleTestInfo.setVisibility(View.GONE);
                guideLine.setVisibility(View.VISIBLE);
                guideRecycler.setVisibility(View.VISIBLE);
                guideAdapter = new SimulationGuideAdapter(this, R.layout.item_simulation_guide, simulationTestList);
                guideRecycler.setAdapter(guideAdapter);
            } else if (size == 1) {
                guideLine.setVisibility(View.GONE);
                guideRecycler.setVisibility(View.GONE);
                String name = simulationTestList.get(0).getName();
                if (!StringUtils2.isEmpty(name)) {
                    singleTestInfo.setVisibility(View.VISIBLE);
                    singleTestInfo.setText(name);
                } else {
                    singleTestInfo.setVisibility(View.GONE);
                }
            } else {
                guideLine.setVisibility(View.GONE);
                guideRecycler.setVisibility(View.GONE);
                singleTestInfo.setVisibility(View.GONE);
            }
        }
        //设置模考倒计时
        updateCountDown(simulationTestList);

        String groupName = dataBean.getGroupName();
        String period = dataBean.getPeriod();
        String videoDesc = dataBean.getVideoDesc();
        int sellCount = dataBean.getSellCount();
        //设置组的名字
        if (!StringUtils2.isEmpty(groupName)) {
            guideTitle.setText(groupName);
        }
        //设置期数
        if (!StringUtils2.isEmpty(period)) {
            periodText.setText(period);
        }
        //名师视频解析课：{老师名字}
        if (StringUtils2.isEmpty(videoDesc)) {
            videoDesc = "";
        }
        // A blank videoDesc still shows the label, followed by an empty name.
        guideIndicate.setText("名师视频解析课： " + videoDesc);
        joinPeople.setText("已有" + sellCount + "人参与");

        List<String> avatorList = dataBean.getAvatorList();
        if (avatorList != null) {
            ArrayList<String> strings = (ArrayList<String>) avatorList;
            if (strings != null && strings.size() > 0) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                // Old avatars are cleared so that a reload, for example after the countdown ends,
                // does not add them twice.
                pileLayout.removeAllViews();
                int pileSize = strings.size();
                for (int i = 0; i < pileSize; i++) {
                    ImageView imageView = (WhiteRadiusCircleImageView) mInflater.inflate(R.layout.item_pile_layout, pileLayout, false);
                    ImageLoader.displayAvatar(this, strings.get(i), imageView);
                    pileLayout.addView(imageView);
                }
            }
        }
        List<SimulationTestListData.DataBean.SimulationImgBean> intro = dataBean.getIntro();
        if (intro != null && intro.size() > 0) {
            SimulationIntroImgAdapter mAdapter;
            // Each bind makes a new adapter. The header views live only inside it, so when there
            // are no intro images the header is not attached to the list.
            mAdapter = new SimulationIntroImgAdapter(this, R.layout.item_simulation_pic_introduce, intro);
            //重新设置RecyclerView 添加Header
            mAdapter.addHeaderView(headerView);
            picRecycler.setAdapter(mAdapter);
        }
    }

    /**
     * 更新倒数计时
     */
    private void updateCountDown(List<SimulationTestListData.DataBean.SimulationTestListBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                SimulationTestListData.DataBean.SimulationTestListBean currentSimulationTestList = findCurrentTest(list);
                if (currentSimulationTestList != null) {
                    int status = currentSimulationTestList.getStatus();
                    String testStartTime = currentSimulationTestList.getTestStartTime();
                    String serverTime = currentSimulationTestList.getServerTime();
                    String testEndTime = currentSimulationTestList.getTestEndTime();
                    // A waiting test counts down from serverTime to testStartTime. A started test
                    // instead counts on from the elapsed time since its start, with the total
                    // length taken as end minus start.
                    if (status == 0) {
                        countDownView.setPrefixString("距离模考开始还有 ");
                        countDownView.setPostfixString("");
                        countDownView.setContDownType(1, 0);
                        countDownView.startCountDown(serverTime, testStartTime);
                    } else if (status == 1) {
                        countDownView.setPrefixString("模考已开始 ");
                        countDownView.setPostfixString("");
                        long startElapsed = TimeUtils.getIntervalMillis(serverTime, testStartTime);
                        long totalTime = TimeUtils.getIntervalMillis(testEndTime, testStartTime);
                        countDownView.setContDownType(2, (int) startElapsed);
                        countDownView.setTestTotalTimeMills((int) (totalTime));
                        countDownView.startCountDown(null);
                    }
                } else {
                    //没有可进行的模考
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setNormalText("模考已结束");
                }
            } else {
                //一个测试也没有
                countDownView.setVisibility(View.GONE);
            }
        } else {
            //一个测试也没有
            countDownView.setVisibility(View.GONE);
        }
    }

    /**
     * 查找时间允许的、等待开始的模考id
     */
    public SimulationTestListData.DataBean.SimulationTestListBean findCurrentTest(List<SimulationTestListData.DataBean.SimulationTestListBean> testList) {
        // There are two passes. The first started test not yet taken (status 1, testStatus 0)
        // wins, and otherwise the first waiting test (status 0). For [status 2, status 0, status 1
        // with testStatus 0] the third entry is returned. Null entries are skipped, and started
        // tests with a nonzero testStatus are never chosen.
        if (testList == null) {
            return null;
        }
        //已开始未结束的模考item
        int size = testList.size();
        for (int index = 0; index < size; index++) {
            SimulationTestListData.DataBean.SimulationTestListBean testListBean = testList.get(index);
            if (testListBean == null) {
                continue;
            }
            int status = testListBean.getStatus();
            int testStatus = testListBean.getTestStatus();
            if (status == 1 && testStatus == 0) {
                //开考时间已到，但是未做题
                return testListBean;
            }
        }
        //等待开考的模考
        for (int i = 0; i < size; i++) {
            SimulationTestListData.DataBean.SimulationTestListBean testListBean = testList.get(i);
            if (testListBean == null) {
                continue;
            }
            int status = testListBean.getStatus();
            if (status == 0) {
                return testListBean;
            }
        }
        return null;
    }

    /**
     * 未购买
     */
    private void showIntroUnpaid(SimulationTestListData data) {
        List<SimulationTestListData.DataBean.SimulationTestListBean> simulationTestList = data.getData().getSimulationTestList();
        if (simulationTestList == null) {
            return;
        }
        // An empty test list leaves the countdown and image list visibility as it was.
        if (simulationTestList.size() <= 0) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        picRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 已购买
     */
    private void showIntroPaid(SimulationTestListData data) {
        // The paid view shows the same two views, but does not require a non-empty test list.
        if (data == null) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        picRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSimulationTestSuccess(SimulationTestListData testListData) {
        this.testListData = testListData;
        // 通知外部数据已加载
        EventBus.getDefault().post(new GetSimulationDataEvent(groupBuyId));
        // The overlay is hidden first. Code 20002 then shows no-data again, while any code other
        // than 1 or 20002 leaves the page hidden and unbound.
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        int code = testListData.getCode();
        if (code == 1) {
            //成功
            bindData(testListData);
        } else if (code == 20002) {
            //无数据
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    @Override
    public void loadSimulationTestFailure() {
        // A failed request shows the network error state, and its reset listener sends the request
        // again.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }
}
