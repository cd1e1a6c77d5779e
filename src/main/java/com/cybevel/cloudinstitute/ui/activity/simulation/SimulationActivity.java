/*
 * Runs the mock-exam purchase screen: it loads the list of exam groups, shows one
 * SimulationGuideFragment page per group in a tabbed ViewPager, and keeps a bottom price bar in
 * step with whichever page is current. onCreate sends two requests, address/bill switches and the
 * VIP rule, and only the VIP rule callback (success or failure) calls initViews, so views are
 * bound and the title list is requested after showNewPrice is settled. Fragments report their data
 * through EventBus events, which copy the current page's test list and discount into this activity
 * before the price bar is redrawn. Buying opens a QuickPayDialog whose address, bill and discount
 * choices come back through onActivityResult. Payment then goes through WXPayHelper or
 * AlipayPayHelper, and an Alipay success attaches the bill and address to the order and posts
 * RefreshCurrentSimulationEvent.
 */
package com.cybevel.cloudinstitute.ui.activity.simulation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivitySimulationBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.data.simulation.SimulationTitleListData;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.simulation.GetSimulationDataEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentSimulationEvent;
import com.cybevel.cloudinstitute.event.simulation.SimulationDiscountEvent;
import com.cybevel.cloudinstitute.interf.TextIndexCallback;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.simulation.SimulationModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.simulationguide.SimulationGuideFragment;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.statusbar.MiuiChecker;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimulationActivity extends DataBindingBaseActivity<ActivitySimulationBinding> implements SimulationModel.LoadSimulationTitleListListener  {
    private RelativeLayout guideLayout;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private SimulationPagerAdapter pagerAdapter;

    private LinearLayout balanceLayout;
    private LinearLayout vipBottomLayout;
    private RelativeLayout buyCashLayout;
    private TextView customerServiceText;

    private LinearLayout discountLayout;
    private TextView originalPriceText;
    private TextView sellPriceText;
    private TextView sellPriceNewText;
    private TextView countDownText;
    private TextView sellDescText;
    private TextView buyButton;
    private AppBarLayout appBarLayout;
    private RelativeLayout answerLayout;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * Chooses between the two bottom bars: true shows vipBottomLayout with price plus label in
     * sellPriceNewText, false shows balanceLayout with sellPriceText and the label on buyButton.
     * Set by the VIP rule callback before initViews runs.
     */
    private boolean showNewPrice = true;
    /**
     * The page whose group id matches the selected tab. The first getItem call assigns it, and
     * selectFragmentByIndex replaces it on each page change. Price refresh, events and payment all
     * read the group id from here.
     */
    private SimulationGuideFragment currentFragment;
    /**
     * Test list of the current page, copied from currentFragment on a page change or on a
     * GetSimulationDataEvent for the current group; refreshPriceView does nothing while it is
     * null.
     */
    private SimulationTestListData testListData;
    /**
     * Discount applied to the next payment; comes from the fragment or from a DiscountActivity
     * result. Null means the PayInfo is built without a discount id.
     */
    private DiscountListData.DiscountData discountData;
    private QuickPayDialog quickPayDialog;
    /**
     * Pay channel reported by the dialog's check listener: 0 goes to WXPayHelper, any other value
     * goes to Alipay, so the default of 1 means Alipay until the dialog reports otherwise.
     */
    private int payType = 1;
    /**
     * True when at most one title was loaded; passed to every fragment built by the adapter.
     */
    private boolean singleTitle;

    private ArrayList<SimulationTitleListData.DataBean> titleList = new ArrayList<>();
    private ImageView backWhiteImage;
    private Toolbar toolbar;
    private ImageView backdropImage;

    /**
     * Labels for buyButton. The answerLayout click compares the current label against these two to
     * pick its analytics event, so they must match what refreshPriceView writes.
     */
    private static String BUY_TEXT = "立即购买";
    private static String RETAKE_TEXT = "补考";

    /**
     * Lets only the first getItem call set currentFragment, so the page shown on entry is current
     * before any page-change callback.
     */
    private boolean firstLoad = true;

    private UserAddressBean.UserAddress userAddress;
    private boolean hasAddress = false;  //商家是否开启地址开关的标记
    private boolean supportsBill = false; //是否开启发票功能  true开启 false关闭
    /**
     * Whether the user asked for an invoice: set from a result code 103, passed to BillActivity,
     * and checked by applyOrderExtras before updating the bill.
     */
    private boolean isSwitch = false;//true开启  false关闭

    private String orderId;  //支付成功时需要传的OrderId
    private ManageAddressModel addressModel;

    /**
     * Switch settings handed to the dialog's setConfigInfo; stays null when onOpen has not fired.
     */
    private SwitchData.DataEntity switchConfig;

    /**
     * VIP rule type from the rule request: 1 shows buyCashLayout, 2 hides it, and any other value
     * leaves its visibility unchanged in refreshPriceView.
     */
    private int vipRuleType;
    private SimulationModel simulationModel;

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarUtils.setStatusBarMode(this, false, true);
        // On API 23 and up, lets content draw under the status bar so the header image reaches the
        // top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        needFullScreen();
        initEventBus();

        // Kept as a field because applyOrderExtras reuses it to attach the address to a paid
        // order.
        addressModel = new ManageAddressModel();

        //获取用户地址配置
        addressModel.addressSwitch(3, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(SwitchData.DataEntity dataEntity) {
                // Flags of 1 mean enabled; any other value leaves the defaults in place.
                int billFlag = dataEntity.getBillFlag();
                int recieveAddressFlag = dataEntity.getRecieveAddressFlag();

                switchConfig = dataEntity;

                // The default address is fetched only when addresses are switched on, so the
                // dialog can prefill it. A failed fetch leaves userAddress null.
                if (recieveAddressFlag == 1) {
                    hasAddress = true;
                    addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        @Override
                        public void onSucced(UserAddressBean.UserAddress address) {
                            userAddress = address;
                        }

                        @Override
                        public void onFaild(UserAddressBean.UserAddress address) {

                        }
                    });
                }

                // supportsBill is only ever set to true here; neither onClose nor a later callback
                // turns it off.
                if (billFlag == 1) {
                    supportsBill = true;
                }
            }

            @Override
            public void onClose() {
                // A closed switch clears only hasAddress; switchConfig stays null and the dialog
                // gets no config.
                hasAddress = false;
            }
        });


        VipRuleModel vipRuleModel = new VipRuleModel();
        // The rule decides which bottom bar refreshPriceView uses: a VIP-free flag forces the old
        // bar, for example vipFreeFlag true with newPriceEnabled true gives showNewPrice false.
        // Otherwise newPriceEnabled is used as it stands. Both outcomes go on to initViews, so the
        // screen is built even when the request fails.
        vipRuleModel.getVipRule(3, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean newPriceEnabled, boolean vipFreeFlag, int ruleType) {
                vipRuleType = ruleType;
                if (vipFreeFlag) {
                    showNewPrice = false;
                } else {
                    showNewPrice = newPriceEnabled;
                }
                initViews();

            }

            @Override
            public void getVipRuleFailure() {
                showNewPrice = false;
                initViews();
            }
        });
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with initEventBus so no event reaches this activity after it is destroyed.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initEventBus() {
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds all views, wires the collapsing header, starts the title-list request and sets the
     * click handlers. Runs only from the VIP rule callbacks, so every view field stays null until
     * then.
     */
    private void initViews() {
        guideLayout = (RelativeLayout) findViewById(R.id.relSimulationGuide);
        tabLayout = (XTabLayout) findViewById(R.id.tabLayoutSimulationGuide);
        viewPager = (ViewPager) findViewById(R.id.vpSimulationGuide);

        balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
        vipBottomLayout = (LinearLayout) findViewById(R.id.linearSecondVipBottomRoot);
        buyCashLayout = (RelativeLayout) findViewById(R.id.relBuyCash);
        answerLayout = (RelativeLayout) findViewById(R.id.rl_answer);
        customerServiceText = (TextView) findViewById(R.id.tvCustomerService);
        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.emptySimulation);

        discountLayout = (LinearLayout) findViewById(R.id.ll_discount);
        // The discount row and the original price start hidden, and nothing in this activity shows
        // them again.
        discountLayout.setVisibility(View.GONE);
        originalPriceText = (TextView) findViewById(R.id.tv_original_price);
        originalPriceText.setVisibility(View.GONE);
        sellPriceText = (TextView) findViewById(R.id.tv_sell_price);
        sellPriceNewText = (TextView) findViewById(R.id.tvSellPriceNew);
        sellDescText = (TextView) findViewById(R.id.tv_sell_price_desc);
        countDownText = (TextView) findViewById(R.id.tvCountDownActivity);
        buyButton = (TextView) findViewById(R.id.tv_buy);
        // Starts from the buy label; refreshPriceView may switch it to the retake label once test
        // data arrives.
        buyButton.setText(BUY_TEXT);
        backWhiteImage = (ImageView) findViewById(R.id.imgBackWhite);

        backWhiteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        backdropImage = (ImageView) findViewById(R.id.main_backdrop);

        int screenWidth = DensityUtil.getScreenWidth();
        FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) backdropImage.getLayoutParams();
        ivParams.width = screenWidth;
        // The backdrop keeps a 5:2 aspect ratio, for example a 1080 px wide screen gives a 432 px
        // tall image.
        ivParams.height = (int) (screenWidth * 2 / 5f);
        final TextView titleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleText.setText("模考");

        final ImageView toolBarImage = (ImageView) toolbar.findViewById(R.id.toolBarImg);

        toolBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        final RelativeLayout titleSelfLayout = (RelativeLayout) findViewById(R.id.relTitleSelf);

        final ImageView backItem = (ImageView) findViewById(R.id.imgSimulationBack);
        backItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Three header states follow the scroll offset. At 0 the header is fully expanded and only
        // the white back icon shows. From 60 px of scroll upward the header counts as collapsed,
        // and titleSelfLayout replaces the white icon. Between 1 and 59 px the expanded look stays
        // but the status bar already turns dark. The status bar is left alone whenever
        // MiuiChecker.isMiui() is true.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                if (verticalOffset == 0) {
                    //全展开状态
                    titleText.setVisibility(View.INVISIBLE);
                    toolBarImage.setVisibility(View.INVISIBLE);
                    titleSelfLayout.setVisibility(View.INVISIBLE);
                    backWhiteImage.setVisibility(View.VISIBLE);

                    //更改状态栏的状态
                    if (!MiuiChecker.isMiui()) {
                        StatusBarUtils.setStatusBarDark(false, SimulationActivity.this);
                    }
                } else if (Math.abs(verticalOffset) >= Math.abs(60)) {
                    //折叠状态

                    titleText.setVisibility(View.INVISIBLE);
                    toolBarImage.setVisibility(View.INVISIBLE);
                    titleSelfLayout.setVisibility(View.VISIBLE);
                    backWhiteImage.setVisibility(View.INVISIBLE);

                    //更改状态栏的状态
                    if (!MiuiChecker.isMiui()) {
                        StatusBarUtils.setStatusBarDark(true, SimulationActivity.this);
                    }

                } else {
                    //中间状态
                    titleText.setVisibility(View.INVISIBLE);
                    toolBarImage.setVisibility(View.INVISIBLE);
                    titleSelfLayout.setVisibility(View.INVISIBLE);
                    backWhiteImage.setVisibility(View.VISIBLE);

                    //更改状态栏的状态
                    if (!MiuiChecker.isMiui()) {
                        StatusBarUtils.setStatusBarDark(true, SimulationActivity.this);
                    }
                }
            }
        });


        simulationModel = new SimulationModel();
        // Results come back to loadSimulationTitleListSuccess or loadSimulationTitleListFailure,
        // which replace the loading state set just below.
        simulationModel.loadSimulationTitleList(this);

        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // Reset from the error layout shows loading again and repeats the same title request.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                simulationModel.loadSimulationTitleList(SimulationActivity.this);
            }
        });

        // Overwritten with 4 by setupViewPager once titles arrive.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Order matters: the current fragment must be switched first so the test list read
                // next belongs to the newly selected page. If no fragment matches, the previous
                // page's data stays in use.
                selectFragmentByIndex(position);
                testListData = currentFragment.getTestListData();
                refreshPriceView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both customer-service entries open the same chat; the analytics event is sent only when
        // a page is current, with its group id.
        customerServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != null) {
                    XiaoxiAnalytics.recordEvent("kb_simulatedexam_customerservice_click", "xiaoxi_simulatedexam_customerservice_click",
                            String.valueOf(currentFragment.getGroupBuyId()));
                }
                ImManager.openKefuChat(SimulationActivity.this);
            }
        });


        RelativeLayout customerServiceLayout = (RelativeLayout) findViewById(R.id.relCustomerService);
        customerServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != null) {
                    XiaoxiAnalytics.recordEvent("kb_simulatedexam_customerservice_click", "xiaoxi_simulatedexam_customerservice_click",
                            String.valueOf(currentFragment.getGroupBuyId()));
                }
                ImManager.openKefuChat(SimulationActivity.this);
            }
        });

        // Records purchase or retake analytics by comparing the button label with BUY_TEXT and
        // RETAKE_TEXT, then opens the pay dialog for a signed-in user (user id above 0), otherwise
        // the sign-in screen.
        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != null) {
                    String text = buyButton.getText().toString().trim();
                    if (!StringUtils2.isEmpty(text)) {
                        int id = currentFragment.getGroupBuyId();
                        if (text.equals(BUY_TEXT)) {
                            XiaoxiAnalytics.recordEvent("kb_simulatedexam_purchaseimmediately_click", "xiaoxi_simulatedexam_purchaseimmediately_click",
                                    String.valueOf(id));
                        } else if (text.equals(RETAKE_TEXT)) {
                            XiaoxiAnalytics.recordEvent("kb_simulatedexam_makeupexam_click", "xiaoxi_simulatedexam_makeupexam_click",
                                    String.valueOf(id));
                        }
                    }
                }
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showQuickPayDialog();
                } else {
                    SignInNavigator.startSignIn(SimulationActivity.this);
                }
            }
        });

        // This local shadows the buyCashLayout field. It has the same sign-in gate as answerLayout
        // but records no analytics.
        RelativeLayout buyCashLayout = (RelativeLayout) findViewById(R.id.relBuyCash);
        buyCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showQuickPayDialog();
                } else {
                    SignInNavigator.startSignIn(SimulationActivity.this);
                }
            }
        });

        RelativeLayout vipFreeLayout = (RelativeLayout) findViewById(R.id.relVipFree);
        vipFreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent intent = new Intent(SimulationActivity.this, SecondVipDetailActivity.class);
                intent.putExtra("vipFunctionType", 5);
                SimulationActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Returns the white back icon bound in initViews; null before the VIP rule callback has run.
     */
    public ImageView getBackWhiteImage() {
        return backWhiteImage;
    }

    /**
     * Redraws the bottom bar from testListData and the current fragment. It first pushes the
     * fragment's discount into an open dialog. Then buyStatus 0 shows a price bar chosen by
     * showNewPrice, the sales count and the countdown, and buyStatus 1 hides both bars and the
     * countdown. Any other status leaves the views as they were.
     */
    private void refreshPriceView() {
        if (testListData == null) {
            return;
        }

        if (currentFragment != null) {
            discountData = currentFragment.getDiscountData();
            if (discountData != null && quickPayDialog != null) {
                quickPayDialog.setDisCount(discountData);
            }
        }

        SimulationTestListData.DataBean testData = testListData.getData();
        if (testData != null) {
            int buyStatus = testData.getBuyStatus();
            if (buyStatus == 0) {
                float sellingPrice = testData.getSellingPrice();
                if (showNewPrice) {
                    balanceLayout.setVisibility(View.GONE);
                    vipBottomLayout.setVisibility(View.VISIBLE);

                    if (vipRuleType == 1) {
                        buyCashLayout.setVisibility(View.VISIBLE);
                    } else if (vipRuleType == 2) {
                        buyCashLayout.setVisibility(View.GONE);
                    }
                    // For example a selling price of 99.0 goes through formatPrice and gets the
                    // buy label appended.
                    sellPriceNewText.setText(StringUtils2.formatPrice("" + sellingPrice) + "购买");
                } else {
                    balanceLayout.setVisibility(View.VISIBLE);
                    vipBottomLayout.setVisibility(View.GONE);

                    sellPriceText.setText(StringUtils2.formatPrice("" + sellingPrice) );
                }

                countDownText.setVisibility(View.VISIBLE);
                int sellCount = testData.getSellCount();

                sellDescText.setText("已有" + sellCount + "人购买");

                List<SimulationTestListData.DataBean.SimulationTestListBean> testList = testData.getSimulationTestList();
                // findCurrentTest returning null switches the label to retake, otherwise to buy.
                // An empty or missing test list leaves the label from the previous refresh.
                if (testList != null && testList.size() > 0) {
                    SimulationTestListData.DataBean.SimulationTestListBean simulationTest = currentFragment.findCurrentTest(testList);
                    if (simulationTest == null) {
                        if (showNewPrice) {
                            sellPriceNewText.setText(StringUtils2.formatPrice("" + sellingPrice) + "补考");
                        } else {
                            buyButton.setText(RETAKE_TEXT);
                        }
                    } else {
                        if (showNewPrice) {
                            sellPriceNewText.setText(StringUtils2.formatPrice("" + sellingPrice) + "购买");

                        } else {
                            buyButton.setText(BUY_TEXT);
                        }
                    }
                }

                String countDownMsg = currentFragment.getLastCountDownText();
                // An empty countdown text keeps the previous one rather than blanking the view.
                if (!StringUtils2.isEmpty(countDownMsg)) {
                    countDownText.setText(countDownMsg);
                }


            } else if (buyStatus == 1) {
                balanceLayout.setVisibility(View.GONE);
                vipBottomLayout.setVisibility(View.GONE);
                countDownText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Maps a page index to its title's group id, then scans the fragment manager for the
     * SimulationGuideFragment holding that id; the first match becomes current. For example, with
     * title ids [11, 12], index 1 looks for group 12. An out-of-range index, a missing fragment
     * list or no match leaves currentFragment unchanged.
     */
    private void selectFragmentByIndex(int index) {
        if (titleList == null) {
            return;
        }
        int titleSize = titleList.size();
        if (titleSize == 0 || index >= titleSize) {
            return;
        }
        int groupId = titleList.get(index).getId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        int size = fragments.size();
        for (int i = 0; i < size; ++i) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof SimulationGuideFragment) {
                SimulationGuideFragment guideFragment = (SimulationGuideFragment) fragment;
                if (groupId == guideFragment.getGroupBuyId()) {
                    currentFragment = guideFragment;
                    break;
                }
            }
        }
    }

    /**
     * A fragment finished loading. Its data is copied only when the event's group id is positive
     * and equals the current page's, but the price bar is redrawn either way, using whatever
     * testListData already holds.
     */
    public void onEventMainThread(GetSimulationDataEvent event) {
        if (event == null) {
            return;
        }
        int groupBuyId = event.getGroupBuyId();
        if (currentFragment == null) {
            return;
        }
        int currentFragmentGroupBuyId = currentFragment.getGroupBuyId();
        if (groupBuyId > 0 && currentFragmentGroupBuyId == groupBuyId) {
            testListData = currentFragment.getTestListData();
        }
        refreshPriceView();
    }

    /**
     * Same group check as the data event, but it only refreshes the test list and pushes the
     * discount into an open dialog; the price bar is not redrawn.
     */
    public void onEventMainThread(SimulationDiscountEvent event) {
        if (event == null) {
            return;
        }
        int groupBuyId = event.getGroupBuyId();
        if (currentFragment == null) {
            return;
        }
        int currentFragmentGroupBuyId = currentFragment.getGroupBuyId();
        if (groupBuyId > 0 && currentFragmentGroupBuyId == groupBuyId) {
            testListData = currentFragment.getTestListData();
            discountData = currentFragment.getDiscountData();
            if (discountData != null && quickPayDialog != null) {
                quickPayDialog.setDisCount(discountData);
            }
        }
    }

    public void onEventMainThread(RefreshCurrentSimulationEvent event) {
        if (event == null) {
            return;
        }
        // Dismissing comes before the fragment check, so the dialog closes even when no page is
        // current. This event is also posted by the Alipay success callback.
        dismissQuickPayDialog();

        int groupBuyId = event.getGroupBuyId();
        if (currentFragment == null) {
            return;
        }
        int currentFragmentGroupBuyId = currentFragment.getGroupBuyId();
        if (groupBuyId == currentFragmentGroupBuyId) {
            XiaoxiAnalytics.recordEvent("kb_simulatedexam_cashpay_success_click", "xiaoxi_simulatedexam_cashpay_success_click",
                    String.valueOf(currentFragmentGroupBuyId));
        }
    }

    /**
     * Builds a new dialog on every call and replaces the stored reference, then loads it with the
     * current test data, discount, address and switch config. Address and bill screens are both
     * started with request code 100 and the discount screen with 1, but onActivityResult branches
     * on the result code only.
     */
    private void showQuickPayDialog() {
        quickPayDialog = new QuickPayDialog(activity);

        quickPayDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
            @Override
            public void clickAddAddress() {
                Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
                intent.putExtra("type", true);
                startActivityForResult(intent, 100);
            }

            @Override
            public void clickBill() {
                Intent intent = new Intent(activity, BillActivity.class);
                intent.putExtra("isSwitch", isSwitch);
                startActivityForResult(intent, 100);
            }
        });

        quickPayDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
            @Override
            public void clickQuickPayDialogDiscount() {
                Intent intent = new Intent(activity, DiscountActivity.class);
                intent.putExtra("is_pay", true);

                // The price extra is sent only when positive, so a free or unknown price omits it.
                if (currentFragment.getSellingPrice2() > 0) {
                    intent.putExtra("price", currentFragment.getSellingPrice2());
                }

                startActivityForResult(intent, 1);
            }
        });


        if (testListData != null) {
            quickPayDialog.setData(testListData);
        }
        // Passed even when null, so a dialog built with no discount shows none.
        quickPayDialog.setDisCount(discountData);


        // Whether the address and bill rows appear is decided by the dialog from hasAddress and
        // supportsBill; a missing address is passed as null.
        if (userAddress != null) {
            quickPayDialog.showAddress(hasAddress, supportsBill, userAddress);
        } else {
            quickPayDialog.showAddress(hasAddress, supportsBill, null);
        }

        quickPayDialog.setConfigInfo(switchConfig);

        quickPayDialog.setCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int index) {
                payType = index;
            }
        });
        quickPayDialog.setListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onPayButtonClick(v);
            }
        });

        quickPayDialog.show();
    }

    /**
     * Only the dialog's buy button acts. The current group id serves as the order id; an id of 0
     * or below shows an order-failure toast instead of paying.
     */
    protected void onPayButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBuy) {
            if (currentFragment != null) {
                XiaoxiAnalytics.recordEvent("kb_simulatedexam_payconfrim_click", "xiaoxi_simulatedexam_payconfrim_click",
                        String.valueOf(currentFragment.getGroupBuyId()));
            }
            int simulationOrderId = 0;
            if (currentFragment != null) {
                simulationOrderId = currentFragment.getGroupBuyId();
            }
            if (payType == 0) {
                if (simulationOrderId > 0) {
                    // Before the WXPayHelper request, the group id and a recharge flag are written
                    // to preferences. On failure the stored group id is reset to 0.
                    SpUtils.putInt(SimulationActivity.this, "wxCurrentSimulationGroupId", simulationOrderId);
                    SpUtil.putBoolean(activity, "is_recharge", "is_recharge", true);
                    if (discountData != null) {
                        // With a discount only its id is passed; without one the four-argument
                        // PayInfo is used with two nulls.
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(simulationOrderId), 1, discountData.getId()));
                    } else {
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(simulationOrderId), 1, null, null));
                    }
                } else {
                    SpUtils.putInt(SimulationActivity.this, "wxCurrentSimulationGroupId", 0);
                    ToastUtil.show("获取订单失败!");
                }
            } else {
                if (simulationOrderId > 0) {
                    payByAlipay();
                } else {
                    ToastUtil.show("获取订单失败!");
                }
            }
        }
    }

    private void payByAlipay() {
        // The outcome comes back through alipayCallback. The PayInfo has the same shape as on the
        // WXPayHelper path: group id, 1, then the discount id or two nulls.
        AlipayPayHelper alipayPayHelper = new AlipayPayHelper(activity, alipayCallback);
        if (discountData != null) {
            alipayPayHelper.pay(new PayInfo(String.valueOf(currentFragment.getGroupBuyId()), 1, discountData.getId()));
        } else {
            alipayPayHelper.pay(new PayInfo(String.valueOf(currentFragment.getGroupBuyId()), 1, null, null));
        }
    }

    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String result) {
            int simulationOrderId = currentFragment.getGroupBuyId();
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(activity, "支付成功");
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "团购");
            params.put("payType", "支付宝");
            params.put("category", BaseApplication.getInstance().getFirstCategoryName() +
                    "、" + BaseApplication.getInstance().getSecondCategoryName());
            params.put("GroupPurchase", currentFragment.getGroupName());
            params.put("tableName", "b_order");
            params.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", params);
            handleOrderCreated(orderId);
            EventBus.getDefault().post(new RefreshCurrentSimulationEvent(simulationOrderId));
            dismissQuickPayDialog();
        }

        @Override
        protected void onChecking(String result) {
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String result) {
            // Failure reads the same stored order id so the failed-payment event can name the
            // order.
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("tableName", "b_order");
            params.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", params);
            ToastUtil.showFailure(activity, "支付失败");
        }
    };

    private void dismissQuickPayDialog() {
        // Skips the dismiss once the activity is no longer alive, since the dialog's window
        // belongs to it.
        if (!ActivityUtils2.isActivityAlive(SimulationActivity.this)) {
            return;
        }
        if (quickPayDialog != null) {
            if (quickPayDialog.isShowing()) {
                quickPayDialog.dismiss();
            }
        }
    }

    private void handleOrderCreated(String orderId) {
        // Bill and address are attached before the order model is created; the model's listener
        // only looks at the returned order when the code is 1.
        applyOrderExtras(orderId);
        UserOrderModel orderModel = new UserOrderModel(String.valueOf(orderId));
        orderModel.setOnRestOrder(data -> {
            if (data.getOrder() != null && data.getCode() == 1) {
                data.getOrder().getPay_status();
            }
        });
    }

    /**
     * Attaches invoice and delivery details to a paid order. The bill is updated only when the
     * user turned invoicing on, and the address only when addresses are enabled and one is known.
     * Both callbacks ignore the outcome, so a failed update is not reported.
     */
    public void applyOrderExtras(String orderId) {
        if (isSwitch) {
            BillModel billModel = new BillModel();
            billModel.updateBillByOrderId(orderId,
                    false,
                    new BillModel.UpdateBillCallBack() {
                        @Override
                        public void onFaild() {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }

        if (hasAddress && userAddress != null) {

            addressModel.updateOrderAddress(orderId, userAddress,
                    new ManageAddressModel.UpdateOrderAddressCallBack() {
                        @Override
                        public void onFaild() {

                        }

                        @Override
                        public void onSucced() {

                        }
                    });
        }
    }

    /**
     * Dispatches on the result code, not the request code: 100 brings a chosen discount, 101
     * clears it, 102 brings an address and 103 brings the invoice choice. Results are ignored when
     * no dialog was ever created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (quickPayDialog == null) {
            return;
        }

        if (resultCode == 100) {
            if (data != null) {
                // The chosen discount comes back under the "is_pay" extra. A null value keeps the
                // previous discount.
                discountData = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
                if (discountData != null) {
                    quickPayDialog.setDisCount(discountData);
                }
            }
        } else if (resultCode == 101) {
            // For example, a 101 from the discount screen drops the discount, reloads the test
            // data into the dialog and shows it without a discount.
            discountData = null;
            if (testListData != null) {
                quickPayDialog.setData(testListData);
            }
            quickPayDialog.setDisCount(null);
        }

        if (resultCode == 102) {
            if (data == null) {
                return;
            }
            userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
            if (userAddress == null) {
                return;
            }
            quickPayDialog.showAddress(hasAddress, supportsBill, userAddress);
        }

        if (resultCode == 103) {
            if (data == null) {
                return;
            }

            // A missing extra reads as false, which turns invoicing off.
            isSwitch = data.getBooleanExtra("type", false);
            quickPayDialog.setBill(isSwitch);
        }
    }

    /**
     * A null address redraws the dialog without one but keeps the stored userAddress, so the next
     * payment can still attach it.
     */
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event == null) {
            return;
        }
        if (event.getUserAddress() == null) {
            quickPayDialog.showAddress(hasAddress, supportsBill, null);
        } else {
            userAddress = event.getUserAddress();
            quickPayDialog.showAddress(hasAddress, supportsBill, userAddress);
        }
    }

    public void onEventMainThread(UpdateAddressBillEvent event) {
        if (event == null) {
            return;
        }
        // Uses the order id saved under "order_id", which differs from the key the Alipay callback
        // reads.
        orderId = SpUtil.getString(activity, "order_id", "order_id", "");
        applyOrderExtras(orderId);
    }

    @Override
    public void loadSimulationTitleListSuccess(SimulationTitleListData data) {
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        titleList.clear();
        List<SimulationTitleListData.DataBean> list = data.getData();
        if (list != null && list.size() > 0) {
            titleList.addAll(list);
            singleTitle = titleList == null || titleList.size() <= 1;
            setupViewPager();
            int size = list.size();
            if (size > 1) {
                int screenWidth = DensityUtil.getScreenWidth();
                ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                params.width = screenWidth;
                params.height = (int) (screenWidth * 2 / 5f);
                appBarLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                int screenWidth = DensityUtil.getScreenWidth();
                ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                params.width = screenWidth;
                params.height = 0;
                appBarLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            guideLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        // A new adapter is built on every successful load; the offscreen limit of 4 keeps up to
        // four pages on each side of the current one alive.
        pagerAdapter = new SimulationPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The listener moves the pager itself with setCurrentItem and records tab analytics only
        // for indexes inside titleList.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int index = tab.getPosition();
                LogUtils.debug("SimulationActivity中的位置：" + index);
                if (index < titleList.size()) {
                    XiaoxiAnalytics.recordEvent("kb_simulatedexam_datetab_click", "xiaoxi_simulatedexam_datetab_click",
                            String.valueOf(titleList.get(index).getId()));
                }

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadSimulationTitleListFailure() {
        // Shows the network-error state; its reset listener from initViews repeats the request.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }


    /**
     * Builds one SimulationGuideFragment per title, using the title's group id and the shared
     * singleTitle flag. Only the first fragment created becomes current. Each fragment's countdown
     * callback writes to countDownText only while that fragment's group is the current one, so
     * background pages cannot overwrite it.
     */
    public class SimulationPagerAdapter extends FragmentPagerAdapter {
        public SimulationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the title list, and getPageTitle returns an empty
            // title in the same case.
            if (titleList == null || titleList.size() <= position) {
                return null;
            }
            int groupId = titleList.get(position).getId();
            SimulationGuideFragment guideFragment = SimulationGuideFragment.newInstance(groupId, singleTitle);
            if (firstLoad) {
                currentFragment = guideFragment;
            }

            guideFragment.setOnSimulationListener(new TextIndexCallback() {
                @Override
                public void onTextIndexSelected(String text, int groupId) {
                    if (currentFragment == null) {
                        return;
                    }
                    if (currentFragment.getGroupBuyId() == groupId) {
                        countDownText.setText(text);
                    }
                }
            });
            // Cleared after the first fragment, so later pages built by the pager never take over
            // currentFragment here.
            firstLoad = false;
            return guideFragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (titleList == null || titleList.size() <= position) {
                return "";
            }
            return titleList.get(position).getDateName();
        }

        @Override
        public int getCount() {
            // The page count follows titleList, which loadSimulationTitleListSuccess refills
            // before a new adapter is set.
            return titleList != null ? titleList.size() : 0;
        }




    }
}
