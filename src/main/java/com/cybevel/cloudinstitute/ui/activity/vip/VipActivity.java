/*
 * Runs the membership purchase screen. On creation it saves the launch extras, asks VipModel for
 * the member's own info and for the package list, and shows the packages in a list with a cover
 * image as footer. The selected package drives the price label, a coupon lookup that may fill
 * bestDiscount, and the pay dialog. The discount picker screen can also replace or clear
 * bestDiscount through its result. Paying builds a PayInfo from the package id, the fixed type 7,
 * the coupon id or 0, and baseOrderId, then hands it to the WeChat or Alipay helper according to
 * payType. After an Alipay success the order is queried, and the success screen opens only once
 * the order reports itself paid.
 */
package com.cybevel.cloudinstitute.ui.activity.vip;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.vip.VipPackageAdapter;
import com.cybevel.cloudinstitute.databinding.CommentListBaseBinding2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.vip.VipPackageInfo;
import com.cybevel.cloudinstitute.data.vip.VipUserInfo;
import com.cybevel.cloudinstitute.event.groupbuying.FinishVipEvent;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.vip.VipModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both model callbacks name their success method onSuccess, so the overloads are told apart only
 * by the parameter type, VipUserInfo or VipPackageInfo.
 */
public class VipActivity extends DataBindingBaseActivity<CommentListBaseBinding2> implements VipModel.GetVipPackageInfoCallBack, VipModel.GetVipUserInfoCallBack {

    private VipModel vipModel;
    private VipPackageAdapter packageAdapter;
    private List<VipPackageInfo.VipPackage> packageList = new ArrayList<>();
    private View footerView;
    private ImageView footerCover;
    /**
     * The package currently flagged selected == 1. It is set by the package load or by an item
     * click, and it stays null until one of them picks a package.
     */
    private VipPackageInfo.VipPackage selectedPackage;
    private QuickPayDialog quickPayDialog;
    /**
     * Written only inside the item click listener and passed to the pay dialog; it stays 0 until
     * the first click.
     */
    private int selectedPosition;
    private VipUserInfo.VipInfo vipInfo;
    private GroupBuyingModel groupBuyingModel;
    /**
     * Coupon sent with the payment. Null means the PayInfo carries coupon id 0.
     */
    private DiscountListData.DiscountData bestDiscount;
    /**
     * 0 pays through WeChat and any other value through Alipay. It starts at 1, so Alipay is used
     * until the dialog's check listener reports a choice.
     */
    private int payType = 1;
    /**
     * The order id taken from the member info. It goes into every PayInfo and onto the success
     * screen, and stays null until the user info arrives.
     */
    private String baseOrderId;
    private String alipayOrderId;
    /**
     * Read from SpUtils in onCreate. Empty picks the open label, anything else the renew label.
     * The Alipay failure callback later overwrites it with the stored Alipay order id.
     */
    private String orderId;

    private int itemId;
    private String titleName;
    private boolean learning;

    private LinearLayout titleBar;
    private View lineView;
    private RelativeLayout rootTitleBar;
    private View titleBackView;
    private ImageView backImage;
    protected ImageView shareImage;
    private TextView titleText;

    @Override
    public void setContentView(View view) {
        // Every view set as content is first nested inside the title bar wrapper, and only then
        // installed by the base class.
        view = TitleBarUtils.wrapWithTestResultsTitleBar(view);
        super.setContentView(view);
    }


