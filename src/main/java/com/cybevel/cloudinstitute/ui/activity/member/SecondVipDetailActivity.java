/*
 * Shows a membership detail page with one or two membership cards, each with its own package list,
 * cover image, price and buy bar. onCreate requests the normal and super package lists, and the
 * super response then requests the member data. getVipNewDataSuccess filters the cards, builds the
 * pager and tabs, and calls updatePage(0). Swipes, tab taps and package clicks all rebuild the
 * shared currentPackages list that the adapter renders, then recompute the price from the package
 * flagged as selected. The buy button opens a QuickPayDialog that pays through WeChat or Alipay;
 * payment, login, address and finish events arrive over EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.vip.VipCardPagerAdapter;
import com.cybevel.cloudinstitute.adapter.vip.VipPackageAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.vip.SecondVipData;
import com.cybevel.cloudinstitute.data.vip.VipPackageInfo;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.activity.FinishActivityEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.vip.VipNewModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.playback.StopWatch;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.viewpager.BounceViewPager;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二季会员详情
 */

public class SecondVipDetailActivity extends DataBindingBaseActivity implements VipNewModel.GetSecondVipSetMealListener, VipNewModel.GetVipNewDataListener {
    /**
     * NestScrollView
     */
    private NestedScrollView nestedScrollView;
    /**
     * 左右滑动ViewPager
     */
    private BounceViewPager viewPager;
    /**
     * TabLayout
     */
    private XTabLayout tabLayout;
    /**
     * 列表头 TabTitles
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * 普通套餐列表
     */
    private ArrayList<VipPackageInfo.VipPackage> normalPackages = new ArrayList<>();
    /**
     * 超级套餐列表
     */
    private ArrayList<VipPackageInfo.VipPackage> superPackages = new ArrayList<>();
    /**
     * 当前显示的套餐
     */
    private ArrayList<VipPackageInfo.VipPackage> currentPackages = new ArrayList<>();
    /**
     * adapter
     */
    private VipPackageAdapter packageAdapter;
    /**
     * 普通套餐封面图片
     */
    private String normalCoverUrl = "";
    /**
     * 超级套餐封面图片
     */
    private String superCoverUrl = "";
    /**
     * 顶部滑动偏移量
     */
    private int scrollOffset = 0;
    /**
     * 封面View
     */
    private SubsamplingScaleImageView coverImageView;
    /**
     * 套餐列表的FooterView
     */
    private View footerView;
    /**
     * 指标定义
     */
    private TextView indicateView;
    /**
     * 支付方式
     */
    private int payType = 1;
    /**
     * 套餐view
     */
    private RecyclerView recyclerView;
    /**
     * 底部购买按钮
     */
    private TextView buyButton;
    /**
     * 开通人数说明
     */
    private TextView sellPriceDescView;
    /**
     * 售卖价格
     */
    private TextView priceView;
    /**
     * 支付弹窗
     */
    private QuickPayDialog payDialog;
    /**
     * 优惠信息
     */
    private DiscountListData.DiscountData discountData;
    /**
     * 当前套餐
     */
    private VipPackageInfo.VipPackage selectedPackage;
    /**
     * 当前会员基本信息
     */
    private SecondVipData.DataBean currentData;
    /**
     * 会员数据列表
     */
    private ArrayList<SecondVipData.DataBean> dataList = new ArrayList<>();
    /**
     * 空页面View
     */
    private JeaLightEmptyLayout emptyLayout;
    /**
     * 购买layout
     */
    private RelativeLayout buyLayout;
    /**
     * 顶部标题View
     */
    private TextView titleView;
    /**
     * 顶部透明导航背景
     */
    private View titleBarBackView;
    /**
     * 顶部标题Layout
     */
    private LinearLayout titleBarLayout;
    /**
     * 基础订单id
     */
    private String baseOrderId;
    /**
     * 轻咨询入口
     */
    CustomerServiceBtnView customerServiceBtn;
    /**
     * 地址管理
     */
    private ManageAddressModel addressModel;
    /**
     * 是否有地址开关
     */
    private boolean hasAddressSwitch = false;
    /**
     * 是否有发票开关
     */
    private boolean hasBillSwitch = false;
    /**
     * 发票开关状态
     */
    private boolean isBillSwitch = false;
    /**
     * 地址信息
     */
    private UserAddressBean.UserAddress userAddress;
    /**
     * 总的配置开关
     */
    private SwitchData.DataEntity switchData;
    /**
     * 二季会员Model
     */
    private VipNewModel vipNewModel;
    /**
     * vipId
     */
    private int vipId;
    /**
     * 标题名称
     */
    private String titleName;
    /**
     * ISLEARNING标记
     */
    private boolean isLearning;
    /**
     * 表示来自的入口类型
     */
    private int vipFunctionType;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * stopWatch，用于计算统计时间
     */
    private StopWatch stopWatch;
    
    /**
     * The base class receives the wrapped view instead of the raw layout, so every view lookup
     * below searches the wrapper as well as the page layout.
     */
    @Override
    public void setContentView(final View view) {
        //使用外层的titleBar
        super.setContentView(TitleBarUtils.wrapWithVipDetailTitleBar(view));
    }
    
    @Override
    protected int getLayoutId() {
        // The base activity inflates this layout. The ids looked up in initViews must exist in it
        // or in the title bar wrapper added by setContentView.
        return R.layout.activity_second_member_detail;
    }
    
    @Override
    protected boolean needFullScreen() {
        // Returning true asks the base activity for a full-screen window. It matches the decor
        // flag set in onCreate, which lets the cover area extend under the status bar.
        return true;
    }
    
    @Override
    protected boolean isSwipeBack() {
        // Swipe-to-go-back is turned off. The page already handles horizontal swipes between
        // membership cards in its pager.
        return false;
    }
    
    @Override
    protected boolean isRawRootView() {
        // Returning true marks the root view as raw for the base activity.
        return true;
    }
    
    @Override
    protected void attachBaseContext(final Context newBase) {
        // Only delegates to the superclass, so the context is used unchanged.
        super.attachBaseContext(newBase);
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters in the steps below. readIntentExtras must run before buildTrackParams,
        // which reads vipFunctionType. initModels must run before initViews, which adds the footer
        // to the adapter that initModels creates. The loads come last because their callbacks
        // write into views.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the content is laid out under the status bar. The title bar
            // background starts transparent and is faded in by the scroll listener in initViews.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // The guard keeps the activity from being registered twice. EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //计时
        stopWatch = new StopWatch();
        // The watch runs from creation until onDestroy, where its elapsed time is reported as the
        // stay duration on this page.
        stopWatch.start();
        //读取Activity传递的Intent
        readIntentExtras();
        //埋点统计
        XiaoxiAnalytics.recordXiaoxiEvent("vip_detail_click", buildTrackParams());
        //初始化Model
        initModels();
        //初始View
        initViews();
        //获取开关数据
        loadSwitchData();
        //加载套餐数据
        loadSetMeal(0);
        // Both package lists are requested together, and the page is built only when the member
        // data callback arrives. Each retry, login or payment success repeats this same pair of
        // calls.
        loadSetMeal(1);
    }
    
    @Override
    protected void onDestroy() {
        // The duration event is always recorded when the watch exists. The duration key is added
        // only when the elapsed value is positive, so an event with a zero duration carries only
        // the tracking parameters.
        super.onDestroy();
        if (stopWatch != null) {
            stopWatch.stop();
            final HashMap<String, String> params = buildTrackParams();
            final long duration = stopWatch.getElapsed();
            if (duration > 0) {
                params.put("duration", String.valueOf(duration));
            }
            XiaoxiAnalytics.recordXiaoxiEvent("vip_detail_duration", params);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering ends delivery of payment, login, address and finish events to this
            // activity once it is destroyed.
            EventBus.getDefault().unregister(this);
        }
    }
    
    /**
     * 从Intent读取对应的值
     */
    
    private void readIntentExtras() {
        //套餐id
        vipId = getIntent().getIntExtra("id", 0);
        //标题
        titleName = getIntent().getStringExtra("titleName");
        //ISLEARNING
        isLearning = getIntent().getBooleanExtra("ISLEARNING", false);
        //vipFunctionType
        vipFunctionType = getIntent().getIntExtra("vipFunctionType", 0);
        // Writes the four intent values to shared preferences under the same keys as the extras.
        // Missing extras are stored as their defaults: id 0, titleName null, ISLEARNING false and
        // vipFunctionType 0.
        SpUtils.putInt(activity, "vipFunctionType", vipFunctionType);
        SpUtils.putBoolean(activity, "ISLEARNING", isLearning);
        SpUtils.putInt(activity, "id", vipId);
        SpUtils.putString(activity, "titleName", titleName);
    }
    
