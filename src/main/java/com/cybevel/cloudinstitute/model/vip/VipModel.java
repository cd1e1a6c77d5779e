/*
 * Fetches VIP membership details for a user and the VIP package catalogue with HTTP GET requests
 * through HttpUtil. Each method hands the parsed reply to its success callback only when the
 * reply's code is exactly 1. Any other server code is passed on to the failure method, so unlike
 * the POST-based models in this package, a code of 20002 counts as failure here. The two
 * getVipUserInfo overloads differ only in where the user id comes from.
 */
package com.cybevel.cloudinstitute.model.vip;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.vip.VipPackageInfo;
import com.cybevel.cloudinstitute.data.vip.VipUserInfo;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * VIP user and package queries. Failures pass a numeric code, and -1 stands for a transport error or an empty response.
 */
public class VipModel {

    public interface GetVipUserInfoCallBack {
        void onSuccess(VipUserInfo info);

        void getVipInfoFailure(int code);
    }

    /**
     * Reads the user id from the BaseApplication singleton and sends it without a check. A
     * non-positive id such as 0 is still sent as "0", unlike the models that drop userId when it
     * is not positive.
     */
    public void getVipUserInfo(final GetVipUserInfoCallBack callBack) {
        final BaseApplication mBaseApplication = BaseApplication.getInstance();
        int userId = mBaseApplication.getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.kyVipUserUrl, map, new HttpUtil.HttpCallback<VipUserInfo>() {
            @Override
            public void onResponse(VipUserInfo response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        callBack.onSuccess(response);
                    } else {
                        // The server's code is passed through unchanged; for example, a reply with
                        // code 20002 yields getVipInfoFailure(20002).
                        callBack.getVipInfoFailure(response.getCode());
                    }
                } else {
                    callBack.getVipInfoFailure(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.getVipInfoFailure(-1);
            }
        });
    }

    /**
     * 获取指定userId用户的vip信息
     */
    public void getVipUserInfo(final GetVipUserInfoCallBack callBack, int userId) {
        // The caller-supplied id is sent as given, with no positivity check. Reply handling
        // matches the no-argument overload.
        HttpParamsMap map = new HttpParamsMap();
        map.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.kyVipUserUrl, map, new HttpUtil.HttpCallback<VipUserInfo>() {
            @Override
            public void onResponse(VipUserInfo response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.getVipInfoFailure(response.getCode());
                    }
                } else {
                    callBack.getVipInfoFailure(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.getVipInfoFailure(-1);
            }
        });
    }

    public interface GetVipPackageInfoCallBack {
        void onSuccess(VipPackageInfo info);

        void onFailure(int code);
    }

    /**
     * Sends an empty parameter map, so the package list depends on neither the current user nor
     * the current category.
     */
    public void getVipPackageInfo(final GetVipPackageInfoCallBack callBack) {
        HttpParamsMap map = new HttpParamsMap();

        HttpUtil.get(ApiUrls.kyVipMainUrl, map, new HttpUtil.HttpCallback<VipPackageInfo>() {
            @Override
            public void onResponse(VipPackageInfo response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        callBack.onSuccess(response);
                    } else {
                        // As with user info, only code 1 succeeds, and the server's code reaches
                        // onFailure unchanged.
                        callBack.onFailure(response.getCode());
                    }
                } else {
                    callBack.onFailure(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFailure(-1);
            }
        });
    }

}