    /**
     * Empty failure callback, so a failed load leaves the screen exactly as initViews laid it out.
     */
    @Override
    public void onFailure(int error) {

    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // On API 23 and up, content is laid out behind the status bar, so the header scrolls under
        // the transparent title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // A missing "orderId" gives an empty value, which makes initViews show the first-purchase
        // label.
        orderId = SpUtils.getString(activity, "orderId");
        // Defaults when the extras are missing: id 0, titleName null, ISLEARNING false. The values
        // are saved to SpUtils and later passed on to the success screen.
        itemId = getIntent().getIntExtra("id", 0);
        titleName = getIntent().getStringExtra("titleName");
        learning = getIntent().getBooleanExtra("ISLEARNING", false);
        SpUtils.putBoolean(activity, "ISLEARNING", learning);
        SpUtils.putInt(activity, "id", itemId);
        SpUtils.putString(activity, "titleName", titleName);
        // The registration is paired with the unregister in onDestroy. Without it,
        // onEventMainThread could not dismiss the dialog.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Order matters: the models must exist before the loads, and the adapter must exist before
        // a load callback calls addData on it.
        initModels();
        initViews();
        loadUserInfo();
        loadPackages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    /**
     * 初始化Model
     */
    private void initModels() {
        vipModel = new VipModel();
        groupBuyingModel = new GroupBuyingModel();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.commentRecyclerView.setLayoutManager(layoutManager);
        // The adapter is backed by packageList; onSuccess appends the loaded packages through
        // addData.
        packageAdapter = new VipPackageAdapter(activity, R.layout.item_vip_package_layout, packageList);
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This clears the flag on the package selected before, so at most one package carries
            // selected == 1. selectedPackage may still be null if the package load flagged none.
            if (selectedPackage != null) {
                // The old index is taken before the flag is cleared, and setData writes the
                // unflagged package back at that index.
                selectedPosition = adapter.getData().indexOf(selectedPackage);
                selectedPackage.setSelected(0);
                adapter.setData(selectedPosition, selectedPackage);
            }
            selectedPackage = ((VipPackageInfo.VipPackage) adapter.getData().get(position));
            selectedPackage.setSelected(1);
            adapter.notifyDataSetChanged();
            binding.blanceBottom4Include.tvPrice.setText(StringUtils2.formatDecimal(selectedPackage.getSellingPrice() + ""));
            // Clearing the coupon first means a coupon found for the old price is not kept when
            // the new lookup returns none or fails.
            bestDiscount = null;
            loadDiscounts();
        });
        if (StringUtils2.isEmpty(orderId)) {
            binding.blanceBottom4Include.tvBuy.setText("立即开通");
        } else {
            binding.blanceBottom4Include.tvBuy.setText("续费会员");
        }
        binding.commentRecyclerView.setAdapter(packageAdapter);
        binding.blanceBottom4Include.tvOriginalPrice.setVisibility(View.GONE);
        // Both rows use the activity as listener, and onClick routes them by view id.
        binding.blanceBottom4Include.tvCustomerService.setOnClickListener(this);

        binding.blanceBottom4Include.layoutDiscount.setVisibility(View.GONE);
        binding.blanceBottom4Include.rlAnswer.setOnClickListener(this);

        titleBar = (LinearLayout) findViewById(R.id.linearTestResultBar);
        rootTitleBar = findViewById(R.id.linearRootTestResultBar);
        titleBackView = findViewById(R.id.viewTitleBarBack);
        backImage = findViewById(R.id.imgTestResultBarBack);
        shareImage = findViewById(R.id.ivTestResultShare);
        shareImage.setVisibility(View.GONE);
        lineView = findViewById(R.id.viewLineTestResult);
        lineView.setVisibility(View.GONE);

        titleText = findViewById(R.id.tvTestResultTitle);
        // The title background starts fully transparent; the offset listener below changes its
        // alpha while scrolling.
        titleBackView.setAlpha(0);
        titleText.setTextColor(UiUtils.getColor(R.color.white));
        backImage.setImageResource(R.drawable.icon_back2);
        backImage.setOnClickListener(view -> {
            finish();
        });
        titleText.setText("开通会员");
        // Waits for the first layout so the height can be measured. The listener removes itself
        // first, so this runs only once.
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int titleBarHeight = titleBar.getMeasuredHeight();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                // titleBackView receives titleBar's own params object with its height fixed to the
                // measured value, so both views cover the same area.
                layoutParams.height = titleBarHeight;
                titleBackView.setLayoutParams(layoutParams);

                binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // Fraction of the title bar height scrolled so far. With a height of 150
                        // and an offset of -75 the rate is 0.5, so the background is half opaque.
                        float rate = (float) Math.abs(verticalOffset) / (titleBarHeight * 1.0f);

