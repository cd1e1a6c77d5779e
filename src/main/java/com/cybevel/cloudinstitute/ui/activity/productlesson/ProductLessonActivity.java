/*
 * Shows the introduction page for one course, chosen by the "courseId" extra: an optional intro
 * video in the list header, a list of course images, and a bottom bar whose buttons lead to
 * learning, membership or payment. onCreate builds the views first, then the adapter that takes
 * the inflated header, then calls loadData, whose callbacks fill price, video and images and then
 * fetch discounts. The video player is moved between the header and a full-screen group when the
 * orientation changes, and a PausableTimer adds up watch time, which onDestroy reports. Buying
 * goes through a quick-pay dialog to WeChat or Alipay. The dialog's discount, address and bill
 * choices live in fields that activity results and EventBus events update, and the activity is
 * registered on EventBus from onCreate until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity.productlesson;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.app.hubert.guide.model.HighLight;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.productlesson.ProductLessonAdapter;
import com.cybevel.cloudinstitute.databinding.ActivityProductLessonIntroduceBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.productlesson.ImageBean;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonIntroduceBean;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonIntroduceData;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonUseCouponBean;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshProductLessonEvent;
import com.cybevel.cloudinstitute.event.RemoveProductLessonGuideEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentSimulationEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.productlesson.ProductLessonModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.playback.VideoPlayerHelper;
import com.cybevel.cloudinstitute.util.playback.PausableTimer;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微课介绍页
 */
