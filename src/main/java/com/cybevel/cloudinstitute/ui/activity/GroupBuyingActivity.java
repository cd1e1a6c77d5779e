/*
 * Shows a group-buying product page with a details tab and a comment tab, a bottom purchase bar
 * whose layout depends on VIP status and bargain data, and a quick-pay dialog that places WeChat
 * or Alipay orders. onCreate registers on the EventBus, reads intent extras, builds models and
 * views, then requests the address and invoice switches and the VIP rule. loadData runs only from
 * the VIP rule callbacks, so isVip and vipRuleType are set before the balance and evaluation
 * responses render prices. Those two requests run side by side: BalanceExModel fills mGroupBuying,
 * bulkPurchasing and the bargain fields, while EvaluateListModel fills the comment count and
 * header. The quick-pay dialog reads shared state (userAddress, hasReceiveAddress, hasBill,
 * needBill, the discount fields, payOption) that onActivityResult and the EventBus handlers keep
 * updating. After a successful Alipay payment the order is queried and the address and invoice are
 * attached to it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TabPagerAdapter;
import com.cybevel.cloudinstitute.databinding.ProfileBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.BargainShareModel;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.results.EvaluateListModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.fragment.TimelineDetailFragment;
import com.cybevel.cloudinstitute.ui.fragment.GroupBuyingDescFragment;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickStatTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * class:团购详情页.
 */
public class GroupBuyingActivity extends DataBindingBaseActivity<ProfileBaseBinding> implements EvaluateListModel.LoadDataListener {
    /**
     * Joins the tab strip to the view pager; created in initViews and used both to switch tabs and
     * to fetch the tab item views.
     */
    private com.indicator.view.indicator.IndicatorViewPager tabIndicator;
    /**
     * Tab labels in pager order. updateCommentTab overwrites index 1 with the comment count, so a
     * total of 12 makes it "评论·12".
     */
    private String[] tabTitles = {"详情", "评价"};
    /**
     * Pages for the pager, in the same order as tabTitles: the description fragment first, the
     * comment timeline second.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private TimelineDetailFragment commentFragment;
    /**
     * Text view of tab 1, kept so updateCommentTab can rewrite its label without rebuilding the
     * adapter.
     */
    private TextView commentTabText;
    /**
     * Extra parameters sent with this page's ClickStatTracker events; filled once in
     * initStatisticsParams with the current second category name.
     */
    private HashMap<String, String> statisticsParams = new HashMap<>();
    private GroupBuyingDescFragment introFragment;
    private BalanceExModel balanceModel;
    private CustomerServiceModel customerServiceModel;
    private TabPagerAdapter pagerAdapter;
    /**
     * Copied from the group-buying data and passed on as a string to the payment result screen.
     */
    private int is_handouts;
    private String group_name;
    /**
     * From the "type" intent extra (0 when absent); it picks the starting tab and is passed to
     * BalanceExModel.
     */
    private int groupType;
    /**
     * Starts as the intent value and is replaced by the id the server returns; every payment path
     * requires it to be above 0.
     */
    private int groupBuyingId;
    private boolean isBargain;
    private BargainShareModel bargainShareModel;
    private ShareBean shareBean;
    /**
     * Created anew on each showQuickPayDialog call. onActivityResult and the address event handler
     * call methods on it, so the dialog must have been opened before those run.
     */
    private QuickPayDialog quickPayDialog;
    /**
     * Payment method checked in the dialog: 0 routes the order to WeChat pay, any other value to
     * Alipay.
     */
    private int payOption = 0;
    private EvaluateListModel evaluateModel;
    /**
     * From the intent. Only the values 1, 5 and 7 choose an analytics event name in the tab click
     * handlers; other values record nothing.
     */
    private int questionBankType = 0;
    /**
     * Request code for the discount picker; the address and invoice screens pass the literal 100,
     * the same value, so results are told apart only by result code.
     */
    int REQUEST_CODE = 100;
    /**
     * Group-buying record from the last successful balance response; its selling price is handed
     * to the discount picker.
     */
    private BulkPurchasing.GroupBuying mGroupBuying;
    /**
     * Discount picked in the discount screen; when set, it takes priority over mDiscountId in
     * every payment path.
     */
    private DiscountListData.DiscountData mDiscountData;
    /**
     * Discount id taken from the bargain data when the dialog opens. -1 means none, and only
     * values above 0 are sent with an order.
     */
    private int mDiscountId = -1;
    private boolean isVip = false; // 是否vip，默认false
    private int vipRuleType; //Vip规则类型, 1优先, 2免费
    private TextView tvSellPriceNew;
    private LinearLayout linearVipLayout;
    private RelativeLayout relBuyCash;
    /**
     * Set only when bargain data arrives with no active bargain share and the user is not VIP.
     */
    private boolean isSimplePrice; //普通价格
    /**
     * True only when the switch response turns the receive-address flag on; then a delivery
     * address is required before paying.
     */
    private boolean hasReceiveAddress = false;
    private boolean hasBill = false;//是否有发票
    private ManageAddressModel addressModel;
    /**
     * Set from the invoice screen's result. When true, the invoice is bound to the order after
     * payment or on an address/bill update event.
     */
    private boolean needBill = false;//是否开发票
    /**
     * Default address loaded at start, or one picked later through the address screen or an
     * UpdateAddressEvent.
     */
    private UserAddressBean.UserAddress userAddress;
    /**
     * Full switch response, handed to each quick-pay dialog to configure its address and invoice
     * rows.
     */
    private SwitchData.DataEntity switchData;
    /**
     * Order id read from SharedPreferences after an Alipay result or on an address/bill update
     * event.
     */
    private String orderId;
    /**
     * Latest bargain response; null until the balance model reports one.
     */
    private BargainBean bargainBean = null;

