/*
 * Extends ShareModel for sharing a bargain. The constructor switches the inherited share popup to
 * its bargain-icon mode. checkBargainShare reports a share callback id to the server and reduces
 * the outcome to a single code for the listener.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.view.SharePopWindow;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

public class BargainShareModel extends ShareModel {

    public interface BargainShareInter {
         void bargainSharCallBack(int code);
    }

    public BargainShareModel(Activity activity, final ShareBean shareBean) {
        // The superclass constructor must run first because it sets up sharePopuWindown; the cast
        // throws ClassCastException if that field holds anything other than a SharePopWindow.
        super(activity, shareBean);
        ((SharePopWindow)sharePopuWindown).showBarginIcon();
    }

    public void checkBargainShare(String callback, final BargainShareInter listener) {
        // An empty callback id returns at once, without sending a request or notifying the
        // listener.
        if (StringUtils2.isEmpty(callback)) {
            return;
        }
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("callbackId", String.valueOf(callback));
        GsonRequest<Base> jsonRequest = new GsonRequest<>(
                Request.Method.POST, ApiEndpoints.bargainShareCallback, Base.class, params, new Response.Listener<Base>() {

            @Override
            public void onResponse(Base response) {
                // The listener only ever sees 1 or 0: any other server code, a null body, or a
                // network error is reported as 0.
                if (response != null && response.getCode() == 1) {
                    listener.bargainSharCallBack(response.getCode());
                } else {
                    listener.bargainSharCallBack(0);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.bargainSharCallBack(0);
            }
        });

        // The timeout is 20000 ms with one retry, and the retry waits 40000 ms because the backoff
        // multiplier is 1.0.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }

}