public class ProductLessonActivity extends DataBindingBaseActivity<ActivityProductLessonIntroduceBinding>
        implements ProductLessonModel.CheckUseCouponOnListener, ProductLessonModel.GetProductLessonIntroduceListener {
    /**
     * Built anew by each showQuickPayDialog call; onActivityResult and the address event change it
     * only after it exists.
     */
    private QuickPayDialog payDialog;
    private ImageView videoCover;
    private ImageView shadowCover;
    private RelativeLayout videoCoverLayout;
    private LinearLayout videoPlayLayout;
    private RelativeLayout videoRoot;
    private ProductLessonModel lessonModel;
    private View headerView;
    private ImageView mockBgImg;
    private TextView lessonNameText;
    private TextView exchangeText;
    private ProductLessonAdapter adapter;
    private ManageAddressModel addressModel;
    private RelativeLayout videoGroup;
    private LinearLayout resultBarLayout;
    private View lineView;
    private ImageView backImg;
    /**
     * Zero means no course, so loadData skips the course requests and both pay channels show an
     * order failure toast.
     */
    private int courseId = 0;
    private String groupName;
    private float sellingPrice;
    /**
     * Picks the bottom bar when the course is neither bought nor free: 1 shows member-free, 2
     * shows a cash price, 3 shows the gold price layout, and any other value leaves the bar as it
     * was.
     */
    private int payType;
    private List<ImgDeviler> imgList = new ArrayList<>();
    private boolean hasCoupon = false;
    private boolean isBuying = false;
    /**
     * At 0 the bottom bar offers free learning and onFree opens the lesson list. The default of 1
     * keeps the paid paths until data arrives.
     */
    private int freeType = 1;
    /**
     * Set from every introduce response, even one whose code is not 1. The pay dialog and the
     * discount lookup both read it.
     */
    private ProductLessonIntroduceData introduceData;
    /**
     * Running sum of the vertical scroll deltas, used as the distance from the top for the title
     * bar fade.
     */
    private int scrollOffset;
    private Gson gson;
    /**
     * Discount sent with every PayInfo as its id. selectBestDiscount presets it, result 100
     * replaces it and result 101 clears it.
     */
    private DiscountListData.DiscountData bestDiscount;
    private String orderId;
    private String videoUrl = "";
    private String coverUri = "";
    private String vid = "";
    /**
     * Position from the player's retry listener. The prepared listener uses it once, seeks there
     * and resets it to 0.
     */
    private int seekPosition;
    private int totalFlowValue = 0;
    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT, and onConfigurationChanged
     * keeps it current.
     */
    private int screenOrientation = 1;
    private TextView reloadText;
    private ProgressBar loadingProgress;
    private RelativeLayout coverLayout;
    private TextView playText;
    private ImageView buyStatusImg;
    /**
     * Keeps playback progress and duration in whole seconds. Pause, error and mobile-network
     * callbacks save progress, and the prepared listener reads it back to resume.
     */
    private ExaminationVideoSaveBean videoSaveBean;
    /**
     * switchSpeed changes this and speedRate together. The rate only feeds the speed label.
     */
    private SpeedValue speed = SpeedValue.One;
    private float speedRate = 1.0f;
    /**
     * Runs only while video is actually playing. It is paused during loading, pauses, errors and
     * onStop, and onDestroy reports its seconds.
     */
    private PausableTimer playDurationTracker;
    private AliyunVodPlayerView playerView;
    /**
     * 0 sends a purchase to WeChat pay and any other value to Alipay. The dialog's check listener
     * overwrites it.
     */
    private int payChannel = 1;
    /**
     * Limits the coupon guide to one showing for this activity instance. The value is also written
     * to preferences when the guide is shown.
     */
    private boolean exchangeGuideShown;
    private boolean hasAddressSwitch = false;
    private boolean hasBillSwitch = false;
    private RelativeLayout guideTopLayout;
    /**
     * Set from the bill screen's result 103. When true, updateOrderInfo attaches bill data to a
     * paid order.
     */
    private boolean needBill = false;
    /**
     * Default receiving address. When the address switch is on, a purchase needs this to be
     * non-null.
     */
    private UserAddressBean.UserAddress address;
    private VideoPlayerHelper videoHelper;
    private SwitchData.DataEntity switchData;
    private View titleBarBack;
    private com.app.hubert.guide.core.Controller guideController;
    private GuideCountDownTimer guideTimer;
    private boolean isMember = false;
    private ImageView replayImg;

    /**
     * Passed to every requestPlayAuth call. Success reveals the play overlay and failure shows the
     * reload text.
     */
    private VideoPlayerHelper.PlayerCallback videoPlayListener = new VideoPlayerHelper.PlayerCallback() {
        @Override
        public void onSuccess() {
            // Play auth is fetched asynchronously, so the result can arrive after the activity has
            // finished. In that case the views are left alone.
            if (!ActivityUtils2.isAlive(ProductLessonActivity.this)) {
                return;
            }
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }
            if (reloadText != null) {
                reloadText.setVisibility(View.GONE);
            }
            if (videoPlayLayout != null) {
                videoPlayLayout.setVisibility(View.VISIBLE);
                shadowCover.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure() {
            if (!ActivityUtils2.isAlive(ProductLessonActivity.this)) {
                return;
            }

            if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
            if (reloadText != null) {
                reloadText.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Alipay result handler built once and shared by every payByAlipay call. On success it records
     * analytics, attaches bill and address to the order, and posts the refresh event.
     */
    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String result) {
            // courseId is used as the group id in RefreshCurrentSimulationEvent. The handler in
            // this activity then finds a match, opens the lesson list and finishes.
            int currentSimulationGroupId = courseId;
            // The order id is read back from preferences under the "apliy_orderId" name and key,
            // with an empty string when absent.
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(activity, "支付成功");

            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("type", "团购");
            eventMap.put("payType", "支付宝");
            eventMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            eventMap.put("GroupPurchase", introduceData.getGroupName());
            eventMap.put("tableName", "b_order");
            eventMap.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", eventMap);
            handleOrderPaid(orderId);
            EventBus.getDefault().post(new RefreshCurrentSimulationEvent(currentSimulationGroupId));
            dismissPayDialog();
            XiaoxiAnalytics.recordEvent("kb_simulatedexam_cashpay_success_click", "xiaoxi_simulatedexam_cashpay_success_click", String.valueOf(currentSimulationGroupId));
        }

        @Override
        protected void onChecking(String result) {
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String result) {
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("tableName", "b_order");
            eventMap.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", eventMap);
            ToastUtil.showFailure(activity, "支付失败");
        }
    };

    /**
     * Launcher that puts the id under "courseId", the key loadIntentExtras reads.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ProductLessonActivity.class);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets status bar mode and dark icons, and on API 23 and above asks for a fullscreen
        // layout so content draws under the status bar.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        StatusBarUtils.setStatusBarDark(true, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        registerEventBus();
        // The order matters: the id must be read before loadData, the header view must exist
        // before initAdapter adds it, and the adapter must exist before loadData's callbacks call
        // bindVideo.
        loadIntentExtras();
        initModels();
        initViews();
        initAdapter();
        loadData();
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    /**
     * Adds the header only when the adapter has none, so a second call from bindImages does not
     * stack a second header.
     */
    private void initAdapter() {
        adapter = new ProductLessonAdapter(activity, R.layout.item_product_lesson, imgList);
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Creates the video helper that initVideoPlayer, loadData's callbacks and the retry paths
        // use.
        videoHelper = new VideoPlayerHelper(this);
        videoHelper.init();
    }

    private void initModels() {
        lessonModel = new ProductLessonModel();
        addressModel = new ManageAddressModel();
        gson = GsonProvider.getGson();
    }

    private void initViews() {
        initTitleBar();
        initHeaderView();
        initRecyclerView();
        initEmptyLayout();
    }

    /**
     * Retry handler that reloads page data and, when a network is present, also re-attaches the
     * player and asks again for play auth for the current vid.
     */
    private void initEmptyLayout() {
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                if (NetworkUtil.isConnected()) {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                    if (videoHelper != null) {
                        videoHelper.attachPlayer(playerView, vid);
                        videoHelper.setStartPosition(0);
                    }
                    // Uses the url, cover and vid kept from the last bindVideo call; before any
                    // data these are empty strings.
                    videoHelper.setVideoUrl(videoUrl);
                    playerView.setCoverUri(coverUri);
                    videoHelper.requestPlayAuth(vid, videoPlayListener);
                    loadData();
                } else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
        // Sets the starting state: loading when connected, otherwise the network error view.
        if (NetworkUtil.isConnected()) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        } else {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off so scrolling is driven by the RecyclerView itself, which
        // also feeds the scroll offset used by the title bar fade.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // Retry handler that only reloads page data. initViews calls initEmptyLayout after this
        // method, and that one also installs a reset listener.
        binding.emptyLayout.setOnResetListener(() -> {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            loadData();
        });
    }

    /**
     * Looks up the title bar views from the wrapped content. The back arrow finishes the page, and
     * the coupon text opens the coupon screen for this course and group name.
     */
    private void initTitleBar() {
        resultBarLayout = (LinearLayout) findViewById(R.id.linearTestResultBar);
        titleBarBack = findViewById(R.id.viewTitleBarBack);
        lineView = findViewById(R.id.viewLineTestResult);
        lineView.setVisibility(View.GONE);
        backImg = (ImageView) findViewById(R.id.imgBack);
        backImg.setOnClickListener(view -> finish());
        exchangeText = (TextView) findViewById(R.id.tvExchange);
        exchangeText.setOnClickListener(view -> {
            ProductLessonUseCouponActivity.launch(activity, courseId, groupName);
        });
        initScrollListener();
    }

    /**
     * Waits for the first layout so the result bar has a measured height, then gives the title bar
     * backdrop that height and installs the scroll-driven fade.
     */
    private void initScrollListener() {
        resultBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once so that the scroll listener is added only one time, even
                // though global layout fires repeatedly.
                resultBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int height = resultBarLayout.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultBarLayout.getLayoutParams();
                params.height = height;
                titleBarBack.setLayoutParams(params);
                // 标题栏背景随列表滚动逐渐显现
                binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        scrollOffset += dy;
                        // Alpha is the scrolled distance over the bar height. With a height of
                        // 150, an offset of 75 gives 0.5; past 150 the branch below pins alpha at
                        // 1 and shows the divider line.
                        float alpha = ((float) scrollOffset) / (height * 1.f);
                        if (scrollOffset <= 0) {
                            lineView.setVisibility(View.GONE);
                            titleBarBack.setAlpha(0);
                            updateBackIcon(true);
                            StatusBarUtils.setStatusBarDark(true, ProductLessonActivity.this);
                        } else if (scrollOffset > 0 && scrollOffset <= height) {
                            lineView.setVisibility(View.GONE);
                            titleBarBack.setAlpha(alpha);
                            updateBackIcon(false);
                            StatusBarUtils.setStatusBarDark(true, ProductLessonActivity.this);
                        } else if (scrollOffset > height) {
                            titleBarBack.setAlpha(1);
                            lineView.setVisibility(View.VISIBLE);
                            updateBackIcon(false);
                            StatusBarUtils.setStatusBarDark(true, ProductLessonActivity.this);
                        }

                        // Rechecks the player state on every scroll so the cover and play overlay
                        // match it.
                        updatePlayerControls();
                    }
                });
            }
        });
    }

    public void updateBackIcon(boolean start) {
        backImg.setColorFilter(UiUtils.getColor(R.color.black));
    }

    /**
     * Shows a one-time highlight over the coupon text. The activity must still be alive, and the
     * text view must exist.
     */
    private void showExchangeGuide() {
        if (!ActivityUtils2.isAlive(this)) {
            return;
        }
        if (exchangeText != null) {
            if (!exchangeGuideShown) {
                exchangeGuideShown = true;
                SpUtils.putBoolean(activity, "isShowExchangeGuide", exchangeGuideShown);
                // Posted to the view so the highlight is built after exchangeText has been laid
                // out and has a position to outline.
                exchangeText.post(() -> {
                    com.app.hubert.guide.model.HighlightOptions guidePage = new com.app.hubert.guide.model.HighlightOptions.Builder()
                            .setOnClickListener(view -> {
                                // Tapping the highlight posts an event that this activity's own
                                // handler uses to remove the guide.
                                EventBus.getDefault().post(new RemoveProductLessonGuideEvent());
                            })
                            .build();

                    com.app.hubert.guide.model.GuidePage guideConfig = com.app.hubert.guide.model.GuidePage.newInstance().setBackgroundColor(UiUtils.getColor(R.color.touming))
                            .addHighLightWithOptions(exchangeText, HighLight.Shape.ROUND_RECTANGLE,
                                    10, 0, guidePage)
                            .setLayoutRes(R.layout.view_guide_product_lesson);
                    // alwaysShow(true) makes the library show the guide each time; the repeat
                    // limit comes from exchangeGuideShown instead.
                    guideController = com.app.hubert.guide.NewbieGuide.with(this)
                            .setLabel(ProductLessonActivity.class.getName())
                            .alwaysShow(true)
                            .addGuidePage(guideConfig)
                            .build();
                    guideController.show();
                    // Removes the guide after 3000 ms with 1000 ms ticks. onDestroy cancels it.
                    guideTimer = new GuideCountDownTimer(3000, 1000);
                    guideTimer.start();
                });
            }
        }
    }

    /**
     * Removes the guide shown by showExchangeGuide. It assumes guideController was built, which
     * only happens after a successful coupon check.
     */
    public void onEventMainThread(RemoveProductLessonGuideEvent event) {
        if (event != null) {
            guideController.remove();
        }
    }

    /**
     * Inflates the list header, which holds the course name and the video area, and then wires the
     * player inside it.
     */
    private void initHeaderView() {
        // Inflated with a null parent, so the XML root's layout attributes are not applied. The
        // adapter adds the view as a header later.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_product_lesson_introduce, null);
        mockBgImg = (ImageView) headerView.findViewById(R.id.imgMockBg);
        lessonNameText = (TextView) headerView.findViewById(R.id.tvLessonName);
        videoRoot = (RelativeLayout) headerView.findViewById(R.id.relVideoRoot);
        guideTopLayout = (RelativeLayout) headerView.findViewById(R.id.relGuideTop);
        videoCover = (ImageView) headerView.findViewById(R.id.imgVideoCover);
        shadowCover = (ImageView) headerView.findViewById(R.id.imgShadowCover);
        videoCoverLayout = (RelativeLayout) headerView.findViewById(R.id.relVideoCover);
        videoPlayLayout = (LinearLayout) headerView.findViewById(R.id.linearVideoPlay);
        videoPlayLayout.setVisibility(View.GONE);
        initVideoPlayer();
    }

    /**
     * Play button handler: starts playback and a spinner when the helper already holds play auth;
     * otherwise shows the reload text so the user can ask for auth again.
     */
    private void updateVideoState() {
        if (videoHelper.hasPlayAuth()) {
            videoHelper.prepareAndPlay();
            coverLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            coverLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            reloadText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every player callback. The order is: sizing, listeners, then attaching the helper and
     * requesting play auth for the current vid. Only updateVideoLayout later moves the player.
     */
    private void initVideoPlayer() {
        playDurationTracker = new PausableTimer();
        videoSaveBean = new ExaminationVideoSaveBean();
        replayImg = (ImageView) headerView.findViewById(R.id.imgReplyExam);
        videoGroup = (RelativeLayout) findViewById(R.id.relVideoGroup);
        playerView = (AliyunVodPlayerView) headerView.findViewById(R.id.video_view);
        loadingProgress = (ProgressBar) headerView.findViewById(R.id.videoProgress);
        reloadText = (TextView) headerView.findViewById(R.id.tvStsReload);
        playText = (TextView) headerView.findViewById(R.id.tvCybevelVideoPlay);
        buyStatusImg = (ImageView) headerView.findViewById(R.id.imgVideoBuyStatus);
        coverLayout = (RelativeLayout) headerView.findViewById(R.id.relVideoCover);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = DensityUtil.getScreenWidth();
        // Height is three quarters of the screen width, so a 1080 px wide screen gives 810 px.
        // updateVideoLayout later replaces this with a 9:16 ratio.
        params.height = (int) (DensityUtil.getScreenWidth() * 12 / 16.f);
        playerView.changeScreenMode(AliyunScreenMode.Small);
        // Divides by 1024*1024, so 5242880 would become 5. With the field's initial 0 the player
        // gets 0.
        playerView.setTotalVideoFlow((int) (totalFlowValue / (1024 * 1024f)));
        playerView.setVisibility(View.VISIBLE);
        // The watch timer pauses while the player shows its loading view and resumes when loading
        // ends, but only while the play overlay is hidden.
        playerView.setOnShowHideLoadingListener(show1 -> {
            if (videoPlayLayout.getVisibility() != View.VISIBLE) {
                if (show1) {
                    playDurationTracker.pause();
                } else {
                    playDurationTracker.start();
                }
            }
        });
        // Playback never starts on its own. It waits for the play button, replay or state-button
        // clicks.
        playerView.setAutoPlay(false);

        // Shows the spinner and hides the overlay before requesting play auth again. The callback
        // then hides the spinner, and on failure shows the reload text again.
        reloadText.setOnClickListener(v -> {
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                shadowCover.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.GONE);
            }
            videoHelper.requestPlayAuth(vid, videoPlayListener);
        });
        playerView.setOnResumeNeedDataListener(() -> {
            videoHelper.setAutoStart(false);
            playerView.getTipsView().showNetLoadingTipView();
        });

        // Stores the retry position so the next prepared callback seeks there instead of to the
        // saved progress.
        playerView.setRetryCurrentPositionListener(position -> seekPosition = position);
        playerView.setOn4GListener(() -> {
            if (playerView == null) return;
            if (videoCoverLayout == null) return;
            // Saves progress in whole seconds, so 45300 ms is stored as 45.
            long currentPosition = playerView.getCurrentPosition();
            long currentTime = currentPosition / 1000;
            if (videoSaveBean != null) {
                videoSaveBean.setExaminationProgress((int) currentTime);
            }
        });
        // Stops all audio playback before the video starts, so both do not play at once.
        buyStatusImg.setOnClickListener(v -> {
            AudioPlayer.getInstance().stopAllPlayback();
            updateVideoState();
        });
        playText.setVisibility(View.GONE);
        playerView.setOnPreparedListener(() -> {
            if (playerView == null) return;

            // A pending retry position wins: the player seeks to it, clears it so later prepares
            // ignore it, and restarts the timer without touching the saved progress.
            if (seekPosition > 0) {
                playerView.seekTo(seekPosition);
                seekPosition = 0;
                playDurationTracker.start();
                return;
            }
            // getDuration is in milliseconds, so 125000 is stored as 125 s. A zero duration leaves
            // the earlier value.
            long videoDuration = playerView.getDuration() / 1000;
            if (videoDuration > 0) {
                videoSaveBean.setVideoDuration(videoDuration);
            }
            int examinationProgress = videoSaveBean.getExaminationProgress();
            // Resumes from saved progress. With a duration of 125, progress 40 seeks to 40000 ms,
            // while progress 125 seeks to 1 ms so a finished video starts over. With no progress,
            // playback starts and the cover is hidden.
            if (examinationProgress > 0) {
                if (examinationProgress == videoSaveBean.getVideoDuration()) {
                    playerView.seekTo(1);
                } else {
                    playerView.seekTo(examinationProgress * 1000);
                }
            } else {
                playerView.start();
                loadingProgress.setVisibility(View.GONE);
                videoCover.setVisibility(View.GONE);
                videoCoverLayout.setVisibility(View.GONE);
            }
            playDurationTracker.start();
        });
        // Clears any spinner left on screen by a resume seek.
        playerView.setOnSeekCompleteListener(() -> {
            if (loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
        });

        // At the end of playback the player stops and the timer stops. The cover and shadow are
        // shown, the play overlay and buy icon are hidden, and only the replay icon remains with
        // the controls hidden.
        playerView.setOnCompletionListener(() -> {
            if (ActivityUtils2.isAlive(this)) {
                playerView.onStop();
                playDurationTracker.stop();

                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    videoCover.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    videoCover.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                }

                playerView.setmIsShowOutShadow(true);
                playText.setVisibility(View.GONE);
                buyStatusImg.setVisibility(View.GONE);
                replayImg.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.GONE);
                playerView.getControlView().hide(ViewAction.HideType.End);
            }
        });
        // Replay follows the same auth check as updateVideoState and also turns off the outer
        // shadow that completion turned on.
        replayImg.setOnClickListener(v -> {
            if (videoHelper.hasPlayAuth()) {
                videoHelper.prepareAndPlay();
                coverLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                coverLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                reloadText.setVisibility(View.VISIBLE);
            }
            playerView.setmIsShowOutShadow(false);
        });
        // Player state codes from the button: 3 saves progress in seconds and pauses the timer; 4
        // hides the overlay, logs a click and starts the timer; 5 replays when play auth is
        // present. Other codes do nothing.
        playerView.setOnPlayStateBtnClickListener(playerState -> {
            if (playerState == 3) {
                long currentPosition = playerView.getCurrentPosition();
                int currentTime = (int) (currentPosition / 1000);
                videoSaveBean.setExaminationProgress(currentTime);
                playDurationTracker.pause();
            } else if (playerState == 4) {
                videoPlayLayout.setVisibility(View.GONE);
                XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_video_click", String.valueOf(courseId));
                playDurationTracker.start();
            } else if (playerState == 5) {
                if (videoHelper.hasPlayAuth()) {
                    videoHelper.prepareAndPlay();
                    videoPlayLayout.setVisibility(View.GONE);
                    shadowCover.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.VISIBLE);
                    replayImg.setVisibility(View.GONE);
                }
            }
        });
        // On any error the timer pauses and progress is saved in seconds. Only
        // ERROR_SERVER_POP_UNKNOWN asks for play auth again, and every error shows a toast with
        // its code and message.
        playerView.setOnErrorListener(errorInfo -> {
            if (playerView == null) return;
            playDurationTracker.pause();
            int currentPosition = playerView.getCurrentPosition();
            if (videoSaveBean != null) {
                videoSaveBean.setExaminationProgress(currentPosition / 1000);
            }
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                if (videoHelper != null) {
                    videoHelper.requestPlayAuth(vid, videoPlayListener);
                }
            }
            ToastUtil.showText(this, "errorCode:" + errorInfo.getCode() + "errorEvent:erroMsg:" + errorInfo.getMsg());
        });
        playerView.setOnSpeedClickListener(() -> switchSpeed());
        playerView.setOnTitleBackListener(() -> {
        });
        // Uses the vid, url and cover as they stand at header inflation. bindVideo later fills
        // them from the response and requests auth again.
        if (videoHelper != null) {
            videoHelper.attachPlayer(playerView, vid);
            videoHelper.setStartPosition(0);
        }
        videoHelper.setVideoUrl(videoUrl);
        playerView.setCoverUri(coverUri);
        videoHelper.requestPlayAuth(vid, videoPlayListener);
        updatePlayerControls();
    }

    /**
     * Cycles the speed 1x → 1.25x → 1.5x → 2x → 1x, so a label such as "语速 1.25X" follows. Nothing
     * changes when the player has no underlying player.
     */
    private void switchSpeed() {
        if (playerView == null) return;
        if (playerView.getVodPlayer() == null) {
            return;
        }
        if (speed == SpeedValue.One) {
            speed = SpeedValue.OneQuartern;
            speedRate = 1.25f;
        } else if (speed == SpeedValue.OneQuartern) {
            speed = SpeedValue.OneHalf;
            speedRate = 1.5f;
        } else if (speed == SpeedValue.OneHalf) {
            speed = SpeedValue.Twice;
            speedRate = 2f;
        } else if (speed == SpeedValue.Twice) {
            speed = SpeedValue.One;
            speedRate = 1f;
        }
        playerView.changeSpeed(speed);
        playerView.getControlView().setSpeedText("语速 " + speedRate + "X");
    }

    /**
     * Moves the player for the current orientation: back into the header's videoRoot for portrait,
     * or into the full-screen videoGroup otherwise. Both branches then resume playback and the
     * watch timer.
     */
    public void updateVideoLayout() {
        if (videoGroup == null) return;
        if (playerView != null) {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // The coupon text returns in portrait only when the coupon check succeeded. The
                // landscape branch hides it.
                exchangeText.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
                videoGroup.setVisibility(View.GONE);
                videoGroup.removeAllViews();
                if (videoRoot != null) {
                    videoRoot.removeAllViews();
                }
                // A view can have only one parent, so the player's current parent is emptied
                // first. That also removes the cover layout, which is added back below.
                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                if (videoRoot != null) {
                    videoRoot.addView(playerView);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                // A 9:16 ratio, so 1080 px gives 607 px after truncation to int.
                params.height = (int) (ScreenUtils.getWidth(this) * 9.f / 16f);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (videoCover != null) {
                    RelativeLayout.LayoutParams videoCoverParams = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
                    // The cover is 30 dp narrower than the screen before the same ratio. If 30 dp
                    // were 90 px on a 1080 px screen, that gives 990 × 9 / 16 = 556 px.
                    videoCoverParams.height = (int) ((ScreenUtils.getWidth(this) - DensityUtil.dp2px(30.0f)) * 9.0f / 16.0f);
                    videoCoverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (shadowCover != null) {
                    RelativeLayout.LayoutParams shadowCoverParams = (RelativeLayout.LayoutParams) shadowCover.getLayoutParams();
                    shadowCoverParams.height = (int) ((ScreenUtils.getWidth(this) - DensityUtil.dp2px(30.0f)) * 9.0f / 16.0f);
                    shadowCoverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                // State 6 shows the cover, shadow, overlay and replay icon; every other state
                // hides them.
                if (playerView.getPlayerState() == 6) {
                    videoCover.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                    replayImg.setVisibility(View.VISIBLE);
                } else {
                    videoCover.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.GONE);
                    shadowCover.setVisibility(View.GONE);
                    replayImg.setVisibility(View.GONE);
                }
                if (videoRoot != null) {
                    // Added after the player so the cover layout is drawn over it.
                    videoRoot.addView(videoCoverLayout);
                }
                videoGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                exchangeText.setVisibility(View.GONE);
                videoGroup.setVisibility(View.VISIBLE);
                // In landscape the method stops here, before the player is shown, if the player
                // has no parent.
                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent == null) {
                    return;
                }
                // Fills the group and is centred. It is used for the cover layout so the cover
                // covers the full-screen video.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parent.removeAllViews();
                videoGroup.addView(playerView);
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoCoverLayout.setLayoutParams(param);

                RelativeLayout.LayoutParams videoCoverParams = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
                videoCoverParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoCoverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams shadowCoverParams = (RelativeLayout.LayoutParams) shadowCover.getLayoutParams();
                shadowCoverParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                shadowCoverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (playerView.getPlayerState() == 6) {
                    videoCover.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                    replayImg.setVisibility(View.VISIBLE);
                } else {
                    videoCover.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.GONE);
                    shadowCover.setVisibility(View.GONE);
                    replayImg.setVisibility(View.GONE);
                }
                videoGroup.addView(videoCoverLayout);
                videoGroup.setVisibility(View.VISIBLE);
                // 横屏时沉浸式全屏
                videoGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            // Only the landscape layout shows the player's own title bar, since the page's back
            // arrow is hidden there.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.showControlTitleBar();
            } else {
                playerView.hideControlTitleBar();
            }
            playerView.start();
            playDurationTracker.start();
        } else {
            videoGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only reacts once the video helper exists. onDestroy sets it to null, so a late
        // configuration change is ignored.
        if (videoHelper != null) {
            videoHelper.setStartPosition(0);
            screenOrientation = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                backImg.setVisibility(View.GONE);
            } else {
                backImg.setVisibility(View.VISIBLE);
            }
            updateVideoLayout();
        }
    }

    /**
     * Syncs the cover and overlay with the player state: 4 and 5, 6, and 2 show the cover, overlay
     * and shadow, and 2 also shows the play text. Any other state leaves the views unchanged.
     */
    private void updatePlayerControls() {
        if (playerView == null || videoCoverLayout == null) {
            return;
        }
        int playerState = playerView.getPlayerState();
        if (playerState == 4
                || playerState == 5) {
            videoCoverLayout.setVisibility(View.VISIBLE);
            videoPlayLayout.setVisibility(View.VISIBLE);
            shadowCover.setVisibility(View.VISIBLE);
        } else if (playerState == 6) {
            videoCoverLayout.setVisibility(View.VISIBLE);
            videoPlayLayout.setVisibility(View.VISIBLE);
            shadowCover.setVisibility(View.VISIBLE);
        } else if (playerState == 2) {
            videoCoverLayout.setVisibility(View.VISIBLE);
            videoPlayLayout.setVisibility(View.VISIBLE);
            shadowCover.setVisibility(View.VISIBLE);
            playText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(View view) {
        // Every content view is wrapped with the course title bar, which is where initTitleBar
        // finds its views.
        super.setContentView(TitleBarUtils.wrapWithProductLessonTitleBar(view));
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing or absent extras leave 0, which loadData treats as no course.
            courseId = intent.getIntExtra("courseId", 0);
        }
    }

    /**
     * Requests introduce data and the coupon check for a valid course, and always fetches the
     * address and bill switches. Retries, refresh events and the VIP pay event call this again.
     */
    private void loadData() {
        if (lessonModel != null && courseId > 0) {
            lessonModel.getProductLessonIntroduceData(courseId, this);
            lessonModel.checkUseCoupon(this);
        }
        addressModel.addressSwitch(10, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(SwitchData.DataEntity data) {
                int billSwitch = data.getBillFlag();
                int addressSwitch = data.getRecieveAddressFlag();
                switchData = data;
                // A flag of 1 turns the address switch on and starts a default-address fetch.
                // Until that fetch returns, address stays at its earlier value.
                if (addressSwitch == 1) {
                    hasAddressSwitch = true;
                    addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        @Override
                        public void onSucced(UserAddressBean.UserAddress userAddress) {
                            address = userAddress;
                        }

                        @Override
                        public void onFaild(UserAddressBean.UserAddress userAddress) {

                        }
                    });
                }
                // The bill switch only ever turns on here. onClose resets the address switch and
                // leaves the bill switch as it is.
                if (billSwitch == 1) {
                    hasBillSwitch = true;
                }
            }

            @Override
            public void onClose() {
                hasAddressSwitch = false;
            }
        });
    }

    private void registerEventBus() {
        // The checks guard against double registration and double unregistration, since both paths
        // can run more than once.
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
    protected void onRestart() {
        super.onRestart();
        // onRestart and onResume both resume the player, so returning from a stopped state resumes
        // it twice.
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    /**
     * Stops the player and pauses the watch timer so time spent in the background is not counted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
            if (playDurationTracker != null) {
                playDurationTracker.pause();
            }
        }
    }

    /**
     * Releases the player and sets the player and helper to null; callbacks that check playerView
     * then return early. It then reports watch time and cancels the guide timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
            videoHelper = null;
        }
        unregisterEventBus();
        if (playDurationTracker != null) {
            long duration = playDurationTracker.getSeconds();
            // Only reports when some time was tracked, then resets the timer so the same seconds
            // are not reported twice.
            if (duration > 0) {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("videoPlayDuration", String.valueOf(duration));
                XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_video_duration", String.valueOf(courseId));
                playDurationTracker.reset();
            }
        }
        if (guideTimer != null) {
            guideTimer.cancel();
        }
    }

    /**
     * Hides the loading view first, then shows no-data unless the code is 1 and data is present.
     * introduceData is assigned before that check.
     */
    @Override
    public void getProductLessonIntroduceSuccess(ProductLessonIntroduceBean data) {
        introduceData = data.getData();
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        if (data.getCode() == 1) {
            if (data.getData() != null) {
                bindIntroduceData(data.getData());
            } else {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            }
        } else {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    /**
     * Price comes before video and images, then the discount lookup, which reads the selling price
     * from introduceData.
     */
    private void bindIntroduceData(ProductLessonIntroduceData data) {
        bindPriceInfo(data);
        bindVideo(data);
        bindImages(data);
        loadDiscounts();
    }

    /**
     * Replaces the image list in place so the adapter, which holds this list, sees the new items.
     */
    private void bindImages(ProductLessonIntroduceData data) {
        String courseImgJson = data.getCourseImg();
        imgList.clear();
        // Empty and "[]" skip parsing. A parse failure is printed and leaves the list empty
        // instead of failing the page.
        if (!StringUtils2.isEmpty(courseImgJson) && !"[]".equals(courseImgJson)) {
            LogUtils.debug("courseImg=" + courseImgJson);
            try {
                imgList.addAll(gson.fromJson(courseImgJson, new TypeToken<List<ImgDeviler>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the name and pricing fields and picks the bottom bar. Bought or free courses get the
     * learn button; otherwise payType decides.
     */
    private void bindPriceInfo(ProductLessonIntroduceData data) {
        groupName = data.getGroupName();
        lessonNameText.setText(!StringUtils2.isEmpty(groupName) ? groupName : "");
        isBuying = data.isBuying();
        freeType = data.getFree();
        sellingPrice = data.getSellingPrice();
        // Any positive member value counts as member.
        isMember = data.getMember() > 0 ? true : false;
        payType = data.getPayType();
        if (isBuying || freeType == 0) {
            binding.bottomBar.buyLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.goldBuyLayout.setVisibility(View.GONE);
            binding.bottomBar.buyLayout.setBackground(UiUtils.getDrawable(R.drawable.shape_free_product_lesson));
            // freeType 0 shows the limited-free label even when the course is bought; otherwise a
            // bought course shows the enter-learning label.
            binding.bottomBar.buyText.setText(freeType == 0 ? "限时免费学习" : "进入学习");
            binding.bottomBar.buyText.setTextColor(UiUtils.getColor(R.color.follow_text));
        } else {
            if (payType == 3) {
                binding.bottomBar.buyLayout.setVisibility(View.GONE);
                binding.bottomBar.goldBuyLayout.setVisibility(View.VISIBLE);
                // The price is turned into a string and formatted, then "元购买" is appended; 9.9
                // starts as "9.9" before formatting.
                binding.bottomBar.goldPriceText.setText(StringUtils2.formatPrice(String.valueOf(sellingPrice)) + "元购买");
                binding.bottomBar.buyText.setTextColor(UiUtils.getColor(R.color.white));
            } else if (payType == 1) {
                binding.bottomBar.buyLayout.setVisibility(View.VISIBLE);
                binding.bottomBar.goldBuyLayout.setVisibility(View.GONE);
                binding.bottomBar.buyLayout.setBackground(UiUtils.getDrawable(R.drawable.shape_gray_nocorner));
                binding.bottomBar.buyText.setText("会员免费");
                binding.bottomBar.buyText.setTextColor(UiUtils.getColor(R.color.text_vip));
            } else if (payType == 2) {
                binding.bottomBar.buyLayout.setVisibility(View.VISIBLE);
                binding.bottomBar.goldBuyLayout.setVisibility(View.GONE);
                binding.bottomBar.buyLayout.setBackground(UiUtils.getDrawable(R.drawable.shape_red_nocorner));
                binding.bottomBar.buyText.setTextColor(UiUtils.getColor(R.color.white));
                binding.bottomBar.buyText.setText(StringUtils2.formatPrice(String.valueOf(sellingPrice)) + "元购买");
            }
        }
    }

    /**
     * With a video, the header video area is shown and play auth is requested. Without one, it is
     * hidden and the list gets header padding and a header background.
     */
    private void bindVideo(ProductLessonIntroduceData data) {
        SimulationTestListData.DataBean.SimulationTestListBean.VideoBean video = data.getVideo();
        if (video != null) {
            binding.recyclerView.setBackground(UiUtils.getDrawable(R.color.white));
            adapter.setPaddingEnabled(false);
            adapter.notifyDataSetChanged();
            videoRoot.setVisibility(View.VISIBLE);
            guideTopLayout.setVisibility(View.VISIBLE);
            ImageBean videoImg = data.getVideoImg();
            // Empty url, cover and vid become "". The helper is only given a non-empty url.
            videoUrl = !StringUtils2.isEmpty(video.getUrl()) ? video.getUrl() : "";
            coverUri = !StringUtils2.isEmpty(videoImg.getPath()) ? videoImg.getPath() : "";
            vid = !StringUtils2.isEmpty(video.getVid()) ? video.getVid() : "";
            if (!StringUtils2.isEmpty(videoUrl)) {
                videoHelper.setVideoUrl(videoUrl);
            }
            coverUri = videoImg.getPath();
            // The cover image and player cover are only set for a non-empty path.
            if (!StringUtils2.isEmpty(coverUri)) {
                ImageLoader.loadImage(this, coverUri, videoCover, R.drawable.bg);
                if (playerView != null) {
                    playerView.setCoverUri(coverUri);
                }
            }
            if (videoHelper != null) {
                videoHelper.requestPlayAuth(vid, videoPlayListener);
            }
        } else {
            binding.recyclerView.setBackground(UiUtils.getDrawable(R.drawable.shape_product_lesson_header));
            videoRoot.setVisibility(View.GONE);
            guideTopLayout.setVisibility(View.GONE);
            adapter.setPaddingEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProductLessonIntroduceFailure() {
        // Any request failure shows the network error view, whose reset listener retries.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void getProductLessonIntroduceonAfter() {

    }

    /**
     * Logs the click with the course id, then opens the chat through ImManager.openKefuChat.
     */
    public void OnContactService(View view) {
        XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_helper_click", String.valueOf(courseId));
        ImManager.openKefuChat(this);
    }

    public void onGoldBuy(View view) {
        XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_buy_click", String.valueOf(courseId));
        // A user id above 0 counts as signed in; otherwise the sign-in screen opens instead of the
        // dialog.
        if (BaseApplication.getInstance().getUserId() > 0) {
            showQuickPayDialog();
        } else {
            SignInNavigator.startSignIn(this);
        }
    }

    public void onVipBuy(View view) {
        XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_vip_free_click", String.valueOf(courseId));
        if (BaseApplication.getInstance().getUserId() > 0) {
            // Opens the VIP detail screen with vipFunctionType 5, the same value onFree uses.
            Intent intent = new Intent(this, SecondVipDetailActivity.class);
            intent.putExtra("vipFunctionType", 5);
            startActivity(intent);
        } else {
            SignInNavigator.startSignIn(this);
        }
    }

    /**
     * Handler for the main bottom button. Free or bought courses go to the lesson list, payType 1
     * to the VIP screen, and payType 2 to the pay dialog after a sign-in check. Other payTypes do
     * nothing.
     */
    public void onFree(View view) {
        if (freeType == 0) {
            XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_limit_free_click", String.valueOf(courseId));
        }
        if (freeType == 0 || isBuying) {
            ProductLessonListActivity.launch(activity, courseId, groupName);
        } else {
            if (payType == 1) {
                XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_vip_free_click", String.valueOf(courseId));
                Intent intent = new Intent(this, SecondVipDetailActivity.class);
                intent.putExtra("vipFunctionType", 5);
                startActivity(intent);
            } else if (payType == 2) {
                XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_introduce_buy_click", String.valueOf(courseId));
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showQuickPayDialog();
                } else {
                    SignInNavigator.startSignIn(this);
                }
            }
        }
    }

    /**
     * Builds a new dialog each time, fills it with course data, the current discount, address and
     * switches, and sends its buy button to onBuyClick.
     */
    private void showQuickPayDialog() {
        payDialog = new QuickPayDialog(activity);
        payDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {

            @Override
            public void clickAddAddress() {
                Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
                intent.putExtra("type", true);
                // Address and bill screens share request code 100. onActivityResult tells them
                // apart only by result code.
                startActivityForResult(intent, 100);
            }

            @Override
            public void clickBill() {
                Intent intent = new Intent(activity, BillActivity.class);
                intent.putExtra("isSwitch", needBill);
                startActivityForResult(intent, 100);
            }
        });
        payDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
            @Override
            public void clickQuickPayDialogDiscount() {
                Intent intent = new Intent(activity, DiscountActivity.class);
                intent.putExtra("is_pay", true);
                // The price is passed only when positive, so a free course sends none.
                if (sellingPrice > 0) {
                    intent.putExtra("price", sellingPrice);
                }
                startActivityForResult(intent, 1);
            }
        });
        if (introduceData != null) {
            payDialog.setData(introduceData);
        }
        payDialog.setDisCount(bestDiscount);
        if (address != null) {
            // A null address still reports the switches, so the dialog can show the add-address
            // entry.
            payDialog.showAddress(hasAddressSwitch, hasBillSwitch, address);
        } else {
            payDialog.showAddress(hasAddressSwitch, hasBillSwitch, null);
        }
        payDialog.setConfigInfo(switchData);
        // The dialog's channel choice is stored for onBuyClick, with 0 meaning WeChat.
        payDialog.setCheckListener(payChannel -> this.payChannel = payChannel);
        payDialog.setListener(v -> onBuyClick(v));
        payDialog.show();
    }

    /**
     * Only the btnBuy view starts payment. With the address switch on, a missing address stops
     * with a toast; otherwise the channel and a positive course id decide WeChat or Alipay.
     */
    protected void onBuyClick(View v) {
        if (v.getId() == R.id.btnBuy) {
            int currentSimulationGroupId = courseId;
            if (hasAddressSwitch) {
                if (address != null) {
                    if (payChannel == 0) {
                        if (currentSimulationGroupId > 0) {
                            // Stores the group id and a recharge flag in preferences before the
                            // WeChat order. On a failed id the stored id is reset to 0.
                            SpUtils.putInt(this, "wxCurrentSimulationGroupId", currentSimulationGroupId);
                            SpUtil.putBoolean(activity, "is_recharge", "is_recharge", true);
                            // The discount id is sent only when a discount is chosen; otherwise
                            // the four-argument PayInfo gets two nulls.
                            if (bestDiscount != null) {
                                WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(currentSimulationGroupId), 1, bestDiscount.getId()));
                            } else {
                                WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(currentSimulationGroupId), 1, null, null));
                            }
                        } else {
                            SpUtils.putInt(this, "wxCurrentSimulationGroupId", 0);
                            ToastUtil.showError(activity, "获取订单失败!");
                        }
                    } else {
                        if (currentSimulationGroupId > 0) {
                            payByAlipay();
                        } else {
                            ToastUtil.showError(activity, "获取订单失败!");
                        }
                    }
                } else {
                    ToastUtil.showError(activity, "请完善收货信息");
                }
            } else {
                if (payChannel == 0) {
                    if (currentSimulationGroupId > 0) {
                        SpUtils.putInt(this, "wxCurrentSimulationGroupId", currentSimulationGroupId);
                        SpUtil.putBoolean(activity, "is_recharge", "is_recharge", true);
                        if (bestDiscount != null) {
                            WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(currentSimulationGroupId), 1, bestDiscount.getId()));
                        } else {
                            WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(currentSimulationGroupId), 1, null, null));
                        }
                    } else {
                        SpUtils.putInt(this, "wxCurrentSimulationGroupId", 0);
                        ToastUtil.show("获取订单失败!");
                    }
                } else {
                    if (currentSimulationGroupId > 0) {
                        payByAlipay();
                    } else {
                        ToastUtil.show("获取订单失败!");
                    }
                }
            }
        }
    }

    /**
     * Builds an Alipay helper around the shared callback. The PayInfo uses the course id and the
     * chosen discount id, the same as the WeChat path.
     */
    private void payByAlipay() {
        AlipayPayHelper alipayPayHelper = new AlipayPayHelper(activity, alipayCallback);
        if (bestDiscount != null) {
            alipayPayHelper.pay(new PayInfo(String.valueOf(courseId), 1, bestDiscount.getId()));
        } else {
            alipayPayHelper.pay(new PayInfo(String.valueOf(courseId), 1, null, null));
        }
    }

    private void dismissPayDialog() {
        // A late pay result can arrive after the activity is gone, so the dialog is only dismissed
        // while it is alive.
        if (!ActivityUtils2.isAlive(this)) {
            return;
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * Attaches bill and address to the paid order, then requests that order's details.
     */
    private void handleOrderPaid(String orderId) {
        updateOrderInfo(orderId);
        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(value -> {
            if (value.getOrder() != null && value.getCode() == 1) {
                value.getOrder().getPay_status();
            }
        });
    }

    /**
     * Sends the bill update only when a bill was requested, and the address only when the switch
     * is on and an address exists. Both callbacks ignore the result.
     */
    public void updateOrderInfo(String orderId) {
        if (needBill) {
            BillModel billModel = new BillModel();
            billModel.updateBillByOrderId(orderId, false, new BillModel.UpdateBillCallBack() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFaild() {

                }
            });
        }
        if (hasAddressSwitch && address != null) {
            addressModel.updateOrderAddress(orderId, address,
                    new ManageAddressModel.UpdateOrderAddressCallBack() {
                        @Override
                        public void onSucced() {

                        }

                        @Override
                        public void onFaild() {

                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results only matter while a pay dialog exists; otherwise everything, including a new
        // address, is dropped.
        if (payDialog == null) return;
        if (resultCode == 100) {
            if (data != null) {
                // Result 100 carries the chosen discount under the "is_pay" key; a null extra
                // keeps the earlier discount.
                bestDiscount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
                if (bestDiscount != null) {
                    payDialog.setDisCount(bestDiscount);
                }
            }
        } else if (resultCode == 101) {
            // Result 101 clears the discount and refills the dialog with plain course data.
            bestDiscount = null;
            if (introduceData != null) {
                payDialog.setData(introduceData);
            }
            payDialog.setDisCount(null);
        }
        // Result 102 carries the new address, which replaces the stored one and refreshes the
        // dialog.
        if (resultCode == 102) {
            if (data != null) {
                address = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
                if (address != null) {
                    payDialog.showAddress(hasAddressSwitch, hasBillSwitch, address);
                }
            }
        }
        if (resultCode == 103) {
            if (data != null) {
                // Result 103 carries the bill choice, which is read with false as the default.
                needBill = data.getBooleanExtra("type", false);
                payDialog.setBill(needBill);
            }
        }
    }

    /**
     * The address is kept, and the pay dialog is updated only if it exists.
     */
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event != null) {
            // A null address does not clear the stored one; it only shows the dialog without an
            // address.
            if (event.getUserAddress() != null) {
                address = event.getUserAddress();
                if (payDialog != null) {
                    payDialog.showAddress(hasAddressSwitch, hasBillSwitch, address);
                }
            } else if (payDialog != null) {
                payDialog.showAddress(hasAddressSwitch, hasBillSwitch, null);
            }
        }
    }

    /**
     * Attaches bill and address to the order whose id is stored under "order_id" in preferences.
     */
    public void onEventMainThread(UpdateAddressBillEvent event) {
        if (event != null) {
            orderId = SpUtil.getString(activity, "order_id", "order_id", "");
            updateOrderInfo(orderId);
        }
    }

    /**
     * Requests discounts for the course's selling price, as a string such as "9.9", or "0.0"
     * before data arrives. An empty list or failure leaves bestDiscount unchanged.
     */
    private void loadDiscounts() {
        GroupBuyingModel model = new GroupBuyingModel();
        model.getDisCountData(String.valueOf(introduceData != null ? introduceData.getSellingPrice() : 0.0f),
                new GroupBuyingModel.getDisCountListener() {
                    @Override
                    public void loadSuccess(DiscountListData data) {
                        List<DiscountListData.DiscountData> mDatas = data.getData();
                        if (mDatas != null && mDatas.size() > 0) {
                            selectBestDiscount(mDatas);
                        }
                    }

                    @Override
                    public void loadFaild(DiscountListData data) {
                    }
                });
    }

    /**
     * Takes the first entry marked best == 1. If none is marked, the earlier choice stays.
     */
    private void selectBestDiscount(List<DiscountListData.DiscountData> mDatas) {
        for (DiscountListData.DiscountData data : mDatas) {
            if (data.getBest() == 1) {
                bestDiscount = data;
                break;
            }
        }
    }

    /**
     * The page dismisses the dialog. When the event's id matches this course, it opens the lesson
     * list and finishes.
     */
    public void onEventMainThread(RefreshCurrentSimulationEvent event) {
        if (event != null) {
            dismissPayDialog();
            // Reloads before launching so this page is current if it is not finished. A different
            // id only refreshes discounts.
            if (event.getGroupBuyId() == courseId) {
                loadData();
                ProductLessonListActivity.launch(activity, courseId, groupName);
                finish();
            } else {
                loadDiscounts();
            }
        }
    }

    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            // Waits 1000 ms before reloading the page and discounts after a VIP payment.
            new DelayTask().runDelayed(1000L, () -> {
                loadData();
                loadDiscounts();
            });
        }
    }

    /**
     * A new sign-in can change the available discounts, so they are fetched again.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            loadDiscounts();
        }
    }

    public void onEventMainThread(RefreshProductLessonEvent event) {
        if (event != null) {
            loadData();
        }
    }

    /**
     * A successful check shows the coupon entry and, for this instance, the one-time guide.
     */
    @Override
    public void checkUseCouponOnSuccess(ProductLessonUseCouponBean data) {
        hasCoupon = true;
        exchangeText.setVisibility(View.VISIBLE);
        showExchangeGuide();
    }

    @Override
    public void checkUseCouponOnFailure() {
        // Also clears hasCoupon, so updateVideoLayout keeps the text hidden in portrait.
        exchangeText.setVisibility(View.GONE);
        hasCoupon = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_lesson_introduce;
    }

    /**
     * Counts down the guide's display time; the ticks do nothing.
     */
    class GuideCountDownTimer extends CountDownTimer {

        private GuideCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Removes the guide when time runs out. The guide may already be gone if the user
            // tapped it earlier.
            guideController.remove();
        }
    }
}
