/*
 * Runs a paid video course purchase page: loadVipRule fetches the VIP rules and then always calls
 * loadVideoBuyInfo, which fills the price labels and cover image, rebuilds the intro and comment
 * tabs, looks up a default coupon and sets the bottom bars through updateTabView. The buy buttons
 * open a QuickPayDialog seeded with the course data, coupon, address and invoice switches. The
 * coupon, address and invoice screens report back through onActivityResult, and the pay button
 * hands off to WeChat or Alipay. After an Alipay success the order is given the invoice and
 * address choices and the page data reloads. EventBus handlers registered in onCreate react to
 * login, comment counts, address changes and VIP purchases.
 */
package com.cybevel.cloudinstitute.ui.activity.prewar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.prewar.DeliverVideoBuyData;
import com.cybevel.cloudinstitute.data.prewar.VideoBuyInfoData;
import com.cybevel.cloudinstitute.databinding.VideoBuyBaseBinding;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.prewar.VideoBuyCommentNumEvent;
import com.cybevel.cloudinstitute.event.prewar.VideoBuySuccessEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.prewar.VideoBuyModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.videobuy.VideoBuyCommentFragment;
import com.cybevel.cloudinstitute.ui.fragment.videobuy.VideoBuyIntroFragment;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.statusbar.MiuiChecker;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.DateUtils;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频付费页面
 */

public class VideoBuyActivity extends DataBindingBaseActivity<VideoBuyBaseBinding> {
    /**
     * Parallel to titles, with index 0 for the intro fragment and index 1 for the comment
     * fragment. Both lists are rebuilt together in setupTabs, and VideoPagerAdapter takes its
     * count from titles, so the two must stay the same length.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private VideoBuyInfoData.DataBean.CoverImgInfo coverImgInfo;
    /**
     * Set the first time updateTabView starts the countdown and never cleared, so later tab
     * switches or data reloads do not restart or reconfigure a running countdown.
     */
    private boolean isCountDownStarted = false;//是否开启了倒计时
    private boolean isComment;//是否开启了评论
    private boolean isBuying;//是否购买了
    /**
     * Written by the quick-pay dialog's check listener and read by onBuyClick; any value other
     * than 0 takes the Alipay branch.
     */
    private int payType = 1; //选择支付类型 1支付宝支付  0微信支付
    /**
     * Course id from the info response. onBuyClick refuses to pay while it is 0 or negative, which
     * holds until loadVideoBuyInfo has succeeded.
     */
    private int videoBuyId;
    private double sellingPrice, originalPrice;
    private int sellCount; //已有多少人购买
    private String groupName, orderId;  //交易号
    private VideoBuyInfoData.DataBean videoBuyData; //视频付费信息
    private boolean isBenefit;
    private boolean isAllVip;
    /**
     * Third value of the VIP rule response. On the intro tab, updateTabView shows the normal buy
     * bar for 0 and the VIP bottom bar for 1 or 2, and leaves the bars as they were for any other
     * value.
     */
    private int vipFreeType;
    /**
     * Discount end time, compared with System.currentTimeMillis in updateTabView; a deadline at or
     * before now hides the countdown row.
     */
    private long deadline;

    private TextView sellPriceDescText, countDownActivityText;
    private LinearLayout discountLayout;
    private CountDownView countDownView;
    private TextView sellPriceNewText, sellPriceText, originalPriceText;
    private RelativeLayout buyCashLayout;
    private LinearLayout balanceLayout, vipBottomLayout;
    private CommentReplyView commentReplyView;
    private AppBarLayout appBarLayout;

    //快速支付的弹框
    private QuickPayDialog quickPayDialog;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * Coupon applied to the next payment. selectBestDiscount presets it, onActivityResult replaces
     * or clears it, and its id goes into the WeChat or Alipay PayInfo.
     */
    private DiscountListData.DiscountData discount;  //优惠券

    private VideoPagerAdapter pagerAdapter;
    /**
     * Incremented by every setupTabs call and folded into VideoPagerAdapter.getItemId, so
     * fragments built by an earlier call are not reused.
     */
    private int tabGeneration;

