/*
 * Shows two study-plan cards loaded from the server and lets the user buy or renew them through
 * Alipay or WeChat. initData requests the plan list and handResponse fills the silver card from
 * list index 0 and the gold card from index 1. A buy click builds the payment parameters from that
 * list entry, records them in fields, and opens a dialog where the chosen payment row starts the
 * payment. When EventBus delivers a payment-success event and the recorded parameters marked a
 * recharge, a success dialog appears; closing it reloads the list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.StudyPlanCardBean;
import com.cybevel.cloudinstitute.databinding.ActivityStudyPlanBinding;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.interf.RetryCallback;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.StudyPlanModel;
import com.cybevel.cloudinstitute.util.analysis.ClickStatTracker;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.PlanceSuccesDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class StudyPlanCardActivity extends DataBindingBaseActivity<ActivityStudyPlanBinding> implements CommonWebViewAliPayModel.AliPayModelListener {

    private StudyPlanModel studyPlanModel;
    /**
     * The last loaded plan list. buildPayParams indexes into it by card position, so a buy click
     * works only after a successful load.
     */
    private List<StudyPlanCardBean.StudyPlanCard> list;
    private ColorStateList textColor;
    private ColorStateList textColor_buy;
    /**
     * Copied from the last built payment parameters by storePayParams and read when a
     * payment-success event arrives.
     */
    String pay_type = "";
    String gmoney = "";
    /**
     * Set only for a recharge with a non-empty gold amount. It gates the success dialog in
     * onEventMainThread.
     */
    boolean isPlancePyPending = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the first load means a payment-success event is never missed while
        // the screen is alive.
        registerEventBus();
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        //断开EventBus连接
        unregisterEventBus();
        super.onDestroy();
    }

    private void registerEventBus() {
        // Guards against a second registration if this runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        getTitleBar().setTitle("投资计划");

        // Starts in the loading state. handResponse later switches to hidden or to the network
        // error state.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnClickListener(this);
        //错误布局按钮
        binding.emptyLayout.setOnRestListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry shows loading again and repeats the whole request.
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                initData();
            }
        });

    }

    /**
     * Each call creates a new model. Both the success and error callbacks end in handResponse,
     * with null meaning failure.
     */
    private void initData() {
        studyPlanModel = new StudyPlanModel();
        studyPlanModel.getStudyPlanList(new HttpUtil.HttpCallback<StudyPlanCardBean>() {
            @Override
            public void onResponse(StudyPlanCardBean cardBean) {
                handResponse(cardBean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                handResponse(null);
            }
        });
    }

    private void handResponse(StudyPlanCardBean cardBean) {
        // 接口返回状态码为1表示加载成功
        if (cardBean != null && cardBean.getCode() == 1) {
            list = cardBean.getList();
            textColor = UiUtils.getColorStateList(R.color.selector_text_orange_white);
            textColor_buy = UiUtils.getColorStateList(R.color.selector_text_orange_white_buy);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    StudyPlanCardBean.StudyPlanCard studyPlanCard = list.get(i);
                    // Index 1 is the gold card and must have plan id 2, otherwise the gold card is
                    // hidden. Index 0 is the silver card and must have id 1.
                    if (i == 1) {
                        if (studyPlanCard != null && studyPlanCard.getId() == 2) {
                            //价格之类的
                            String order_end_time = studyPlanCard.getOrder_end_time();
                            // No end time means no active plan: the button reads "充值" and the
                            // validity text is hidden but keeps its space.
                            if (order_end_time == null || StringUtils2.isEmpty(order_end_time)) {
                                binding.btGoldBuy.setText("充值");
                                binding.tvGoldValidity.setVisibility(View.INVISIBLE);
                            } else {
                                // Keeps only the text before the first space, the date part of a
                                // date-time value. A value with no space is used whole.
                                String[] split = order_end_time.split(" ");
                                String price = "有效期至" + split[0];
                                binding.tvGoldValidity.setText(price);
                                binding.tvGoldValidity.setVisibility(View.VISIBLE);
                                binding.btGoldBuy.setText("续费");
                                binding.btGoldBuy.setTextColor(textColor_buy);
                            }
                            // Click listeners are set only when this card is shown, so a gold buy
                            // click implies that index 1 exists.
                            binding.btGoldBuy.setOnClickListener(this);
                            binding.tvGoldDetail.setOnClickListener(this);
                            String plan_name_gold = "黄金月卡";
                            binding.tvGoldName.setText(plan_name_gold);
                            // For example, plan price 30 and total gold 45 give "充值30元送45学金币".
                            String price_give_price_gold = "充值" + studyPlanCard.getPlan_price() + "元" + "送"
                                    + studyPlanCard.getTotal_gold() + "学金币";
                            binding.tvGoldPrice.setText(price_give_price_gold);
                            binding.goldCardLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.goldCardLayout.setVisibility(View.GONE);
                        }
                    }
                    if (i == 0) {
                        if (studyPlanCard != null && studyPlanCard.getId() == 1) {
                            //价格之类的
                            String order_end_time = studyPlanCard.getOrder_end_time();
                            if (order_end_time == null || StringUtils2.isEmpty(order_end_time)) {
                                binding.btSilverBuy.setText("充值");
                                binding.tvSilverValidity.setVisibility(View.INVISIBLE);
                            } else {
                                String[] split = order_end_time.split(" ");
                                String price = "有效期至" + split[0];
                                binding.tvSilverValidity.setText(price);
                                binding.tvSilverValidity.setVisibility(View.VISIBLE);
                                binding.btSilverBuy.setText("续费");
                                binding.btSilverBuy.setTextColor(textColor_buy);
                            }
                            //价格之类的
                            String plan_name = "普通月卡";
                            binding.tvSilverName.setText(plan_name);
                            String plan_price_total = "充值" + studyPlanCard.getPlan_price() + "元" + "送" + studyPlanCard.getTotal_gold() + "学金币";
                            binding.tvSilverPrice.setText(plan_price_total);
                            binding.btSilverBuy.setOnClickListener(this);
                            binding.tvSilverDetail.setOnClickListener(this);
                            binding.silverCardLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.silverCardLayout.setVisibility(View.GONE);
                        }
                    }
                }
                binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            } else {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        } else {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        // Buy buttons pass list positions (gold 1, silver 0). Detail links pass plan ids (gold 2,
        // silver 1), matching the ids checked in handResponse.
        switch (v.getId()) {
            case R.id.bt_gold_buy:
                purchaseCard(1);
                break;
            case R.id.tv_gold_detail:
                openDetailPage(2);
                break;
            case R.id.bt_silver_buy:
                purchaseCard(0);
                break;
            case R.id.tv_silver_detail:
                openDetailPage(1);
                break;
            default:
                break;
        }
    }

    private void purchaseCard(int which) {
        final HashMap<String, String> params = buildPayParams(which);
        // Parameters are null when the list is not loaded, and then no dialog opens.
        if (params != null && params.size() > 0) {
            // Records the payment type and gold amount before the dialog opens, so a later success
            // event knows whether to show the recharge dialog.
            storePayParams(params);
            QuickPayDialog payDialog = new QuickPayDialog(this);
            payDialog.setCancelable(true);
            payDialog.setCanceledOnTouchOutside(true);
            payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View view) {
                    // The dialog reports the payment row tapped, and payWithMethod picks Alipay or
                    // WeChat from its view id.
                    payWithMethod(view, null, params);
                }
            });
            payDialog.show();
        }
    }

    protected void payWithMethod(View view, PayInfo payInfo, HashMap<String, String> params) {
        switch (view.getId()) {
            // Alipay row: this activity is passed as the model's listener and the model creates
            // the pay order from the same parameters.
            case R.id.rl_payment_z:
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_alipay_click");
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                if (params != null) {
                    CommonWebViewAliPayModel aliPayModel = new CommonWebViewAliPayModel(this, params, this);
                    aliPayModel.getCreatePayOrder(params);
                } else {
                    ToastUtil.show("获取订单失败!");
                }
                break;
            // WeChat row: the shared helper creates the order and starts payment. No message is
            // shown when parameters are null.
            case R.id.rl_payment_w:
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                if (params != null) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order parameters from the plan at the given list position. The callback paths
     * tell the server which payment notification endpoint to use for WeChat and Alipay.
     */
    private HashMap<String, String> buildPayParams(int which) {
        HashMap<String, String> params = new HashMap<>();
        if (list != null && list.size() > 0) {
            StudyPlanCardBean.StudyPlanCard studyPlanCard = list.get(which);
            params.put("baseOrderId", String.valueOf(studyPlanCard.getOrder_id()));
            params.put("studyPlanId", String.valueOf(studyPlanCard.getId()));
            params.put("gmoney", String.valueOf(studyPlanCard.getGive_gold()));
            params.put("unitType", "1");
            // payType "5" is the value storePayParams checks to mark a recharge.
            params.put("payType", "5");
            params.put("isTest", "1");
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            params.put("wecharCallback", "/api/wxpay/pay_study_plan");
            params.put("aliCallback", "/api/payment/alipay/pay");
            return params;
        }
        return null;
    }

    private void openDetailPage(int id) {
        int userId = BaseApplication.getInstance().getUserId();
        String title = "";
        String description = "";
        // The detail page URL carries the user id and the plan id. For example, user 88 and gold
        // detail give "...?spitem_id=1&appKey=GSE&uid=88&id=2".
        String url = ApiEndpoints.studyPlanPage +
                "?spitem_id=1" +
                "&appKey=GSE" +
                "&uid=" + userId +
                "&id=" + id;

        CommonWebViewActivity.launch(activity, description, title, url);
    }


    private void storePayParams(HashMap<String, String> params) {
        if (params.containsKey("payType")) {
            pay_type = params.get("payType").toString();
        }
        if (params.containsKey("gmoney")) {
            gmoney = params.get("gmoney").toString();
        }
        //充值学金的时候 设置可以展开dailog
        if (!StringUtils2.isEmpty(pay_type) && "5".equals(pay_type)) {
            if (!StringUtils2.isEmpty(gmoney)) {
                isPlancePyPending = true;
            }
        }
    }

    /**
     * EventBus calls this method on the main thread because of its onEventMainThread name, so it
     * may create and show a dialog directly.
     */
    public void onEventMainThread(PlancePaySuccessEvent event) {

        //充值学金币时，设置支付成功标示，可以弹出dialogPlance
        if (event != null && isPlancePyPending) {
            // The dialog shows the recorded gold amount. Its listener reloads the plan list so the
            // card shows the new validity date.
            PlanceSuccesDialog dialog = new PlanceSuccesDialog(activity, gmoney, new PlanceSuccesDialog.PlanceSucessListener() {
                @Override
                public void onPlanceSucessListener() {
                    initData();
                }
            }
            );
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void aliPayDeliverTo(int isHandouts, String orderId) {
    }
}
