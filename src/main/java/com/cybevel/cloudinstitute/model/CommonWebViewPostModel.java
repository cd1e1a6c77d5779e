/*
 * Sends a signed-in user's POST to a path that the caller names under "url" in the map, and hands
 * the raw reply text back through POST_APP together with that path.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.HashMap;

public class CommonWebViewPostModel {
    private Context mContext;
    /**
     * This is a field, so a map without "url" reuses the previous call's path. Each call's
     * callbacks report the url that call was sent to.
     */
    private String mUrl = "";

    public CommonWebViewPostModel(Context context){
        this.mContext = context;
    }

    public void postApp(HashMap<String, String> hashMap, POST_APP post_app){
        int userId = BaseApplication.getInstance().getUserId();
        // With no signed-in user, the sign-in screen opens and neither a request nor a callback
        // happens.
        if (userId <= 0) {
            SignInNavigator.startSignIn(mContext);
            return;
        }
        if (hashMap.containsKey("url")) {
            mUrl = hashMap.get("url").toString();
        }
        // The caller's map is changed in place. uid is added, and the whole map, including the url
        // entry, goes to HttpUtil as the request parameters.
        hashMap.put("uid", String.valueOf(userId));

        final String url = mUrl;
        HttpUtil.request(Request.Method.POST, ApiEndpoints.baseUrl + mUrl, hashMap, new HttpUtil.HttpCallback<String>() {
            @Override
            public void onResponse(String stringData) {
                post_app.getJsonString(stringData, url);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An error reaches the callback as an empty json string with the same url.
                post_app.getJsonString("", url);
            }

        });
    }

    public interface POST_APP{
        void getJsonString(String json, String url);
    }
}
