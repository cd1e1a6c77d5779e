/*
 * Loads and displays one simulation test group, chosen by the groupBuyId argument, either as a
 * full screen with a fading title bar (isSingle) or embedded without it. initViews builds a
 * RecyclerView whose header holds the guide list, title, period, join count and avatars and whose
 * footer holds the introduction link, then requests the test list through SimulationModel.
 * loadSimulationTestSuccess stores the response, posts GetSimulationDataEvent, renders it when the
 * code is 1 (introduction images or test rows chosen by buyStatus), and then requests discounts,
 * whose best entry is kept and announced with SimulationDiscountEvent. EventBus handlers for
 * refresh, payment, login and count-down end re-run the list or discount request, and other
 * components read the stored results through the public getters.
 */
package com.cybevel.cloudinstitute.ui.simulationguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.simulation.SimulationCommonAdapter;
import com.cybevel.cloudinstitute.adapter.simulation.SimulationGuideAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.simulation.GetSimulationDataEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentSimulationEvent;
import com.cybevel.cloudinstitute.event.simulation.SimulationCountDownFinishEvent;
import com.cybevel.cloudinstitute.event.simulation.SimulationDiscountEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.interf.TextIndexCallback;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.simulation.SimulationModel;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationIntroduceActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.PileLayout;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.BitmapUtils;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 模考大赛模考引导Fragment/单个模考Fragment
 */

public class SimulationGuideFragment extends BaseFragment implements SimulationModel.LoadSimulationTestListListener {

    /**
     * Created in onCreateView; loadTestList skips the request while it is still null.
     */
    private SimulationModel model;
    /**
     * Read from the arguments; when absent it stays 0, and loadTestList sends no request for zero
     * or negative ids. Also compared with the ids carried by incoming events.
     */
    private int groupBuyId;
    /**
     * Chooses the header's top margin and background image and whether the title bar fades in on
     * scroll; when true the host activity is cast to SimulationActivity.
     */
    private boolean isSingle;

    /**
     * 布局view
     */
    private View headerView;
    /**
     * Header and footer are inflated without a parent and attached only through commonAdapter's
     * addHeaderView and addFooterView.
     */
    private View footerView;
    private View emptyView;
    /**
     * Inflated but not added to any layout here; its period text is rendered into a bitmap that
     * bindTestData appends to the title as an image.
     */
    private View sessionView;
    private LinearLayout titleBarLayout;
    private RelativeLayout titleBarRelative;
    private View statusBarView;
    private RelativeLayout guideTopLayout;

    private ImageView backImage;
    private ImageView mockBgImage;

    private TextView sessionNumText;
    private RecyclerView guideRecycler;
    private TextView indicateText;
    private TextView joinPeopleText;
    private PileLayout pileLayout;

    private TextView guideTitleText;
    private TextView singleTestInfoText;
    private TextView periodText;
    private View lineView;
    /**
     * Lives in the root layout, not in the header, so it stays in place while the list scrolls.
     */
    private CountDownView countDownView;

    //下方区域
    private RecyclerView waitRecycler;
    private TextView introduceText;

    /**
     * Drives waitRecycler, the only scrolling list; header and footer are registered on it before
     * it is set as the adapter.
     */
    private SimulationCommonAdapter commonAdapter;
    /**
     * Drives the nested guide list inside the header; it is refreshed only when a response has
     * more than one test.
     */
    private SimulationGuideAdapter guideAdapter;

    /**
     * Last successful response, null until the first one arrives; loadDiscountData reads its
     * selling price.
     */
    private SimulationTestListData testListData;
    /**
     * Best discount from the last successful discount response, or null when none is marked best;
     * a failed request or an empty list leaves it unchanged.
     */
    private DiscountListData.DiscountData discountData;

    /**
     * Backing list shared with commonAdapter; it is cleared and refilled in place so the adapter
     * keeps working on the same list object.
     */
    List<SimulationTestListData.DataBean.SimulationTestListBean> simulationList;
    /**
     * Backing list shared with guideAdapter, replaced in place by bindTestData.
     */
    List<SimulationTestListData.DataBean.SimulationTestListBean> guideList;

    /**
     * Receives each non-empty count-down text together with groupBuyId.
     */
    private TextIndexCallback listener;

