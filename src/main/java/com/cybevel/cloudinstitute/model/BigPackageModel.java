/*
 * Decides whether to show the start gift-package dialog and wraps two more gift-related requests.
 * For a logged-in user, the dialog appears only if no local per-user "got it" flag is set, the
 * user's level is "0", and the server reports the package as not yet taken. For a guest, it
 * appears once, on the first call, controlled by a stored flag. The DialogInterface receives 1
 * when the dialog was shown and 0 otherwise. getting and app_open do nothing for guests.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BigPackageIsGetBean;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.BigPackageDialog;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

public class BigPackageModel {
    private Context mContext;

    public BigPackageModel(Context context) {
        mContext = context;
    }

    public interface DialogInterface {
        void getCode(int code);
    }

    /**
     * Values passed to DialogInterface.getCode: 1 means the dialog was shown, 0 means it was not.
     */
    private static final int PACKAGE_CODE_OK = 1;
    private static final int PACKAGE_CODE_ERROR = 0;

    /**
     * 登陆后，是否已领取启动礼包
     */
    public void is_get(final DialogInterface dialogInterface) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            User user = BaseApplication.getInstance().getCurrentUser();

            // The preference key includes the user id, so each account on the device has its own
            // flag; user 42 reads "BIG_IS_GET42".
            boolean key_signin_is_get = SpUtils.getBoolean(mContext, "BIG_IS_GET" + user.getId());

            if (key_signin_is_get) {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
                return;
            }

            String levels = "";
            if (user != null) {
                levels = user.getLevels() + "";
            }

            // Only a level of exactly "0" counts as new; a level of 3 becomes "3" and reports 0
            // without contacting the server.
            boolean is_new_user = (!StringUtils2.isEmpty(levels) && levels.equals("0")) ? true : false;

            if (!is_new_user) {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
                return;
            }

            HashMap<String, String> params = new HttpParamsMap();
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            HttpUtil.post(ApiEndpoints.signinIsGet, params, new HttpUtil.HttpCallback<BigPackageIsGetBean>() {
                @Override
                public void onResponse(BigPackageIsGetBean response) {
                    // The dialog is shown before getCode(1) is delivered, and only when the code
                    // is 1 and isGet is 0.
                    if (response != null && response.getCode() == 1 && response.getIsGet() == 0) {
                        new BigPackageDialog(mContext).show();
                        dialogInterface.getCode(PACKAGE_CODE_OK);
                    } else {
                        dialogInterface.getCode(PACKAGE_CODE_ERROR);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    dialogInterface.getCode(PACKAGE_CODE_ERROR);
                }
            });
        } else {
            //未登录
            if (SpUtils.getBooleanWithDefault(mContext, "is_first_page", true)) {
                new BigPackageDialog(mContext, true).show();
                dialogInterface.getCode(PACKAGE_CODE_OK);
                // The flag is cleared after the callback runs, so every later guest call reports
                // 0.
                SpUtils.putBoolean(mContext, "is_first_page", false);
            } else {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
            }
        }
    }

    /**
     * Guests return silently, and the callback is never invoked for them.
     */
    public void getting(HttpUtil.HttpCallback<BigPackageIsGettingBean> callback) {
        BaseApplication application = BaseApplication.getInstance();
        if (!application.isLoggedIn()) {
            return;
        }

        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.signinGetting, params, callback);
    }

    public void app_open() {
        BaseApplication application = BaseApplication.getInstance();
        if (!application.isLoggedIn()) {
            return;
        }

        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("terminal", "1");
        // Passes no callback, so the app-open report on terminal "1" is sent without handling its
        // result.
        HttpUtil.post(ApiEndpoints.signinAppOpen, params, null);
    }

}
