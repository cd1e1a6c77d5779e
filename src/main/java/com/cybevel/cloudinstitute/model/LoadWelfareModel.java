/*
 * Posts the current second-level category id from BaseApplication to the welfare endpoint and
 * reports the result through a three-method listener. Success requires a non-null response with
 * code 1. Every other outcome, including a network error, calls loadWelfareFailure with null.
 * HttpUtil's onAfter hook is forwarded to loadWelfareAfter, so the listener also gets this extra
 * end-of-request call.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.WelfareData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class LoadWelfareModel {
    public void loadWelfare(final LoadWelfareListener listener) {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("categoryId", String.valueOf(categoryId));
        HttpUtil.post(ApiEndpoints.welfareApiData, httpParams,new HttpUtil.HttpCallback<WelfareData>(){
            @Override
            public void onResponse(WelfareData response) {
                if (response == null || response.getCode() != 1) {
                    // The failure callback always receives null, never the failed response, so its
                    // argument carries no information.
                    listener.loadWelfareFailure(null);
                } else {
                    listener.loadWelfareSuccess(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadWelfareFailure(null);
            }

            @Override
            public void onAfter() {
                // The base onAfter runs before the listener's own hook is called.
                super.onAfter();
                listener.loadWelfareAfter();
            }
        });
    }

    public interface LoadWelfareListener {
        void loadWelfareSuccess(WelfareData welfareData);

        void loadWelfareFailure(WelfareData welfareData);

        void loadWelfareAfter();
    }
}
