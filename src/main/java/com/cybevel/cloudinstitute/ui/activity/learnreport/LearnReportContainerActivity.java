/*
 * Shows a learning report: a collapsing header over two tab fragments, and a paid upgrade offer
 * for the viewer. onCreate sets up the views and tabs, then starts two requests. One is the
 * address/bill switch request. The other is the VIP rule request, which leads to loading pay info,
 * then the discount list, then the countdown banner. The banner or the expiry dialog opens the
 * quick pay dialog, which pays through the WeChat or Alipay helper using the group-buying id and
 * the chosen discount id. EventBus events from the fragments and from payment toggle the empty
 * layout, build the share poster and hide the banner. Results from the address, bill and discount
 * screens come back through onActivityResult into the same dialog and fields.
 */
package com.cybevel.cloudinstitute.ui.activity.learnreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.LearnReportBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.learnreport.LearnReportShareData;
import com.cybevel.cloudinstitute.data.learnreport.ReportPayInfoData;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.learnreport.GrandTotalErrorEvent;
import com.cybevel.cloudinstitute.event.learnreport.GrandTotalSuccessEvent;
import com.cybevel.cloudinstitute.event.learnreport.LearnReportContainerResetEvent;
import com.cybevel.cloudinstitute.event.learnreport.LearnReportSuccessEvent;
import com.cybevel.cloudinstitute.event.learnreport.RecentDataSuccessEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.interf.appbar.AppBarStateChangeListener;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.learnreport.LearnReportModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.learnreport.GrandTotalFragment;
import com.cybevel.cloudinstitute.ui.learnreport.RecentDataFragment;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickAnalytics;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.learnreport.LearnReportDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.BitmapUtils;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.nav.DateUtils;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class LearnReportContainerActivity extends DataBindingBaseActivity<LearnReportBinding> {
    /**
     * Set by the default-address request, by UpdateAddressEvent or by result code 102. It is
     * handed to the quick pay dialog and, after an Alipay success, to updateOrderInfo.
     */
    private UserAddressBean.UserAddress userAddress;
    private ManageAddressModel addressModel;
    /**
     * Whole switch response, passed to QuickPayDialog.setConfigInfo; stays null if the switch
     * request closes or has not answered yet.
     */
    private SwitchData.DataEntity switchConfig;
    private ShareBitmapBean shareBean;
    private ShareModel shareModel;
    /**
     * Captured from the poster view on the first share tap and reused on every later tap.
     */
    private Bitmap shareBitmap;
    /**
     * Copied from the VIP rule response; decides both the LearnReportDialog variant and where the
     * banner button leads.
     */
    private boolean isSecondVip;
    private boolean isSuperVip;
    /**
     * True when the pay info's group-buying isVip field is 0; together with isBuying it hides the
     * banner.
     */
    private boolean isNotVip;
    private boolean isBuying;
    private float sellingPrice;
    private int groupBuyingId;
    private int groupType;
    private String groupName;
    /**
     * Created lazily on the first expiry branch and reused; its callbacks are reassigned on each
     * updateCountDownView call.
     */
    private LearnReportDialog learnReportDialog;
    /**
     * Millisecond timestamp kept as text; updateCountDownView parses it with Long.parseLong and
     * compares it with the device clock.
     */
    private String expirationTime;
    private String nowTime;
    private QuickPayDialog quickPayDialog;
    private ReportPayInfoData.DataBean.GroupBuyingBean groupBuyingBean;
    /**
     * Discount whose id goes into PayInfo. It is picked by selectBestDiscount, replaced by result
     * code 100 and cleared by result code 101.
     */
    private DiscountListData.DiscountData bestDiscount;
    /**
     * Read from the apliy_orderId preference in the Alipay callbacks and used for analytics and
     * refreshOrder.
     */
    private String orderId;
    /**
     * Lets GrandTotalFragment.showDefaultData run only on the first selection of the second tab.
     */
    private boolean isFirstTab = true;
    /**
     * 0 until the app bar's first layout pass; while 0, the toolbar alpha stays 0.
     */
    private int totalScrollRange = 0;
    /**
     * titles and fragments are matched by index; the pager adapter takes its count from titles.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LearnReportPagerAdapter pagerAdapter;
    private String chickenSoup;//鸡汤
    private LearnReportModel learnReportModel;

    /**
     * Written by the quick pay dialog's check listener. 0 takes the WeChat branch in
     * onPayButtonClick and any other value takes Alipay; it keeps its last value across dialogs.
     */
    private int payType = 1;
    private VipRuleModel vipRuleModel;
    /**
     * Set only when the switch response's address flag is 1 and cleared by onClose; gates address
     * display and the order address update.
     */
    private boolean isReceiveAddressEnabled = false;
    private boolean isBillEnabled = false;
    /**
     * Set from the bill screen's result (code 103); only when true does updateOrderInfo update the
     * order's bill.
     */
    private boolean isBillChecked = false;

    /**
     * Null until a RecentDataSuccessEvent carries non-empty text; after that it returns the latest
     * such value.
     */
    public String getChickenSoup() {
        return chickenSoup;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnreport_container;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before initTabs creates the fragments, so success and error
        // events they post reach the handlers below.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, lets the layout draw under the status bar so the header image can
            // reach the top edge.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        ClickAnalytics.recordEvent("study_report_click");
        registerEventBus();
        initViews();
        initTabs();
        initAddressSwitch();
        initVipRule();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later events from touching the binding of a destroyed activity.
        unregisterEventBus();
    }

    /**
     * 注册订阅者，订阅事件
     */
    private void registerEventBus() {
        // The isRegistered guard keeps a repeated call from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消订阅
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only a flag value of exactly 1 turns a feature on. The default address is fetched only when
     * the address flag is 1; if that fetch fails, userAddress stays null and the dialog shows no
     * address. onClose resets only the address flag, so isBillEnabled keeps whatever value it had.
     */
    private void initAddressSwitch() {
        addressModel = new ManageAddressModel();
        addressModel.addressSwitch(5, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(SwitchData.DataEntity data) {
                int billing_switchFlag = data.getBillFlag();
                int address_switchFlag = data.getRecieveAddressFlag();
                switchConfig = data;
                if (address_switchFlag == 1) {
                    isReceiveAddressEnabled = true;
                    addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        @Override
                        public void onSucced(UserAddressBean.UserAddress userAddress) {
                            LearnReportContainerActivity.this.userAddress = userAddress;
                        }

                        @Override
                        public void onFaild(UserAddressBean.UserAddress userAddress) {

                        }
                    });
                }
                if (billing_switchFlag == 1) {
                    isBillEnabled = true;
                }
            }

            @Override
            public void onClose() {
                isReceiveAddressEnabled = false;
            }
        });
    }

    /**
     * Pay info is requested only after the VIP rule answers, because updateCountDownView reads
     * isSecondVip to pick the dialog variant and the button target. If the rule call fails, pay
     * info is never loaded and the banner keeps its layout visibility. The discount list is
     * requested once pay info has arrived, with its selling price.
     */
    private void initVipRule() {
        learnReportModel = new LearnReportModel();
        vipRuleModel = new VipRuleModel();
        vipRuleModel.getVipRule(10, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean isSecondVip, boolean isSuperVip, int isVipLevel) {
                LearnReportContainerActivity.this.isSecondVip = isSecondVip;
                LearnReportContainerActivity.this.isSuperVip = isSuperVip;
                loadReportPayInfo();
            }

            @Override
            public void getVipRuleFailure() {
            }
        });
    }

    /**
     * Called from the RecentDataSuccessEvent handler. Each call fetches the share data again,
     * rebuilds the poster and rebinds the share icon's click listener. Until the first call
     * succeeds, the share icon has no listener from this class.
     */
    public void shareLearnReport(final String chickenSoup) {
        learnReportModel.getLearnReportShareData(new LearnReportModel.GetLearnReportShareDataListener() {
            @Override
            public void getLearnReportShareSuccess(LearnReportShareData learnReportShareData) {
                if (learnReportShareData != null) {
                    buildSharePoster(learnReportShareData, chickenSoup);
                }
            }

            @Override
            public void getLearnReportShareFailure() {

            }
        });
    }

    /**
     * Inflates the poster layout with no parent and fills it from the share data, the current user
     * and the chickenSoup argument. It then builds a ShareBitmapBean and ShareModel around the
     * view. The view is never attached; it is captured to a bitmap only when the share icon is
     * tapped.
     */
    private void buildSharePoster(LearnReportShareData learnReportShareData, String chickenSoup) {
        if (learnReportShareData == null) return;
        LearnReportShareData.DataBean data = learnReportShareData.getData();
        if (data == null) return;
        final View view = LayoutInflater.from(this).inflate(R.layout.view_share_learnreport, null);
        view.setDrawingCacheEnabled(true);

        RelativeLayout relShareLearnReportRoot = (RelativeLayout) view.findViewById(R.id.relShareLearnReportRoot);

        ImageView imgLearnCover = (ImageView) view.findViewById(R.id.imgLearnCover);
        RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.roundImg);

        TextView tvDays = (TextView) view.findViewById(R.id.learnReportNickName);
        TextView tvLearnReportSubtitle = (TextView) view.findViewById(R.id.learnReportSubtitle);
        TextView tvReportLearnDays = (TextView) view.findViewById(R.id.tvReportLearnDays);
        TextView tvReportLearnMinutes = (TextView) view.findViewById(R.id.tvReportLearnMinutes);
        TextView tvReportLearnPercent = (TextView) view.findViewById(R.id.tvReportLearnPercent);
        TextView tvReportShareMonth = (TextView) view.findViewById(R.id.tvReportShareMonth);
        TextView tvReportShareYear = (TextView) view.findViewById(R.id.tvReportShareYear);
        TextView tvReportShareMotto = (TextView) view.findViewById(R.id.tvReportShareMotto);

        UiUtils.setFont(tvReportShareYear, "din_regular.otf");

        int totalDays = data.getTotalDays();
        int todayStudyMiniutes = data.getTodayStudyMiniutes();
        int percent = data.getPercent();
        String nowTime = data.getNowTime();
        String img = data.getImg();
        data.getMotto();
        // The motto line shows the chickenSoup argument; an empty argument leaves the line blank.
        if (!StringUtils2.isEmpty(chickenSoup)) {
            tvReportShareMotto.setText(chickenSoup);
        } else {
            tvReportShareMotto.setText("");
        }

        if (!StringUtils2.isEmpty(img)) {
            ImageLoader.loadWithDefaultPlaceholder(this, img, imgLearnCover);
        } else {
            imgLearnCover.setImageResource(R.drawable.purchase_pil);
        }
        if (!StringUtils2.isEmpty(nowTime)) {
            try {
                // nowTime is a millisecond value in text form. Date.getYear counts years since
                // 1900, so adding 1900 gives the full year; getDate is the day of the month.
                Date date = DateUtils.normalizeTime(Long.valueOf(nowTime), "yyyy-MM-dd HH:mm:ss");
                int year = date.getYear() + 1900;
                String monthName = DateUtils.getMonthName(date);
                int day = date.getDate();
                tvReportShareYear.setText(year + "");
                tvReportShareMonth.setText(monthName + " " + day);
            } catch (ParseException e) {
                // On a ParseException, the year and month views keep their inflated text.
                e.printStackTrace();
            }
        } else {
            tvReportShareYear.setText("");
            tvReportShareMonth.setText("");
        }

        tvReportLearnDays.setText(totalDays + "");
        tvReportLearnMinutes.setText(todayStudyMiniutes + "");
        tvReportLearnPercent.setText(percent + "");

        // The avatar is a relative path and is joined to ApiEndpoints.baseUrl before loading; with
        // no avatar, the default face drawable is used.
        User user = BaseApplication.getInstance().getCurrentUser();
        String nickName = user.getNick_name();
        String avatar = user.getAvatar();
        if (!StringUtils2.isEmpty(nickName)) {
            tvDays.setText(nickName);
        } else {
            tvDays.setText("");
        }
        if (!StringUtils2.isEmpty(avatar)) {
            ImageLoader.loadWithPlaceholderResource(this, ApiEndpoints.baseUrl + avatar, roundedImageView, R.drawable.widget_dface);
        } else {
            roundedImageView.setImageResource(R.drawable.widget_dface);
        }
        tvLearnReportSubtitle.setText("在示例学堂的学习报告");

        // The bean starts with an empty share id and no bitmap; the bitmap is filled in at tap
        // time.
        shareBean = new ShareBitmapBean();
        shareBean.setShareId("");
        shareBean.setBitmapThread(view);
        shareModel = new ShareModel(shareBean, LearnReportContainerActivity.this);
        shareModel.hideWeiboIcon();
        shareModel.setDismiss(true);

        // Capture runs on a new thread. The result is handed to shareHandler with message 1, and
        // the dialog is then shown on the main thread. The first tap fills shareBitmap; later taps
        // skip the capture and reuse it.
        binding.imgToolbarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAnalytics.recordEvent("study_report_share_click");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareBitmap != null) {
                            shareBean.setBitmap(shareBitmap);
                            shareModel.resetShareBean(shareBean);
                            shareHandler.sendEmptyMessage(1);
                        } else {
                            shareBitmap = BitmapUtils.captureView(view);
                            shareBean.setBitmap(shareBitmap);
                            shareModel.resetShareBean(shareBean);
                            shareHandler.sendEmptyMessage(1);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Built as a field initializer while the activity is created on the main thread, so it handles
     * messages on the main looper. Message 1 is the only one handled: it shows the bitmap preview,
     * if any, then the share popup anchored to the share icon.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (shareModel != null) {
                    if (shareBitmap != null) shareModel.showDialogPic(shareBitmap, 1);
                    shareModel.show(binding.imgToolbarMore);
                }
            }
        }
    };


    /**
     * Nothing happens unless both the data and its groupBuying part are non-null; otherwise the
     * banner keeps its layout state and no discount list is requested. The discount request is
     * sent before updateCountDownView. So if the user opens the pay dialog before the list
     * arrives, bestDiscount may still be null.
     */
    private void loadReportPayInfo() {
        learnReportModel.getReportPayInfo(new LearnReportModel.GetReportPayInfoListener() {
            @Override
            public void getReportPayInfoSuccess(ReportPayInfoData reportPayInfoData) {
                ReportPayInfoData.DataBean dataBean = reportPayInfoData.getData();
                if (dataBean != null) {
                    ReportPayInfoData.DataBean.GroupBuyingBean groupBuyingJson = dataBean.getGroupBuying();
                    nowTime = dataBean.getNowTime();
                    expirationTime = dataBean.getExpirationTime();
                    if (groupBuyingJson != null) {
                        groupBuyingBean = groupBuyingJson;
                        loadDiscountData();
                        isNotVip = groupBuyingJson.getIsVip() == 0;
                        isBuying = groupBuyingJson.isBuying();
                        sellingPrice = groupBuyingJson.getSellingPrice();
                        groupBuyingId = groupBuyingJson.getId();
                        groupType = groupBuyingJson.getGroupType();
                        groupName = groupBuyingJson.getGroupName();
                        updateCountDownView();
                    }
                }
            }

            @Override
            public void getReportPayInfoFailure() {

            }
        });
    }

    /**
     * Three outcomes. An ongoing purchase or a non-VIP flag hides the banner. Otherwise the banner
     * shows either a live countdown, when expirationTime is in the future, or a zeroed text plus
     * the blocking LearnReportDialog, when it is past or empty. The button target is bound on both
     * of the last two paths.
     */
    private void updateCountDownView() {
        if (isBuying) {
            binding.divider.setVisibility(View.GONE);
        } else if (isNotVip) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
            final CountDownView countDownView = (CountDownView) binding.divider.findViewById(R.id.countDownOpenRights);
            countDownView.setCountDownTextColor("#FFF677");
            countDownView.setCountDwonTextGravity(Gravity.LEFT);
            long curTime = System.currentTimeMillis();
            if (!StringUtils2.isEmpty(expirationTime)) {
                // Example: if expirationTime is the current millis plus 3600000, this branch runs
                // and the countdown starts from a point one hour ahead; at or before now, the else
                // branch shows the dialog.
                if (Long.parseLong(expirationTime) > curTime) {
                    Date endD = new Date();
                    endD.setTime(Long.parseLong(expirationTime));
                    // Formatted in the device's default time zone; CountDownView.startCountDown
                    // receives this text, not the millisecond value.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String endTime = simpleDateFormat.format(endD);
                    countDownView.setPrefixString("您剩余 ");
                    countDownView.setPostfixString(" 免费体验机会立即开通会员畅享九大权益");
                    countDownView.startCountDown(endTime);

                    // When the countdown runs out, only the text is reset to zero; the expiry
                    // dialog is not opened at that point.
                    countDownView.setCountDownFinishListener(new CountDownView.CountDownFinishListener() {
                        @Override
                        public void countDownFinish() {
                            countDownView.setNormalText("您剩余 00:00:00 免费体验机会立即开通会员畅享九大权益");
                        }
                    });
                } else {
                    countDownView.setNormalText("您剩余 00:00:00 免费体验机会立即开通会员畅享九大权益");
                    if (learnReportDialog == null) {
                        learnReportDialog = new LearnReportDialog(this, isSecondVip);
                    }
                    // The dialog's pay action opens the quick pay dialog over it. Its dismiss
                    // callback stops the countdown and closes the whole activity.
                    learnReportDialog.setShowPayDialogCallback(new LearnReportDialog.ShowPayDialogCallback() {
                        @Override
                        public void showPayDialog() {
                            showQuickPayDialog();
                        }
                    });
                    learnReportDialog.setListener(new LearnReportDialog.DismissDialogListener() {
                        @Override
                        public void finish() {
                            countDownView.clearCountDownView();
                            LearnReportContainerActivity.this.finish();
                        }
                    });
                    learnReportDialog.show();
                }
            } else {
                // An empty expirationTime is handled as already expired: zeroed text plus the same
                // blocking dialog.
                countDownView.setNormalText("您剩余 00:00:00 免费体验机会立即开通会员畅享九大权益");
                if (learnReportDialog == null) {
                    learnReportDialog = new LearnReportDialog(this, isSecondVip);
                }
                learnReportDialog.setShowPayDialogCallback(new LearnReportDialog.ShowPayDialogCallback() {
                    @Override
                    public void showPayDialog() {
                        showQuickPayDialog();
                    }
                });
                learnReportDialog.setListener(new LearnReportDialog.DismissDialogListener() {
                    @Override
                    public void finish() {
                        countDownView.clearCountDownView();
                        LearnReportContainerActivity.this.finish();
                    }
                });
                learnReportDialog.show();
            }
            TextView tvOpenLearnReportRights = (TextView) binding.divider.findViewById(R.id.tvOpenLearnReportRights);
            // Second-tier VIPs are sent to SecondVipDetailActivity; everyone else gets the
            // in-place quick pay dialog.
            if (isSecondVip) {
                tvOpenLearnReportRights.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnalytics.recordEvent("study_report_pay_click");
                        Intent intent = new Intent(LearnReportContainerActivity.this, SecondVipDetailActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                tvOpenLearnReportRights.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnalytics.recordEvent("study_report_pay_click");
                        showQuickPayDialog();
                    }
                });
            }
        }
    }

    /**
     * Builds a new dialog on every call and replaces the field, so event handlers and
     * onActivityResult always address the latest one. The address and bill screens both use
     * request code 100 and are told apart by result code; the discount screen uses 111 and
     * receives the selling price when group-buying data exists. The dialog reports the chosen pay
     * method through the check listener and the pay tap through onPayButtonClick.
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
                intent.putExtra("isSwitch", isBillChecked);
                startActivityForResult(intent, 100);
            }
        });
        quickPayDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
                    @Override
                    public void clickQuickPayDialogDiscount() {
                        Intent intent = new Intent(activity, DiscountActivity.class);
                        intent.putExtra("is_pay", true);
                        if (groupBuyingBean != null) {
                            intent.putExtra("price", groupBuyingBean.getSellingPrice());
                        }
                        startActivityForResult(intent, 111);
                    }
                });

        if (userAddress != null) {
            quickPayDialog.showAddress(isReceiveAddressEnabled, isBillEnabled, userAddress);
        } else {
            quickPayDialog.showAddress(isReceiveAddressEnabled, isBillEnabled, null);
        }
        quickPayDialog.setConfigInfo(switchConfig);
        quickPayDialog.setFromType(1);
        if (groupBuyingBean != null) {
            quickPayDialog.setReportPayInfoGroupBuying(groupBuyingBean);
        }
        if (bestDiscount != null) {
            quickPayDialog.setDisCount(bestDiscount);
        }
        quickPayDialog.setCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int type) {
                payType = type;
            }
        });
        quickPayDialog.setListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View view) {
                onPayButtonClick(view);
            }
        });
        quickPayDialog.show();
    }

    /**
     * Acts only on the btnBuy view. It needs groupBuyingBean to be set, and both pay paths need an
     * id above 0, otherwise they show a toast. For example, with group-buying id 42 and best
     * discount id 7, the WeChat branch sends PayInfo("42", 1, 7).
     */
    private void onPayButtonClick(View view) {
        if (view.getId() == R.id.btnBuy) {
            AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_click", groupBuyingBean.getId());
            if (payType == 0) {
                if (groupBuyingBean.getId() > 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "团购");
                    hashMap.put("payType", "微信");
                    hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                    hashMap.put("GroupPurchase", groupBuyingBean.getGroupName());
                    SpUtil.putBoolean(this, "is_recharge", "is_recharge", true);
                    if (bestDiscount != null) {
                        // The third PayInfo argument is the chosen discount id, or 0 when no best
                        // discount was found or the user chose none.
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingBean.getId()), 1, bestDiscount.getId()));
                    } else {
                        WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingBean.getId()), 1, 0));
                    }

                } else {
                    ToastUtil.showToast("获取订单失败!");
                }
            } else {
                if (groupBuyingBean.getId() > 0) {
                    payByAlipay();
                } else {
                    ToastUtil.showToast("获取订单失败!");
                }
            }
        }
    }

    /**
     * 通过支付宝支付
     */
    private void payByAlipay() {
        // The outcome arrives asynchronously in alipayCallback.
        AlipayPayHelper alipayPayHelper = new AlipayPayHelper(activity, alipayCallback);
        if (bestDiscount != null) {
            alipayPayHelper.pay(new PayInfo(String.valueOf(groupBuyingBean.getId()), 1, bestDiscount.getId()));
        } else {
            alipayPayHelper.pay(new PayInfo(String.valueOf(groupBuyingBean.getId()), 1, 0));
        }
    }

    /**
     * If the request fails or the list is empty, bestDiscount keeps its previous value.
     */
    private void loadDiscountData() {
        GroupBuyingModel groupBuyingModel = new GroupBuyingModel();

        // Called once the pay info response has set groupBuyingBean, so the price argument is its
        // selling price; "0.0" is only a fallback for a null groupBuyingBean.
        groupBuyingModel.getDisCountData(String.valueOf(groupBuyingBean != null ? groupBuyingBean.getSellingPrice() : 0.0f), new GroupBuyingModel.getDisCountListener() {
            @Override
            public void loadSuccess(DiscountListData discountListData) {
                List<DiscountListData.DiscountData> discountDataList = discountListData.getData();
                if (discountDataList != null && discountDataList.size() > 0) {
                    selectBestDiscount(discountDataList);
                }
            }

            @Override
            public void loadFaild(DiscountListData discountListData) {

            }
        });
    }

    /**
     * The first entry with best == 1 wins and the scan stops there. For example, best flags [0, 1
     * (id 5), 1 (id 9)] give id 5; if no entry is flagged, bestDiscount is cleared.
     */
    private void selectBestDiscount(List<DiscountListData.DiscountData> discounts) {
        boolean isBest = false;
        for (DiscountListData.DiscountData discount : discounts) {
            if (discount.getBest() == 1) {
                bestDiscount = discount;
                isBest = true;
                break;
            }
        }
        if (!isBest) {
            bestDiscount = null;
        }
    }

    /**
     * A VIP purchase made elsewhere closes an open pay dialog and removes the banner and the
     * expiry dialog.
     */
    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            if (quickPayDialog != null && quickPayDialog.isShowing()) {
                quickPayDialog.dismiss();
            }
            hideCountDownAndDialog();
        }
    }

    /**
     * Same effect as the VIP purchase event, triggered by LearnReportSuccessEvent.
     */
    public void onEventMainThread(LearnReportSuccessEvent event) {
        if (event != null) {
            if (quickPayDialog != null && quickPayDialog.isShowing()) {
                quickPayDialog.dismiss();
            }
            hideCountDownAndDialog();
        }
    }

    /**
     * Shows the network error unless both preference flags recentDataRequest and grandTotalRequest
     * are true; when both are true, the fragment error is ignored.
     */
    public void onEventMainThread(GrandTotalErrorEvent event) {
        if (event != null) {
            boolean recentDataRequest = SpUtils.getBoolean(this, "recentDataRequest", false);
            boolean grandTotalRequest = SpUtils.getBoolean(this, "grandTotalRequest", false);
            if (recentDataRequest && grandTotalRequest) {

            } else {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        }
    }

    /**
     * Subscribes to posts of the RecentDataFragment type and applies the same two-flag check as
     * the grand-total error handler.
     */
    public void onEventMainThread(RecentDataFragment event) {
        if (event != null) {
            boolean isRecentDataLoading = SpUtils.getBoolean(this, "recentDataRequest", false);
            boolean isGrandTotalLoading = SpUtils.getBoolean(this, "grandTotalRequest", false);
            if (isRecentDataLoading && isGrandTotalLoading) {

            } else {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        }
    }

    /**
     * Decides after a 1000 ms delay, so the result depends on both preference flags as they stand
     * one second after the event. Both true hides the empty layout; anything else shows the
     * network error.
     */
    public void onEventMainThread(GrandTotalSuccessEvent event) {
        if (event != null) {
            DelayTask delayTask = new DelayTask();
            delayTask.start(1000L, new DelayTask.Callback() {
                @Override
                public void onDelayFinish() {
                    boolean isRecentDataLoading = SpUtils.getBoolean(LearnReportContainerActivity.this, "recentDataRequest", false);
                    boolean isGrandTotalLoading = SpUtils.getBoolean(LearnReportContainerActivity.this, "grandTotalRequest", false);
                    if (isRecentDataLoading && isGrandTotalLoading) {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    } else {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                }
            });
        }
    }

    /**
     * A non-empty chickenSoup is stored and used to build the share poster; an empty one keeps the
     * previous value and builds nothing. The empty layout is then settled by the same delayed
     * two-flag check as GrandTotalSuccessEvent.
     */
    public void onEventMainThread(RecentDataSuccessEvent event) {
        if (event != null) {
            String chickenSoup = event.getChickenSoup();
            if (!StringUtils2.isEmpty(chickenSoup)) {
                this.chickenSoup = chickenSoup;
                shareLearnReport(this.chickenSoup);
            }
            DelayTask delayTask = new DelayTask();
            delayTask.start(1000L, new DelayTask.Callback() {
                @Override
                public void onDelayFinish() {
                    boolean isRecentDataLoading = SpUtils.getBoolean(LearnReportContainerActivity.this, "recentDataRequest", false);
                    boolean isGrandTotalLoading = SpUtils.getBoolean(LearnReportContainerActivity.this, "grandTotalRequest", false);
                    if (isRecentDataLoading && isGrandTotalLoading) {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    } else {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Hides the banner and closes the expiry dialog; the countdown view itself is not cleared
     * here.
     */
    private void hideCountDownAndDialog() {
        binding.divider.setVisibility(View.GONE);
        if (learnReportDialog != null && learnReportDialog.isShowing()) {
            learnReportDialog.dismiss();
        }
    }


    /**
     * Pushes the bill and address choices onto the paid order, then asks UserOrderModel for that
     * order's state.
     */
    private void refreshOrder(final String orderId) {
        updateOrderInfo(orderId);

        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(data -> {
            if ((data.getOrder() != null) && (data.getCode() == 1)) {
                data.getOrder().getPay_status();
            }

        });


    }

    /**
     * Calls into quickPayDialog directly, so it relies on showQuickPayDialog having created the
     * dialog first. A null address in the event shows the dialog with no address and leaves
     * userAddress unchanged.
     */
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event != null) {
            if (event.getUserAddress() != null) {
                userAddress = event.getUserAddress();
                quickPayDialog.showAddress(isReceiveAddressEnabled, isBillEnabled, userAddress);
            } else {
                quickPayDialog.showAddress(isReceiveAddressEnabled, isBillEnabled, null);
            }
        }
    }

    /**
     * The order id comes from the order_id preference and is empty when that key is absent.
     */
    public void onEventMainThread(UpdateAddressBillEvent event) {
        if (event != null) {
            updateOrderInfo(SpUtil.getString(activity, "order_id", "order_id", ""));
        }
    }

    /**
     * Each update is sent only when its own condition holds. A bill update needs the bill box
     * checked on the bill screen; an address update needs the address switch on and a known
     * address. Success and failure callbacks do nothing, so a failed update is not retried.
     */
    private void updateOrderInfo(String orderId) {
        if (isBillChecked) {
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

        if (isReceiveAddressEnabled && userAddress != null) {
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

    private void initViews() {
        // Tapping retry on the empty layout posts LearnReportContainerResetEvent for other
        // subscribers; this class has no handler for it.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                EventBus.getDefault().post(new LearnReportContainerResetEvent());
            }
        });

        binding.imgToolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnReportContainerActivity.this.finish();
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgBackdropPlaceholder.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth();
        // The height keeps a 750:2291 width-to-height ratio. For example, a 1080 px screen gives
        // 1080 * 2291 / 750.0 = 3299.04, truncated to 3299.
        layoutParams.height = (int) (DensityUtil.getScreenWidth() * 2291 / 750.0f);


        CollapsingToolbarLayout.LayoutParams backdropParams = (CollapsingToolbarLayout.LayoutParams) binding.relBackdrop.getLayoutParams();
        backdropParams.width = DensityUtil.getScreenWidth();
        // The header is sized to a 750:368 ratio minus the status bar, since the layout draws
        // under it. For example, 1080 px gives 529 px, and with a 63 px status bar the header is
        // 466 px.
        backdropParams.height = (int) ((DensityUtil.getScreenWidth() * 368 / (750 * 1.0f))) - TitleBarUtils.getStatusBarHeight(this);


        ViewTreeObserver vto = binding.appBarLayout.getViewTreeObserver();
        // The listener is never removed, so totalScrollRange is refreshed on every layout pass of
        // the app bar.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                totalScrollRange = binding.appBarLayout.getTotalScrollRange();
            }
        });


        binding.toolbar.setBackgroundColor(UiUtils.getColor(R.color.transparent));
        binding.toolbar.setAlpha(0f);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: with a range of 400, an offset of -100 gives alpha 0.25 and -200 gives
                // 0.5. At 0.5 and above the dark icons are used; below it, the light ones.
                float alpha = totalScrollRange > 0 ? (Math.abs(verticalOffset)) / (totalScrollRange * 1.0f) : 0f;
                binding.toolbar.setAlpha(alpha);
                if (Math.abs(verticalOffset) > 0) {
                    binding.toolbar.setBackgroundColor(UiUtils.getColor(R.color.white));
                } else {
                    binding.toolbar.setBackgroundColor(UiUtils.getColor(R.color.transparent));
                }
                binding.toolbar.setVisibility(View.VISIBLE);


                if (alpha >= 0.5) {
                    binding.imgToolbarIcon.setImageResource(R.drawable.icon_back);
                    binding.imgToolbarMore.setImageResource(R.drawable.report_icon_share_b);
                } else {
                    binding.imgToolbarIcon.setImageResource(R.drawable.icon_back2);
                    binding.imgToolbarMore.setImageResource(R.drawable.report_icon_share_w);
                }
            }
        });


        // Second offset listener that acts on state changes. Expanded shows the rounded tab bar
        // and the extra icons; collapsed switches to a full-width white bar, the title and dark
        // status-bar icons; any in-between state hides both the title and the extra icons.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    UiUtils.setMargins2(binding.relTabBar, DensityUtil.dpToPx(20.0f), 0, DensityUtil.dpToPx(20.0f), 0);
                    binding.relTabBar.setBackgroundResource(R.drawable.shape_big_white_white_30);
                    binding.imgToolbarIcon.setImageResource(R.drawable.icon_back2);
                    binding.imgToolbarMore.setImageResource(R.drawable.report_icon_share_w);
                    binding.toolbarTitle.setVisibility(View.GONE);
                    binding.imgToolbarIconSecond.setVisibility(View.VISIBLE);
                    binding.imgToolbarMoreSecond.setVisibility(View.VISIBLE);
                    StatusBarUtils.setStatusBarDark(false, LearnReportContainerActivity.this);
                } else if (state == State.COLLAPSED) {
                    binding.relTabBar.setBackgroundColor(UiUtils.getColor(R.color.white));
                    UiUtils.setMargins2(binding.relTabBar, DensityUtil.dpToPx(0.0f), 0, DensityUtil.dpToPx(0.0f), 0);
                    binding.imgToolbarIcon.setImageResource(R.drawable.icon_back);
                    binding.imgToolbarMore.setImageResource(R.drawable.report_icon_share_b);
                    binding.toolbarTitle.setVisibility(View.VISIBLE);
                    binding.imgToolbarIconSecond.setVisibility(View.GONE);
                    binding.imgToolbarMoreSecond.setVisibility(View.GONE);
                    StatusBarUtils.setStatusBarDark(true, LearnReportContainerActivity.this);
                } else {
                    UiUtils.setMargins2(binding.relTabBar, DensityUtil.dpToPx(20.0f), 0, DensityUtil.dpToPx(20.0f), 0);
                    binding.relTabBar.setBackgroundResource(R.drawable.shape_big_white_white_30);
                    binding.imgToolbarIcon.setImageResource(R.drawable.icon_back2);
                    binding.imgToolbarMore.setImageResource(R.drawable.report_icon_share_w);
                    binding.toolbarTitle.setVisibility(View.GONE);
                    binding.imgToolbarIconSecond.setVisibility(View.GONE);
                    binding.imgToolbarMoreSecond.setVisibility(View.GONE);
                    StatusBarUtils.setStatusBarDark(false, LearnReportContainerActivity.this);
                }
            }
        });

        // Starts in loading state when online; only the delayed success checks or an error event
        // change it after that.
        if (!NetworkUtil.isNetworkAvailable()) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        } else {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        }
    }

    /**
     * Index 1 must stay GrandTotalFragment, because the tab listener casts fragments.get(1) to
     * that class.
     */
    private void initTabs() {
        titles.clear();
        titles.add("近期数据");
        titles.add("累计战绩");

        fragments.clear();
        fragments.add(RecentDataFragment.newInstance());
        fragments.add(GrandTotalFragment.newInstance());

        pagerAdapter = new LearnReportPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // This listener moves the pager itself with setCurrentItem and records a click event per
        // tab.
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                binding.viewPager.setCurrentItem(position);
                if (position == 0) {
                    ClickAnalytics.recordEvent("study_report_recentdata_click");
                } else if (position == 1) {
                    ClickAnalytics.recordEvent("study_report_totaldata_click");
                    if (isFirstTab) {
                        GrandTotalFragment grandTotalFragment = (GrandTotalFragment) fragments.get(1);
                        grandTotalFragment.showDefaultData();
                        isFirstTab = false;
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 支付宝支付回调
     */
    AlipayCallback alipayCallback = new AlipayCallback() {

        @Override
        protected void onSuccess(String result) {
            if (quickPayDialog != null) {
                quickPayDialog.dismiss();
            }
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showToast(activity, "支付成功");

            if (quickPayDialog != null && quickPayDialog.isShowing()) {
                quickPayDialog.dismiss();
            }
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put("type", "团购");
            hashMap.put("payType", "支付宝");
            hashMap.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            hashMap.put("GroupPurchase", groupBuyingBean.getGroupName());
            hashMap.put("tableName", "b_order");
            hashMap.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", hashMap);

            MobclickAgent.onEvent(activity, "action_sucePurchase_examiPoint", hashMap);

            AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_success_click", orderId);


            refreshOrder(orderId);

            hideCountDownAndDialog();
        }

        @Override
        protected void onFail(String result) {
            orderId = SpUtil.getString(activity, "apliy_orderId", "apliy_orderId", "");

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tableName", "b_order");
            hashMap.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", hashMap);

            ToastUtil.showError(activity, "支付失败");

        }

        @Override
        protected void onChecking(String result) {
            // A pending result only shows a toast; the dialog and banner stay as they are.
            ToastUtil.showToast("支付确认中");
        }
    };


    /**
     * Serves the fragments and titles lists built in initTabs. The count follows titles, while
     * getItem returns null for any index beyond fragments.
     */
    public class LearnReportPagerAdapter extends FragmentPagerAdapter {
        public LearnReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (fragments.size() > position) {
                fragment = fragments.get(position);
                return fragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null && titles.size() > position) {
                return titles.get(position);
            } else {
                return "";
            }
        }
    }

    /**
     * The address and bill screens share request code 100, so results are told apart by result
     * code: 100 carries the coupon chosen on the discount screen, 101 means no coupon, 102 carries
     * the chosen address and 103 the bill toggle. All four branches expect the quick pay dialog to
     * exist. Every result is also passed on to shareModel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 优惠券选择返回
        if (resultCode == 100 && data != null) {
            bestDiscount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
            if (bestDiscount != null) {
                quickPayDialog.setDisCount(bestDiscount);
            }
        }
        // 不使用优惠券返回
        if (resultCode == 101) {
            bestDiscount = null;
            quickPayDialog.setDisCount(null);
        }
        if (resultCode == 102 && data != null) {
            userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
            if (userAddress != null) {
                quickPayDialog.showAddress(isReceiveAddressEnabled, isBillEnabled, userAddress);
            }
        }
        //发票信息
        if (resultCode == 103 && data != null) {
            // The bill screen returns its toggle in the type extra, defaulting to false; this
            // value later decides whether updateOrderInfo updates the bill.
            isBillChecked = data.getBooleanExtra("type", false);
            quickPayDialog.setBill(isBillChecked);
        }

        if (shareModel != null) {
            shareModel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