    /**
     * 初始化View
     */
    private void initViews() {
        //购买套餐布局
        buyLayout = findViewById(R.id.rl_buy);
        //BounceViewPager
        viewPager = findViewById(R.id.bounceViewPager);
        //TabLayout
        tabLayout = findViewById(R.id.tabLayoutSecondMember);
        //设置为固定模式
        tabLayout.setTabMode(1);
        // Keeps the tab strip in step with card swipes, then refreshes the package list and the
        // price for the new card. Position 0 shows super packages, or normal packages when the
        // only card is a normal one. Position 1 always shows normal packages.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                if (tabLayout != null) {
                    tabLayout.setScrollPosition(position, 0f, true);
                    // The bounds check is needed because tabs are added only when two cards are
                    // loaded. With a single card the tab layout is hidden, and a page position may
                    // have no matching tab.
                    if (position < tabLayout.getTabCount() && position >= 0) {
                        final XTabLayout.Tab tabItem = tabLayout.getTabAt(position);
                        if (tabItem != null) {
                            tabItem.select();
                        }
                    }
                }
                //更新当前界面
                updatePage(position);
                //更新价格
                final VipPackageInfo.VipPackage vp = getSelectedPackage(currentPackages);
                if (vp != null) {
                    //当前有设置默认值的包,直接使用
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 0) {
                            priceView.setText("--");
                        } else {
                            final float sellPrice = vp.getSellingPrice();
                            final String priceText = sellPrice + "";
                            priceView.setText(StringUtils2.formatDecimal(priceText));
                        }
                    }
                } else {
                    //当前没有设置默认值的包,Set one based on the pageId
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 0) {
                            priceView.setText("--");
                        } else {
                            if (position == 1) {
                                //研星会员页
                                if (normalPackages.size() > 0) {
                                    final VipPackageInfo.VipPackage vipPackage = normalPackages.get(0);
                                    if (vipPackage != null) {
                                        final float sellPrice = vipPackage.getSellingPrice();
                                        final String priceText = sellPrice + "";
                                        priceView.setText(StringUtils2.formatDecimal(priceText));
                                        
                                    } else {
                                        priceView.setText("--");
                                    }
                                } else {
                                    priceView.setText("--");
                                }
                            } else if (position == 0) {
                                //超级会员页
                                if (dataList.size() > 1) {
                                    if (superPackages.size() > 0) {
                                        final VipPackageInfo.VipPackage vipPackage = superPackages.get(0);
                                        if (vipPackage != null) {
                                            final float sellPrice = vipPackage.getSellingPrice();
                                            final String priceText = sellPrice + "";
                                            priceView.setText(StringUtils2.formatDecimal(priceText));
                                        } else {
                                            priceView.setText("--");
                                        }
                                    } else {
                                        priceView.setText("--");
                                    }
                                } else {
                                    if (superPackages.size() > 0) {
                                        final VipPackageInfo.VipPackage vipPackage = superPackages.get(0);
                                        if (vipPackage != null) {
                                            final float sellPrice = vipPackage.getSellingPrice();
                                            final String priceText = sellPrice + "";
                                            priceView.setText(StringUtils2.formatDecimal(priceText));
                                        } else {
                                            priceView.setText("--");
                                        }
                                    } else if (normalPackages.size() > 0) {
                                        final VipPackageInfo.VipPackage vipPackage = normalPackages.get(0);
                                        if (vipPackage != null) {
                                            final float sellPrice = vipPackage.getSellingPrice();
                                            final String priceText = sellPrice + "";
                                            priceView.setText(StringUtils2.formatDecimal(priceText));
                                        } else {
                                            priceView.setText("--");
                                        }
                                    } else {
                                        priceView.setText("--");
                                    }
                                }
                            }
                            
                        }
                    } else {
                        priceView.setText("--");
                    }
                }
                //埋点，套餐切换
                final HashMap<String, String> params = buildTrackParams();
                // The card slide event is recorded only when the tab strip is visible with exactly
                // two tabs, which is the case only when both cards are shown.
                if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
                    final int tabCount = tabLayout.getTabCount();
                    if (tabCount == 2) {
                        XiaoxiAnalytics.recordXiaoxiEvent("vip_detail_cardslide_click", params);
                    }
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
        //NestScrollView
        nestedScrollView = findViewById(R.id.scrollMySecondVip);
        // The footer is inflated with no parent and is later attached through
        // packageAdapter.addFooterView. It holds the zoomable cover image that updatePage and
        // showCover fill.
        footerView = LayoutInflater.from(activity).inflate(R.layout.footer_vip_layout, null, false);
        //FooterView
        coverImageView = footerView.findViewById(R.id.imgCover);
        //构建Tab标题
        tabTitles.add("研星会员");
        // Default titles in the order normal, super. getVipNewDataSuccess replaces them once
        // member data arrives, and createTabView reads them by tab index.
        tabTitles.add("超级会员");
        //顶部返回键
        final ImageView backImageView = findViewById(R.id.imgVipTitleBarBack);
        backImageView.setOnClickListener(view -> finish());
        //TextView
        final TextView textView = findViewById(R.id.tvCustomerService);
        // Opens the customer service chat. The extra click event is recorded only for entry type
        // 7.
        textView.setOnClickListener(view -> {
            if (vipFunctionType == 7) {
                XiaoxiAnalytics.recordXiaoxiClick("vipdetail_customservice_click");
            }
            ImManager.openKefuChat(this);
        });
        //开通购买
        buyButton = findViewById(R.id.tvBuyStart);
        // The buy click event is recorded before any checks, so it is counted even when no dialog
        // opens. A logged-in user, meaning a user id above 0, gets the pay dialog only when the
        // current card has display 1. Otherwise the card's code message is shown if it is
        // non-empty. With no card loaded, nothing happens.
        buyButton.setOnClickListener(view -> {
            if (vipFunctionType == 7) {
                XiaoxiAnalytics.recordXiaoxiClick("vipdetail_buy_now_click");
            }
            //购买按钮点击上报
            XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buy_click",
                    buildTrackParams());
            //判断登录状态
            if (BaseApplication.getInstance().getUserId() > 0) {
                if (currentData != null) {
                    final int display = currentData.getDisplay();
                    final String msg = currentData.getCodeMsg();
                    if (display == 1) {
                        showPayDialog();
                    } else {
                        if (!StringUtils2.isEmpty(msg)) {
                            ToastUtil.showText(activity, msg);
                        }
                    }
                }
            } else {
                SignInNavigator.startSignIn(this);
            }
        });
        //空页面监听
        emptyLayout = findViewById(R.id.emptySecondVipDetail);
        // Retry from the error page shows the loading state and repeats both package requests.
        // Through loadSetMeal these chain into a new member data request.
        emptyLayout.setOnResetListener(() -> {
            //加载中
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            //查询套餐数据
            loadSetMeal(0);
            loadSetMeal(1);
        });
        //开通人数
        sellPriceDescView = findViewById(R.id.tv_sell_price_desc);
        //购买标题
        titleView = findViewById(R.id.tvSingleTitle);
        //售卖价格
        priceView = findViewById(R.id.tv_sell_price);
        //指标定义
        indicateView = findViewById(R.id.tvSetMealIndicate);
        //顶部的TitleBar
        titleBarLayout = findViewById(R.id.linearVipDetailBar);
        //顶部的titleBarBack
        titleBarBackView = findViewById(R.id.viewTitleBarBack);
        // The background starts fully transparent. The scroll listener below sets its alpha,
        // status bar style, back icon and text colours.
        titleBarBackView.setAlpha(0f);
        // The title bar height is known only after the first layout, so the scroll listener is
        // installed from here. The listener is removed at once so this setup runs a single time.
        // The title bar's own LayoutParams object is then set on the background view, so both
        // views share one instance carrying the measured height.
        titleBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int measuredHeight = titleBarLayout.getMeasuredHeight();
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
                layoutParams.height = measuredHeight;
                titleBarBackView.setLayoutParams(layoutParams);
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                        scrollOffset = scrollY;
                        // The ratio is applied as alpha only when scrollY is negative. From 0 to
                        // 10 px the bar stays transparent with white text and icons. Above 10 px
                        // it is fully opaque with black text and icons. Example: with a 150 px
                        // bar, scrollY 5 gives white, and scrollY 40 gives opaque black even
                        // though the ratio would be 0.27.
                        final float alpha = scrollOffset / (measuredHeight * 1F);
                        if (scrollOffset < 0) {
                            titleBarBackView.setAlpha(alpha);
                            //黑色
                            StatusBarUtils.setStatusBarDark(true, SecondVipDetailActivity.this);
                            backImageView.setImageResource(R.drawable.icon_back);
                            // Only the selected tab is restyled on scroll, because unselected tabs
                            // always use the fixed grey from updateTabStyle.
                            int position = tabLayout.getSelectedTabPosition();
                            int length = tabLayout.getTabCount();
                            if (position >= 0 && position < length) {
                                updateTabStyle(tabLayout.getTabAt(position), true, R.color.black);
                            }
                            titleView.setTextColor(UiUtils.getColor(R.color.black));
                        } else if (scrollOffset >= 0 && scrollOffset <= 10) {
                            titleBarBackView.setAlpha(0f);
                            StatusBarUtils.setStatusBarDark(false, SecondVipDetailActivity.this);
                            int position = tabLayout.getSelectedTabPosition();
                            int length = tabLayout.getTabCount();
                            if (position >= 0 && position < length) {
                                updateTabStyle(tabLayout.getTabAt(position), true, R.color.white);
                            }
                            backImageView.setImageResource(R.drawable.icon_back2);
                            titleView.setTextColor(UiUtils.getColor(R.color.white));
                        } else {
                            //黑色
                            int position = tabLayout.getSelectedTabPosition();
                            int length = tabLayout.getTabCount();
                            if (position >= 0 && position < length) {
                                updateTabStyle(tabLayout.getTabAt(position), true, R.color.black);
                            }
                            titleBarBackView.setAlpha(1f);
                            StatusBarUtils.setStatusBarDark(true, SecondVipDetailActivity.this);
                            backImageView.setImageResource(R.drawable.icon_back);
                            titleView.setTextColor(UiUtils.getColor(R.color.black));
                        }
                    }
                });
            }
        });
        //Adapter添加FooterView
        packageAdapter.addFooterView(footerView);
        //RecyclerView
        recyclerView = findViewById(R.id.recyclerViewSetMeal);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off so the outer NestedScrollView handles all scrolling and
        // the list lays out at full height inside it. Item prefetch is also turned off for this
        // manager.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(packageAdapter);
        //点击事件处理
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //当前item
            if (position < currentPackages.size()) {
                selectedPackage = currentPackages.get(position);
            }
            if (currentData != null) {
                baseOrderId = currentData.getOrderId();
            }
            //更新当前选中的Item
            updateSelectedPackage(position);
            final VipPackageInfo.VipPackage vp = getSelectedPackage(currentPackages);
            //更新优惠信息
            loadDiscounts();
            if (vp != null) {
                final float sellPrice = vp.getSellingPrice();
                if (currentData != null) {
                    final int display = currentData.getDisplay();
                    // Here only display 1 shows the price. With no flagged package and display 1,
                    // the old price text is left unchanged.
                    if (display == 1) {
                        //有售
                        final String priceText = sellPrice + "";
                        priceView.setText(StringUtils2.formatDecimal(priceText));
                    } else {
                        //无售
                        priceView.setText("--");
                    }
                }
            } else {
                if (currentData != null) {
                    final int display = currentData.getDisplay();
                    if (display == 0) {
                        //无售
                        priceView.setText("--");
                    }
                }
            }
        });
        // Tab taps move the pager, bold the tab, rebuild the page and then set the price. Unlike
        // the swipe path, only display 1 shows a price when a package is flagged; any other value
        // shows "--".
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                updateTabStyle(tab, true);
                updatePage(tab.getPosition());
                //修改价格
                final VipPackageInfo.VipPackage vp = getSelectedPackage(currentPackages);
                if (vp != null) {
                    //当前有设置默认值的包,直接使用
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 1) {
                            final float sellPrice = vp.getSellingPrice();
                            final String priceText = sellPrice + "";
                            priceView.setText(StringUtils2.formatDecimal(priceText));
                        } else {
                            priceView.setText("--");
                        }
                    }
                } else {
                    //当前没有设置默认值的包,Set one based on the pageId
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 0) {
                            priceView.setText("--");
                        } else if (tab.getPosition() == 1) {
                            //研星会员页
                            if (normalPackages.size() > 0) {
                                final VipPackageInfo.VipPackage vipPackage = normalPackages.get(0);
                                if (vipPackage != null) {
                                    final float sellPrice = vipPackage.getSellingPrice();
                                    final String priceText = sellPrice + "";
                                    priceView.setText(StringUtils2.formatDecimal(priceText));
                                    
                                } else {
                                    priceView.setText("--");
                                }
                            } else {
                                priceView.setText("--");
                            }
                        } else if (tab.getPosition() == 0) {
                            //超级会员页
                            if (superPackages.size() > 0) {
                                final VipPackageInfo.VipPackage vipPackage = superPackages.get(0);
                                if (vipPackage != null) {
                                    final float sellPrice = vipPackage.getSellingPrice();
                                    final String priceText = sellPrice + "";
                                    priceView.setText(StringUtils2.formatDecimal(priceText));
                                } else {
                                    priceView.setText("--");
                                }
                            } else {
                                priceView.setText("--");
                            }
                        }
                    }
                }
                // The nav tab event is recorded on every selection, including selections made in
                // code when tabs are rebuilt.
                XiaoxiAnalytics.recordXiaoxiEvent("vip_detail_navtab_click", buildTrackParams());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // A tab that loses selection goes back to the grey, normal-weight style, whatever
                // the scroll position.
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        customerServiceBtn = findViewById(R.id.clServer);
        // The click listener on this view only records analytics for entry type 7. The wait dialog
        // is shown and hidden through the view's load callbacks.
        customerServiceBtn.setEntranceType(3);
        customerServiceBtn.setOnClickListener(view -> {
            if (vipFunctionType == 7) {
                XiaoxiAnalytics.recordXiaoxiClick("vipdetail_customservice_click");
            }
        });
        customerServiceBtn.setOnLoadListener(new CustomerServiceBtnView.OnLoadListener() {
            @Override
            public void onLoading() {
                showWaitDialog();
            }
            
            @Override
            public void onLoadFinish() {
                hideWaitDialog();
            }
        });
    }
    
    @Override
    protected void onResume() {
        if (customerServiceBtn != null) {
            // The unread count is refreshed with the last connected service id each time the page
            // returns to the foreground, before the base onResume runs.
            customerServiceBtn.updateUnReadNum(CustomerServiceModel.sLastConnectServerId);
        }
        super.onResume();
    }
    
    /**
     * 构建统计参数
     */
    private HashMap<String, String> buildTrackParams() {
        // Builds a new map for every analytics call. end_category uses the third-level category id
        // when it is positive and otherwise the second-level id, even if that is 0. pay_status is
        // 1 with vip_type when the current card has an order id, 0 without one, and absent when no
        // card is loaded. Example: third id 0, second id 12, vipFunctionType 11, an order id
        // present and dataType 1 give end_category 12, vipFunctionType 11, activityFlag GuoQingH5,
        // pay_status 1 and vip_type 1.
        final HashMap<String, String> data = new HashMap<>();
        final int categoryId = BaseApplication.getInstance().getThirdCategoryId();
        if (categoryId > 0) {
            data.put("end_category", String.valueOf(categoryId));
        } else {
            final int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
            data.put("end_category", String.valueOf(secondCategoryId));
        }
        // vipFunctionType 0, the default when the extra is missing, is left out of the map.
        if (vipFunctionType > 0) {
            data.put("vipFunctionType", vipFunctionType + "");
        }
        //国庆活动相关
        if (vipFunctionType == 11) {
            //国庆节入口
            data.put("activityFlag", "GuoQingH5");
        }
        if (currentData != null) {
            //pay_status
            final String orderId = currentData.getOrderId();
            if (!StringUtils2.isEmpty(orderId)) {
                data.put("pay_status", String.valueOf(1));
                final int vipType = currentData.getDataType();
                data.put("vip_type", String.valueOf(vipType));
            } else {
                data.put("pay_status", String.valueOf(0));
            }
        }
        return data;
    }
    
    /**
     * 更新当前页面的selected
     *
     * @param position
     */
    private void updateSelectedPackage(final int position) {
        // Flags exactly the package at position with selected 1 and clears all others. A position
        // at or past the list size returns before any flag changes, so the previous selection
        // stays as it was.
        if (currentPackages.size() > 0) {
            final int size = currentPackages.size();
            if (position >= size) {
                return;
            }
            for (int i = 0; i < size; i++) {
                final VipPackageInfo.VipPackage vp = currentPackages.get(i);
                if (vp != null) {
                    if (position == i) {
                        vp.setSelected(1);
                    } else {
                        vp.setSelected(0);
                    }
                }
            }
            // The refresh is posted to the RecyclerView, so it runs after the current click or
            // layout pass finishes.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    packageAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    
    /**
     * 显示支付弹窗
     */
    private void showPayDialog() {
        // A new dialog is built on every open, which drops any earlier listeners. The address and
        // bill screens both use request code 100. onActivityResult tells their results apart by
        // result code only.
        payDialog = new QuickPayDialog(activity);
        payDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
            @Override
            public void clickAddAddress() {
                //添加地址
                final Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
                intent.putExtra("type", true);
                SecondVipDetailActivity.this.startActivityForResult(intent, 100);
            }
            
            @Override
            public void clickBill() {
                //添加发票
                final Intent intent = new Intent(activity, BillActivity.class);
                intent.putExtra("isSwitch", isBillSwitch);
                SecondVipDetailActivity.this.startActivityForResult(intent, 100);
            }
        });
        payDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
            @Override
            public void clickQuickPayDialogDiscount() {
                // The discount picker gets the flagged package's price, or no price extra when no
                // package is flagged. The price label is refreshed in the same way as a package
                // click before the picker starts.
                final Intent intent = new Intent(activity, DiscountActivity.class);
                intent.putExtra("is_pay", true);
                final VipPackageInfo.VipPackage vp = getSelectedPackage(currentPackages);
                if (vp != null) {
                    final float sellPrice = vp.getSellingPrice();
                    intent.putExtra("price", sellPrice);
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 1) {
                            final String priceText = sellPrice + "";
                            priceView.setText(StringUtils2.formatDecimal(priceText));
                        } else {
                            priceView.setText("--");
                        }
                    }
                } else {
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 0) {
                            priceView.setText("--");
                        }
                    }
                }
                startActivityForResult(intent, 1);
            }
        });
        // The saved address, which may still be null if loadSwitchData has not finished, is shown
        // together with the address and bill switches.
        if (userAddress != null) {
            payDialog.showAddress(hasAddressSwitch, hasBillSwitch, userAddress);
        } else {
            payDialog.showAddress(hasAddressSwitch, hasBillSwitch, null);
        }
        payDialog.setConfigInfo(switchData);
        //设置来源类型
        payDialog.setFromType(1);
        // Package data is passed only when a package has been chosen. The current card is passed
        // together with it.
        if (selectedPackage != null) {
            payDialog.setData(selectedPackage, currentData);
        }
        if (discountData != null) {
            payDialog.setDisCount(discountData);
        }
        //设置统计参数
        payDialog.setMobHashMap(buildTrackParams());
        // The dialog reports the chosen pay method here. onBuyClick reads payType later to pick
        // WeChat or Alipay.
        payDialog.setCheckListener(type -> payType = type);
        payDialog.setListener(view -> {
            onBuyClick(view);
        });
        payDialog.show();
    }
    
    private void updatePage(final int position) {
        // Runs on every tab change, swipe and data load. It sets currentData from dataList, sizes
        // and loads the cover, and rebuilds currentPackages. It picks selectedPackage, then
        // rebuilds the list once more, depending on whether the card has an order id and allows
        // renewal.
        if (coverImageView != null) {
            coverImageView.requestLayout();
            coverImageView.invalidate();
        }
        // A position past dataList keeps the previous currentData. This includes an empty list
        // after filtering.
        if (position < dataList.size()) {
            currentData = dataList.get(position);
            if (currentData != null) {
                final SecondVipData.DataBean.VipImageInfoData vipImageInfoData = currentData.getImageInfo();
                if (vipImageInfoData != null) {
                    int width = vipImageInfoData.getWidth();
                    int height = vipImageInfoData.getHeight();
                    // The cover is scaled to the screen width minus 30 dp and keeps the image's
                    // aspect ratio. Example: a 750 x 1500 image on a 1080 px screen at density 3
                    // gives a width of 990 px and a height of 1980 px. The same LayoutParams
                    // object is changed in place.
                    int screenWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(30.0F);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverImageView.getLayoutParams();
                    layoutParams.height = (int) (height / (width * 1.0D) * screenWidth);
                    layoutParams.width = screenWidth;
                }
            }
        }
        //更新套餐数据
        if (position == 1) {
            //我是研星会员页
            currentPackages.clear();
            // The normal list is copied only when it has more than one package. With one package
            // the list stays empty, and that package is picked as selectedPackage further down.
            if (normalPackages.size() > 1) {
                indicateView.setVisibility(View.VISIBLE);
                currentPackages.addAll(normalPackages);
            } else {
                //一个也不显示指标定义
                indicateView.setVisibility(View.GONE);
            }
            packageAdapter.notifyDataSetChanged();
            
            if (!StringUtils2.isEmpty(normalCoverUrl)) {
                //普通会员详情图片
                coverImageView.setVisibility(View.VISIBLE);
                final RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The cover is loaded as a bitmap with a 480 x 800 target size and full disk
                // caching. It is shown through showCover when ready.
                Glide.with(activity).asBitmap().load(normalCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                    @Override
                    public void onResourceReady(final Object resource, final Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }
                    
                    public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                        showCover(bmp, coverImageView);
                    }
                });
            } else {
                coverImageView.setVisibility(View.GONE);
            }
        } else if (position == 0) {
            //我是超级会员页
            if (dataList != null) {
                // With one card, that card's type decides which list the first page shows. With
                // two cards, page 0 always shows super packages.
                final int size = dataList.size();
                if (size == 1) {
                    final int currentDataType = dataList.get(0).getDataType();
                    if (currentDataType == 0) {
                        //只有研星会员
                        currentPackages.clear();
                        if (normalPackages.size() > 1) {
                            currentPackages.addAll(normalPackages);
                            //显示指标定义
                            indicateView.setVisibility(View.VISIBLE);
                        } else {
                            //一个也不显示指标定义
                            indicateView.setVisibility(View.GONE);
                        }
                        packageAdapter.notifyDataSetChanged();
                        
                        if (!StringUtils2.isEmpty(normalCoverUrl)) {
                            //普通会员详情图片
                            coverImageView.setVisibility(View.VISIBLE);
                            final RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(activity).asBitmap().load(normalCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                                @Override
                                public void onResourceReady(final Object resource, final Transition transition) {
                                    showBitmap((Bitmap) resource, transition);
                                }
                                
                                public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                                    showCover(bmp, coverImageView);
                                }
                            });
                        } else {
                            coverImageView.setVisibility(View.GONE);
                        }
                    } else if (currentDataType == 1) {
                        //只有超级会员
                        currentPackages.clear();
                        if (superPackages.size() > 1) {
                            //显示指标定义
                            indicateView.setVisibility(View.VISIBLE);
                            currentPackages.addAll(superPackages);
                        } else {
                            //一个也不显示指标定义
                            indicateView.setVisibility(View.GONE);
                        }
                        packageAdapter.notifyDataSetChanged();
                        
                        if (!StringUtils2.isEmpty(superCoverUrl)) {
                            //超级会员详情图片
                            coverImageView.setVisibility(View.VISIBLE);
                            final RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(activity).asBitmap().load(superCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                                @Override
                                public void onResourceReady(final Object resource, final Transition transition) {
                                    showBitmap((Bitmap) resource, transition);
                                }
                                
                                public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                                    showCover(bmp, coverImageView);
                                }
                            });
                        } else {
                            coverImageView.setVisibility(View.GONE);
                        }
                    }
                } else if (size == 2) {
                    //同时有超级和普通
                    currentPackages.clear();
                    if (superPackages.size() > 1) {
                        //显示指标定义
                        indicateView.setVisibility(View.VISIBLE);
                        currentPackages.addAll(superPackages);
                    } else {
                        //一个也不显示指标定义
                        indicateView.setVisibility(View.GONE);
                    }
                    packageAdapter.notifyDataSetChanged();
                    if (!StringUtils2.isEmpty(superCoverUrl)) {
                        //超级会员详情图片
                        coverImageView.setVisibility(View.VISIBLE);
                        final RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(activity).asBitmap().load(superCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                            @Override
                            public void onResourceReady(final Object resource, final Transition transition) {
                                showBitmap((Bitmap) resource, transition);
                            }
                            
                            public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                                showCover(bmp, coverImageView);
                            }
                        });
                    } else {
                        coverImageView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Indicator visibility is worked out again from the final list, replacing the settings
        // made in the branches above.
        if (currentPackages.size() > 0) {
            indicateView.setVisibility(View.VISIBLE);
        } else {
            indicateView.setVisibility(View.GONE);
        }
        final int size1 = currentPackages.size();
        // With several packages the last flagged one becomes selectedPackage, because the loop
        // does not break. With none, the first package of the page's own list is used. With one
        // package, or when nothing is flagged, the previous selectedPackage is kept.
        if (size1 > 1) {
            for (int i = 0; i < size1; i++) {
                final VipPackageInfo.VipPackage vp = currentPackages.get(i);
                if (vp != null) {
                    final int selected = vp.getSelected();
                    if (selected == 1) {
                        selectedPackage = currentPackages.get(i);
                    }
                }
            }
        } else if (size1 == 0) {
            if (position == 1) {
                //研星会员页面
                if (normalPackages.size() > 0) {
                    selectedPackage = normalPackages.get(0);
                }
                
            } else if (position == 0) {
                //超级会员页面
                if (superPackages.size() > 0) {
                    selectedPackage = superPackages.get(0);
                }
                
            }
        }
        if (currentData == null) {
            return;
        }
        if (selectedPackage != null) {
            // The base order id comes from the current card, so a payment made from this page
            // refers to that card's existing order, if it has one.
            baseOrderId = currentData.getOrderId();
        }
        // Requires currentData to be set. This line and the order id check below read it without a
        // null check; the method returns above when no card survived filterDisplayable or was kept
        // from an earlier load.
        sellPriceDescView.setText("已有" + currentData.getSellCount() + "人开通");
        if (payDialog != null && discountData != null) {
            // An open dialog receives the latest discount, which an earlier loadDiscounts call may
            // have changed.
            payDialog.setDisCount(discountData);
        }
        recyclerView.requestLayout();
        
        //已有订单时：VipRenew为0隐藏套餐和购买栏，否则显示当前会员的套餐并显示“续费会员”
        if (!StringUtils2.isEmpty(currentData.getOrderId())) {
            if (currentData != null) {
                int vipRenew = currentData.getVipRenew();
                if (vipRenew == 0) {
                    //隐藏整个套餐区域
                    currentPackages.clear();
                    packageAdapter.notifyDataSetChanged();
                    indicateView.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.GONE);
                } else {
                    if (position == 1) {
                        //研星会员页
                        currentPackages.clear();
                        if (normalPackages.size() > 1) {
                            indicateView.setVisibility(View.VISIBLE);
                            currentPackages.addAll(normalPackages);
                        } else {
                            indicateView.setVisibility(View.GONE);
                        }
                        packageAdapter.notifyDataSetChanged();
                    } else if (position == 0) {
                        //超级会员页
                        if (dataList != null) {
                            int size = dataList.size();
                            if (size == 1) {
                                final int currentDataType = dataList.get(0).getDataType();
                                if (currentDataType == 0) {
                                    //只有研星会员
                                    currentPackages.clear();
                                    if (normalPackages.size() > 1) {
                                        currentPackages.addAll(normalPackages);
                                        indicateView.setVisibility(View.VISIBLE);
                                    } else {
                                        indicateView.setVisibility(View.GONE);
                                    }
                                    packageAdapter.notifyDataSetChanged();
                                } else if (currentDataType == 1) {
                                    //只有超级会员
                                    currentPackages.clear();
                                    if (superPackages.size() > 1) {
                                        indicateView.setVisibility(View.VISIBLE);
                                        currentPackages.addAll(superPackages);
                                    } else {
                                        indicateView.setVisibility(View.GONE);
                                    }
                                    packageAdapter.notifyDataSetChanged();
                                }
                            } else if (size == 2) {
                                //同时有超级和普通
                                currentPackages.clear();
                                if (superPackages.size() > 1) {
                                    //显示指标定义
                                    indicateView.setVisibility(View.VISIBLE);
                                    currentPackages.addAll(superPackages);
                                } else {
                                    //一个也不显示指标定义
                                    indicateView.setVisibility(View.GONE);
                                }
                                packageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    buyButton.setText("续费会员");
                    buyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //否则正常显示套餐和套餐信息
            if (position == 1) {
                //研星会员页
                currentPackages.clear();
                if (normalPackages.size() > 1) {
                    indicateView.setVisibility(View.VISIBLE);
                    currentPackages.addAll(normalPackages);
                } else {
                    indicateView.setVisibility(View.GONE);
                }
                packageAdapter.notifyDataSetChanged();
            } else if (position == 0) {
                //超级会员页
                if (dataList != null) {
                    int size = dataList.size();
                    if (size == 1) {
                        final int currentDataType = dataList.get(0).getDataType();
                        if (currentDataType == 0) {
                            //只有研星会员
                            currentPackages.clear();
                            if (normalPackages.size() > 1) {
                                currentPackages.addAll(normalPackages);
                                indicateView.setVisibility(View.VISIBLE);
                            } else {
                                indicateView.setVisibility(View.GONE);
                            }
                            packageAdapter.notifyDataSetChanged();
                        } else if (currentDataType == 1) {
                            //只有超级会员
                            currentPackages.clear();
                            if (superPackages.size() > 1) {
                                indicateView.setVisibility(View.VISIBLE);
                                currentPackages.addAll(superPackages);
                            } else {
                                indicateView.setVisibility(View.GONE);
                            }
                            packageAdapter.notifyDataSetChanged();
                        }
                    } else if (size == 2) {
                        //同时有超级和普通
                        currentPackages.clear();
                        if (superPackages.size() > 1) {
                            //显示指标定义
                            indicateView.setVisibility(View.VISIBLE);
                            currentPackages.addAll(superPackages);
                        } else {
                            //一个也不显示指标定义
                            indicateView.setVisibility(View.GONE);
                        }
                        packageAdapter.notifyDataSetChanged();
                    }
                }
            }
            // A card without an order id always shows the buy bar with the open-membership label.
            buyLayout.setVisibility(View.VISIBLE);
            buyButton.setText("立即开通");
        }
        
    }
    
    /**
     * 加载、更新优惠信息
     */
    private void loadDiscounts() {
        // Requests discounts for the current price. The price comes from the flagged package;
        // otherwise the price label text is parsed. A label such as "--" fails to parse, so the
        // request is sent as "0.0". The result arrives asynchronously through selectBestDiscount,
        // and a failed or empty response leaves discountData unchanged.
        final GroupBuyingModel groupBuyingModel = new GroupBuyingModel();
        final VipPackageInfo.VipPackage vp = getSelectedPackage(currentPackages);
        float currentPrice = 0.0f;
        if (vp != null) {
            currentPrice = vp.getSellingPrice();
        } else {
            try {
                currentPrice = Float.parseFloat(priceView.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        groupBuyingModel.getDisCountData(String.valueOf(currentPrice), new GroupBuyingModel.getDisCountListener() {
            @Override
            public void loadSuccess(DiscountListData disCountListData) {
                List<DiscountListData.DiscountData> discountList = disCountListData.getData();
                if (discountList != null && discountList.size() > 0) {
                    selectBestDiscount(discountList);
                    
                }
            }
            
            @Override
            public void loadFaild(DiscountListData disCountListData) {
            
            }
        });
        
        
    }
    
    /**
     * 选择最佳优惠信息
     */
    private void selectBestDiscount(List<DiscountListData.DiscountData> discountList) {
        // Keeps the first discount marked best with the value 1 and stops looking. When none is
        // marked, discountData is cleared, so a later payment is sent with discount id 0.
        boolean isBest = false;
        for (DiscountListData.DiscountData data : discountList) {
            if (data.getBest() == 1) {
                discountData = data;
                isBest = true;
                break;
            }
        }
        if (!isBest) {
            //无最佳优惠信息
            discountData = null;
        }
    }
    
    private View createTabView(final int position) {
        // Inflated with no parent so the tab can adopt the view. position must be below
        // tabTitles.size(), because the title is read by index.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_top_vip, null);
        TextView tv = view.findViewById(R.id.tab_text_vip);
        tv.setText(tabTitles.get(position));
        return view;
    }
    
    private void updateTabStyle(final XTabLayout.Tab tabItem, final boolean selected) {
        // Picks the text colour using the same scroll thresholds as the scroll listener: white
        // from 0 to 10 px, black for negative values and above 10 px. For unselected tabs the
        // colour argument has no effect.
        if (scrollOffset < 0) {
            updateTabStyle(tabItem, selected, R.color.black);
        } else if (scrollOffset >= 0 && scrollOffset <= 10) {
            updateTabStyle(tabItem, selected, R.color.white);
        } else {
            updateTabStyle(tabItem, selected, R.color.black);
        }
    }
    
    /**
     * 更新TabItem的标记
     *
     * @param tabItem
     * @param selected
     * @param colorRes
     */
    private void updateTabStyle(final XTabLayout.Tab tabItem, final boolean selected, final int colorRes) {
        // Does nothing for a missing tab or a tab without a custom view. A selected tab gets bold
        // 18.5 sp text in the given colour. An unselected one gets normal 18 sp grey text. The
        // text is set again from the tab so the custom view always matches the tab title.
        if (tabItem == null) {
            return;
        }
        final View tabView = tabItem.getCustomView();
        if (tabView == null) {
            return;
        }
        if (selected) {
            final TextView textView = tabView.findViewById(R.id.tab_text_vip);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(tabItem.getText());
            textView.setTextColor(UiUtils.getColor(colorRes));
            textView.setTextSize(18.5f);
        } else {
            final TextView textView = tabView.findViewById(R.id.tab_text_vip);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tabItem.getText());
            textView.setTextColor(Color.parseColor("#89969B"));
            textView.setTextSize(18f);
        }
    }
    
    /**
     * 初始化models
     */
    private void initModels() {
        addressModel = new ManageAddressModel();
        //VipNewModel,二季会员Model
        vipNewModel = new VipNewModel();
        // The adapter holds currentPackages itself, so all list changes go through clear and
        // addAll followed by a notify call. If the field were reassigned to a new list, the
        // adapter would keep showing the old one.
        packageAdapter = new VipPackageAdapter(this, R.layout.item_vip_package_layout, currentPackages);
    }
    
    @Override
    public void getVipNewDataSuccess(final SecondVipData secondVipData) {
        final List<SecondVipData.DataBean> allData = secondVipData.getData();
        // dataList is cleared before filtering. A null data list then returns with no cards, and
        // the existing tabs and pager are left as they were.
        dataList.clear();
        //VipTabLayout选项
        final List<SecondVipData.DataBean> list = filterDisplayable(allData);
        if (list == null) {
            return;
        }
        tabTitles.clear();
        final int size = list.size();
        // Adds one title per non-null card. An empty groupName falls back to the default name for
        // that card's type, with type 1 meaning super.
        for (int i = 0; i < size; i++) {
            final SecondVipData.DataBean dataBean = list.get(i);
            if (null == dataBean) {
                continue;
            }
            final String groupName = dataBean.getGroupName();
            if (!StringUtils2.isEmpty(groupName)) {
                tabTitles.add(groupName);
            } else {
                tabTitles.add(dataBean.getDataType() == 1 ? "超级会员" : "研星会员");
            }
        }
        dataList.addAll(list);
        //设置左右超过内容的滑动值
        viewPager.setOverscrollTranslation(300);
        //预加载的条目数
        viewPager.setOffscreenPageLimit(2);
        //PagerAdapter
        viewPager.setAdapter(new VipCardPagerAdapter(this, dataList));
        // A single card hides the tabs and shows a plain title. currentData and baseOrderId are
        // set at once from that card.
        if (list.size() == 1) {
            titleView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            //表示只有一项数据
            final int currentDataType = list.get(0).getDataType();
            //封面和GroupName
            final String coverImg = list.get(0).getCoverImg();
            final String groupName = list.get(0).getGroupName();
            //当前的数据
            if (dataList.size() > 0) {
                currentData = dataList.get(0);
                if (currentData != null) {
                    baseOrderId = currentData.getOrderId();
                }
            }
            if (currentDataType == 0) {
                //只有研星会员
                normalCoverUrl = coverImg;
                currentPackages.clear();
                // For the single-card path the whole list is copied, even a single package, before
                // updatePage(0) rebuilds it by its own rules.
                currentPackages.addAll(normalPackages);
                packageAdapter.notifyDataSetChanged();
                final RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity).asBitmap().load(normalCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                    @Override
                    public void onResourceReady(final Object resource, final Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }
                    
                    public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                        showCover(bmp, coverImageView);
                    }
                });
                //价格
                final VipPackageInfo.VipPackage vp = getSelectedPackage(normalPackages);
                if (vp != null) {
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 1) {
                            final float sellPrice = vp.getSellingPrice();
                            final String priceText = sellPrice + "";
                            priceView.setText(StringUtils2.formatDecimal(priceText));
                        } else {
                            priceView.setText("--");
                        }
                    }
                } else {
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 0) {
                            priceView.setText("--");
                        }
                    }
                }
                if (!StringUtils2.isEmpty(groupName)) {
                    titleView.setText(groupName);
                } else {
                    titleView.setText("研星会员");
                }
            } else if (currentDataType == 1) {
                //只有超级会员
                superCoverUrl = coverImg;
                currentPackages.clear();
                currentPackages.addAll(superPackages);
                // Only this branch posts the refresh to the RecyclerView. The normal-card branch
                // notifies right away.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        packageAdapter.notifyDataSetChanged();
                    }
                });
                final RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity).asBitmap().load(superCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                    @Override
                    public void onResourceReady(final Object resource, final Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }
                    
                    public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                        showCover(bmp, coverImageView);
                    }
                });
                //价格
                final VipPackageInfo.VipPackage vp = getSelectedPackage(superPackages);
                if (vp != null) {
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 1) {
                            final float sellPrice = vp.getSellingPrice();
                            final String priceText = sellPrice + "";
                            priceView.setText(StringUtils2.formatDecimal(priceText));
                        } else {
                            priceView.setText("--");
                        }
                    }
                } else {
                    if (currentData != null) {
                        final int display = currentData.getDisplay();
                        if (display == 0) {
                            priceView.setText("--");
                        }
                    }
                }
                if (!StringUtils2.isEmpty(groupName)) {
                    titleView.setText(groupName);
                } else {
                    titleView.setText("超级会员");
                }
            }
            //UI设置
            tabLayout.setTabTextColors(Color.parseColor("#89969B"), UiUtils.getColor(R.color.white));
            // Gives any tabs that already exist their custom view. createTabView reads tabTitles,
            // which here holds one title.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                final XTabLayout.Tab tabItem = tabLayout.getTabAt(i);
                if (tabItem != null) {
                    tabItem.setCustomView(createTabView(i));
                }
            }
            final int size1 = currentPackages.size();
            // Unlike updatePage, this search stops at the first flagged package. With one or no
            // package, the first package of the card's own list is chosen.
            if (size1 > 1) {
                for (int i = 0; i < size1; i++) {
                    final VipPackageInfo.VipPackage vipPackage = currentPackages.get(i);
                    if (vipPackage != null) {
                        final int selected = vipPackage.getSelected();
                        if (selected == 1) {
                            selectedPackage = currentPackages.get(i);
                            break;
                        }
                    }
                }
            } else if (currentDataType == 0) {
                //研星会员
                if (normalPackages.size() > 0) {
                    selectedPackage = normalPackages.get(0);
                }
                
            } else if (currentDataType == 1) {
                //超级会员
                if (superPackages.size() > 0) {
                    selectedPackage = superPackages.get(0);
                }
                
            }
            
        } else if (list.size() == 2) {
            //都有
            titleView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            final SecondVipData.DataBean dataBean = list.get(0);
            final SecondVipData.DataBean dataBean1 = list.get(1);
            // Cover URLs are assigned by card type, not by list order, so the server may return
            // the two cards in either order.
            if (dataBean.getDataType() == 0) {
                normalCoverUrl = dataBean.getCoverImg();
                superCoverUrl = dataBean1.getCoverImg();
            } else {
                normalCoverUrl = dataBean1.getCoverImg();
                superCoverUrl = dataBean.getCoverImg();
            }
            list.get(0).getCoverImg();
            //Default to super member packages
            currentPackages.clear();
            // Both-card mode opens on the super list and cover. This matches updatePage(0), which
            // shows super packages whenever two cards exist.
            currentPackages.addAll(superPackages);
            packageAdapter.notifyDataSetChanged();
            final RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).asBitmap().load(superCoverUrl).apply(options).into(new SimpleTarget(480, 800) {
                @Override
                public void onResourceReady(final Object resource, final Transition transition) {
                    showBitmap((Bitmap) resource, transition);
                }
                
                public void showBitmap(final Bitmap bmp, final Transition<? super Bitmap> transition) {
                    showCover(bmp, coverImageView);
                }
            });
            //TabLayout
            tabLayout.removeAllTabs();
            // Needs two titles. An entry with an empty groupName gets the default title for its
            // type above, so tabTitles holds one title per entry.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
            //UI设置
            tabLayout.setTabTextColors(Color.parseColor("#89969B"), UiUtils.getColor(R.color.white));
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                final XTabLayout.Tab tabItem = tabLayout.getTabAt(i);
                if (tabItem != null) {
                    tabItem.setCustomView(createTabView(i));
                }
            }
            //更新第一项的选中状态
            final int position = tabLayout.getSelectedTabPosition();
            updateTabStyle(tabLayout.getTabAt(position), true);
            //价格
            final VipPackageInfo.VipPackage vp = getSelectedPackage(superPackages);
            // currentData at this point is whatever an earlier load or updatePage left.
            // updatePage(0) below sets it to the first card.
            if (vp != null) {
                //当前有设置默认值的包,直接使用
                if (currentData != null) {
                    final int display = currentData.getDisplay();
                    if (display == 1) {
                        final float sellPrice = vp.getSellingPrice();
                        final String priceText = sellPrice + "";
                        priceView.setText(StringUtils2.formatDecimal(priceText));
                    } else {
                        priceView.setText("--");
                    }
                }
            } else {
                if (currentData != null) {
                    final int display = currentData.getDisplay();
                    if (display == 0) {
                        priceView.setText("--");
                    }
                }
            }
        }
        // Page 0 is built last, which sets currentData and selectedPackage. Discounts are then
        // requested for its price, and the loading or error layout is hidden.
        updatePage(0);
        //更新优惠信息
        loadDiscounts();
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
    }
    
    @Override
    public void getSecondVipSetMealSuccess(final VipPackageInfo vipPackageInfo) {
    
    }
    
    public VipPackageInfo.VipPackage getSelectedPackage(final ArrayList<VipPackageInfo.VipPackage> packages) {
        // Returns the first package flagged with selected 1. Returns null for a null list, an
        // empty list, or a list where no package is flagged.
        if (packages == null) {
            return null;
        }
        final int size = packages.size();
        for (int i = 0; i < size; i++) {
            final VipPackageInfo.VipPackage vp = packages.get(i);
            if (vp != null) {
                final int selected = vp.getSelected();
                if (selected == 1) {
                    return vp;
                }
            }
        }
        return null;
    }
    
    /**
     * 加载套餐数据
     */
    private void loadSetMeal(final int type) {
        // Only the type 1 (super) response goes on to request member data, so getVipNewDataSuccess
        // always runs with superPackages filled. Nothing here makes the type 0 response arrive
        // first, so a type 0 response arriving after the member data requests it again. Each
        // response clears its own list before refilling, so repeated loads replace entries rather
        // than append them.
        vipNewModel.getSecondVipSetMeal(type, new VipNewModel.GetSecondVipSetMealListener() {
            @Override
            public void getSecondVipSetMealSuccess(final VipPackageInfo vipPackageInfo) {
                // The type is captured from the call, so each response fills only its own list.
                // The member data request passes this activity, so getVipNewDataSuccess and
                // getVipNewDataFailure handle its result.
                if (type == 0) {
                    //普通套餐
                    normalPackages.clear();
                    final List<com.cybevel.cloudinstitute.data.vip.VipPackageInfo.VipPackage> packageInfoList = vipPackageInfo.getData();
                    if (packageInfoList != null && packageInfoList.size() > 0) {
                        normalPackages.addAll(packageInfoList);
                    }
                    if (!dataList.isEmpty()) {
                        vipNewModel.getVipNewInfo(SecondVipDetailActivity.this);
                    }
                } else if (type == 1) {
                    //超级套餐
                    superPackages.clear();
                    final List<com.cybevel.cloudinstitute.data.vip.VipPackageInfo.VipPackage> packageInfoList = vipPackageInfo.getData();
                    if (packageInfoList != null && packageInfoList.size() > 0) {
                        superPackages.addAll(packageInfoList);
                    }
                    //查询会员数据
                    vipNewModel.getVipNewInfo(SecondVipDetailActivity.this);
                }
            }
            
            @Override
            public void getSecondVipSetMealFailure() {
                // Either package request failing shows the network error page. Its retry listener
                // repeats both requests.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }
    
    @Override
    public void getSecondVipSetMealFailure() {
    
    }
    
    @Override
    public void getVipNewDataFailure() {
        // A member data failure shows the same retry page as a package failure.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }
    
    public List<SecondVipData.DataBean> filterDisplayable(final List<SecondVipData.DataBean> list) {
        // Returns a new list and leaves the input unchanged. Null entries and display values other
        // than 0 or 1 are dropped. Example: cards A with display 1, B with display 0 and no order
        // id, and C with display 0 and order id "x" give the list A, C.
        if (list == null) {
            return null;
        }
        final ArrayList<SecondVipData.DataBean> arrays = new ArrayList<>();
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final SecondVipData.DataBean dataBean = list.get(i);
            if (dataBean != null) {
                final int display = dataBean.getDisplay();
                if (display == 1) {
                    //可显示
                    arrays.add(dataBean);
                } else if (display == 0) {
                    //不可显示,但判断是否有续费的订单id
                    final String orderId = dataBean.getOrderId();
                    if (!StringUtils2.isEmpty(orderId)) {
                        //存在,显示
                        arrays.add(dataBean);
                    }
                }
            }
        }
        return arrays;
    }
    
    
    /**
     * Handles only the dialog's btnBuy. Without a selectedPackage only the order failure message
     * is shown. payType 0 pays by WeChat; every other value, including the initial 1, pays by
     * Alipay.
     */
    private void onBuyClick(View v) {
        if (v.getId() == R.id.btnBuy) {
            if (selectedPackage == null) {
                ToastUtil.show("获取订单失败!");
                return;
            }
            //kb_study_learningpoint_goods_buynow_paynow_click
            AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_click", selectedPackage.getId());
            if (payType == 0) {//微信支付
                if (selectedPackage.getId() > 0) {
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("type", "团购");
                    hashMap.put("payType", "微信");
                    hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                    hashMap.put("GroupPurchase", selectedPackage.getGroupName());
                    // Sets the is_recharge flag in shared preferences before the WeChat order is
                    // requested. Entry type 11 also stores its activity flag for later screens.
                    SpUtil.putBoolean(this, "is_recharge", "is_recharge", true);
                    if (vipFunctionType == 11) {
                        SpUtils.putString(activity, "GuoQingH5", "GuoQingH5");
                    }
                    // The order is built from the package id, the fixed value 7, the chosen
                    // discount id or 0 with no discount, and baseOrderId. payWithAlipay builds the
                    // same PayInfo.
                    if (discountData != null) {
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, discountData.getId(), baseOrderId));
                    } else {
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, 0, baseOrderId));
                    }
                    
                } else {
                    ToastUtil.show("获取订单失败!");
                }
            } else {
                //支付宝支付
                if (selectedPackage.getId() > 0) {
                    payWithAlipay();
                } else {
                    ToastUtil.show("获取订单失败!");
                }
            }
        }
        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored while no pay dialog has been created. The branches test resultCode,
        // not requestCode: 100 applies the discount under the "is_pay" extra, 101 clears the
        // discount, 102 sets the address, and 103 sets the bill switch.
        if (payDialog == null) {
            return;
        }
        if (resultCode == 100) {
            //选中优惠价格
            if (data != null) {
                discountData = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
                if (discountData != null) {
                    payDialog.setDisCount(discountData);
                }
            }
        } else if (resultCode == 101) {
            //不使用优惠
            discountData = null;
            if (selectedPackage != null) {
                // Removing the discount resets the dialog's package data before clearing the
                // discount shown.
                payDialog.setData(selectedPackage, currentData);
            }
            payDialog.setDisCount(null);
        }
        if (resultCode == 102) {
            if (data != null) {
                userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
                if (userAddress != null) {
                    payDialog.showAddress(hasAddressSwitch, hasBillSwitch, userAddress);
                }
            }
        }
        if (resultCode == 103) {
            if (data != null) {
                isBillSwitch = data.getBooleanExtra("type", false);
                payDialog.setBill(isBillSwitch);
            }
        }
    }
    
    /**
     * event
     *
     * @param payEvent
     */
    public void onEventMainThread(VipDetailPaySuccessEvent payEvent) {
        // Handles payment success. Events marked as delayed return at once. Others close the
        // dialog, reload both package lists, and after 2000 ms post a delayed copy, which this
        // handler then skips, so the repost cannot loop.
        if (payEvent != null) {
            if (payEvent.isFromSecondVipDetailDelay()) {
                return;
            }
            LogUtils.logInfo("SecondVipDetailActivity:微信支付成功：1");
            if (payDialog != null && payDialog.isShowing()) {
                LogUtils.logInfo("SecondVipDetailActivity:微信支付成功：2");
                payDialog.dismiss();
            }
            //重新拉取会员信息
            loadSetMeal(0);
            loadSetMeal(1);
            //2秒后再发送一次延时的支付成功事件
            new DelayTask().schedule(2000L, new DelayTask.Callback() {
                @Override
                public void onTimeUp() {
                    final VipDetailPaySuccessEvent delayedEvent = new VipDetailPaySuccessEvent();
                    delayedEvent.setFromSecondVipDetailDelay(true);
                    EventBus.getDefault().post(delayedEvent);
                }
            });
        }
    }
    
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            //重新拉取会员信息
            loadSetMeal(0);
            loadSetMeal(1);
        }
        
    }
    
    
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event != null) {
            // A non-null address is stored for later payments. A null one clears the dialog's
            // address display but leaves the stored address as it was.
            if (event.getUserAddress() != null) {
                userAddress = event.getUserAddress();
                payDialog.showAddress(hasAddressSwitch, hasBillSwitch, userAddress);
            } else {
                payDialog.showAddress(hasAddressSwitch, hasBillSwitch, null);
            }
        }
    }
    
    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String resultStr) {
            // Alipay success closes the dialog, reads the order id saved in preferences under
            // "apliy_orderId", defaulting to empty, records the success events, and moves on to
            // the order check in navigateToSuccess.
            if (payDialog != null) {
                payDialog.dismiss();
            }
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(activity, "支付成功");
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            final HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "团购");
            hashMap.put("payType", "支付宝");
            hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            hashMap.put("GroupPurchase", selectedPackage.getGroupName());
            hashMap.put("tableName", "b_order");
            hashMap.put("orderId", orderId);
            if (vipFunctionType == 11) {
                hashMap.put("activityFlag", "GuoQingH5");
            }
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", hashMap);
            MobclickAgent.onEvent(activity, "action_sucePurchase_examiPoint", hashMap);
            //kb_study_learningpoint_goods_buynow_paynow_success_click
            AnalyticsTracker.recordEventWithValue("kb_study_learningpoint_goods_buynow_paynow_success_click", orderId);
            navigateToSuccess(orderId);
        }
        
        @Override
        protected void onChecking(String resultStr) {
            //正在处理中，支付结果未知
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String resultStr) {
            // A failed payment records the order id and the package id for analytics and shows a
            // failure toast. The dialog stays open for another try.
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tableName", "b_order");
            hashMap.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", hashMap);
            XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_drop_click",
                    String.valueOf(selectedPackage.getId()));
            ToastUtil.showFailure(activity, "支付失败");
        }
    };
    
    /*支付宝支付*/
    private void payWithAlipay() {
        // A new helper is created for each payment, with the shared callback above. The discount
        // id is 0 when no discount is chosen.
        AlipayPayHelper alipayPayHelper = new AlipayPayHelper(activity, alipayCallback);
        if (discountData != null) {
            alipayPayHelper.pay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, discountData.getId(), baseOrderId));
        } else {
            alipayPayHelper.pay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, 0, baseOrderId));
        }
    }
    
    /**
     * 获取地址和发票开关
     */
    private void loadSwitchData() {
        // Reads the address and bill switches asynchronously. The address flag value 1 turns on
        // address collection and starts a request for the default address. The bill flag value 1
        // turns on bill entry. These flags are only ever set to true here, and onClose clears only
        // the address switch.
        addressModel.addressSwitch(2, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(final SwitchData.DataEntity dataEntity) {
                //获得地址开关和发票开关
                int billflag = dataEntity.getBillFlag();
                int addressflag = dataEntity.getRecieveAddressFlag();
                switchData = dataEntity;
                if (addressflag == 1) {
                    //地址开关打开
                    hasAddressSwitch = true;
                    //获得地址内容
                    addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        // The default address is stored when it arrives. If it arrives after the
                        // dialog is shown, it appears only the next time the dialog is opened.
                        @Override
                        public void onSucced(UserAddressBean.UserAddress mUserAddress) {
                            //得到地址信息
                            userAddress = mUserAddress;
                        }
                        
                        @Override
                        public void onFaild(UserAddressBean.UserAddress mUserAddress) {
                            
                        }
                    });
                }
                
                if (billflag == 1) {
                    hasBillSwitch = true;
                }
            }
            
            @Override
            public void onClose() {
                hasAddressSwitch = false;
            }
        });
    }
    
    
    /**
     * 支付成功,直接显示支付信息
     *
     * @param orderId
     */
    private void navigateToSuccess(final String orderId) {
        //查询该订单数据
        final UserOrderModel order = new UserOrderModel(String.valueOf(orderId));
        // The bill and address for the order are submitted before the order is queried. The
        // success screen opens only when the query returns code 1 with an order whose pay_status
        // is 1; otherwise the page stays as it is.
        updateOrderInfo(orderId);
        order.setOnRestOrder(orderData -> {
            if (orderData.getOrder() != null && orderData.getCode() == 1) {
                if (orderData.getOrder().getPay_status() == 1) {
                    final Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    // The success screen receives the current card's group name and last day,
                    // along with the same id, title and ISLEARNING values read from the intent.
                    bundle.putString("group_name", currentData.getGroupName());
                    bundle.putSerializable("orderData", orderData.getOrder());
                    bundle.putString("baseOrderId", baseOrderId);
                    bundle.putInt("id", vipId);
                    if (!StringUtils2.isEmpty(titleName)) {
                        bundle.putString("titleName", titleName);
                    }
                    bundle.putBoolean("ISLEARNING", isLearning);
                    bundle.putBoolean("is_my_vip", true);
                    //lastDay
                    bundle.putString("lastDay", currentData.getLastDay());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    //发送支付成功事件
                    EventBus.getDefault().post(new VipDetailPaySuccessEvent());
                    //finish自己
                    finish();
                }
            }
        });
    }
    
    public void onEventMainThread(UpdateAddressBillEvent getOrderEvent) {
        if (getOrderEvent != null) {
            // The order id is read from preferences under "order_id", defaulting to empty, and
            // bill and address are updated for that order.
            final String oderId = SpUtil.getString(activity, "order_id", "order_id", "");
            updateOrderInfo(oderId);
        }
    }
    
    /**
     * 关闭页面事件
     *
     * @param finishActivityEvent
     */
    public void onEventMainThread(FinishActivityEvent finishActivityEvent) {
        if (finishActivityEvent == null) {
            return;
        }
        final int finishType = finishActivityEvent.getFinishType();
        // Only finish type 1 closes this page; other types are ignored.
        if (finishType == 1) {
            finish();
        }
    }
    
    /**
     * Sends the bill flag as false for the order when the user turned bills on, and sends the
     * address only when address collection is on and an address is known. Both callbacks are
     * empty, so failures are not reported to the user.
     */
    private void updateOrderInfo(final String order_id) {
        //判断是否使用地址和发票
        if (isBillSwitch) {
            final BillModel billModel = new BillModel();
            billModel.updateBillByOrderId(order_id,
                    false,
                    new BillModel.UpdateBillCallBack() {
                        @Override
                        public void onSuccess() {
                        }
                        
                        @Override
                        public void onFaild() {
                        }
                    });
        }
        if (hasAddressSwitch) {
            if (userAddress != null) {
                addressModel.updateOrderAddress(order_id, userAddress, new ManageAddressModel.UpdateOrderAddressCallBack() {
                    @Override
                    public void onSucced() {
                    }
                    
                    @Override
                    public void onFaild() {
                    }
                });
            }
        }
    }
    
    /**
     * 显示cover图
     *
     * @param bmp
     * @param coverIv
     */
    private void showCover(final Bitmap bmp, final SubsamplingScaleImageView coverIv) {
        //图片缩放的属性
        coverIv.setQuickScaleEnabled(true);
        // Quick scale, zoom and pan are enabled, with a 100 ms double-tap zoom. The image is set
        // with an explicit initial state of scale 0, center at the origin and orientation 0, so
        // each new cover starts from that state and not from the previous zoom.
        coverIv.setZoomEnabled(true);
        coverIv.setPanEnabled(true);
        coverIv.setDoubleTapZoomDuration(100);
        //缩放类型
        coverIv.setMinimumScaleType(1);
        coverIv.setDoubleTapZoomDpi(2);
        coverIv.setImage(ImageSource.cachedBitmap(bmp), new ImageViewState(0f, new PointF(0f, 0f), 0));
    }
}