    //地址查询
    private boolean isOpenAddress = false;
    /**
     * Set only when the switch response carries bill flag 1; onClose leaves it as it was.
     */
    private boolean isOpenBill = false;
    private UserAddressBean.UserAddress userAddress;//自己选择的特殊地址
    /**
     * Whether the user asked for an invoice, as returned by the bill screen with result code 103.
     * After an Alipay success it decides whether updateOrderInfo updates the bill for the order.
     */
    private boolean isBill = false;
    private ManageAddressModel manageAddressModel; //地址管理

    //弹框使用的配置
    private SwitchData.DataEntity switchConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // Registered before any load starts, so login, comment-count, address and VIP payment
        // events posted during loading reach the onEventMainThread handlers.
        registerEventBus();
        XiaoxiAnalytics.onPageEvent("buycoursedetail");
        // initViews starts the first loadVipRule when a network is available. The address switch
        // request runs alongside it and only fills fields that the quick-pay dialog and
        // updateOrderInfo read later.
        initViews();
        initAddressModel();
        loadAddressSwitch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_buy;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    /**
     * Alipay result handler given to AlipayPayHelper in payByAlipay. The success and failure
     * branches read the order id back from shared preferences rather than taking it from the
     * callback message.
     */
    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String msg) {
            // Captured before loadVipRule starts a reload that may overwrite videoBuyId, so the
            // final click event reports the course that was paid for.
            int oldId = VideoBuyActivity.this.videoBuyId;
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(activity, "支付成功");


            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", BaseApplication.getInstance().getSecondCategoryName() + "、" + BaseApplication.getInstance().getThirdCategoryName());
            if (!StringUtils2.isEmpty(groupName)) {
                map.put("GroupPurchase", groupName);
            }
            map.put("tableName", "b_order");
            map.put("orderId", orderId);
            AnalyticsTracker.onEvent("xiaoxi_buy_alipay_success", map);

            // Post-payment steps: attach the bill and address to the order, reload the VIP rules
            // and course info so that a fresh isBuying redraws the bottom bars, notify other
            // screens, then close the dialog.
            updateOrderInfo(orderId);
            loadVipRule();
            EventBus.getDefault().post(new VideoBuySuccessEvent());
            dismissQuickPayDialog();

            //支付线索埋点
            XiaoxiAnalytics.onClickEvent("kb_simulatedexam_cashpay_success_click", "xiaoxi_simulatedexam_cashpay_success_click", String.valueOf(oldId));
        }

        @Override
        protected void onChecking(String msg) {
            ToastUtil.show("支付确认中");

        }

        @Override
        protected void onFail(String msg) {
            // Failure only logs the analytics event and shows an error. The discount, the address
            // and the dialog stay as they were, so the user can pay again from the same dialog.
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("tableName", "b_order");
            map.put("orderId", orderId);
            AnalyticsTracker.onEvent("xiaoxi_buy_alipay_fail", map);

            ToastUtil.showError(activity, "支付失败");
        }
    };

    private void initAddressModel() {
        manageAddressModel = new ManageAddressModel();
    }

    private void loadAddressSwitch() {
        // The switch response decides the address and invoice flags passed to the quick-pay
        // dialog. With the address flag at 1 the default address is fetched at once, so the dialog
        // can show it without another request.
        manageAddressModel.addressSwitch(4, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(SwitchData.DataEntity mDataEntity) {
                int isOpenBillFlag = mDataEntity.getBillFlag();
                int isOpenAddressFlag = mDataEntity.getRecieveAddressFlag();
                switchConfig = mDataEntity;
                if (isOpenAddressFlag == 1) {
                    isOpenAddress = true;
                    // If this lookup fails, userAddress stays null, so showQuickPayDialog passes
                    // null and updateOrderInfo skips the address update.
                    manageAddressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        @Override
                        public void onSucced(UserAddressBean.UserAddress mUserAddress) {
                            userAddress = mUserAddress;
                        }

                        @Override
                        public void onFaild(UserAddressBean.UserAddress mUserAddress) {

                        }
                    });
                }

                if (isOpenBillFlag == 1) {
                    isOpenBill = true;
                }
            }

            @Override
            public void onClose() {
                isOpenAddress = false;
            }
        });
    }

    private void initViews() {
        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.emptyLayoutVideo);
        // Retry from the error view repeats the whole load chain, starting from loadVipRule.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadVipRule();
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.videoBuyAppBar);
        countDownActivityText = (TextView) findViewById(R.id.tvCountDownActivity);
        countDownActivityText.setVisibility(View.GONE);
        sellPriceDescText = (TextView) findViewById(R.id.tv_sell_price_desc);
        countDownView = (CountDownView) findViewById(R.id.tv_discount);
        discountLayout = (LinearLayout) findViewById(R.id.ll_discount);
        // Same view as discountLayout. It starts hidden, and updateTabView shows it only while the
        // discount deadline is in the future.
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_discount);
        ll.setVisibility(View.GONE);
        balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);

        vipBottomLayout = (LinearLayout) findViewById(R.id.linearSecondVipBottomRoot);
        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyGroupVideo);
        commentReplyView.setCommentType(12);
        //设置commentreplyroup的属性
        DeliverVideoBuyData data = new DeliverVideoBuyData();
        data.setType(6);
        int thirdCategoryId = BaseApplication.getInstance().getThirdCategoryId();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        if (thirdCategoryId > 0) {
            data.setTypeId(thirdCategoryId);
        } else if (secondCategoryId > 0) {
            data.setTypeId(secondCategoryId);
        }
        commentReplyView.setVideoBuyDeliver(data, false);
        sellPriceText = (TextView) findViewById(R.id.tv_sell_price);
        sellPriceNewText = (TextView) findViewById(R.id.tvSellPriceNew);
        originalPriceText = (TextView) findViewById(R.id.tv_original_price);

        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) binding.backWhiteImage.getLayoutParams();
        int ivWidth = DensityUtil.getScreenWidth();
        ivParams.width = ivWidth;
        //图片的比例是375*160
        ivParams.height = (int) (ivWidth * 160 / 375f);

        //联系客服
        TextView tvCustomerService = (TextView) findViewById(R.id.tvCustomerService);
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImManager.openKefuChat(VideoBuyActivity.this);
            }
        });
        //联系客服
        TextView tvCustomerServiceNew = (TextView) findViewById(R.id.tvCustomerServiceNew);
        tvCustomerServiceNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImManager.openKefuChat(VideoBuyActivity.this);
            }
        });

        RelativeLayout rlAnswer = (RelativeLayout) findViewById(R.id.rl_answer);
        // Both buy entries follow one rule: a positive user id opens the quick-pay dialog,
        // otherwise the login screen opens, and LoginSuccessEvent later reloads the page data.
        rlAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showQuickPayDialog();
                } else {
                    SignInNavigator.toLogin(VideoBuyActivity.this);
                }
            }
        });
        buyCashLayout = (RelativeLayout) findViewById(R.id.relBuyCash);
        buyCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showQuickPayDialog();
                } else {
                    SignInNavigator.toLogin(VideoBuyActivity.this);
                }
            }
        });
        TextView tvVipFree = (TextView) findViewById(R.id.tvVipFree);
        tvVipFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoBuyActivity.this, SecondVipDetailActivity.class);
                intent.putExtra("vipFunctionType", 9);
                startActivity(intent);
            }
        });
        final RelativeLayout relImgWhite = (RelativeLayout) findViewById(R.id.relImgWhite);

        final ImageView toolbarImage = (ImageView) findViewById(R.id.collegeMajorToolBarImg);
        final TextView toolbarTitle = (TextView) findViewById(R.id.collegeMajorToolbarTitle);
        // Header state comes from the AppBar offset. An offset of 0 means fully expanded, an
        // absolute offset of 360 or more counts as collapsed and shows the toolbar title and
        // image, and anything between keeps the expanded look. Each branch requests dark status
        // bar text unless MiuiChecker reports MIUI 6.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    //展开
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    relImgWhite.setVisibility(View.VISIBLE);
                    toolbarImage.setVisibility(View.INVISIBLE);
                    boolean miui6 = MiuiChecker.isMiui6();
                    if (!miui6) {
                        StatusBarUtils.setDarkMode(true, VideoBuyActivity.this);
                    }
                } else if (Math.abs(verticalOffset) >= Math.abs(360)) {
                    //完全合并
                    toolbarTitle.setVisibility(View.VISIBLE);
                    relImgWhite.setVisibility(View.INVISIBLE);
                    toolbarImage.setVisibility(View.VISIBLE);
                    boolean miui6 = MiuiChecker.isMiui6();
                    if (!miui6) {
                        StatusBarUtils.setDarkMode(true, VideoBuyActivity.this);
                    }
                } else {
                    //中间状态
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    relImgWhite.setVisibility(View.VISIBLE);
                    toolbarImage.setVisibility(View.INVISIBLE);
                    boolean miui6 = MiuiChecker.isMiui6();
                    if (!miui6) {
                        StatusBarUtils.setDarkMode(true, VideoBuyActivity.this);
                    }
                }
            }
        });
        relImgWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //有网络时加载数据
        if (NetworkUtil.isNetworkAvailable()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            loadVipRule();
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Always ends in loadVideoBuyInfo. On failure the VIP fields keep their previous values, which
     * are false, false and 0 on the first load, so the page falls back to the ordinary buy bar.
     */
    private void loadVipRule() {
        new VipRuleModel().getVipRule(4, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean benefit, boolean allVip, int isOpenVipFree) {
                isBenefit = benefit;
                isAllVip = allVip;
                vipFreeType = isOpenVipFree;
                loadVideoBuyInfo();
            }

            @Override
            public void getVipRuleFailure() {
                loadVideoBuyInfo();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch updates the dialog, so results that arrive when no dialog was ever built
        // are dropped, including a new address or invoice choice.
        if (quickPayDialog == null) {
            return;
        }
        if (resultCode == 100) {

            if (data != null) {
                DiscountListData.DiscountData chosen = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
                if (chosen != null) {
                    discount = chosen;
                    quickPayDialog.setDisCount(discount);
                }
            }
        } else if (resultCode == 101) {//不使用优惠券
            discount = null;
            if (videoBuyData != null) {
                quickPayDialog.setVideoBuyData(videoBuyData);
            }
            quickPayDialog.setDisCount(null);
        }


        if (resultCode == 102 && data != null) {

            userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
            if (userAddress != null) {
                quickPayDialog.showAddress(isOpenAddress, isOpenBill, userAddress);
            }
        }

        if (resultCode == 103 && data != null) {
            isBill = data.getBooleanExtra("type", false);
            quickPayDialog.setBill(isBill);
        }
    }

    /**
     * Only code 1 fills the page; 20002 shows the empty state, and any other code or a failed
     * request shows the network error view. With code 1 the tabs, coupon lookup and bottom bars
     * are refreshed even when the data body is null.
     */
    private void loadVideoBuyInfo() {
        VideoBuyModel model = new VideoBuyModel();
        model.getVideoBuyInfo(new VideoBuyModel.GetVideoBuyInfoListener() {
            @Override
            public void getVideoBuyInfoSuccess(VideoBuyInfoData data) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                int resultCode = data.getCode();
                if (resultCode == 1) {
                    VideoBuyInfoData.DataBean mData = data.getData();
                    if (mData != null) {
                        videoBuyData = mData;
                        int videoCount = mData.getPrepareExamVideoCount();
                        groupName = mData.getGroupName();
                        sellCount = mData.getSellCount();
                        sellingPrice = mData.getSellingPrice();
                        originalPrice = mData.getOriginalPrice();
                        // Prices are formatted from the double's string form; for example, 99.0
                        // reaches StringUtils2.formatPrice as "99.0".
                        sellPriceNewText.setText(StringUtils2.formatPrice("" + sellingPrice) + "购买");
                        sellPriceText.setText(StringUtils2.formatPrice("" + sellingPrice));
                        originalPriceText.setText(StringUtils2.formatPrice("" + originalPrice));
                        sellPriceDescText.setText("已有" + sellCount + "人购买");
                        videoBuyId = mData.getId();
                        deadline = mData.getDeadline();
                        isBuying = mData.isBuying();
                        String coverImg = mData.getCoverImg();
                        coverImgInfo = mData.getCoverImgInfo();
                        binding.countDownText.setText(videoCount + "个");
                        if (!StringUtils2.isEmpty(groupName)) {
                            binding.typeIndicateText.setText(groupName);
                        } else {
                            binding.typeIndicateText.setText("");
                        }
                        if (!StringUtils2.isEmpty(coverImg)) {
                            ImageLoader.loadWithDefaultPlaceholder(VideoBuyActivity.this, coverImg, binding.backWhiteImage);
                        }
                    }
                    // Order matters: setupTabs rebuilds the pager before updateTabView reads the
                    // selected tab, and loadDiscounts uses the videoBuyData just stored.
                    setupTabs();
                    loadDiscounts();
                    // If the tab layout reports a position other than 0 or 1, updateTabView leaves
                    // the bottom bars unchanged.
                    updateTabView(binding.tabLayout.getSelectedTabPosition());
                } else if (resultCode == 20002) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                } else {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void getVideoBuyInfoFailure() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * A new dialog is built on every tap and replaces the field, so onActivityResult and the event
     * handlers always update the most recent one. It is seeded with the course data, the current
     * coupon, the address and invoice switches, the default address and the switch config.
     */
    private void showQuickPayDialog() {
        quickPayDialog = new QuickPayDialog(activity);
        quickPayDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
            @Override
            public void clickAddAddress() {
                // The address and bill screens both use request code 100; onActivityResult tells
                // their results apart by result codes 102 and 103.
                Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
                intent.putExtra("type", true);
                startActivityForResult(intent, 100);
            }

            @Override
            public void clickBill() {
                Intent intent = new Intent(activity, BillActivity.class);
                intent.putExtra("isSwitch", isBill);
                VideoBuyActivity.this.startActivityForResult(intent, 100);
            }
        });

        quickPayDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
            @Override
            public void clickQuickPayDialogDiscount() {
                Intent intent = new Intent(activity, DiscountActivity.class);
                intent.putExtra("is_pay", true);
                if (videoBuyData != null) {
                    // Without course data, no price extra is sent to the coupon screen.
                    intent.putExtra("price", (float) videoBuyData.getSellingPrice());
                }
                startActivityForResult(intent, 1);
            }
        });
        if (videoBuyData != null) {
            quickPayDialog.setVideoBuyData(videoBuyData);
        }
        quickPayDialog.setDisCount(discount);
        if (userAddress != null) {
            quickPayDialog.showAddress(isOpenAddress, isOpenBill, userAddress);
        } else {
            quickPayDialog.showAddress(isOpenAddress, isOpenBill, null);
        }
        quickPayDialog.setConfigInfo(switchConfig);//这一步是给快速支付弹框传递配置信息
        //支付类型选择
        quickPayDialog.setCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int type) {
                payType = type;
            }
        });

        //支付按钮
        quickPayDialog.setListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onBuyClick(v);
            }
        });
        quickPayDialog.show();
    }

    private void loadDiscounts() {
        // The query price is the selling price as a string, or "0" before course data exists. An
        // empty or failed result leaves any coupon already chosen untouched.
        new GroupBuyingModel().getDisCountData(String.valueOf(videoBuyData != null ? videoBuyData.getSellingPrice() : 0), new GroupBuyingModel.getDisCountListener() {
            @Override
            public void loadSuccess(DiscountListData discountListData) {
                List<DiscountListData.DiscountData> mData = discountListData.getData();
                if (mData != null && mData.size() > 0) {
                    selectBestDiscount(mData);
                }
            }

            @Override
            public void loadFaild(DiscountListData discountListData) {

            }
        });
    }

    /**
     * Takes the first coupon whose best flag is 1, in the order received, and clears the preset
     * coupon when none is flagged. For example, flags [0, 1, 1] pick the second entry and [0, 0]
     * give null.
     */
    private void selectBestDiscount(List<DiscountListData.DiscountData> disconts) {
        boolean isDiscount = false;
        for (DiscountListData.DiscountData data : disconts) {
            if (data.getBest() == 1) {
                discount = data;
                isDiscount = true;
                break;
            }
        }
        if (!isDiscount) {
            discount = null;
        }
    }

    /**
     * 支付方式 1支付宝支付  0微信支付
     *
     * @param view
     */
    protected void onBuyClick(View view) {
        // Only the dialog's buy button triggers payment. Both payment methods require a positive
        // videoBuyId; with a coupon, its id goes into the three-argument PayInfo, otherwise the
        // four-argument form with nulls is used.
        if (view.getId() == R.id.btnBuy) {
            if (payType == 0) {
                if (videoBuyId > 0) {
                    // Unlike Alipay, no callback is passed here. The course id and a recharge flag
                    // are stored in preferences before the order request, and a missing id resets
                    // the stored id to 0.
                    SpUtils.putInt(this, "wxCurrentSimulationGroupId", videoBuyId);
                    SpUtil.putBoolean(activity, "is_recharge", "is_recharge", true);
                    if (discount != null) {
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(videoBuyId), 1, discount.getId()));
                    } else {
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(videoBuyId), 1, null, null));
                    }
                } else {
                    SpUtils.putInt(this, "wxCurrentSimulationGroupId", 0);
                    ToastUtil.show("获取订单失败!");
                }
            } else {
                if (videoBuyId > 0) {
                    payByAlipay();
                } else {
                    ToastUtil.show("获取订单失败!");
                }
            }
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // A new helper is created for each payment and bound to alipayCallback, whose success and
        // failure branches read the order id back from shared preferences.
        AlipayPayHelper payhelper = new AlipayPayHelper(activity, alipayCallback);
        if (discount != null) {
            payhelper.pay(new PayInfo(String.valueOf(videoBuyId), 1, discount.getId()));
        } else {
            payhelper.pay(new PayInfo(String.valueOf(videoBuyId), 1, null, null));
        }
    }



    private void dismissQuickPayDialog() {
        // Called from the Alipay callback, which can arrive after the activity has been closed; in
        // that case nothing is dismissed.
        if (!ActivityUtils2.isAlive(this)) {
            return;
        }

        if (quickPayDialog != null && quickPayDialog.isShowing()) {
            quickPayDialog.dismiss();
        }
    }

    private void updateOrderInfo(String id) {
        // Invoice and address updates go out only when the user turned them on. Each request is
        // independent and its callbacks do nothing, so a failure is not reported.
        if (isBill) {
            new BillModel().updateBillByOrderId(id, false, new BillModel.UpdateBillCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFaild() {

                }
            });
        }

        if (isOpenAddress && userAddress != null) {
            manageAddressModel.updateOrderAddress(id, userAddress, new ManageAddressModel.UpdateOrderAddressCallBack() {
                @Override
                public void onSucced() {

                }

                @Override
                public void onFaild() {

                }
            });
        }

        // A UserOrderModel is built for the order id from the Alipay success path, with a listener
        // that only touches the order when the response code is 1 and an order is present.
        UserOrderModel model = new UserOrderModel(String.valueOf(id));
        model.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null && orderData.getCode() == 1) {
                    orderData.getOrder().getPay_status();
                }
            }


        });
    }

    /**
     * Rebuilds both tabs from the latest coverImgInfo and isBuying, with the comment title at 0
     * until a VideoBuyCommentNumEvent supplies the count. A new adapter and a bumped tabGeneration
     * keep old fragments from being shown again.
     */
    private void setupTabs() {
        titles.clear();
        titles.add("介绍");
        titles.add("评论·0");
        fragments.clear();
        fragments.add(VideoBuyIntroFragment.newInstance(coverImgInfo, isBuying));
        fragments.add(VideoBuyCommentFragment.newInstance());
        tabGeneration++;
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 4 keeps both fragments alive when switching tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Tab switches go through this listener, so the pager page and the bottom bars follow the
        // selected tab together.
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                updateTabView(tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }
        });
    }

    /**
     * Chooses the bottom bars from the tab, the purchase state and vipFreeType. When bought, all
     * purchase bars are hidden, and on the comment tab the label row shows only when commenting is
     * not enabled. When not bought, 0 shows the buy bar, with the countdown while the deadline is
     * ahead; on the intro tab, 1 shows the VIP bar with the cash buy button and 2 hides that
     * button.
     */
    private void updateTabView(int position) {
        if (position == 0) {//介绍
            binding.typeIndicateLayout.setVisibility(View.GONE);//标签
            if (isBuying) {//已买
                discountLayout.setVisibility(View.GONE);//倒计时
                vipBottomLayout.setVisibility(View.GONE);//vip布局
                balanceLayout.setVisibility(View.GONE);//购买布局
            } else {//未买
                if (vipFreeType == 0) {
                    balanceLayout.setVisibility(View.VISIBLE);//显示购买布局
                    vipBottomLayout.setVisibility(View.GONE);//隐藏vip布局
                    //显示倒计时
                    long now = System.currentTimeMillis();
                    // The countdown runs from now to the deadline, both passed as yyyy-MM-dd
                    // HH:mm:ss strings, and hides the discount row when it finishes. On a
                    // ParseException the flag stays set, so no later call tries again.
                    if (deadline > now) {
                        discountLayout.setVisibility(View.VISIBLE);
                        //开始倒计时
                        if (!isCountDownStarted) {
                            isCountDownStarted = true;
                            try {
                                countDownView.clearCountDownView();
                                countDownView.setPrefixString("剩余 ");
                                countDownView.setPostfixString("恢复原价");
                                countDownView.setContDownType(1, 0);
                                countDownView.startCountDown(DateUtils.formatTime(now, "yyyy-MM-dd HH:mm:ss"), DateUtils.formatTime(deadline, "yyyy-MM-dd HH:mm:ss"));
                                countDownView.setCountDownFinishListener(new CountDownView.CountDownFinishListener() {
                                    @Override
                                    public void countDownFinish() {
                                        if (discountLayout != null) {
                                            discountLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                } else if (vipFreeType == 1) {//vip全部免费

                    discountLayout.setVisibility(View.GONE);

                    balanceLayout.setVisibility(View.GONE);

                    vipBottomLayout.setVisibility(View.VISIBLE);

                    buyCashLayout.setVisibility(View.VISIBLE);

                } else if (vipFreeType == 2) {//vip买的开启了

                    discountLayout.setVisibility(View.GONE);

                    balanceLayout.setVisibility(View.GONE);

                    vipBottomLayout.setVisibility(View.VISIBLE);

                    buyCashLayout.setVisibility(View.GONE);
                }


            }
        } else if (position == 1) {//评论
            if (isBuying) {//已买
                discountLayout.setVisibility(View.GONE);
                vipBottomLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
                if (isComment) {//能查看评论
                    binding.typeIndicateLayout.setVisibility(View.GONE);
                } else {
                    binding.typeIndicateLayout.setVisibility(View.VISIBLE);
                }
            } else {//未买
                binding.typeIndicateLayout.setVisibility(View.GONE);
                if (vipFreeType == 0) {
                    balanceLayout.setVisibility(View.VISIBLE);
                    vipBottomLayout.setVisibility(View.GONE);
                    //显示倒计时
                    long now = System.currentTimeMillis();
                    if (deadline > now) {
                        discountLayout.setVisibility(View.VISIBLE);
                        //开始倒计时
                        if (!isCountDownStarted) {
                            isCountDownStarted = true;
                            try {
                                countDownView.clearCountDownView();
                                countDownView.setPrefixString("剩余 ");
                                countDownView.setPostfixString("恢复原价");
                                countDownView.setContDownType(1, 0);
                                countDownView.startCountDown(DateUtils.formatTime(now, "yyyy-MM-dd HH:mm:ss"), DateUtils.formatTime(deadline, "yyyy-MM-dd HH:mm:ss"));
                                countDownView.setCountDownFinishListener(new CountDownView.CountDownFinishListener() {
                                    @Override
                                    public void countDownFinish() {
                                        if (discountLayout != null) {
                                            discountLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                } else if (vipFreeType == 1) {//vip全部免费
                    discountLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.GONE);
                    vipBottomLayout.setVisibility(View.VISIBLE);
                } else if (vipFreeType == 2) {//vip买的开启了
                    discountLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.GONE);
                    vipBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Serves the fragments and titles lists held by the activity. getCount follows titles, so
     * getItem relies on fragments having at least as many entries.
     */
    public class VideoPagerAdapter extends FragmentPagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The high 32 bits hold tabGeneration and the low 32 bits the position; for example,
            // generation 2 and position 1 give 8589934593. FragmentPagerAdapter tags fragments by
            // this id, so a new generation creates fresh fragments instead of reattaching ones
            // from an earlier setupTabs.
            return ((long) tabGeneration << 32) | position;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions get an empty title instead of an exception.
            return (titles != null && titles.size() > position) ? titles.get(position) : "";
        }

        @Override
        public int getCount() {
            return titles != null ? titles.size() : 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this finished activity, and
        // cancelStartedHandler ends the countdown started in updateTabView.
        super.onDestroy();
        unregisterEventBus();
        if (countDownView != null) {
            countDownView.cancelStartedHandler();
        }
    }

    private void registerEventBus() {
        // Guarded so that repeated calls register this activity only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A VIP purchase made elsewhere closes this page along with any open quick-pay dialog.
     */
    public void onEventMainThread(VipDetailPaySuccessEvent mEvent) {
        if (mEvent != null) {
            if (quickPayDialog != null && quickPayDialog.isShowing()) {
                quickPayDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * After login the whole load chain runs again, so isBuying and the VIP state reflect the
     * signed-in user.
     */
    public void onEventMainThread(LoginSuccessEvent mEvent) {
        if (mEvent != null) {
            loadVipRule();
        }
    }

    /**
     * Replaces the comment tab title with the reported total, so 12 gives "评论·12" and 0 or less
     * gives "评论·0". It then refreshes the bars, because isComment decides the label row on the
     * comment tab. pagerAdapter must already exist from setupTabs.
     */
    public void onEventMainThread(VideoBuyCommentNumEvent mEvent) {
        if (mEvent != null) {
            isComment = (mEvent.getIsComment() == 1);
            titles.clear();
            titles.add("介绍");
            if (mEvent.getTotalCount() > 0) {
                titles.add("评论·" + mEvent.getTotalCount());
            } else {
                titles.add("评论·0");
            }
            pagerAdapter.notifyDataSetChanged();
            updateTabView(binding.tabLayout.getSelectedTabPosition());
        }
    }

    /**
     * An address change from another screen updates userAddress only when the event carries an
     * address. A null address keeps the stored one but redraws the dialog with no address.
     */
    public void onEventMainThread(UpdateAddressEvent mEvent) {
        if (mEvent != null) {
            if (mEvent.getUserAddress() != null) {
                userAddress = mEvent.getUserAddress();
                if (quickPayDialog != null) {
                    quickPayDialog.showAddress(isOpenAddress, isOpenBill, userAddress);
                }
            } else if (quickPayDialog != null) {
                quickPayDialog.showAddress(isOpenAddress, isOpenBill, null);
            }
        }
    }
}
