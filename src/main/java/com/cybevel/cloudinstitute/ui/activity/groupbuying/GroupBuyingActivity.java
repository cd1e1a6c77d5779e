/*
 * Shows a group-buying product page and lets a signed-in user buy one of its packages. onCreate
 * registers on EventBus, starts the address and invoice switch request, and calls loadVipRule.
 * That callback sets isVip, then calls loadGroupBuyingData and updateVipViews. When the data
 * arrives, it binds the header, prices, countdown and tabs, and picks a package into selectedInfo,
 * which fetches the coupon list for its price. The buy buttons open a QuickPayDialog. Coupon,
 * address and invoice choices come back through onActivityResult and EventBus events into
 * bestDiscount, userAddress and billSwitch. handleBuyClick then pays with WXPayHelper or
 * AlipayPayHelper according to payType.
 */
package com.cybevel.cloudinstitute.ui.activity.groupbuying;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TabPagerAdapter;
import com.cybevel.cloudinstitute.adapter.groupbuying.PackageAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.groupbuying.GroupBuyingBean;
import com.cybevel.cloudinstitute.databinding.GroupBuyingBaseBinding;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.groupbuying.FinishActivityEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.detail.ExamPointIntroFragment;
import com.cybevel.cloudinstitute.ui.detail.GroupBuyingCommentFragment;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.DualEventTracker;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Receives EventBus events through its onEventMainThread overloads from onCreate until onDestroy,
 * and handles the bottom bar buttons in onClick.
 */
public class GroupBuyingActivity extends DataBindingBaseActivity<GroupBuyingBaseBinding> {
  /**
   * Used for both the address and the invoice screens; onActivityResult tells their results apart
   * by resultCode (102 or 103), not by this request code.
   */
  private static final int REQUEST_CODE = 100;

  /**
   * Starts as true, but both loadVipRule callbacks overwrite it before loading the data that
   * bindPrice and setupCountDown read it from.
   */
  private boolean isVip = true;
  private int secondCategoryId;
  private String thirdCategoryName;
  private String secondCategoryName;
  /**
   * Index 1 is rewritten by updateCommentTab when a TabNameEvent reports a comment count.
   */
  private String[] tabTitles = new String[]{"介绍", "评价"};
  private List<BaseFragment> fragments = new ArrayList<>();

  /**
   * Set from the VIP rule response: 1 shows the cash-buy button next to the VIP bar, 2 hides it,
   * and any other value leaves its visibility unchanged.
   */
  private int vipRuleType;
  private TabPagerAdapter pagerAdapter;
  /**
   * Package currently chosen; the discount request, price binding, quick-pay dialog, payment and
   * analytics all read it, and it stays null until group-buying data with at least one package has
   * loaded.
   */
  private GroupBuyingBean.GroupBuyingData.GroupBuyingInfo selectedInfo;
  /**
   * Coupon applied to the payment: the list entry with best == 1, replaced by the coupon screen
   * result, cleared by the no-coupon result or by switching packages.
   */
  private DiscountListData.DiscountData bestDiscount;
  private QuickPayDialog quickPayDialog;
  /**
   * Set by updateVipViews: 1 when the page was not opened as bought, 0 when it was; read from
   * outside through getCurrentTab.
   */
  private int currentTab = 0;
  /**
   * 0 pays through WXPayHelper, any other value through AlipayPayHelper; the default 1 means
   * Alipay unless the dialog's check listener reports otherwise.
   */
  private int payType = 1;
  private int selectedPackageIndex = 0;
  /**
   * Intent extra with default 0; a positive id hides the header package list in bindGroupBuying.
   */
  private int groupBuyingId;
  /**
   * Intent extra that decides which bottom bars and whether the comment reply view are shown.
   */
  private boolean isBuy;

  private ImageView backButton;
  private LinearLayout testResultBar;
  private View titleBarBack;
  private View lineTestResult;
  private RelativeLayout testResultBarRoot;
  private com.indicator.view.indicator.IndicatorViewPager indicator;
  private TextView commentTab;

  private GroupBuyingModel groupBuyingModel;
  private ManageAddressModel addressModel;
  private GroupBuyingBean.GroupBuyingData groupBuyingData;
  private UserAddressBean.UserAddress userAddress;
  /**
   * addressEnabled and billEnabled come from the switch request flags; billSwitch comes from the
   * invoice screen result and decides whether updateBillAndAddress updates the invoice.
   */
  private boolean addressEnabled = false;
  private boolean billEnabled = false;
  private boolean billSwitch = false;
  /**
   * Raw switch data handed to the quick-pay dialog; null if the switch request reported closed or
   * has not answered yet.
   */
  private SwitchData.DataEntity switchConfig;
  private String orderId;