    /**
     * Stores the bargain response so showBargainView and showQuickPayDialog can read its share and
     * discount data.
     */
    public void setBargainBean(BargainBean bargainBean) {
        this.bargainBean = bargainBean;
    }

    /**
     * Exposes the intent's group type to other components holding this activity.
     */
    public int getGroupType() {
        return groupType;
    }

    /**
     * Reply input view, found in initViews and kept hidden by every tab branch there.
     */
    private CommentReplyView commentReplyView;

    /**
     * The order of the init calls matters: the models must exist before the address switch request
     * uses addressModel, and the views and fragments must exist before any network callback
     * touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the onEventMainThread methods below
        // receive events only in between.
        EventBus.getDefault().register(this);
        initIntentData();
        initModels();
        initViews();
        StatusBarUtils.setStatusBar(this, false, true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On Android 6.0 (API 23) and later the content is laid out behind the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Asks which optional order fields are enabled; the answer sets hasReceiveAddress, hasBill
        // and switchData, which the quick-pay dialog reads.
        addressModel.addressSwitch(6, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(SwitchData.DataEntity dataEntity) {
                int billFlag = dataEntity.getBillFlag(); // 发票总开关
                int recieveAddressFlag = dataEntity.getRecieveAddressFlag();// 收货地址总开关
                switchData = dataEntity;
                // The default address is loaded only when the address switch is on. A failed
                // lookup leaves userAddress null, so a later purchase stops with a warning until
                // an address is picked.
                if (recieveAddressFlag == 1) {
                    hasReceiveAddress = true;
                    addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        @Override
                        public void onSucced(UserAddressBean.UserAddress address) {
                            userAddress = address;
                        }

                        @Override
                        public void onFaild(UserAddressBean.UserAddress dataEntity) {
                        }
                    });
                }
                if (billFlag == 1) {
                    hasBill = true;
                }
            }

            @Override
            public void onClose() {
                // Only the address flag is reset here; hasBill and switchData keep their earlier
                // values.
                hasReceiveAddress = false;
            }
        });

        // The VIP rule decides the price layout, so loadData is started from both callbacks
        // instead of directly in onCreate, which makes isVip known before the price responses
        // arrive.
        new VipRuleModel().getVipRule(1, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean isVip, boolean isFree, int ruleType) {
                // A free rule always clears isVip; otherwise isVip follows the server flag. For
                // example isVip true with isFree true leaves this.isVip false, while isVip true
                // with isFree false sets it true.
                if (isFree) {
                    GroupBuyingActivity.this.isVip = false;
                } else {
                    if (isVip) {
                        GroupBuyingActivity.this.isVip = true;
                    } else {
                        GroupBuyingActivity.this.isVip = false;
                    }
                }
                GroupBuyingActivity.this.vipRuleType = ruleType;
                loadData();
            }

            @Override
            public void getVipRuleFailure() {
                // On failure the page falls back to the non-VIP layout, and vipRuleType keeps its
                // default 0, which matches neither branch in updateCountDown.
                GroupBuyingActivity.this.isVip = false;
                loadData();
            }
        });
        initStatisticsParams();
    }

    @Override
    protected void onResume() {
        // Refreshes the unread badge of the customer-service button each time the page comes to
        // the front, using the last connected server id.
        if (binding.customerServiceBtn != null) {
            binding.customerServiceBtn.updateUnReadNum(CustomerServiceModel.sLastConnectServerId);
        }
        super.onResume();
    }

    private void initStatisticsParams() {
        statisticsParams.put("secondCategoryName", BaseApplication.getInstance().getSecondCategoryName());
    }

    private void initIntentData() {
        // Each of the three extras defaults to 0 when missing.
        groupType = getIntent().getIntExtra("type", 0);
        groupBuyingId = getIntent().getIntExtra("groupBuyingId", 0);
        questionBankType = getIntent().getIntExtra("questionBankType", 0);
    }

    public CommentReplyView getCommentReplyView() {
        return commentReplyView;
    }

    private void initViews() {
        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyGroup);

        if (groupType != 0) {
            binding.blanceBottom3.getRoot().setVisibility(View.GONE);
        } else {
            binding.blanceBottom3.getRoot().setVisibility(View.GONE);
        }
        // Vip免费
        findViewById(R.id.relVipFree).setOnClickListener(v -> {
            // Opens the VIP detail screen with vipFunctionType 2.
            Intent intent = new Intent(GroupBuyingActivity.this, SecondVipDetailActivity.class);
            intent.putExtra("vipFunctionType", 2);
            startActivity(intent);
        });

        // 快速购买
        relBuyCash = (RelativeLayout) findViewById(R.id.relBuyCash);
        // The cash-buy button opens the same quick-pay dialog as the bottom bar buttons.
        relBuyCash.setOnClickListener(v -> showQuickPayDialog());

        // Vip布局
        linearVipLayout = (LinearLayout) findViewById(R.id.linearSecondVipBottomRoot);
        tvSellPriceNew = (TextView) findViewById(R.id.tvSellPriceNew);
        relBuyCash = (RelativeLayout) findViewById(R.id.relBuyCash);

        // 底部布局
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // Both bottom bar buttons are routed through onClick below, which opens the quick-pay
        // dialog for either.
        binding.blanceBottom3.rlSeekbuy.setOnClickListener(this);
        binding.blanceBottom3.rlAnswer.setOnClickListener(this);
        introFragment = new GroupBuyingDescFragment();
        // The comment fragment gets the id from the intent, before the server response may replace
        // groupBuyingId.
        commentFragment = TimelineDetailFragment.newInstance(groupBuyingId);
        fragments.add(introFragment);
        fragments.add(commentFragment);
        int tabSelectColor = UiUtils.getColor(R.color.black);
        int tabNormalColor = UiUtils.getColor(R.color.tab_top_text_1);
        // The selected tab text is black at size 16, the others use the lighter tab colour at size
        // 15.
        binding.fragmentTabmainIndicator.setOnTransitionListener(new com.indicator.view.indicator.transition.OnTransitionTextListener().setColor(tabSelectColor, tabNormalColor).setSize(16.0F, 15.0F));
        int selectBarColor = UiUtils.getColor(R.color.y_bg_main_blue);
        // Slide bar under the selected tab, 2 dp high and 12 dp wide.
        com.indicator.view.indicator.slidebar.ColorBar slidebar = new com.indicator.view.indicator.slidebar.ColorBar(activity, selectBarColor, DensityUtil.dp(2.0F));
        slidebar.setWidth(DensityUtil.dp(12.0F));
        binding.fragmentTabmainIndicator.setScrollBar(slidebar);
        tabIndicator = new com.indicator.view.indicator.IndicatorViewPager(binding.fragmentTabmainIndicator, binding.vpContent);
        // An offscreen limit of 3 exceeds the two pages, so both fragments stay alive while
        // switching tabs.
        tabIndicator.setPageOffscreenLimit(3);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabTitles, fragments);
        tabIndicator.setAdapter(pagerAdapter);
        // A non-zero type opens on the details tab; type 0 opens on the comment tab.
        if (groupType != 0) {
            commentReplyView.setVisibility(View.GONE);
            tabIndicator.setCurrentItem(0, false);
        } else {
            commentReplyView.setVisibility(View.GONE);
            tabIndicator.setCurrentItem(1, false);
        }
        tabIndicator.setOnIndicatorPageChangeListener((position, prePosition) -> {
            switch (prePosition) {
                case 0:
                    commentReplyView.setVisibility(View.GONE);
                    break;
                case 1:
                    if (isSimplePrice) {
                        commentReplyView.setVisibility(View.GONE);
                    } else {
                        commentReplyView.setVisibility(View.GONE);
                    }
                    break;
            }
        });
        // Tab item views exist only after the adapter is set, so these lookups must come after
        // setAdapter.
        commentTabText = (TextView) tabIndicator.getIndicatorView().getItemView(1).findViewById(R.id.tab_text);
        // Selects tab 1 and records an analytics event whose name depends on questionBankType;
        // tabEventValue is sent as its text, and no code in this class assigns it, so it goes out
        // as "0".
        commentTabText.setOnClickListener(view -> {
            tabIndicator.setCurrentItem(1, false);
            switch (questionBankType) {
                case 1:
                    XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_zhenti_click_groupbuy_introduction", String.valueOf(tabEventValue));
                    break;
                case 5:
                    XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_yati_click_groupbuy_introduction", String.valueOf(tabEventValue));
                    break;
                case 7:
                    XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_moniti_click_groupbuy_introduction", String.valueOf(tabEventValue));
                    break;
            }
        });
        // Same handling for tab 0, with its own event names.
        TextView commentTab = (TextView) tabIndicator.getIndicatorView().getItemView(0).findViewById(R.id.tab_text);
        commentTab.setOnClickListener(view -> {
            tabIndicator.setCurrentItem(0, false);
            switch (questionBankType) {
                case 1:
                    XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_zhenti_click_groupbuy_comment", String.valueOf(tabEventValue));
                    break;
                case 5:
                    XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_yati_click_groupbuy_comment", String.valueOf(tabEventValue));
                    break;
                case 7:
                    XiaoxiAnalytics.recordEvent(null, "xiaoxi_tab_lib_moniti_click_groupbuy_comment", String.valueOf(tabEventValue));
                    break;
            }
        });

        // The retry button of the empty layout shows loading again and re-runs both requests.
        binding.emptyLayout.setOnRestListener(() -> {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
            loadData();
        });
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });

        binding.customerServiceBtn.setEntranceType(4);
        // A blocking wait dialog covers the page while the customer-service button loads.
        binding.customerServiceBtn.setOnLoadListener(new CustomerServiceBtnView.OnLoadListener() {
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

    private void initModels() {
        addressModel = new ManageAddressModel();
        // The model receives this activity as its listener, so it reports through loadSuccess and
        // loadFailure.
        evaluateModel = new EvaluateListModel(this);
        customerServiceModel = new CustomerServiceModel();
    }

    /**
     * Starts the two independent requests. Either may finish first, and both write the group name,
     * header visibility and intro URL, so the later one wins.
     */
    private void loadData() {
        loadBalanceData();
        loadEvaluate();
    }

