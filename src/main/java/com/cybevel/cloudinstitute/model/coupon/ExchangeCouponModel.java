/*
 * Redeems a coupon code for the current user by posting the user id and the code, then reports the
 * outcome through ReceiveCouponCallBack.
 */
package com.cybevel.cloudinstitute.model.coupon;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 兑换优惠券
 */

public class ExchangeCouponModel {
    //获取优惠券
    public void receiveCoupon(String code, final ReceiveCouponCallBack callBack) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("code", code);
        HttpUtil.post(ApiUrls.receiveOpenCouponUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                // Only a non-null body with code 1 counts as success; otherwise the body is handed
                // to onFailure so the caller can read its message, and that body may be null.
                if (response != null && response.getCode() == 1) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailure(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors pass null, the same argument a null body produces.
                callBack.onFailure(null);
            }
        });
    }

    /**
     * 领取优惠券联动接口
     */
    public interface ReceiveCouponCallBack {
        void onSuccess();

        void onFailure(BaseCodeMsg response);
    }
}
