/*
 * Shows a new-user coupon dialog and claims the coupons shown in it. getCouponData skips the
 * request when a shared-preference flag says coupons were already claimed, or when a cache entry
 * records that the dialog was shown before. Otherwise it posts for the coupon list; if the list is
 * non-empty and the activity is alive, it shows the dialog and caches the current date.
 * getNewUserCoupon sets that flag once the server accepts the claim, so later getCouponData calls
 * stop early. The dialog is kept in a field so dissMissCouponDialog can close it.
 */
package com.cybevel.cloudinstitute.model.coupon;

import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.coupon.NewUserCouponData;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.coupon.NewUserCouponDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.Date;

/**
 * 新人优惠券
 */

public class NewUserCouponModel {
    /**
     * Used for the dialog, the preference flag and the cache; a null context only makes
     * dissMissCouponDialog return early.
     */
    private Context mContext;
    /**
     * Created lazily on the first non-empty coupon response and reused for later ones.
     */
    private NewUserCouponDialog mCouponDialog;

    public NewUserCouponModel(Context context) {
        this.mContext = context;
    }

    //关闭优惠券展示对话框
    public void dissMissCouponDialog() {
        if (mContext == null) {
            return;
        }
        // A dialog whose activity is no longer alive is left alone rather than dismissed.
        if (!ActivityUtils2.isActivityAlive(mContext)) {
            return;
        }
        if (mCouponDialog != null && mCouponDialog.isShowing()) {
            mCouponDialog.dismiss();
        }
    }

    //获取优惠券数据
    public void getCouponData(final GetUserCouponDataListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        // The claim flag is checked before anything else, and no request is made while it is true.
        boolean getCouponSuccess = SpUtils.getBoolean(mContext, "getCouponSuccess", false);
        if (getCouponSuccess) {
            listener.getNewUserCouponDataFailure();
            return;
        }
        // The presence of any cached date blocks the request, whatever its value; its age is not
        // examined here.
        Date date = (Date) CacheManager.get(mContext).getAsObject("showCouponDialogData");
        if (date != null) {
            listener.getNewUserCouponDataFailure();
            return;
        }
        HttpUtil.post(ApiUrls.couponsUrl, paramsMap, new HttpUtil.HttpCallback<NewUserCouponData>() {
            @Override
            public void onResponse(NewUserCouponData response) {
                if (response != null) {
                    if (1 == response.getCode()) {
                        // The listener is called only on the failure paths; showing the dialog is
                        // the success outcome and has no callback.
                        if (response.getData().getCouponList().size() > 0) {
                            // The response can arrive after the screen has closed, so the dialog
                            // is not built or shown against an activity that is no longer alive.
                            if (!ActivityUtils2.isActivityAlive(mContext)) {
                                return;
                            }
                            if (mCouponDialog == null) {
                                mCouponDialog = new NewUserCouponDialog(mContext);
                            }
                            mCouponDialog.setCouponData(response);
                            mCouponDialog.show();
                            XiaoxiAnalytics.recordXiaoxiEvent("coupon_newuser");
                            //记录优惠券弹窗显示时间
                            Date nowDate = TimeUtils.getNowDate();
                            // Written after the dialog is shown, so a later getCouponData call
                            // finds it and returns early.
                            CacheManager.get(mContext).put("showCouponDialogData", nowDate);
                        } else {
                            listener.getNewUserCouponDataFailure();
                        }
                    } else {
                        listener.getNewUserCouponDataFailure();
                    }
                } else {
                    listener.getNewUserCouponDataFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getNewUserCouponDataFailure();
            }
        });
    }

    //领取优惠券
    public void getNewUserCoupon(String ids, final GetCouponListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        // An empty id string fails synchronously and sends no request.
        if (!StringUtils2.isEmpty(ids)) {
            paramsMap.put("couponIds", ids);
        } else {
            listener.getCouponFailure();
            return;
        }
        HttpUtil.post(ApiUrls.giveCouponUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Codes 1, 30024 and 30025 all set the claim flag and go to getCouponSuccess
                    // with the raw code, so the caller can tell them apart; any other code is a
                    // failure and leaves the flag unset.
                    if (code == 1) {
                        SpUtils.putBoolean(mContext, "getCouponSuccess", true);
                        listener.getCouponSuccess(code);
                    } else if (code == 30024) {
                        SpUtils.putBoolean(mContext, "getCouponSuccess", true);
                        listener.getCouponSuccess(code);
                    } else if (code == 30025) {
                        SpUtils.putBoolean(mContext, "getCouponSuccess", true);
                        listener.getCouponSuccess(code);
                    } else {
                        listener.getCouponFailure();
                    }
                } else {
                    listener.getCouponFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getCouponFailure();
            }
        });
    }

    public interface GetUserCouponDataListener {
        void getNewUserCouponDataFailure();
    }

    public interface GetCouponListener {
        void getCouponSuccess(int code);

        void getCouponFailure();
    }
}
