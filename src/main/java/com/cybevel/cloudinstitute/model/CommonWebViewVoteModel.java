/*
 * Casts a poll vote for the signed-in user by POSTing uid and pollId to the vote endpoint through
 * the shared Volley queue. The reply is parsed as Base, and only a code 1 reply reaches the
 * VOTE_DELIVERY callback. Without a user, sign-in opens instead.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class CommonWebViewVoteModel {

    private Context mContext;

    public CommonWebViewVoteModel(Context mContext) {
        this.mContext = mContext;
    }

    public void voteTo(int pollId, VOTE_DELIVERY voteDelivery) {
        int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {
            SignInNavigator.startSignIn(mContext);
            return;
        } else {
            RequestQueue requestQueue = BaseApplication.getRequestQueue();
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", String.valueOf(userId));
            params.put("pollId", String.valueOf(pollId));
            // Both listeners run later, when Volley delivers the response, so voteTo returns
            // before any toast or delivery happens.
            GsonRequest request = new GsonRequest<Base>(Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.voteCallback, Base.class, params,
                    new Response.Listener<Base>() {
                        @Override
                        public void onResponse(Base base) {
                            // Only code 1 calls voteDelivery, always with the value 1. Codes 10001
                            // and 10002 show a notice, and any other code shows nothing.
                            if (base.getCode() == 1) {
                                ToastUtil.showWithBase(mContext, "投票成功！", base);
                                voteDelivery.delivery(1);
                            } else if (base.getCode() == 10001) {
                                ToastUtil.showNotice(mContext, "投票已截止！");
                            } else if (base.getCode() == 10002) {
                                ToastUtil.showNotice(mContext, "每个用户只能投票一次！");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // A network error produces no toast and no delivery call.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
            );
            requestQueue.add(request);
        }
    }

    public interface VOTE_DELIVERY{
        void delivery(int numbler);
    }
}