  private ExamPointIntroFragment introFragment;
  private GroupBuyingCommentFragment commentFragment;

  private TextView sellPriceView;
  private LinearLayout secondVipBottomRoot;
  private RelativeLayout buyCashButton;

  @Override protected int getLayoutId() {
    return R.layout.activity_group_buying_new;
  }

  @Override protected boolean isRawRootView() {
    return true;
  }

  /**
   * Returns true; onCreate also sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on API 23+ so content draws
   * under the status bar.
   */
  @Override protected boolean needFullScreen() {
    return true;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Shows the loading state until loadGroupBuyingData resolves to hidden, no-data or
    // network-error.
    binding.lightEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

    isBuy = getIntent().getBooleanExtra("isBuy", false);
    StatusBarUtils.setStatusBarMode(this, false, true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      final View decorView = getWindow().getDecorView();
      final int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      decorView.setSystemUiVisibility(option);
    }
    needFullScreen();

    // Registered before any request starts, so events posted while data loads are delivered;
    // onDestroy unregisters.
    EventBus.getDefault().register(this);
    groupBuyingId = getIntent().getIntExtra("group_buying_id", 0);
    thirdCategoryName = BaseApplication.getInstance().getThirdCategoryName();
    secondCategoryName = BaseApplication.getInstance().getSecondCategoryName();
    secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();

    // Both models must exist before addressSwitch below and before loadGroupBuyingData use them.
    initModels();
    //地址（地址 发票 是否开通）
    addressModel.addressSwitch(6, new ManageAddressModel.GetAddressSwitchCallBack() {
      @Override public void onOpen(SwitchData.DataEntity dataEntity) {
        int billFlag = dataEntity.getBillFlag();
        int recieveAddressFlag = dataEntity.getRecieveAddressFlag();
        switchConfig = dataEntity;

        // Only the value 1 enables; any other flag leaves addressEnabled at its false default.
        if (recieveAddressFlag == 1) {
          addressEnabled = true;
          addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
            @Override public void onSucced(UserAddressBean.UserAddress address) {
              userAddress = address;
            }

            @Override public void onFaild(UserAddressBean.UserAddress address) {
            }
          });
        }

        if (billFlag == 1) {
          billEnabled = true;
        }
      }

      // Clears only addressEnabled; billEnabled and switchConfig keep whatever they held.
      @Override public void onClose() {
        addressEnabled = false;
      }
    });

    //根据VIP规则和购买流程，具体显示状态（包括VIP时间免费、现金购买及底部显示状态）
    loadVipRule();

    sellPriceView = (TextView) findViewById(R.id.tvSellPriceNew);
    secondVipBottomRoot = (LinearLayout) findViewById(R.id.linearSecondVipBottomRoot);
    buyCashButton = (RelativeLayout) findViewById(R.id.relBuyCash);

    // 客服
    RelativeLayout customerSerRl = (RelativeLayout) findViewById(R.id.relCustomerService);
    customerSerRl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ImManager.openKefuChat(GroupBuyingActivity.this);
      }
    });

    // 现金购买
    RelativeLayout buyCashRl = (RelativeLayout) findViewById(R.id.relBuyCash);
    // A user id above 0 counts as signed in; otherwise the sign-in screen opens instead of the
    // dialog.
    buyCashRl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (BaseApplication.getInstance().getUserId() > 0) {
          showQuickPay();
        } else {
          SignInNavigator.startSignIn(activity);
        }
      }
    });

    RelativeLayout freeRl = (RelativeLayout) findViewById(R.id.relVipFree);
    // Opens the VIP detail screen with vipFunctionType 2 instead of paying for this package.
    freeRl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(GroupBuyingActivity.this, SecondVipDetailActivity.class);
        intent.putExtra("vipFunctionType", 2);
        startActivity(intent);
      }
    });

    testResultBar = (LinearLayout) findViewById(R.id.linearTestResultBar);
    testResultBarRoot = (RelativeLayout) findViewById(R.id.linearRootTestResultBar);
    titleBarBack = findViewById(R.id.viewTitleBarBack);
    lineTestResult = findViewById(R.id.viewLineTestResult);
    lineTestResult.setVisibility(View.GONE);
    testResultBarRoot.setAlpha(1.0f);

    StatusBarUtils.setStatusBarDark(true, this);

    backButton = (ImageView) findViewById(R.id.imgTestResultBarBack);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // Retry from the error layout reloads only the group-buying data; the VIP rule is not fetched
    // again.
    binding.lightEmptyLayout.setOnResetListener(() -> loadGroupBuyingData());
  }

  /**
   * Chooses the bottom bar from isVip and isBuy: VIP and not bought shows the VIP bar, with the
   * cash button set by vipRuleType; non-VIP and not bought shows the price bar; bought hides both.
   * Example: isVip true, isBuy false, vipRuleType 2 shows the VIP bar without the cash button.
   */
  private void updateVipViews() {
    if (isVip) {
      binding.blanceBottom4.layoutBottomBar.setVisibility(View.GONE);

      if (!isBuy) {
        // VIP显示 (点进来不是已购买的状态)
        secondVipBottomRoot.setVisibility(View.VISIBLE);
        if (vipRuleType == 1) {
          buyCashButton.setVisibility(View.VISIBLE);
        } else if (vipRuleType == 2) {
          buyCashButton.setVisibility(View.GONE);
        }
      } else {
        // 购买成功后，也不显示底部
        secondVipBottomRoot.setVisibility(View.GONE);
      }
    } else {
      // 客服显示（只）
      if (!isBuy) {
        binding.blanceBottom4.layoutBottomBar.setVisibility(View.VISIBLE);
        secondVipBottomRoot.setVisibility(View.GONE);
      } else {
        binding.blanceBottom4.layoutBottomBar.setVisibility(View.GONE);
        secondVipBottomRoot.setVisibility(View.GONE);
      }
    }

    // The comment reply view is shown only when the page was opened as bought; both branches reset
    // its state the same way.
    if (!isBuy) {
      binding.commentReplyView.setVisibility(View.GONE);
      currentTab = 1;
      binding.commentReplyView.clearStatus(true, false);
    } else {
      binding.commentReplyView.setVisibility(View.VISIBLE);
      binding.commentReplyView.clearStatus(true, false);
      currentTab = 0;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 获取当前的Tab
   */
  public int getCurrentTab() {
    // Reflects the last updateVipViews call, not the pager's visible page.
    return currentTab;
  }

  /**
   * rl_answer and tvCustomerService are handled in onClick; runs after every successful data load,
   * so the tabs are rebuilt each time.
   */
  private void setupClickListeners() {
    binding.blanceBottom4.rlAnswer.setOnClickListener(this);
    binding.blanceBottom4.tvCustomerService.setOnClickListener(this);
    setupTabs();
  }

  private void setupTabs() {
    final int selectColor = UiUtils.getColor(R.color.black);
    final int unSelectColor = UiUtils.getColor(R.color.subTitle_grey);
    binding.fragmentTabmainIndicator.setOnTransitionListener(
        new com.indicator.view.indicator.transition.OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16.0f, 16.0f));

    int selectedColor = UiUtils.getColor(R.color.y_bg_main_blue);
    // Decides whether a comment tab page is created: with no packages only the intro fragment is
    // paged.
    List<GroupBuyingBean.GroupBuyingData.GroupBuyingInfo> group_buying_info =
        groupBuyingData.getGroup_buying_info();
    com.indicator.view.indicator.slidebar.ColorBar slideBar =
        new com.indicator.view.indicator.slidebar.ColorBar(activity, selectedColor, DensityUtil.dp2px(2f));
    slideBar.setWidth(DensityUtil.dp2px(12f));
    binding.fragmentTabmainIndicator.setScrollBar(slideBar);

    introFragment = ExamPointIntroFragment.newInstance(secondCategoryId);
    // Cleared first so a reload through the retry listener does not add the fragments a second
    // time.
    fragments.clear();
    fragments.add(introFragment);

    // The comment fragment is built from the first package's group_buying_id; a package click
    // later retargets it through setGroupBuyingId.
    if (group_buying_info != null && group_buying_info.size() > 0) {
      if (groupBuyingId > 0) {
        commentFragment = GroupBuyingCommentFragment.newInstance(groupBuyingId);
      }
      commentFragment = GroupBuyingCommentFragment.newInstance(group_buying_info.get(0).getGroup_buying_id());
      fragments.add(commentFragment);
    }

    indicator = new com.indicator.view.indicator.IndicatorViewPager(binding.fragmentTabmainIndicator,
        binding.vpContent);
    // Keeps up to three pages on each side alive, so both tab fragments are not recreated on
    // swipes.
    indicator.setPageOffscreenLimit(3);

    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabTitles, fragments);

    indicator.setAdapter(pagerAdapter);
    indicator.setCurrentItem(0, false);
    // Kept so updateCommentTab can write the count straight into the second tab's text view.
    commentTab = (TextView) indicator.getIndicatorView().getItemView(1).findViewById(R.id.tab_text);
  }

  private void updateCommentTab(int number) {
    // Example: number 12 turns the title into "评论·12", stored in the array and shown on the tab.
    tabTitles[1] = "评论·" + number;
    commentTab.setText(tabTitles[1]);
  }

  private void initModels() {
    groupBuyingModel = new GroupBuyingModel();
    addressModel = new ManageAddressModel();
  }

  /** Asks for the VIP rule, then loads the group buying and shows the VIP views for it. */
  private void loadVipRule() {
    // isEnd takes priority: an ended rule makes isVip false whatever vip says; otherwise isVip
    // follows vip. A failed request is treated as non-VIP. Both paths then load the data, and a
    // LoginSuccessEvent runs this chain again.
    VipRuleModel vipRuleModel = new VipRuleModel();
    vipRuleModel.getVipRule(1, new VipRuleModel.GetVipRuleListener() {
      @Override public void getVipRuleSuccess(boolean vip, boolean isEnd, int ruleTypeValue) {
        vipRuleType = ruleTypeValue;
        if (isEnd) {
          isVip = false;
        } else if (vip) {
          isVip = true;
        } else {
          isVip = false;
        }

        loadGroupBuyingData();
        updateVipViews();
      }

      @Override public void getVipRuleFailure() {
        isVip = false;
        loadGroupBuyingData();
        updateVipViews();
      }
    });
  }

  private void loadGroupBuyingData() {
    binding.lightEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
    // The request runs on the io scheduler and results are handled on the main thread. Code 1 with
    // data binds the page; any other code shows the no-data layout; a throwable shows the network
    // error layout whose reset listener retries.
    groupBuyingModel.getGroupInfo()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(groupBuyingBean -> {
          if (groupBuyingBean != null) {
            if (groupBuyingBean.getCode() == 1) {
              groupBuyingData = groupBuyingBean.getData();
              // Code 1 with null data, or a null bean, leaves the loading layout in place.
              if (groupBuyingData != null) {
                AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_click",
                    groupBuyingData.getId());

                List<GroupBuyingBean.GroupBuyingData.GroupBuyingInfo> infos =
                    groupBuyingData.getGroup_buying_info();
                // Both branches do the same thing: with a non-empty package list the first package
                // is selected, which also starts the discount request.
                if (groupBuyingData.getHas_plan() == 1) {
                  if (infos != null && infos.size() > 0) {
                    selectDefaultPackage(infos);
                  }
                } else {
                  if (infos != null && infos.size() > 0) {
                    selectDefaultPackage(infos);
                  }
                }

                // The layout is hidden before binding; bindGroupBuying and then
                // setupClickListeners, which builds the tabs, run only on this path.
                binding.lightEmptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                bindGroupBuying(groupBuyingData);
                setupClickListeners();
              }
            } else {
              binding.lightEmptyLayout.setNoDataContent("暂无团购");
              binding.lightEmptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            }
          }
        }, throwable -> binding.lightEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR));
  }

  private void loadDiscounts() {
    // Requires selectedInfo to be set; the price is sent as a string. A non-empty list picks the
    // best coupon. An empty list keeps the current bestDiscount, and errors are ignored.
    groupBuyingModel.getDisCountData(String.valueOf(selectedInfo.getSelling_price()))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(discountListData -> {
          List<DiscountListData.DiscountData> data = discountListData.getData();
          if (data != null && data.size() > 0) {
            binding.lightEmptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            pickBestDiscount(data);
          }
        }, throwable -> {
        });
  }

  @Override public void setContentView(View contentView) {
    // 注册标题栏
    final View content = TitleBarUtils.wrapWithGroupBuyingTitleBar(contentView);
    super.setContentView(content);
  }

  /***
   *  发表评论
   */
  public CommentReplyView getCommentReplyView() {
    // Lets the hosted fragments post comments through this activity's reply view.
    return binding.commentReplyView;
  }

  /**
   * Same value as REQUEST_CODE; coupon results are recognised by resultCode 100 or 101, not by
   * this code.
   */
  int discountRequestCode = 100;

  private void pickBestDiscount(List<DiscountListData.DiscountData> data) {
    // Takes the first entry with best == 1. Example: best flags [0, 1, 1] pick the second entry;
    // with no such entry bestDiscount keeps its previous value.
    for (DiscountListData.DiscountData d : data) {
      if (d.getBest() == 1) {
        bestDiscount = d;
        break;
      }
    }
  }

  private void selectDefaultPackage(List<GroupBuyingBean.GroupBuyingData.GroupBuyingInfo> infos) {
    // Callers check that the list is non-empty; the first package becomes the selection and its
    // coupons are requested.
    selectedInfo = infos.get(0);
    loadDiscounts();
  }

  private void bindGroupBuying(GroupBuyingBean.GroupBuyingData data) {
    String excursion;
    // These three values are read before the null check below.
    int testitemsCount = data.getTestitemsCount();
    int testitemsEssenceCount = data.getTestitemsEssenceCount();
    String title = data.getTitle();
    if (data == null) return;

    List<GroupBuyingBean.GroupBuyingData.GroupBuyingInfo> group_buying_info =
        data.getGroup_buying_info();
    // With no packages the method stops here, so the banner, prices, countdown and sale count stay
    // unbound.
    if (group_buying_info == null || group_buying_info.size() <= 0) return;

    String banner = data.getBanner();
    // A relative banner path is prefixed with ApiEndpoints.HOST, e.g. "/img/a.png" becomes HOST +
    // "/img/a.png"; absolute URLs pass through unchanged.
    if (StringUtils2.isRelativePath(banner)) {
      excursion = ApiEndpoints.HOST;
      banner = excursion + banner;
    }

    ImageLoader.loadWithDefaultPlaceholder(activity, banner, binding.groupBuyingHeader.groupBanner);

    LinearLayout.LayoutParams textViewImage = (LinearLayout.LayoutParams) binding.groupBuyingHeader.groupBanner
        .getLayoutParams();
    textViewImage.width = DensityUtil.getScreenWidth();
    // Keeps a 375:160 ratio to the screen width; the result is truncated to int, e.g. 1080 px wide
    // gives 1080*160/375 = 460.8, stored as 460.
    textViewImage.height = (int) (DensityUtil.getScreenWidth() * 160 / 375f);

    if (!StringUtils2.isEmpty(thirdCategoryName)) {
      binding.groupBuyingHeader.categoryText.setText(title);
    } else {
      binding.groupBuyingHeader.categoryText.setText(title);
    }

    binding.groupBuyingHeader.examPointCountText.setText(testitemsCount + "个");
    binding.groupBuyingHeader.highFrequencyText.setText(testitemsEssenceCount + "个");
    binding.groupBuyingHeader.goodsTypeText.setText("考点");

    // A positive id from the intent hides the package label and list; this branch binds no price,
    // so selectedInfo keeps the package chosen by selectDefaultPackage.
    if (groupBuyingId > 0) {
      binding.groupBuyingHeader.packageText.setVisibility(View.GONE);
      binding.groupBuyingHeader.groupBuyingList.setVisibility(View.GONE);
    } else {
      // has_plan == 1 shows a selectable package list; otherwise the first package is used with
      // the list hidden.
      if (data.getHas_plan() == 1) {
        binding.groupBuyingHeader.groupBuyingList.setLayoutManager(new LinearLayoutManager(activity));
        if (group_buying_info != null && group_buying_info.size() > 0) {
          PackageAdapter packageAdapter = new PackageAdapter(activity, R.layout.item_package_view,
              group_buying_info);
          // A click clears the flag on the previous package, flags the clicked one, moves the
          // comment tab to its id, rebinds the price and refetches coupons. bestDiscount is nulled
          // first so a list with no best entry leaves no coupon instead of the old package's.
          packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPackageIndex = position;
            // The old position is found by looking up the current selection in the adapter data
            // before selectedInfo is replaced.
            int prePosition = adapter.getData().indexOf(selectedInfo);
            selectedInfo.setFlag(false);
            adapter.setData(prePosition, selectedInfo);

            AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_switch_setmeal_click",
                selectedInfo.getGroup_buying_id());

            selectedInfo = (GroupBuyingBean.GroupBuyingData.GroupBuyingInfo) adapter.getData().get(position);
            commentFragment.setGroupBuyingId(selectedInfo.getGroup_buying_id());

            selectedInfo.setFlag(true);
            if (selectedInfo != null) {
              bindPrice(selectedInfo);
              bestDiscount = null;
              loadDiscounts();
            }
            // 通知更新
            adapter.notifyDataSetChanged();
          });
          binding.groupBuyingHeader.groupBuyingList.setAdapter(packageAdapter);

          // Marks the first package as selected and refreshes row 0 with it as payload, so the
          // list opens with that row highlighted.
          selectedInfo = group_buying_info.get(0);
          selectedInfo.setFlag(true);
          packageAdapter.notifyItemChanged(0, selectedInfo);
          bindPrice(selectedInfo);
        }
      } else {
        selectedInfo = group_buying_info.get(0);
        bindPrice(selectedInfo);

        binding.groupBuyingHeader.packageText.setVisibility(View.GONE);
        binding.groupBuyingHeader.groupBuyingList.setVisibility(View.GONE);
      }
    }

    // Reached only when at least one package exists; the countdown setup depends on isVip already
    // being set.
    setupCountDown(data.getDeadline());
    binding.blanceBottom4.tvSaleNum.setText(
        "已有" + data.getSale_num() + "人购买");
  }

  private void bindPrice(GroupBuyingBean.GroupBuyingData.GroupBuyingInfo selectedInfo) {
    // VIP users see the price with a buy label in the VIP bar; others see it in the price bar. The
    // original price always goes to the price bar.
    if (isVip) {
      sellPriceView.setText(
          StringUtils2.formatPrice(String.valueOf(selectedInfo.getSelling_price())) + "购买");
    } else {
      binding.blanceBottom4.tvSellPrice.setText(
          StringUtils2.formatPrice(String.valueOf(selectedInfo.getSelling_price())));
    }

    String originalPrice = "¥" + String.valueOf(selectedInfo.getOriginal_price());
    SpannableString sp = new SpannableString(originalPrice);
    // The strikethrough spans the whole string, e.g. original price 199 gives "¥199" struck from
    // index 0 to 4.
    sp.setSpan(new StrikethroughSpan(), 0, originalPrice.length(),
        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.blanceBottom4.tvOriginalPrice.setText(sp);
  }

  private void showQuickPay() {
    // A new dialog is built on each call and replaces the field, so onActivityResult and address
    // events update the latest one.
    quickPayDialog = new QuickPayDialog(activity);
    quickPayDialog.setQuickPayDialogAddAddressClickListener(
        new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
          // The address and invoice screens send their results back as resultCode 102 and 103
          // through onActivityResult.
          @Override public void clickAddAddress() {
            Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
            intent.putExtra("type", true);
            startActivityForResult(intent, REQUEST_CODE);
          }

          @Override public void clickBill() {
            Intent intent = new Intent(activity, BillActivity.class);
            intent.putExtra("isSwitch", billSwitch);
            startActivityForResult(intent, REQUEST_CODE);
          }
        });

    // The coupon screen gets the current package and its price; it answers with resultCode 100 and
    // a coupon, or 101 for no coupon.
    quickPayDialog.setQuickPayDialogDiscountClickListener(() -> {
      // 优惠券
      AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_switchcoupon_click");

      Intent intent = new Intent(activity, DiscountActivity.class);
      intent.putExtra("is_pay", true);
      intent.putExtra("price", selectedInfo.getSelling_price());
      intent.putExtra("infobean", selectedInfo);
      startActivityForResult(intent, discountRequestCode);
    });

    if (userAddress != null) {
      quickPayDialog.showAddress(addressEnabled, billEnabled, userAddress);
    } else {
      quickPayDialog.showAddress(addressEnabled, billEnabled, null);
    }

    quickPayDialog.setConfigInfo(switchConfig);

    // Package data and coupon are pushed only when present, so a dialog opened before data loads
    // shows neither.
    if (selectedInfo != null) {
      quickPayDialog.setData(selectedInfo, selectedPackageIndex);
    }

    if (bestDiscount != null) {
      quickPayDialog.setDisCount(bestDiscount);
    }

    // The dialog's chosen method id becomes payType, which handleBuyClick compares with 0.
    quickPayDialog.setCheckListener(checkId -> {
      payType = checkId;
    });

    quickPayDialog.setListener(view -> {
      handleBuyClick(view);
    });

    quickPayDialog.show();
  }

  protected void handleBuyClick(View view) {
    // Only the dialog's btnBuy starts a payment. A package id that is not positive shows a toast
    // instead of paying, for either method.
    if (view.getId() == R.id.btnBuy) {
      AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_click",
          selectedInfo.getGroup_buying_id());

      if (payType == 0) { // 微信
        if (selectedInfo.getGroup_buying_id() > 0) {
          HashMap<String, String> extraParams = new HashMap<String, String>();
          extraParams.put("type", "团购");
          extraParams.put("payType", "微信");
          extraParams.put("category",
              BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance()
                  .getSecondCategoryName());
          extraParams.put("GroupPurchase", selectedInfo.getName());
          SpUtil.putBoolean(this, "is_recharge", "is_recharge", true);
          // With a coupon, its id goes into the three-argument PayInfo; without one, the
          // four-argument form gets null for both extra values.
          if (bestDiscount != null) {
            WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(
                String.valueOf(selectedInfo.getGroup_buying_id()), 1, bestDiscount.getId()));
          } else {
            WXPayHelper.getInstance(activity).getWxOrederToPay(
                new PayInfo(String.valueOf(selectedInfo.getGroup_buying_id()), 1, null, null));
          }
        } else {
          ToastUtil.showShort("获取订单失败!");
        }
      } else { // 支付宝
        if (selectedInfo.getGroup_buying_id() > 0) {
          payWithAlipay();
        } else {
          ToastUtil.showShort("获取订单失败!");
        }
      }
    }
  }

  /**
   * 第三方支付宝授权支付
   */
  private void payWithAlipay() {
    // The result arrives in alipayCallback below; the PayInfo is built the same way as on the
    // WXPayHelper path.
    AlipayPayHelper alipayPayHelper = new AlipayPayHelper(activity, alipayCallback);
    if (bestDiscount != null) {
      alipayPayHelper.pay(
          new PayInfo(String.valueOf(selectedInfo.getGroup_buying_id()), 1, bestDiscount.getId()));
    } else {
      alipayPayHelper.pay(
          new PayInfo(String.valueOf(selectedInfo.getGroup_buying_id()), 1, null, null));
    }
  }

  /**
   * 支付宝支付结果回调
   */
  AlipayCallback alipayCallback = new AlipayCallback() {
    @Override protected void onSuccess(String result) {
      // The order id is read from shared preferences under the "apliy_orderId" key, defaulting to
      // an empty string when absent.
      orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
      ToastUtil.showSuccess(activity, "支付成功");

      HashMap<String, String> map = new HashMap<String, String>();
      map.put("type", "团购");
      map.put("payType", "支付宝");
      map.put("category",
          BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance()
              .getSecondCategoryName());
      map.put("GroupPurchase", selectedInfo.getName());
      map.put("tableName", "b_order");
      map.put("orderId", orderId);
      AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", map);
      MobclickAgent.onEvent(activity, "action_sucePurchase_examiPoint", map);

      AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_success_click",
          orderId);
      // Analytics run before navigation; the success screen opens only if the order check below
      // confirms payment.
      navigateToPaymentSuccess(orderId);
    }

    @Override protected void onChecking(String result) {
      // Only a toast; the dialog and page stay as they are while payment is pending.
      ToastUtil.showShort("支付确认中");
    }

    @Override protected void onFail(String result) {
      // Reads the same stored order id as onSuccess for the failure analytics; the activity stays
      // open so the user can retry.
      orderId = SpUtil.getString(GroupBuyingActivity.this, "apliy_orderId", "apliy_orderId", "");

      HashMap<String, String> map = new HashMap<String, String>();
      map.put("tableName", "b_order");
      map.put("orderId", orderId);
      AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);

      AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_drop_click",
          selectedInfo.getGroup_buying_id());
      ToastUtil.showFailure(activity, "支付失败");
    }
  };

  private void navigateToPaymentSuccess(String orderId) {
    // Bill and address are attached to the order before the order status is checked, whatever that
    // check returns.
    UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
    updateBillAndAddress(orderId);

    userOrderModel.setOnRestOrder(orderInfo -> {
      // The success screen opens, and this activity finishes, only when code is 1, the order is
      // present and pay_status is 1; any other answer leaves the user on this page.
      if (orderInfo.getOrder() != null && orderInfo.getCode() == 1) {
        if (orderInfo.getOrder().getPay_status() == 1) {
          Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("orderId", orderId);
          bundle.putString("is_handouts", String.valueOf(0));
          bundle.putString("group_name", selectedInfo.getName());
          bundle.putSerializable("orderData", orderInfo.getOrder());
          intent.putExtras(bundle);
          startActivity(intent);
          finish();
        }
      }
    });
  }

  private void setupCountDown(String deadline) {
    // VIP users get no countdown. Others see it and, with a non-empty deadline, it starts; when it
    // finishes both bottom bars are hidden so buying is no longer offered.
    if (isVip) {
      // 隐藏倒计时布局
      binding.blanceBottom4.layoutCountDown.setVisibility(View.GONE);
    } else {
      binding.blanceBottom4.layoutCountDown.setVisibility(View.VISIBLE);
      if (!StringUtils2.isEmpty(deadline)) {
        binding.blanceBottom4.countDownView.startCountDown(deadline);
        binding.blanceBottom4.countDownView.setCountDownFinishListener(new CountDownView.CountDownFinishListener() {
          @Override public void countDownFinish() {
            if (binding.blanceBottom4.layoutBottomBar != null) {
              binding.blanceBottom4.layoutBottomBar.setVisibility(View.GONE);
              secondVipBottomRoot.setVisibility(View.GONE);
            }
          }
        });
      }
    }
  }

  @Override public void onClick(View v) {
    // The base class handles the click first; only the buy bar and customer service ids are
    // handled here.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.rl_answer:
        // 购买
        DualEventTracker.recordEvent("kb_study_learningpoint_goods_buynow_click",
            "xiaoxi_study_learningpoint_member_click",
            String.valueOf(selectedInfo.getGroup_buying_id()));

        if (BaseApplication.getInstance().getUserId() > 0) {
          showQuickPay();
        } else {
          SignInNavigator.startSignIn(activity);
        }
        break;

      case R.id.tvCustomerService:
        ImManager.openKefuChat(this);
        break;
    }
  }

  /**
   * 评论数量变化
   */
  public void onEventMainThread(TabNameEvent tagName) {
    // Sets the comment tab title to the reported count.
    if (tagName != null) {
      updateCommentTab(tagName.getNumber());
    }
  }

  /**
   * 更新订单地址和发票
   */
  public void onEventMainThread(UpdateAddressBillEvent messageUpdateAdn) {
    if (messageUpdateAdn != null) {
      // Uses the order id stored under "order_id", not the key the Alipay callbacks read.
      orderId = SpUtil.getString(activity, "order_id", "order_id", "");
      updateBillAndAddress(orderId);
    }
  }

  /**
   * 更新订单发票 地址
   */
  private void updateBillAndAddress(String orderId) {
    // 如果购买后云发票开关是开启的
    if (billSwitch) {
      // The invoice update runs only when billSwitch is on; the address update runs only when
      // addressEnabled is set and userAddress is present. Both callbacks ignore success and
      // failure.
      BillModel billModel = new BillModel();
      billModel.updateBillByOrderId(orderId, false, new BillModel.UpdateBillCallBack() {
        @Override public void onFaild() {
        }

        @Override public void onSuccess() {
        }
      });
    }

    // 如果地址信息开启 更新订单地址
    if (addressEnabled) {
      if (userAddress != null) {
        addressModel.updateOrderAddress(orderId, userAddress,
            new ManageAddressModel.UpdateOrderAddressCallBack() {
              @Override public void onFaild() {
              }

              @Override public void onSucced() {
              }
            });
      }
    }
  }

  public void onEventMainThread(VipDetailPaySuccessEvent vipDetailPaySuccessEvent) {
    // A null event, or an activity already finishing, is ignored; otherwise the page finishes
    // after 1000 ms.
    if (vipDetailPaySuccessEvent == null) return;
    if (isFinishing()) return;
    DelayTask delayTask = new DelayTask();
    delayTask.postDelayed(1000L, new DelayTask.Callback() {
      @Override public void onTimeUp() {
        finish();
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are sorted by resultCode alone: 100 brings a coupon, 101 means no coupon, 102 an
    // address, 103 the invoice switch; several checks run in sequence but only one code matches.
    super.onActivityResult(requestCode, resultCode, data);
    // 优惠券Dialog中信息选择返回
    if (resultCode == 100 && data != null) {
      // The chosen coupon comes back under the "is_pay" key; it reaches the dialog only if both it
      // and the dialog exist.
      bestDiscount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
      if (bestDiscount != null && quickPayDialog != null) {
        quickPayDialog.setDisCount(bestDiscount);
      }
    }
    // 不使用优惠券返回
    if (resultCode == 101) {
      bestDiscount = null;
      if (quickPayDialog != null) {
        quickPayDialog.setDisCount(null);
      }
    }
    // 地址信息返回
    if (resultCode == 102 && data != null) {
      userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
      if (userAddress != null) {
        quickPayDialog.showAddress(addressEnabled, billEnabled, userAddress);
      }
    }
    //发票信息返回
    if (resultCode == 103 && data != null) {
      billSwitch = data.getBooleanExtra("type", false);
      quickPayDialog.setBill(billSwitch);
    }
  }

  public void onEventMainThread(UpdateAddressEvent updateAddressEvent) {
    // A null address in the event clears the dialog's display, but the userAddress field keeps its
    // previous value.
    if (updateAddressEvent != null) {
      if (updateAddressEvent.getUserAddress() != null) {
        userAddress = updateAddressEvent.getUserAddress();
        quickPayDialog.showAddress(addressEnabled, billEnabled, userAddress);
      } else {
        quickPayDialog.showAddress(addressEnabled, billEnabled, null);
      }
    }
  }

  public void onEventMainThread(FinishActivityEvent finishActivityEvent) {
    // Finishes this page whenever the event arrives, whatever it carries.
    finish();
  }

  public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
    // Re-runs the VIP rule and therefore reloads the data, so prices and bottom bars match the
    // signed-in user.
    loadVipRule();
  }
}
