package com.cybevel.pay.alipay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment: asks the server for a signed order, keeps its id under "apliy_orderId" (read
 * back by the callers' callbacks), hands the order to the Alipay SDK on a worker thread and
 * delivers the SDK's result to the {@link AlipayCallback}.
 */
public class AlipayPayHelper {

    private static final String ORDER_FAILED = "获取订单失败!";

    private final Activity activity;
    private final AlipayCallback callback;

    public AlipayPayHelper(Activity activity, AlipayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Order for a product; the id key follows the pay type as for WeChat Pay
     * (1 group buying, 2 gold coins, 3 defense, 7 VIP).
     */
    public void pay(PayInfo payInfo) {
        HashMap<String, String> params = new HashMap<>();
        switch (payInfo.getPayType()) {
            case 1:
                params.put("groupBuyingId", payInfo.getId());
                break;
            case 2:
                params.put("goldActivityId", payInfo.getId());
                break;
            case 3:
                params.put("activityId", payInfo.getId());
                params.put("mobile", String.valueOf(payInfo.getMobile()));
                params.put("nickname", String.valueOf(payInfo.getNickname()));
                break;
            case 7:
                params.put("groupId", payInfo.getId());
                if (!TextUtils.isEmpty(payInfo.getBaseorderid())) {
                    params.put("baseOrderId", payInfo.getBaseorderid());
                }
                break;
            default:
                params.put("id", payInfo.getId());
                break;
        }
        params.put("payType", String.valueOf(payInfo.getPayType()));
        params.put("discountId", payInfo.getDiscountId() > 0 ? String.valueOf(payInfo.getDiscountId()) : "-1");
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType", "1");
        pay(params, ApiEndpoints.BASE_URL + ApiEndpoints.alipayCreatePayOrder);
    }

    /** Order for a web page: the page names the order path under "aliCallback". */
    public void payWithParams(HashMap<String, String> params) {
        String path = params.get("aliCallback");
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(activity, ORDER_FAILED);
            return;
        }
        pay(params, ApiEndpoints.BASE_URL + path);
    }

    /** Order from {@code url} with the caller's parameters. */
    public void pay(HashMap<String, String> params, String url) {
        HttpUtil.post(url, params, new HttpUtil.HttpCallback<AlipayOrderBean>() {
            @Override
            public void onResponse(AlipayOrderBean response) {
                if (response == null || response.getCode() != 1 || TextUtils.isEmpty(response.getOrderInfo())) {
                    ToastUtil.show(activity, response == null || TextUtils.isEmpty(response.getMsg())
                            ? ORDER_FAILED : response.getMsg());
                    return;
                }
                SpUtil.putString(activity, "apliy_orderId", "apliy_orderId", response.getOrderId());
                SpUtil.putInt(activity, "apliy_is_handouts", "apliy_is_handouts", response.getIsHandouts());
                startPay(response.getOrderInfo());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(activity, ORDER_FAILED);
            }
        });
    }

    /** The Alipay SDK must not run on the main thread; its result goes back through the callback. */
    private void startPay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                if (callback != null) {
                    Message msg = callback.obtainMessage(AlipayCallback.MSG_PAY_RESULT, result);
                    callback.sendMessage(msg);
                }
            }
        }).start();
    }
}