    /**
     * Running sum of every vertical scroll delta since the listener was added, used as the
     * distance from the top in single mode.
     */
    private int scrollOffset;
    /**
     * Copied from the latest response in loadSimulationTestSuccess and exposed through the
     * getters.
     */
    private String groupName;
    private float sellingPrice;

    private JeaLightEmptyLayout emptyLayout;

    /**
     * Last count-down text forwarded to listener; starts empty and changes only while a listener
     * is set.
     */
    private String lastCountDownText = "";

    /**
     * Stores both values under the keys readArguments reads back; a non-positive groupBuyId means
     * the fragment never requests data.
     */
    public static SimulationGuideFragment newInstance(int groupBuyId, boolean isSingle) {
        Bundle bundle = new Bundle();
        bundle.putInt("groupBuyId", groupBuyId);
        bundle.putBoolean("isSingle", isSingle);

        SimulationGuideFragment fragmet = new SimulationGuideFragment();
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_simulation_guide, null);

        // Creating the model here guarantees it exists before onViewCreated triggers the first
        // request.
        model = new SimulationModel();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be read before initViews, because initViews branches on isSingle and its
        // first loadTestList needs groupBuyId.
        registerEventBus();
        readArguments();
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in onViewCreated; the check keeps this harmless if
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void registerEventBus() {
        // The guard prevents registering the same subscriber twice when the view is created again
        // for this fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setOnSimulationListener(TextIndexCallback listener) {
        this.listener = listener;
    }

    /**
     * Null until the first successful load.
     */
    public SimulationTestListData getTestListData() {
        return testListData;
    }

    public String getLastCountDownText() {
        return lastCountDownText;
    }

    public DiscountListData.DiscountData getDiscountData() {
        return discountData;
    }