                        // With a height h, offsets from -1 to -h fade in, offsets from 0 to h show
                        // the clear white bar, and anything below -h shows the opaque bar with its
                        // divider. For example, with h = 150 an offset of -200 takes the last
                        // branch.
                        if (verticalOffset < 0 && -verticalOffset <= titleBarHeight) {
                            /*
                             * 浮动布局Y偏移值 小于 0时，标题栏背景按偏移比例显示（显示黑色返回箭头，标题黑色，右侧更多图标为黑色）
                             */
                            lineView.setVisibility(View.GONE);
                            titleBackView.setAlpha(rate);
                            titleText.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                            backImage.setImageResource(R.drawable.icon_back);
                            shareImage.setImageResource(R.drawable.icon_share);
                            StatusBarUtils.setStatusBarDark(true, VipActivity.this);

                        } else if (verticalOffset >= 0 && verticalOffset <= titleBarHeight) {
                            /*
                             * 浮动布局Y偏移值 大于等于 0且小于等于titleBar高度时可见，（显示白色返回箭头和标题，右侧更多图标为白色）
                             */
                            lineView.setVisibility(View.GONE);
                            titleBackView.setAlpha(0);
                            titleText.setTextColor(UiUtils.getColor(R.color.white));
                            backImage.setImageResource(R.drawable.icon_back2);
                            shareImage.setImageResource(R.drawable.icon_share_white);
                            StatusBarUtils.setStatusBarDark(false, VipActivity.this);

                        } else {
                            /*
                             * 浮动布局Y偏移值 大于 titleBar高度时，标题栏背景完全显示并显示分割线（显示黑色返回箭头，标题黑色，右侧更多图标为黑色）
                             */
                            titleBackView.setAlpha(1.0f);
                            lineView.setVisibility(View.VISIBLE);
                            titleText.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                            backImage.setImageResource(R.drawable.icon_back);
                            shareImage.setImageResource(R.drawable.icon_share);
                            StatusBarUtils.setStatusBarDark(true, VipActivity.this);
                        }
                    }
                });
            }
        });

    }

    private void loadPackages() {
        vipModel.getVipPackageInfo(this);
    }

    private void loadUserInfo() {
        vipModel.getVipUserInfo(this);
    }

    private void loadDiscounts() {
        // Without a selected package there is no price to look up, so the coupon stays as it is.
        if (selectedPackage == null) {
            return;
        }
        // The price is sent as text. The request runs on an io thread, and its result comes back
        // on the main thread, where bestDiscount and the views are touched. The error handler is
        // empty, so a failed lookup changes nothing.
        groupBuyingModel.getDisCountData(String.valueOf(selectedPackage.getSellingPrice()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(disCountListData -> {
                    List<DiscountListData.DiscountData> list = disCountListData.getData();
                    // A null or empty list leaves bestDiscount unchanged; after a package click it
                    // is already null.
                    if (list != null && list.size() > 0) {
                        // 获取最优优惠券
                        selectBestDiscount(list);
                    }
                }, throwable -> {
                });
    }


    /**
     * 获取最优优惠券
     *
     * @param list
     */
    private void selectBestDiscount(List<DiscountListData.DiscountData> list) {
        // The first entry with best == 1 wins. If no entry is flagged, bestDiscount keeps its
        // previous value.
        for (DiscountListData.DiscountData discountData : list) {
            if (discountData.getBest() == 1) {
                bestDiscount = discountData;
                break;
            }
        }
    }

    private void showUserInfo(VipUserInfo.VipInfo info) {
        binding.blanceBottomInclude.tvGroupName.setText(info.getGroupName());
        binding.blanceBottomInclude.tvGroupDesc.setText(info.getGroupDesc());
        binding.blanceBottom4Include.tvSellCount.setText("已有" + info.getSellCount() + "人开通");
        // A non-empty order id marks an existing membership, so the used and remaining days and
        // the last day are shown.
        if (!StringUtils2.isEmpty(info.getOrderId())) {
            binding.blanceBottomInclude.tvStatus.setText(info.getUsedDay() + "，" + info.getRemainingDay());
            binding.blanceBottomInclude.tvLastDay.setText(info.getLastDay());
        } else {
            binding.blanceBottomInclude.tvStatus.setText("未开通");
            binding.blanceBottomInclude.tvLastDay.setVisibility(View.GONE);
        }
        // A new footer is inflated on each call, and it is added only once the adapter exists.
        footerView = LayoutInflater.from(activity).inflate(R.layout.footer_vip_layout, null, false);
        footerCover = (ImageView) footerView.findViewById(R.id.imgCover);
        // package_bg_img is passed to ImageLoader together with the cover URL.
        ImageLoader.loadImage(activity, info.getCoverImg(), footerCover, R.drawable.package_bg_img);
        if (packageAdapter != null) {
            packageAdapter.addFooterView(footerView);
            packageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示支付Diolog
     */
    private void showPayDialog() {
        quickPayDialog = new QuickPayDialog(activity);
        // The picker gets the price of the selected package, and its answer comes back to
        // onActivityResult under discountRequestCode.
        quickPayDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
            @Override
            public void clickQuickPayDialogDiscount() {
                Intent intent = new Intent(activity, DiscountActivity.class);
                intent.putExtra("is_pay", true);
                intent.putExtra("price", selectedPackage.getSellingPrice());
                startActivityForResult(intent, discountRequestCode);
            }
        });
        // Package data is given to the dialog only if a package is selected; a coupon is applied
        // only if one was found or picked.
        if (null != selectedPackage) {
            quickPayDialog.setData(selectedPackage, vipInfo, selectedPosition);
        }
        if (null != bestDiscount) {
            quickPayDialog.setDisCount(bestDiscount);
        }
        // The dialog reports the chosen payment method here, and onBuyClick reads it.
        quickPayDialog.setCheckListener(payType -> this.payType = payType);
        quickPayDialog.setListener(this::onBuyClick);
        quickPayDialog.show();
    }

    private void onBuyClick(View view) {
        // Only the buy button is handled; clicks on any other dialog view are ignored.
        switch (view.getId()) {
            //立即支付
            case R.id.btnBuy:
                AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_click", selectedPackage.getId());

                // 0 为微信支付，其余为支付宝支付
                if (payType == 0) {
                    // A package id of 0 or less cannot be ordered, so a failure toast is shown
                    // instead of starting a payment.
                    if (selectedPackage.getId() > 0) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "团购");
                        map.put("payType", "微信");
                        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                        map.put("GroupPurchase", selectedPackage.getGroupName());

                        SpUtil.putBoolean(this, "is_recharge", "is_recharge", true);
                        //调用微信支付方法
                        if (null != bestDiscount) {
                            // PayInfo arguments: the package id as a string, type 7, the coupon id
                            // (0 without a coupon) and baseOrderId.
                            WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, bestDiscount.getId(), baseOrderId));
                        } else {
                            WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, 0, baseOrderId));
                        }
                    } else {
                        ToastUtil.show("获取订单失败!");
                    }
                } else {
                    if (selectedPackage.getId() > 0) {
                        payByAlipay();
                    } else {
                        ToastUtil.show("获取订单失败!");
                    }
                }
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // alipayCallback receives the result of this payment; its success path closes the dialog
        // and checks the order.
        AlipayPayHelper alipayHelper = new AlipayPayHelper(activity, alipayCallback);
        if (null != bestDiscount) {
            alipayHelper.pay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, bestDiscount.getId(), baseOrderId));
        } else {
            alipayHelper.pay(new PayInfo(String.valueOf(selectedPackage.getId()), 7, 0, baseOrderId));
        }
    }

    /**
     * 支付宝回调
     */
    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String result) {
            if (null != quickPayDialog) {
                quickPayDialog.dismiss();
            }
            // Read from the preference file and key "apliy_orderId", defaulting to an empty
            // string. This id is passed to the order check.
            alipayOrderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(activity, "支付成功");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            map.put("GroupPurchase", selectedPackage.getGroupName());
            map.put("tableName", "b_order");
            map.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", map);
            MobclickAgent.onEvent(activity, "action_sucePurchase_examiPoint", map);
            AnalyticsTracker.recordEventWithValue("kb_study_learningpoint_goods_buynow_paynow_success_click", alipayOrderId);
            openPaymentSuccess(alipayOrderId);
        }

        @Override
        protected void onChecking(String result) {
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String result) {
            // The failure path stores the Alipay order id into the orderId field, and it is
            // reported in the fail event.
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("tableName", "b_order");//订单来源
            map.put("orderId", orderId);//订单id
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);
            AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_drop_click", selectedPackage.getId());
            ToastUtil.showFailure(activity, "支付失败");
        }
    };

    /**
     * 支付成功 跳转
     */
    private void openPaymentSuccess(final String orderId) {
        // Looks up the order by id. The success screen opens only from the result callback.
        new UserOrderModel(String.valueOf(orderId))
                .setOnRestOrder(restOrder -> {
                    // All three must hold: an order exists, code is 1 and pay_status is 1.
                    // Otherwise nothing happens and the user stays on this screen.
                    if (restOrder.getOrder() != null && restOrder.getCode() == 1 && restOrder.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("group_name", vipInfo.getGroupName());
                        bundle.putSerializable("orderData", restOrder.getOrder());
                        bundle.putString("baseOrderId", baseOrderId);
                        bundle.putInt("id", itemId);
                        bundle.putString("titleName", titleName);
                        bundle.putBoolean("ISLEARNING", learning);
                        bundle.putBoolean("is_my_vip", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here means pressing back on the success screen does not return
                        // to the purchase page.
                        finish();
                    }
                });
    }

    @Override
    public void onSuccess(VipUserInfo vipUserInfo) {
        // Null data skips the UI update and keeps baseOrderId as it was. Otherwise the order id is
        // also saved to SpUtils.
        vipInfo = vipUserInfo.getData();
        if (null != vipInfo) {
            showUserInfo(vipInfo);
            baseOrderId = vipInfo.getOrderId();
            SpUtils.putString(activity, "baseOrderId", baseOrderId);
        }
    }

    @Override
    public void onSuccess(VipPackageInfo vipPackageInfo) {
        List<VipPackageInfo.VipPackage> result = vipPackageInfo.getData();
        // If several packages are flagged, the last one ends up as selectedPackage and sets the
        // price label.
        for (int i = 0; i < result.size(); i++) {
            VipPackageInfo.VipPackage vipPackage = result.get(i);
            if (vipPackage.getSelected() == 1) {
                selectedPackage = vipPackage;
                binding.blanceBottom4Include.tvPrice.setText(StringUtils2.formatDecimal(selectedPackage.getSellingPrice() + ""));
            }
        }
        // Discounts are looked up here with the price of the package selected at load time.
        // Picking another package later refreshes them from the item click listener.
        loadDiscounts();
        // The packages are appended after the scan, so a flagged package appears already selected
        // when the list refreshes.
        packageAdapter.addData(result);
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getVipInfoFailure(int getVipInfoFailure) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the pay dialog using whatever package and coupon are current at that moment.
            case R.id.rl_answer:
                XiaoxiAnalytics.recordEvent("", "xiaoxi_study_learningpoint_goods_buy_click", "");
                showPayDialog();
                break;
            case R.id.tvCustomerService:
                XiaoxiAnalytics.recordEvent("", "xiaoxi_study_learningpoint_goods_customservice_click", "");
                ImManager.openKefuChat(this);
                break;
        }
    }


    /**
     * 收到事件时关闭支付弹窗
     *
     * @param finishVipEvent
     */
    public void onEventMainThread(FinishVipEvent finishVipEvent) {
        // Only closes the pay dialog; the activity itself stays open.
        if (finishVipEvent != null) {
            if (quickPayDialog != null) {
                quickPayDialog.dismiss();
            }
        }
    }

    /**
     * Request code used when starting the discount picker.
     */
    int discountRequestCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is examined. 100 with data replaces the coupon with the one in the
        // "is_pay" extra, 101 removes it, and any other code leaves it unchanged.
        if (resultCode == 100 && data != null) {
            bestDiscount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
            if (null != bestDiscount) {
                quickPayDialog.setDisCount(bestDiscount);
            }
        }
        if (resultCode == 101) {
            bestDiscount = null;
            quickPayDialog.setDisCount(null);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout the base class inflates into binding; this is the view that setContentView
        // wraps with the title bar.
        return R.layout.activity_vip_layout;
    }
}