    /**
     * 加载评价数据
     */
    private void loadEvaluate() {
        // Requests page 1 of the evaluations for the current group-buying id; the result comes
        // back through loadSuccess or loadFailure.
        EvaluteParameter evaluteParameter = new EvaluteParameter(1, "", groupBuyingId, 0, false);
        evaluateModel.loadData(evaluteParameter, this);
    }

    private void loadBalanceData() {
        // A new model per call carries the current type and id, which after a retry is the id the
        // server returned.
        balanceModel = new BalanceExModel(this.groupType, this.groupBuyingId);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing data) {
                // Only code 1 with a non-null group buying counts as success. Every other outcome,
                // including a request error, goes through handleGroupBuyingResult(null), which
                // shows the network error layout.
                if (data != null) {
                    if (data.getCode() == 1 && data.getGroupBuying() != null) {
                        handleGroupBuyingResult(data);
                        // bulkPurchasing is set only on success. The quick-pay dialog and the
                        // payment analytics read the group name from it, so they need a successful
                        // response first.
                        setGroupBuying(data);
                    } else {
                        handleGroupBuyingResult((BulkPurchasing) null);
                    }
                } else {
                    handleGroupBuyingResult((BulkPurchasing) null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing data) {
                handleGroupBuyingResult((BulkPurchasing) null);
            }

            @Override
            public void RequstBargain(BargainBean bargainBean) {
                // Bargain data arrives through its own callback of the same request.
                handleBargainResult(bargainBean);
            }
        });

    }

    /**
     * Three outcomes: an active bargain with share data shows the bargain bar; any other bargain
     * data hides the buy bar for VIP users and gives others the plain price layout with a 22sp
     * price title; null data hides the whole bottom bar. The loading layout is hidden in every
     * case.
     */
    private void handleBargainResult(BargainBean bargainBean) {
        setBargainBean(bargainBean);
        if (bargainBean != null) {
            isBargain = bargainBean.isBargain();
            // Kept for showBargainView and for the selling price the quick-pay dialog shows.
            bargainGroupBuying = bargainBean.getGroupBuyingMap();
            if (bargainBean.isBargain() && bargainBean.getShare() != null) {
                binding.blanceBottom3.llBuyBar.setVisibility(View.VISIBLE);
                showBargainView();
            } else {
                if (isVip) {
                    binding.blanceBottom3.llBuyBar.setVisibility(View.GONE);
                } else {
                    isSimplePrice = true;
                    binding.blanceBottom3.llBargain.setVisibility(View.GONE);
                    binding.blanceBottom3.tvPriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                }
            }
        } else {
            binding.blanceBottom3.getRoot().setVisibility(View.GONE);
        }

        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    private void showBargainView() {
        // Needs bargainBean and bargainGroupBuying set by handleBargainResult. bargainShareModel
        // is built before buildShareBean runs, so it receives the earlier shareBean; the fresh one
        // reaches it through resetShareBean on each invite click.
        bargainShare = bargainBean.getShare();
        bargainShareModel = new BargainShareModel(this, shareBean);
        buildShareBean(bargainBean);
        binding.blanceBottom3.llBargain.setVisibility(View.VISIBLE);
        binding.blanceBottom3.llNormalBuy.setVisibility(View.GONE);
        binding.blanceBottom3.tvTotalPrice.setText("合计: ￥" + StringUtils2.floatToString(bargainGroupBuying.getTotalPrice()));
        binding.blanceBottom3.tvSellingTotal.setText("总额: ￥" + StringUtils2.floatToString(bargainGroupBuying.getSellingPrice()));
        binding.blanceBottom3.tvBargainPrice.setText("已砍价: ￥" + StringUtils2.floatToString(bargainGroupBuying.getBargainPrice()));
        // Each invite click first checks the share status with the server; only status 1 opens the
        // share panel over the decor view, any other status shows a retry toast.
        binding.tvInviteFriends.setOnClickListener(v -> bargainShareModel.checkBargainShare(bargainShare.getCallbackId(), status -> {
            if (status == 1) {
                bargainShareModel.resetShareBean(shareBean);
                bargainShareModel.show(getWindow().getDecorView());
            } else {
                ToastUtil.show(activity, "请稍后重试!");
            }
        }));
    }

    // 底部购物车
    private void handleGroupBuyingResult(BulkPurchasing data) {
        // On success fills the header, prices, countdown and intro page from the group-buying
        // record; on null data the network error layout replaces the page.
        String introduction;
        if (data != null) {
            mGroupBuying = data.getGroupBuying();
            if (mGroupBuying != null) {
                // The server id replaces the intent id, so later orders and evaluation reloads use
                // it.
                groupBuyingId = mGroupBuying.getId();
                if (groupType == 0) {
                    binding.blanceBottom3.getRoot().setVisibility(View.GONE);
                }
                is_handouts = mGroupBuying.getIs_handouts();
                group_name = mGroupBuying.getGroup_name();
                // The countdown runs from the server's current time, not the device clock, up to
                // the deal's end time.
                String startTime = data.getNowTime();
                String endTime = mGroupBuying.getEnd_time();
                updateCountDown(startTime, endTime);  // 倒计时
                binding.blanceBottom3.tvSellCount.setText("已有" + mGroupBuying.getSell_count() + "人购买");
                String groupName = mGroupBuying.getGroup_name();
                if (!StringUtils2.isEmpty(groupName)) {
                    binding.tvGroupName.setText(groupName);
                }
                // VIP users see the selling price on the VIP buy button with the suffix "元购买";
                // others see it in the bottom bar with a "￥" prefix.
                if (isVip) {
                    tvSellPriceNew.setText(StringUtils2.trimTrailingZeros(String.valueOf(mGroupBuying.getSelling_price())) + "元购买");
                } else {
                    binding.blanceBottom3.tvSellPrice.setText("￥" + StringUtils2.trimTrailingZeros(String.valueOf(mGroupBuying.getSelling_price())));
                }
                // The original price is shown with a strikethrough span next to the selling price.
                String price = "¥" + String.valueOf(mGroupBuying.getOriginal_price());
                SpannableString spannableString = new SpannableString(price);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.blanceBottom3.tvOriginalPrice.setText(spannableString);

                binding.frameLlHeader.setVisibility(View.VISIBLE);
                binding.fragmentTabmainIndicator.setVisibility(View.VISIBLE);
                //获取详细介绍网址
                introduction = mGroupBuying.getContent();
                String groupUrl = mGroupBuying.getGroupUrl();
                // The intro page loads only when the fragment is attached and the content text is
                // non-empty; what it loads is groupUrl, not the content.
                if (introFragment != null && introFragment.isAdded() && !StringUtils2.isEmpty(introduction)) {
                    introFragment.loadGroupUrl(groupUrl);
                }
                // Also posts a type-1 GroupBuyEvnet with the URL and content for subscribers; this
                // activity's own handler returns early for type 1, so posting does not trigger
                // another load.
                if (!StringUtils2.isEmpty(groupUrl)) {
                    GroupBuyEvnet evnet = new GroupBuyEvnet();
                    evnet.setType(1);
                    evnet.setGroupUrl(groupUrl);
                    evnet.setIntroduction(introduction);
                    EventBus.getDefault().post(evnet);
                }
            }
        } else {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }

    }

    // 倒计时
    private void updateCountDown(String startTime, String endTime) {
        // Besides the countdown, this picks the bottom layout. For VIP, rule type 1 shows the
        // cash-buy button, type 2 hides it, other values leave it unchanged; the VIP layout
        // replaces the buy bar and no countdown starts.
        if (isVip) {
            if (vipRuleType == 1) {
                // VIP优先
                relBuyCash.setVisibility(View.VISIBLE);
            } else if (vipRuleType == 2) {
                // VIP免费
                relBuyCash.setVisibility(View.GONE);
            }
            linearVipLayout.setVisibility(View.VISIBLE);
            binding.blanceBottom3.llBuyBar.setVisibility(View.GONE);
            binding.blanceBottom3.llCountDown.setVisibility(View.GONE);
        } else {
            binding.blanceBottom3.llBuyBar.setVisibility(View.VISIBLE);
            linearVipLayout.setVisibility(View.GONE);
            binding.blanceBottom3.llCountDown.setVisibility(View.VISIBLE);
            // The countdown starts only when both times are non-empty; when it ends, the buy bar
            // is hidden so the expired deal can no longer be bought from it.
            if (!(StringUtils2.isEmpty(startTime) || StringUtils2.isEmpty(endTime))) {
                String bgColorStr = "#89969B";
                int bgColor = Color.parseColor(bgColorStr);
                binding.blanceBottom3.countDownView.setBackgroundColor(bgColor);
                binding.blanceBottom3.countDownView.setCountDownFinishListener(() -> {
                    if (binding.blanceBottom3.llBuyBar != null) {
                        binding.blanceBottom3.llBuyBar.setVisibility(View.GONE);
                    }
                });
                binding.blanceBottom3.countDownView.startCountDown(startTime, endTime);
            }
        }
    }

    /**
     * 显示快速支付对话框
     */
    private void showQuickPayDialog() {
        ClickStatTracker.track("bkt_study_unlocktestingcentre_groupbuy_buy_click", statisticsParams);
        // A fresh dialog per click; the current address, switches, price and discount are copied
        // into it now, and later changes reach it through onActivityResult and the event handlers.
        quickPayDialog = new QuickPayDialog(this, 1);
        quickPayDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
            @Override
            public void clickAddAddress() {
                // Both screens are started with request code 100; onActivityResult tells their
                // answers apart by result code.
                Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
                intent.putExtra("type", true);
                startActivityForResult(intent, 100);
            }

            @Override
            public void clickBill() {
                Intent intent = new Intent(activity, BillActivity.class);
                intent.putExtra("isSwitch", needBill);
                startActivityForResult(intent, 100);
            }
        });
        // 是否有address
        if (userAddress != null) {
            quickPayDialog.showAddress(hasReceiveAddress, hasBill, userAddress);
        } else {
            quickPayDialog.showAddress(hasReceiveAddress, hasBill, null);
        }
        // 是否支持address和bill
        quickPayDialog.setConfigInfo(switchData);


        // The dialog shows the bargain selling price when bargain data exists; the group name
        // comes from bulkPurchasing, which a successful balance response must have set.
        PayInfo payInfo = new PayInfo(String.valueOf(groupBuyingId), 1, null, null);
        if (bargainGroupBuying != null) {
            payInfo.setSellingPrice(bargainGroupBuying.getSellingPrice());
        }
        payInfo.setGroupName(bulkPurchasing.getGroupBuying().getGroup_name());
        // A bargain discount, when present, is shown and its id stored in mDiscountId, so the
        // order carries it unless a discount picked in the discount screen replaces it.
        if (bargainBean != null) {
            if (bargainBean.getGroupBuyingMap() != null && bargainBean.getGroupBuyingMap().getDiscount() != null) {
                payInfo.setDiscount(bargainBean.getGroupBuyingMap().getDiscount());
                mDiscountId = bargainBean.getGroupBuyingMap().getDiscount().getId();
            } else {
                payInfo.setDiscount(null);
            }
        } else {
            payInfo.setDiscount(null);
        }

        quickPayDialog.setData(payInfo);
        // The back key cannot dismiss the dialog, but tapping outside it can.
        quickPayDialog.setCancelable(false);
        quickPayDialog.setCanceledOnTouchOutside(true);
        // Checking a payment option only records it in payOption; the buy button reads it later.
        quickPayDialog.setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int option) {
                payOption = option;
            }
        });
        quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View view) {
                onQuickPayOptionClick(view);
            }
        });
        quickPayDialog.show();
    }

    /**
     * Buying needs a signed-in user (id above 0), otherwise sign-in opens. With the address switch
     * on, a non-null address is also required. Then payOption 0 pays by WeChat and any other value
     * by Alipay, both only when groupBuyingId is above 0.
     */
    protected void onQuickPayOptionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy://确定购买
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                ClickStatTracker.track("bkt_study_unlocktestingcentre_groupbuy_buy_confirm_click", statisticsParams);
                if (BaseApplication.getInstance().getUserId() > 0) {
                    if (hasReceiveAddress) {
                        //是否有地址
                        if (userAddress != null) {
                            if (payOption == 0) {
                                if (groupBuyingId > 0) {
                                    // Purchase analytics and the "is_recharge" flag are recorded
                                    // when the WeChat order is requested, before any payment
                                    // result is known.
                                    HashMap<String, String> eventValue = new HashMap<>();
                                    eventValue.put("type", "团购");
                                    eventValue.put("payType", "微信");
                                    eventValue.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                                    eventValue.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                                    MobclickAgent.onEvent(this, "action_sucePurchase_examiPoint", eventValue);
                                    SpUtil.putBoolean(this, "is_recharge", "is_recharge", true);
                                    ClickStatTracker.track("bkt_study_unlocktestingcentre_groupbuy_buy_success_click", statisticsParams);
                                    // Discount priority, the same in every payment path: a picked
                                    // discount first, then the bargain discount id when above 0,
                                    // else no discount. With mDiscountData null and mDiscountId 8,
                                    // the order carries id 8.
                                    if (mDiscountData != null) {
                                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, mDiscountData.getId()));
                                    } else if (mDiscountId > 0) {
                                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, mDiscountId));
                                    } else {
                                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, null, null));
                                    }
                                } else {
                                    ToastUtil.show("获取订单失败!");
                                }
                            } else {
                                if (groupBuyingId > 0) {
                                    payWithAlipay();
                                } else {
                                    ToastUtil.show("获取订单失败!");
                                }
                            }
                        } else {  //没有address
                            ToastUtil.showWarning(activity, "请完善收货信息");
                        }
                    } else {  //无地址开关
                        // Same WeChat and Alipay routing as above, without the address check,
                        // since no address is required.
                        if (payOption == 0) {
                            if (groupBuyingId > 0) {
                                HashMap<String, String> eventValue = new HashMap<>();
                                eventValue.put("type", "团购");
                                eventValue.put("payType", "微信");
                                eventValue.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                                eventValue.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                                MobclickAgent.onEvent(this, "action_sucePurchase_examiPoint", eventValue);
                                SpUtil.putBoolean(this, "is_recharge", "is_recharge", true);
                                ClickStatTracker.track("bkt_study_unlocktestingcentre_groupbuy_buy_success_click", statisticsParams);
                                if (mDiscountData != null) {
                                    WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, mDiscountData.getId()));
                                } else if (mDiscountId > 0) {
                                    WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, mDiscountId));
                                } else {
                                    WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, null, null));
                                }
                            } else {
                                ToastUtil.show("获取订单失败!");
                            }
                        } else {
                            if (groupBuyingId > 0) {
                                payWithAlipay();
                            } else {
                                ToastUtil.show("获取订单失败!");
                            }
                        }

                    }
                } else {
                    SignInNavigator.startSignIn(activity);
                }
                break;
            // Opens the discount picker with the selling price; its result code 100 returns a
            // picked discount, 101 clears both discount sources.
            case R.id.rlDiscount:  //折扣券
                if (mGroupBuying != null) {
                    Intent intent = new Intent(activity, DiscountActivity.class);
                    intent.putExtra("is_pay", true);
                    intent.putExtra("price", mGroupBuying.getSelling_price());
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            // Close and cancel only record an analytics event here.
            case R.id.iv_close:  //关闭
            case R.id.rl_cancel: //取消
                ClickStatTracker.track("bkt_study_unlocktestingcentre_groupbuy_buy_cancel_click", statisticsParams);
                break;
        }
    }

    /**
     * Uses the same discount priority as WeChat pay; the outcome arrives in payCallback.
     */
    private void payWithAlipay() {
        AlipayPayHelper helper = new AlipayPayHelper(this, payCallback);
        if (mDiscountData != null) {
            helper.pay(new PayInfo(String.valueOf(groupBuyingId), 1, mDiscountData.getId()));
        } else if (mDiscountId > 0) {
            helper.pay(new PayInfo(String.valueOf(groupBuyingId), 1, mDiscountId));
        } else {
            helper.pay(new PayInfo(String.valueOf(groupBuyingId), 1, null, null));
        }
    }

    /**
     * Each result handler reads the order id saved under "apliy_orderId", getting an empty string
     * when it is missing.
     */
    AlipayCallback payCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String status) {
            orderId = SpUtil.getString(GroupBuyingActivity.this, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(activity, "支付成功");
            ClickStatTracker.track("bkt_study_unlocktestingcentre_groupbuy_buy_success_click", statisticsParams);
            //友盟
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("type", "团购");
            eventValue.put("payType", "支付宝");
            eventValue.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            eventValue.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            //统计购买数据
            eventValue.put("tableName", "b_order");
            eventValue.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", eventValue);
            MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", eventValue);
            // After success: refresh broadcasts and an ExamPointEven go out, then the order query,
            // which also attaches the address and invoice and finishes the page.
            sendPaySuccessBroadcasts();
            queryOrderResult(orderId);
        }

        @Override
        protected void onChecking(String status) {

            // A pending payment only shows a toast; no order query runs.
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String status) {
            orderId = SpUtil.getString(GroupBuyingActivity.this, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("tableName", "b_order");
            eventValue.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", eventValue);
            ToastUtil.showError(activity, "支付失败");
        }
    };

    /**
     * Notifies other screens through three broadcast actions and an EventBus refresh event.
     */
    protected void sendPaySuccessBroadcasts() {
        sendBroadcast(new Intent("UPDATA_GOLD"));
        activity.sendBroadcast(new Intent(" UPDATA_BLANCE"));
        activity.sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
        ExamPointEven examPointEven = new ExamPointEven();
        examPointEven.setRefresh(true);
        EventBus.getDefault().post(examPointEven);
    }

    /**
     * The address and invoice update is sent before the order status is known. When the reply has
     * code 1, an order and pay_status 1, the success screen opens with the handout flag, order id,
     * group name and order; the page finishes after any reply.
     */
    private void queryOrderResult(final String orderId) {
        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        updateOrderAddressAndBill(orderId);
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData Data) {
                if (Data.getOrder() != null && Data.getCode() == 1 && Data.getOrder().getPay_status() == 1) {
                    Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("is_handouts", String.valueOf(is_handouts));
                    bundle.putString("orderId", orderId);
                    bundle.putString("group_name", group_name);
                    bundle.putSerializable("orderData", Data.getOrder());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                finish();
            }
        });
    }

    /**
     * Last successful balance response; the dialog and the purchase analytics read the group name
     * from it, so it must be set before they run.
     */
    private BulkPurchasing bulkPurchasing;

    public void setGroupBuying(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    /**
     * Copies the share texts, icons and link into a new ShareBean stored in the field;
     * data.getShare() must be non-null, which handleBargainResult checks before this runs.
     */
    private void buildShareBean(BargainBean data) {
        BargainBean.BargainShare share = data.getShare();
        ShareBean shareBean = new ShareBean();
        shareBean.setSinaIconUrl(share.getSinaIconUrl());
        shareBean.setShowTitle(share.getTitle());
        shareBean.setShowSubtitle(share.getSubtitle());
        shareBean.setIconUrl(share.getIconUrl());
        shareBean.setLinkShowTitle(share.getTitle());
        shareBean.setShareUrl(share.getLink());
        this.shareBean = shareBean;
    }

    /**
     * Price breakdown of a bargain deal; its selling price also replaces the price shown in the
     * dialog.
     */
    private BargainBean.BargainGroupBuying bargainGroupBuying;

    /**
     * Both bottom bar buttons open the same dialog; the base class handles the click first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_seekbuy:
            case R.id.rl_answer:
                showQuickPayDialog();
                break;
        }
    }

    /**
     * Sent with the tab analytics events; nothing here assigns it, so it stays 0.
     */
    private int tabEventValue;

    /**
     * Share data of the current bargain; its callback id is checked before each invite share.
     */
    private BargainBean.BargainShare bargainShare;

    @Override
    public void loadSuccess(EvaluateDetailBean data, boolean isRefresh) {
        int code = data.getCode();
        EvaluateDetailBean.EvaluateDetailData detailData = data.getData();
        if (code != 1 || detailData == null || detailData.getGroup_buying() == null) { //状态错误
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            return;
        }
        if (detailData.getUser_msg() == null) {
            binding.tvInviteFriends.setVisibility(View.GONE);
        } else {
            binding.tvInviteFriends.setVisibility(View.VISIBLE);
        }
        int total = detailData.getTotalRow();
        updateCommentTab(total);
        bindGroupBuying(detailData.getGroup_buying());
    }

    /**
     * Writes into tabTitles as well as the view, so the array keeps the current label.
     */
    private void updateCommentTab(int total) {
        tabTitles[1] = "评论·" + total;
        commentTabText.setText(tabTitles[1]);
    }

    @Override
    public void loadFailure() {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    private void bindGroupBuying(BulkPurchasing.GroupBuying groupBuying) {
        String groupName = groupBuying.getGroup_name();
        if (!StringUtils2.isEmpty(groupName)) {
            binding.tvGroupName.setText(groupName);
        }
        binding.frameLlHeader.setVisibility(View.VISIBLE);
        binding.fragmentTabmainIndicator.setVisibility(View.VISIBLE);
        String introduction = groupBuying.getContent();
        String groupUrl = groupBuying.getGroupUrl();
        if (introFragment != null && introFragment.isAdded() && !StringUtils2.isEmpty(introduction)) {
            introFragment.loadGroupUrl(groupUrl);
        }
        //支付底部界面显示判断
        String payTime = groupBuying.getPay_time();
        if (!StringUtils2.isEmpty(payTime)) {
            binding.blanceBottom3.llBuyBar.setVisibility(View.GONE);
        } else {
            binding.blanceBottom3.llBuyBar.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(groupUrl)) {
            GroupBuyEvnet evnet = new GroupBuyEvnet();
            evnet.setIntroduction(introduction);
            evnet.setGroupUrl(groupUrl);
            evnet.setType(1);
            EventBus.getDefault().post(evnet);
        }
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Only type-0 events reload both requests; the type-1 events this activity posts itself are
     * ignored, which keeps it from reloading in a loop.
     */
    public void onEventMainThread(GroupBuyEvnet evnet) {
        int type = evnet.getType();
        if (type != 0) {
            return;
        }
        loadData();
    }

    /**
     * A comment count sent from elsewhere replaces the evaluation total on the tab.
     */
    public void onEventMainThread(TabNameEvent event) {
        if (event != null) {
            int commentNum = event.getNumber();
            updateCommentTab(commentNum);
        }
    }

    /**
     * Any non-null WeChat group pay event closes the page.
     */
    public void onEventMainThread(WxGroupPayEvnet evnet) {
        if (evnet != null) {
            finish();
        }
    }

    /**
     * Waits 1000 ms after a VIP payment event before closing the page.
     */
    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            DelayTask delayTask = new DelayTask();
            delayTask.postDelayed(1000L, new DelayTask.Callback() {
                @Override
                public void onFinish() {
                    finish();
                }
            });

        }
    }

    public void onEventMainThread(UpdateAddressBillEvent event) {
        if (event != null) {
            // Reads the order id stored under "order_id", an empty string when missing, and binds
            // the address and invoice to it.
            orderId = SpUtil.getString(activity, "order_id", "order_id", "");
            // 更新地址和发票
            updateOrderAddressAndBill(orderId);
        }
    }

    /**
     * Both updates ignore their results: the invoice is updated only when needBill is true, the
     * address only when the switch is on and an address is known.
     */
    private void updateOrderAddressAndBill(String orderId) {
        // 更新发票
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

        // 更新地址
        if (hasReceiveAddress && userAddress != null) {
            addressModel.updateOrderAddress(orderId, userAddress, new ManageAddressModel.UpdateOrderAddressCallBack() {
                @Override
                public void onSucced() {

                }

                @Override
                public void onFaild() {

                }
            });
        }
    }


    /**
     * quickPayDialog must already exist. A null address is cleared in the dialog but the earlier
     * userAddress is kept for ordering.
     */
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event != null) {
            if (event.getUserAddress() != null) {
                userAddress = event.getUserAddress();
                quickPayDialog.showAddress(hasReceiveAddress, hasBill, userAddress);
            } else {
                quickPayDialog.showAddress(hasReceiveAddress, hasBill, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null) {
            mDiscountData = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
            if (mDiscountData != null) {
                quickPayDialog.setDisCount(mDiscountData);
            }
        }
        if (resultCode == 101) {
            mDiscountData = null;
            mDiscountId = -1;
            if (quickPayDialog != null) {
                quickPayDialog.setDisCount(null);
            }
        }
        if (resultCode == 102 && data != null) {
            userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
            if (userAddress != null) {
                quickPayDialog.showAddress(hasReceiveAddress, hasBill, userAddress);
            }
        }
        if (resultCode == 103 && data != null) {
            needBill = data.getBooleanExtra("type", false);
            quickPayDialog.setBill(needBill);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buying;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }
}
