/*
 * Requests a gold-market coupon exchange for the current user and an item sid, then maps the
 * asynchronous HTTP result onto the two listener callbacks. A response code of 1 counts as
 * success. Any other code is failed with the server's code and message. A null body and a Volley
 * error are both failed with -1 and an empty message.
 */
package com.cybevel.cloudinstitute.model.goldshop;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.goldshop.ExchangeCouponData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class GoldMarketModel {
    /**
     * 兑换优惠券
     * @param sid
     * @param listener
     */
    public void exchangeCoupon(int sid, final ExchangeCouponListener listener) {
        // The user id is read from the application when the call is made, not when the model is
        // created.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap=new HttpParamsMap();
        paramsMap.put("userId",String.valueOf(userId));
        paramsMap.put("sid",String.valueOf(sid));
        HttpUtil.post(ApiUrls.goldMarketAltUrl,paramsMap,new HttpUtil.HttpCallback<ExchangeCouponData>(){
            @Override
            public void onResponse(ExchangeCouponData data) {
                // Success requires a non-null body with code 1; for example, code 0 falls through
                // to the last branch with its message.
                if(data!=null&&data.getCode()==1){
                    listener.exchangeSuccess(data);
                }else if(data==null){
                    // The same (-1, "") as a network error, so the listener cannot tell these two
                    // cases apart.
                    listener.exchangeFaild(-1,"");
                }else{
                    listener.exchangeFaild(data.getCode(),data.getMsg());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.exchangeFaild(-1,"");
            }
        });
    }

    public interface ExchangeCouponListener{
        void exchangeSuccess(ExchangeCouponData data);
        void exchangeFaild(int code,String msg);
    }
}
