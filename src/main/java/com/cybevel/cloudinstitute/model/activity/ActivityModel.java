/*
 * Wraps three activity endpoints: fetching the discount list, claiming a coupon by code and
 * fetching category groups. Each method builds its parameters, sends one request through HttpUtil
 * and turns the reply into exactly one listener call, with response code 1 meaning success. The
 * listeners are called without null checks, so callers must pass non-null ones.
 */
package com.cybevel.cloudinstitute.model.activity;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.activity.ActivityDiscountData;
import com.cybevel.cloudinstitute.data.activity.AvtivityCategoryData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class ActivityModel {

    /**
     * Receives the discount list result; the success call only comes with a non-null reply whose
     * code is 1.
     */
    public interface GetActivityDiscountListener {
        void getDiscountListSuccess(ActivityDiscountData activityDiscountData);
        void getDiscountListFailure();
    }

    /**
     * Outcome of a coupon claim: onReceive and onOverfulfil are chosen by the specific codes 30025
     * and 30026, while onFailure covers every other non-1 code, a null body and transport errors.
     */
    public interface ReceiveOpenCouponListener {
        void onSuccess();
        void onFailure();
        void onReceive();
        void onOverfulfil();
    }

    public interface FindCategoryListener {
        void getCategorySuccess(AvtivityCategoryData avtivityCategoryData);
        void getCategoryFailure();
    }

    public void getActivityDiscountList(final GetActivityDiscountListener listener) {
        // The user id is read from the application on every call rather than stored, so the
        // request carries the id held at that moment.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("userId", String.valueOf(userId));

        HttpUtil.get(ApiUrls.activity101Url, httpParamsMap, new HttpUtil.HttpCallback<ActivityDiscountData>() {
            @Override
            public void onResponse(ActivityDiscountData activityDiscountData) {
                // A null reply and any code other than 1 are both reported as failure, the same as
                // a network error below.
                if (activityDiscountData != null && activityDiscountData.getCode() == 1) {
                    listener.getDiscountListSuccess(activityDiscountData);
                } else {
                    listener.getDiscountListFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getDiscountListFailure();
            }
        });
    }

    /**
     * 领取优惠券
     * @param code
     * @param listener
     */
    public void receiveOpenCoupon(String code, final ReceiveOpenCouponListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("userId", String.valueOf(userId));
        httpParamsMap.put("code", code);

        HttpUtil.post(ApiUrls.receiveOpenCouponUrl, httpParamsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                // Branch order is code 1 to onSuccess, 30025 to onReceive, 30026 to onOverfulfil;
                // for example a reply with code 30026 reaches onOverfulfil and no other listener
                // method.
                if (baseCodeMsg != null) {
                    if (baseCodeMsg.getCode() == 1) {
                        listener.onSuccess();
                    } else if (baseCodeMsg.getCode() == 30025) {
                        listener.onReceive();
                    } else if (baseCodeMsg.getCode() == 30026) {
                        listener.onOverfulfil();
                    } else {
                        listener.onFailure();
                    }
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onFailure();
            }
        });
    }

    public void findGroupByCategory(final FindCategoryListener listener) {
        // No parameters are sent, so the result does not depend on the current user.
        HttpParamsMap httpParamsMap = new HttpParamsMap();

        HttpUtil.get(ApiUrls.findGroupByCategoryUrl, httpParamsMap, new HttpUtil.HttpCallback<AvtivityCategoryData>() {
            @Override
            public void onResponse(AvtivityCategoryData avtivityCategoryData) {
                if (avtivityCategoryData != null && avtivityCategoryData.getCode() == 1) {
                    listener.getCategorySuccess(avtivityCategoryData);
                } else {
                    listener.getCategoryFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getCategoryFailure();
            }
        });
    }

}
