/*
 * Marks an answer message as the accepted one for the signed-in user. The outcome is reported only
 * through toasts on the stored context, and no result reaches the caller.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 采纳最佳答案
 */
public class UpVoteModel {
    private Context mContext;

    public UpVoteModel(Context context) {
        this.mContext = context;
    }

    /**
     * Code 1 shows "采纳成功"; any other code shows the server's message; a network error shows the
     * network error text.
     */
    public void acceptBestAnswer(int msgId) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("msgId", String.valueOf(msgId));
        // The request carries just the current uid and the message id as a decimal string; for
        // example, msgId 42 is sent as "42".
        HttpUtil.post(ApiEndpoints.acceptMsg, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    ToastUtil.show(mContext, "采纳成功", response);
                } else if (response != null) {
                    ToastUtil.show(mContext, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The message text is read from resources through the same stored context used for
                // the toast.
                ToastUtil.showError(mContext, mContext.getResources().getString(R.string.error_network_request));
            }
        });
    }
}