    /**
     * Finds the views in the root layout, header and footer, applies the isSingle layout, wires
     * the empty-state retry, count-down and introduction listeners, builds both recyclers, and in
     * single mode sets up the scroll-driven title bar.
     */
    private void initViews(View rootView) {
        //inflat
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_simulation_introduce, null);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_simulation_introduce, null);

        //empty effect
        emptyLayout = (JeaLightEmptyLayout) rootView.findViewById(R.id.emptyLayoutSimulation);

        //tag view
        sessionView = LayoutInflater.from(getActivity()).inflate(R.layout.view_simulation_session_text, null, false);
        sessionNumText = (TextView) sessionView.findViewById(R.id.tvSessionNum);

        //header view
        guideRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerSimulationGuide);
        indicateText = (TextView) headerView.findViewById(R.id.tvGuideIndicate);
        joinPeopleText = (TextView) headerView.findViewById(R.id.tvJoinPeople);
        pileLayout = (PileLayout) headerView.findViewById(R.id.pileLayout);
        guideTitleText = (TextView) headerView.findViewById(R.id.tvSimulationGuideTitle);
        periodText = (TextView) headerView.findViewById(R.id.tvPeriod);
        mockBgImage = (ImageView) headerView.findViewById(R.id.imgMockBg);
        guideTopLayout = (RelativeLayout) headerView.findViewById(R.id.relGuideTop);
        singleTestInfoText = (TextView) headerView.findViewById(R.id.tvSingleTestInformation);

        lineView = headerView.findViewById(R.id.viewLineGuide);

        //topBar
        titleBarLayout = (LinearLayout) rootView.findViewById(R.id.linearFragmentTitleBar);
        statusBarView = rootView.findViewById(R.id.viewSimulationStatusBar);
        titleBarRelative = (RelativeLayout) rootView.findViewById(R.id.rlBarSimulation);
        backImage = (ImageView) rootView.findViewById(R.id.imgSimulationBack);

        //set
        if (isSingle) {
            mockBgImage.setVisibility(View.VISIBLE);
            UiUtils.setMargins2(guideTopLayout, DensityUtil.dp2px(15.0f), DensityUtil.dp2px(150.0f), DensityUtil.dp2px(15.0f),
                    DensityUtil.dp2px(20.0f));
        } else {
            mockBgImage.setVisibility(View.GONE);
            UiUtils.setMargins2(guideTopLayout, DensityUtil.dp2px(15.0f), DensityUtil.dp2px(15.0f), DensityUtil.dp2px(15.0f),
                    DensityUtil.dp2px(20.0f));
        }

        //count down view
        countDownView = (CountDownView) rootView.findViewById(R.id.tvSimulationGuideTime);

        //footer view
        introduceText = (TextView) footerView.findViewById(R.id.tvIntroduce);
        emptyView = footerView.findViewById(R.id.viewEmptySimulation);

        //unfinished recycler
        waitRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerSimulationWait);

        //guide recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        guideRecycler.setLayoutManager(layoutManager);
        guideRecycler.setItemAnimator(new DefaultItemAnimator());

        //empty
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnResetListener(() -> {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            loadTestList();
        });

        //请求数据
        loadTestList();

        //详情介绍
        introduceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAnalytics.recordEvent("kb_simulatedexam_seeintroduction_click",
                        "xiaoxi_simulatedexam_seeintroduction_click", String.valueOf(groupBuyId));
                SimulationIntroduceActivity.start(getActivity(), groupBuyId);
            }
        });

        //倒计时完成后刷新
        countDownView.setCountDownFinishListener(() -> loadTestList());

        // Text is forwarded, and remembered in lastCountDownText, only when a listener is set and
        // the text is non-empty.
        countDownView.setUpdateTextListener(text -> {
            if (null != listener && !StringUtils2.isEmpty(text)) {
                listener.onTextIndexSelected(text, groupBuyId);
                lastCountDownText = text;
            }
        });

        simulationList = new ArrayList<>();
        commonAdapter = new SimulationCommonAdapter(simulationList);
        LinearLayoutManager commonLayoutManager = new LinearLayoutManager(getActivity());
        commonLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        waitRecycler.setLayoutManager(commonLayoutManager);
        waitRecycler.setItemAnimator(new DefaultItemAnimator());
        // Header and footer are added before setAdapter so the first layout already includes them.
        commonAdapter.addHeaderView(headerView);
        commonAdapter.addFooterView(footerView);
        waitRecycler.setAdapter(commonAdapter);

        waitRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        guideList = new ArrayList<>();
        guideAdapter = new SimulationGuideAdapter(getActivity(), R.layout.item_simulation_guide, guideList);
        guideRecycler.setAdapter(guideAdapter);

        // Single mode gives the fragment its own back button and a title bar that fades in as the
        // list scrolls.
        if (isSingle) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

            // Requires the host to be SimulationActivity; its white back image is shown while the
            // list is at the top.
            ImageView backWhiteImage = ((SimulationActivity) getActivity()).getBackWhiteImage();

            // The status-bar placeholder is sized to the full screen width and the status bar
            // height so the title bar starts below it.
            LinearLayout.LayoutParams statusLayoutParam = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            statusLayoutParam.width = DensityUtil.getScreenWidth();
            statusLayoutParam.height = TitleBarUtils.getStatusBarHeight((Context) getActivity());

            //set listener
            titleBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    titleBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int titleBarHeight = titleBarLayout.getMeasuredHeight();

                    waitRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Alpha ratio example: with a title bar height of 120 and an
                            // accumulated offset of 60, ratio is 0.5.
                            scrollOffset += dy;

                            float ratio = (scrollOffset) / ((titleBarHeight) * 1.0f);

                            // At or above the top both bars are hidden and the white back image
                            // shows; between 0 and the bar height the bar fades in by ratio;
                            // beyond it the bar is fully opaque. StatusBarUtils switches between
                            // dark and light status bar content accordingly.
                            if (scrollOffset <= 0) {
                                backWhiteImage.setVisibility(View.VISIBLE);
                                titleBarLayout.setVisibility(View.GONE);
                                titleBarRelative.setVisibility(View.GONE);
                                StatusBarUtils.setStatusBarDark(false, getActivity());

                            } else if (scrollOffset > 0 && scrollOffset <= titleBarHeight) {
                                backWhiteImage.setVisibility(View.GONE);
                                titleBarRelative.setVisibility(View.VISIBLE);
                                titleBarLayout.setVisibility(View.VISIBLE);
                                titleBarRelative.setAlpha(ratio);
                                StatusBarUtils.setStatusBarDark(true, getActivity());

                            } else {
                                backWhiteImage.setVisibility(View.GONE);
                                titleBarRelative.setVisibility(View.VISIBLE);
                                titleBarLayout.setVisibility(View.VISIBLE);
                                titleBarRelative.setAlpha(1.0f);
                                StatusBarUtils.setStatusBarDark(true, getActivity());

                            }
                        }
                    });
                }
            });

        } else {
            // Embedded mode never shows this fragment's title bar.
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * load the simulation test list
     */
    private void loadTestList() {
        if (null != model && groupBuyId > 0) {
            model.loadSimulationTestList(groupBuyId, this);
        }
    }

    /**
     * Without a bundle both fields keep their defaults, 0 and false, so no data is requested.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            groupBuyId = bundle.getInt("groupBuyId");
            isSingle = bundle.getBoolean("isSingle");
        }
    }

    /**
     * @param event RefreshCurrentSimulationEvent中的groupBuyId与当前一致,即为当前模考
     */
    public void onEventMainThread(RefreshCurrentSimulationEvent event) {
        if (null != event) {
            if (event.getGroupBuyId() == groupBuyId) {
                loadTestList();
            } else {
                loadDiscountData();
            }
        }
    }

    /**
     * 详情付款成功
     *
     * @param event VipDetailPaySuccessEvent
     */
    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        // DelayTask postpones the reload by 1000 ms, then both the test list and the discount are
        // requested again.
        if (null != event) {
            new DelayTask().start(1000L, new DelayTask.Callback() {
                @Override
                public void onFinish() {
                    loadTestList();

                    //商品付款成功后刷新价格
                    loadDiscountData();
                }
            });
        }
    }

    /**
     * 登录成功
     *
     * @param event LoginSuccessEvent
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (null != event) {
            //登录成功后刷新价格
            loadDiscountData();
        }
    }

    /**
     * 模考倒计时结束
     *
     * @param event SimulationCountDownFinishEvent
     */
    public void onEventMainThread(SimulationCountDownFinishEvent event) {
        if (null != event) {
            if (event.getGroupBuyId() == groupBuyId) {
                loadTestList();
            }
        }
    }

    public int getGroupBuyId() {
        return groupBuyId;
    }

    /**
     * 获取模考大赛的名称
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 售价
     */
    public float getSellingPrice2() {
        return sellingPrice;
    }

    /**
     * Returns true only when buyStatus is 1 and at least one non-null test has a testStatus other
     * than 2. Null entries are skipped, and a null or empty list counts as all finished; for
     * example testStatus values 2 and 0 with buyStatus 1 give true, while 2 and 2 give false.
     */
    private boolean isTestPending(SimulationTestListData data) {
        if (null == data) {
            return false;
        }

        SimulationTestListData.DataBean dataBean = data.getData();
        if (null == dataBean) {
            return false;
        }

        boolean isTestAllFinished = true;
        List<SimulationTestListData.DataBean.SimulationTestListBean> list = dataBean.getSimulationTestList();
        if (null != list && list.size() > 0) {
            int total = list.size();
            for (int i = 0; i < total; i++) {
                SimulationTestListData.DataBean.SimulationTestListBean testListBean = list.get(i);

                if (null != testListBean && testListBean.getTestStatus() != 2) {
                    isTestAllFinished = false;
                    break;
                }
            }
        }

        if (dataBean.getBuyStatus() == 1 && !isTestAllFinished) {
            return true;
        }

        return false;
    }

    /**
     * 根据购买状态展示数据
     */
    private void applyTestListData(SimulationTestListData data) {
        SimulationTestListData.DataBean dataBean = data.getData();
        if (null == dataBean) {
            return;
        }

        //绑定数据
        bindTestData(data);

        int buyStatus = dataBean.getBuyStatus();
        // buyStatus 0 keeps an 80dp bottom margin under the list; every other value removes it.
        if (buyStatus == 0) {
            UiUtils.setMargins2(waitRecycler, 0, 0, 0, DensityUtil.dp2px(80.0f));
        } else {
            UiUtils.setMargins2(waitRecycler, 0, 0, 0, 0);
        }

        //显示介绍或者列表
        if (buyStatus == 0) {
            showIntroList(data);
            emptyView.setVisibility(View.VISIBLE);

        } else if (buyStatus == 1) {
            showTestList(data);
            emptyView.setVisibility(View.GONE);
        }

        //是否显示查看介绍
        if (isTestPending(data)) {
            introduceText.setVisibility(View.VISIBLE);

        } else {
            introduceText.setVisibility(View.GONE);
        }
    }

    /**
     * 加载折扣数据
     */
    private void loadDiscountData() {
        GroupBuyingModel discountModel = new GroupBuyingModel();
        String price = (testListData == null || testListData.getData() == null) ? "0.0" :
                String.valueOf(testListData.getData().getSellingPrice());
        discountModel.getDisCountData(price, new GroupBuyingModel.getDisCountListener() {
            @Override
            public void loadSuccess(DiscountListData discountListResponse) {
                List<DiscountListData.DiscountData> list = discountListResponse.getData();
                if (null != list && list.size() > 0) {
                    applyBestDiscount(list);
                }
            }

            @Override
            public void loadFaild(DiscountListData discountListResponse) {
            }
        });
    }

    /**
     * Keeps the first entry whose best flag is 1 and posts SimulationDiscountEvent only in that
     * case; with no such entry discountData becomes null and no event is posted.
     */
    private void applyBestDiscount(List<DiscountListData.DiscountData> discountList) {
        boolean found = false;
        for (DiscountListData.DiscountData data : discountList) {
            if (data.getBest() == 1) {
                discountData = data;
                found = true;

                //通知最优折扣已更新
                EventBus.getDefault().post(new SimulationDiscountEvent(groupBuyId));
                break;
            }
        }
        if (!found) {
            discountData = null;
        }
    }

    /**
     * 绑定数据
     */
    private void bindTestData(SimulationTestListData data) {
        SimulationTestListData.DataBean dataBean = data.getData();
        if (null == dataBean) {
            return;
        }

        //指示描述
        List<SimulationTestListData.DataBean.SimulationTestListBean> guideList = dataBean.getSimulationTestList();
        if (null != guideList) {
            int guideSize = guideList.size();
            // More than one test shows the nested guide list and divider; exactly one shows only
            // its time description, hidden if that is empty; none hides all three. A null list
            // leaves their visibility unchanged.
            if (guideSize > 1) {
                guideRecycler.setVisibility(View.VISIBLE);
                singleTestInfoText.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);

                this.guideList.clear();
                this.guideList.addAll(guideList);

                guideAdapter.notifyDataSetChanged();

            } else if (guideSize == 1) {
                String testTimeDesc = guideList.get(0).getTestTimeDesc();
                if (!StringUtils2.isEmpty(testTimeDesc)) {
                    singleTestInfoText.setVisibility(View.VISIBLE);
                    singleTestInfoText.setText("考试时间：" + testTimeDesc);

                } else {
                    singleTestInfoText.setVisibility(View.GONE);
                }
                guideRecycler.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);

            } else {
                guideRecycler.setVisibility(View.GONE);
                singleTestInfoText.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
        //获取当前过期信息
        updateCountDown(guideList);

        //service title
        String testPeriod = dataBean.getPeriod();
        // The same period goes to the header text and to the off-screen session text that is
        // turned into a bitmap below; an empty period keeps the previous text in both.
        if (!StringUtils2.isEmpty(testPeriod)) {
            periodText.setText(testPeriod);
            sessionNumText.setText(testPeriod);
        }

        //title
        String title = dataBean.getGroupName();
        if (!StringUtils2.isEmpty(title)) {
            guideTitleText.setText(title);
        }

        // The bitmap is captured after the session text is set, so it shows the current period.
        Bitmap bitmap = BitmapUtils.createBitmapFromView(sessionNumText);
        final Drawable titleDrawable = new BitmapDrawable(null, bitmap);
        // The drawable is sized to periodText's laid-out width and height, which are known only
        // after layout; the listener removes itself so it runs once per bind.
        periodText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                periodText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int h = periodText.getHeight();
                int w = periodText.getWidth();

                titleDrawable.setBounds(0, 0, w, h);
                CenterImageSpan span = new CenterImageSpan(titleDrawable);

                // Two spaces are appended as a gap, then a two-space span that CenterImageSpan
                // draws as the image, so it follows the title text.
                SpannableString spanString = new SpannableString("  ");
                spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                guideTitleText.append("  ");
                guideTitleText.append(spanString);
            }
        });

        //introduce
        String videoDesc = dataBean.getVideoDesc();
        if (StringUtils2.isEmpty(videoDesc)) {
            videoDesc = "";
        }
        // An empty description becomes "", so the label still appears with nothing after it.
        indicateText.setText("名师视频解析课： " + videoDesc);

        //join number
        int sellCount = dataBean.getSellCount();
        joinPeopleText.setText("已有" + sellCount + "人参与");

        //join people
        ArrayList<String> avatarList = (ArrayList<String>) dataBean.getAvatorList();
        // The avatar pile is rebuilt only for a non-empty list while the fragment still has its
        // activity. An empty or null list keeps the previous avatars.
        if (null != avatarList && avatarList.size() > 0 && null != getActivity()) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Old avatars are removed first so a new list replaces rather than extends the pile.
            // Each item is inflated against pileLayout for its layout params but attached only by
            // addView.
            pileLayout.removeAllViews();

            int total = avatarList.size();
            for (int i = 0; i < total; i++) {
                WhiteRadiusCircleImageView imgview = (WhiteRadiusCircleImageView)
                        layoutInflater.inflate(R.layout.item_pile_layout, pileLayout, false);

                ImageLoader.loadAvatar(getActivity(), avatarList.get(i), imgview);

                pileLayout.addView(imgview);
            }
        }
    }


    /**
     * 更新倒计时
     */
    private void updateCountDown(List<SimulationTestListData.DataBean.SimulationTestListBean> guideList) {
        if (null != guideList) {
            if (guideList.size() > 0) {
                SimulationTestListData.DataBean.SimulationTestListBean currentTestListBean = findCurrentTest(guideList);
                if (null != currentTestListBean) {
                    int status = currentTestListBean.getStatus();
                    String testStartTime = currentTestListBean.getTestStartTime();
                    String serviceTime = currentTestListBean.getServerTime();
                    String testEndTime = currentTestListBean.getTestEndTime();

                    // A status other than 0 or 1 cannot occur here, since findCurrentTest only
                    // returns tests with one of those two statuses.
                    if (status == 0) {
                        countDownView.setPrefixString("距离开考剩余 ");
                        countDownView.setPostfixString("");
                        countDownView.setContDownType(1, 0);
                        countDownView.startCountDown(serviceTime, testStartTime);

                    } else if (status == 1) {
                        countDownView.setPrefixString("模考已开始 ");
                        countDownView.setPostfixString("");

                        // Elapsed time is measured from start to server time and total time from
                        // start to end, both narrowed to int for the view.
                        long elapseTime = TimeUtils.getTimeDiff(serviceTime, testStartTime);
                        long totalTime = TimeUtils.getTimeDiff(testEndTime, testStartTime);

                        countDownView.setContDownType(2, (int) elapseTime);
                        countDownView.setTestTotalTimeMills((int) totalTime);
                        countDownView.startCountDown(null);
                    }

                } else {
                    countDownView.setVisibility(View.INVISIBLE);
                    countDownView.setNormalText("模考已结束");
                }

            } else {
                countDownView.setVisibility(View.GONE);
            }

        } else {
            countDownView.setVisibility(View.GONE);
        }
    }

    /**
     * 找出当前模考
     */
    public SimulationTestListData.DataBean.SimulationTestListBean findCurrentTest(List<SimulationTestListData
            .DataBean.SimulationTestListBean> guideList) {
        if (null == guideList) {
            return null;
        }

        SimulationTestListData.DataBean.SimulationTestListBean target = null;

        int total = guideList.size();
        for (int i = 0; i < total; i++) {
            SimulationTestListData.DataBean.SimulationTestListBean testListBean = guideList.get(i);
            if (null != testListBean) {
                int status = testListBean.getStatus();
                if (status == 1) {
                    target = testListBean;
                    break;
                }
            }
        }
        if (null == target) {
            for (int i = 0; i < total; i++) {
                SimulationTestListData.DataBean.SimulationTestListBean testListBean = guideList.get(i);
                if (null != testListBean) {
                    int status = testListBean.getStatus();
                    if (status == 0) {
                        target = testListBean;
                        break;
                    }
                }
            }
        }
        return target;
    }

    /**
     * 显示介绍图片
     */
    private void showIntroList(SimulationTestListData data) {
        if (null == data) {
            return;
        }
        countDownView.setVisibility(View.INVISIBLE);
        introduceText.setVisibility(View.GONE);

        SimulationTestListData.DataBean dataBean = data.getData();
        if (null == dataBean) {
            return;
        }

        List<SimulationTestListData.DataBean.SimulationImgBean> introList = dataBean.getIntro();

        simulationList.clear();

        if (null != introList && introList.size() > 0) {
            List<SimulationTestListData.DataBean.SimulationTestListBean> waitTestList = convertIntroImages(introList);
            simulationList.addAll(waitTestList);
        }

        //刷新数据
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 显示模考列表
     */
    private void showTestList(SimulationTestListData data) {
        if (null == data) {
            return;
        }

        countDownView.setVisibility(View.GONE);

        SimulationTestListData.DataBean dataBean = data.getData();
        if (null == dataBean) {
            return;
        }

        List<SimulationTestListData.DataBean.SimulationTestListBean> testList = dataBean.getSimulationTestList();


        simulationList.clear();

        if (null != testList && testList.size() > 0) {
            List<SimulationTestListData.DataBean.SimulationTestListBean> newTestList
                    = assignItemTypes(testList);

            simulationList.addAll(newTestList);
        }

        //刷新数据
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 拼接类型
     *
     * @param introList 介绍图片列表
     */
    private List<SimulationTestListData.DataBean.SimulationTestListBean> convertIntroImages(List<SimulationTestListData
            .DataBean.SimulationImgBean> introList) {
        if (null == introList) {
            return null;
        }


        List<SimulationTestListData.DataBean.SimulationTestListBean> simulationList = new ArrayList<>();

        int size = introList.size();
        for (int i = 0; i < size; i++) {
            SimulationTestListData.DataBean.SimulationImgBean introImgBean = introList.get(i);
            if (null == introImgBean) {
                continue;
            }

            //images
            String imgUrl = introImgBean.getUrl();
            int w = introImgBean.getWidth();
            int h = introImgBean.getHeight();

            SimulationTestListData.DataBean.SimulationTestListBean testListBean = new SimulationTestListData
                    .DataBean.SimulationTestListBean();
            if (!StringUtils2.isEmpty(imgUrl)) {
                testListBean.setIntroImgUrl(imgUrl);
            } else {
                testListBean.setIntroImgUrl("");
            }
            testListBean.setWidth(w);
            testListBean.setHeight(h);

            testListBean.setItemType(4);

            simulationList.add(testListBean);
        }
        return simulationList;
    }

    /**
     * Sets item types on the given beans in place and returns the same list. Status 0 gives 1;
     * status 1 gives 1 for testStatus 0 and 3 for testStatus 1 or 2, and leaves any other
     * testStatus untouched; any other status gives 3 for testStatus 1 or 2, otherwise 1. For
     * example status 2 with testStatus 0 gets 1.
     */
    private List<SimulationTestListData.DataBean.SimulationTestListBean>
    assignItemTypes(List<SimulationTestListData.DataBean.SimulationTestListBean> testList) {
        if (null == testList) {
            return null;
        }
        int size = testList.size();
        for (int i = 0; i < size; i++) {
            SimulationTestListData.DataBean.SimulationTestListBean testListBean = testList.get(i);
            if (null == testListBean) {
                continue;
            }
            int status = testListBean.getStatus();
            int testStatus = testListBean.getTestStatus();

            if (status == 0) {
                testListBean.setItemType(1);
            } else if (status == 1) {
                if (testStatus == 0) {
                    testListBean.setItemType(1);
                } else if (testStatus == 1) {
                    testListBean.setItemType(3);
                } else if (testStatus == 2) {
                    testListBean.setItemType(3);
                }
            } else {
                if (testStatus == 1 || testStatus == 2) {
                    testListBean.setItemType(3);
                } else {
                    testListBean.setItemType(1);
                }
            }
        }
        return testList;
    }

    /**
     * data must be non-null. The response is stored and GetSimulationDataEvent posted before
     * rendering, so subscribers already see the new values through the getters.
     */
    @Override
    public void loadSimulationTestSuccess(SimulationTestListData data) {
        testListData = data;

        SimulationTestListData.DataBean dataBean = data.getData();
        if (null != dataBean) {
            groupName = dataBean.getGroupName();
            sellingPrice = dataBean.getSellingPrice();

            Log.i("mSimulationData: ", groupName + " - " + sellingPrice);
        }
        EventBus.getDefault().post(new GetSimulationDataEvent(groupBuyId));

        // The empty layout is hidden first; code 1 renders the data, 20002 shows the no-data
        // state, and any other code leaves it hidden with the previous body.
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        int status = data.getCode();
        if (status == 1) {
            applyTestListData(data);
        } else if (status == 20002) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }

        //数据加载成功后再请求商品折扣
        loadDiscountData();
    }

    @Override
    public void loadSimulationTestFailure() {
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }
}
