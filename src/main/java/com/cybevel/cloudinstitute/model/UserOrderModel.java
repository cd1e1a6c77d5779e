/*
 * Reads one order by id for the signed-in user, so the caller can check whether the payment went
 * through.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 查询订单状态：支付完成后按订单号读取订单（pay_status 1 为已支付）
 */
public class UserOrderModel {
    private String orderId;

    public interface OnRestOrder {
        void onRestOrder(OrderData data);
    }

    public UserOrderModel(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Sends the order query; the listener gets every answer the server gives (the callers check
     * code and pay_status). A network error does not reach it.
     */
    public void setOnRestOrder(final OnRestOrder onRestOrder) {
        // Despite its setter name, each call sends a new request at once, and the listener is used
        // only for that request.
        HttpParamsMap params = new HttpParamsMap();
        // The order id is the one given to the constructor and is sent unchanged.
        params.put("orderId", orderId);
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.userOrder, params, new HttpUtil.HttpCallback<OrderData>() {
            @Override
            public void onResponse(OrderData response) {
                // A null answer or a null listener ends the flow silently, the same as a network
                // error.
                if (response != null && onRestOrder != null) {
                    onRestOrder.onRestOrder(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
