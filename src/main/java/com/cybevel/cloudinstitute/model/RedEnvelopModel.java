package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BigPackageIsGetBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 红包：启动上报（app_open）与答题红包查询。启动上报与大礼包共用接口，故继承 BigPackageModel；
 * DialogInterface 也沿用它的。
 */
public class RedEnvelopModel extends BigPackageModel {
    private int type;
    private boolean hasAuthorizationBinding;

    public RedEnvelopModel(Context context) {
        super(context);
    }

    public RedEnvelopModel(Context context, int type, boolean hasAuthorizationBinding) {
        super(context);
        this.type = type;
        this.hasAuthorizationBinding = hasAuthorizationBinding;
    }

    /**
     * Without a type this is the start-up gift check. With one (4: the answer red envelope) it asks
     * whether the signed-in user still has that envelope to get: getCode(1) for code 1 with isGet
     * 0, otherwise getCode(0); signed-out users get 0 without a request.
     */
    @Override
    public void is_get(final DialogInterface dialogInterface) {
        if (type == 0) {
            super.is_get(dialogInterface);
            return;
        }
        BaseApplication application = BaseApplication.getInstance();
        if (!application.isLoggedIn()) {
            dialogInterface.getCode(0);
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(application.getUserId()));
        params.put("type", String.valueOf(type));
        params.put("hasAuthorizationBinding", hasAuthorizationBinding ? "1" : "0");
        HttpUtil.post(ApiEndpoints.signinIsGet, params, new HttpUtil.HttpCallback<BigPackageIsGetBean>() {
            @Override
            public void onResponse(BigPackageIsGetBean response) {
                dialogInterface.getCode(response != null && response.getCode() == 1 && response.getIsGet() == 0 ? 1 : 0);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialogInterface.getCode(0);
            }
        });
    }
}
