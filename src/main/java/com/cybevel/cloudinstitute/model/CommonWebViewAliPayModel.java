/*
 * Runs an Alipay payment through AlipayPayHelper and reacts to its result. A constructor sets the
 * payType and groupType flags. A getCreatePayOrder overload hands the order data to a new helper
 * wired to the shared aliPayHandler callback. On success that callback reads the order id and
 * handouts flag back from SpUtil storage, spreads the result as toasts, broadcasts, EventBus
 * events and analytics, then tells the AliPayModelListener. For payType 1 it then re-fetches the
 * order through UserOrderModel and opens the payment-success screen once the server reports it
 * paid.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.event.ALiPaySuccessEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CommonWebViewAliPayModel {
    private Context mContext;
    private AliPayModelListener mAliPayModelListener;
    private String mOrderId;
    /**
     * Stays at its current value (initially -1) unless a success runs with groupType 0, which
     * reads it from stored preferences. It is then reported to the listener and put into the
     * success screen's bundle.
     */
    private int mIsHandouts = -1;
    private int payType = 1;//支付类型  1 团购 其他 答辩
    private int groupType = 0; //0 购买VIP  -1 团购

    /**
     * payInfo must be non-null, since its getters are called here to copy the pay and group type.
     */
    public CommonWebViewAliPayModel(Context context, PayInfo payInfo, AliPayModelListener aliPayModelListener) {
        this.mContext = context;
        this.mAliPayModelListener = aliPayModelListener;
        this.payType = payInfo.getPayType();
        groupType = payInfo.getGroupType();
    }

    /**
     * The map is not read, so payType keeps its default 1 and groupType its default 0. A success
     * then takes the first analytics label, reads the handouts flag and looks the order up.
     */
    public CommonWebViewAliPayModel(Context context, HashMap<String, String> data, AliPayModelListener aliPayModelListener) {
        this.mContext = context;
        this.mAliPayModelListener = aliPayModelListener;
    }

    public void getCreatePayOrder(PayInfo data) {
        // The Context must be an Activity: this cast throws ClassCastException otherwise. A new
        // helper is made per call, bound to the one shared aliPayHandler.
        AlipayPayHelper alipayPayHelper = new AlipayPayHelper((Activity) mContext, aliPayHandler);
        alipayPayHelper.pay(data);
    }

    public void getCreatePayOrder(HashMap<String, String> data) {
        AlipayPayHelper alipayPayHelper = new AlipayPayHelper((Activity) mContext, aliPayHandler);
        alipayPayHelper.payWithParams(data);
    }


    /**
     * Every helper this model creates reports here, so all results write the same mOrderId and
     * mIsHandouts fields. No branch reads the failCallbackUrl argument.
     */
    AlipayCallback aliPayHandler = new AlipayCallback() {
        @Override
        protected void onSuccess(String failCallbackUrl) {
            // The callback carries no order id, so it is read from the SpUtil store, with an empty
            // string when nothing was saved.
            mOrderId = SpUtil.getString(mContext, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showNotice(mContext, "支付成功");
            EventBus.getDefault().post(new ALiPaySuccessEvent());
            //支付宝支付成功的友盟统计
            HashMap<String, String> hashMap = new HashMap<>();
            // payType 1 gets the first label; any other value gets the second.
            if (payType == 1) {
                hashMap.put("type", "团购");
            } else {
                hashMap.put("type", "答辩");
            }
            hashMap.put("payType", "支付宝");
            hashMap.put("category", SpUtils.getValue(mContext, "seletecd_category"));
            hashMap.put("GroupPurchase", "购买VIP");
            MobclickAgent.onEvent(mContext, "action_sucePurchase_examiPoint", hashMap);
            mContext.sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
            mContext.sendBroadcast(new Intent("CHANGE_GOLD_VIDEOBALANCE"));
            mContext.sendBroadcast(new Intent("CHANGE_GOLD"));
            mContext.sendBroadcast(new Intent("UPDATA_EXAMPOINT_INDEX"));
            EventBus.getDefault().post(new ExamPointEven());
            if (groupType == 0) {
                mIsHandouts = SpUtil.getInt(mContext, "apliy_is_handouts", "apliy_is_handouts", -1);
            } else if (groupType == -1) {
                mContext.sendBroadcast(new Intent(" UPDATA_BLANCE"));
                mContext.sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
                EventBus.getDefault().post(new GroupPayEvent());
            }
            // Told only now, so the listener gets this order's handouts flag read above.
            mAliPayModelListener.aliPayDeliverTo(mIsHandouts, mOrderId);
            //日志统计支付宝购买成功
            HashMap<String, String> logData = new HashMap<>();
            logData.put("tableName", "b_study_plan_order");
            logData.put("orderId", mOrderId);
            AnalyticsTracker.logEvent("xiaoxi_buy_alipay_success", logData);
            EventBus.getDefault().post(new PlancePaySuccessEvent());

            // Only payType 1 re-fetches the order and opens the success screen; for other values
            // the success handling ends after the event above.
            if (payType == 1) {
                getUserOrder(mOrderId);
            }
        }


        @Override
        protected void onChecking(String failCallbackUrl) {
            // An in-progress result only shows a toast; no broadcast, event or listener call
            // follows.
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String failCallbackUrl) {
            // A failure logs the stored order id and shows a toast, but the listener is not
            // called, so it hears only of successes.
            mOrderId = SpUtil.getString(mContext, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tableName", "b_study_plan_order");
            hashMap.put("orderId", mOrderId);
            AnalyticsTracker.logEvent("xiaoxi_buy_alipay_fail", hashMap);
            ToastUtil.showFailure(mContext, "支付失败");
        }
    };

    public interface AliPayModelListener {
        void aliPayDeliverTo(int isHandouts, String orderId);
    }

    /**
     * Opens the success screen only when the reply has an order, code 1 and pay_status 1; any
     * other reply does nothing. mIsHandouts and mOrderId are read when the reply arrives, so
     * another payment through this model before then would change them.
     */
    private void getUserOrder(String orderId) {
        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData data) {
                if (data.getOrder() != null && data.getCode() == 1 && data.getOrder().getPay_status() == 1) {
                    Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("is_handouts", String.valueOf(mIsHandouts));
                    bundle.putString("orderId", mOrderId);
                    // groupType 0 labels the screen as a VIP purchase; every other value, -1
                    // included, as a group purchase.
                    if (groupType == 0) {
                        bundle.putString("group_name", "购买VIP");
                    } else {
                        bundle.putString("group_name", "团购");
                    }
                    bundle.putSerializable("orderData", data.getOrder());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    // MainActivity stays open; any other host is finished after the success screen
                    // starts, which again relies on mContext being an Activity.
                    if (mContext instanceof MainActivity){

                    }else {
                        ((Activity) mContext).finish();
                    }
                }
            }
        });
    }
}
