/*
 * Requests temporary storage credentials with a GET that has no parameters to the security-token
 * endpoint. It decrypts the response data with AesUtil and parses it into OssData through Gson.
 * The callback is reached only while the given context's activity is still alive; otherwise the
 * result is dropped and neither method is called.
 */
package com.cybevel.cloudinstitute.util.playback;

import android.content.Context;

import com.aliyun.oss.OssBaseData;
import com.aliyun.oss.OssData;
import com.android.volley.VolleyError;
import com.cybevel.analytics.util.AesUtil;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;

public class CredentialFetcher {
    public CredentialFetcher() {
    }

    public void fetchCredentials(final Context context, final CredentialFetcher.CredentialCallback callback) {
        HttpParamsMap params = new HttpParamsMap();
        HttpUtil.get(ApiUrls.createSecurityTokenUrl, params, new HttpUtil.HttpCallback<OssBaseData>() {
            @Override
            public void onResponse(OssBaseData response) {
                this.handleResponse(response);
            }

            public void handleResponse(OssBaseData response) {
                if(ActivityUtils2.isActivityAlive(context)) {
                    if(response != null) {
                        // Code 1 is the only success value; any other code, like a null response,
                        // reports failure.
                        if(response.getCode() == 1) {
                            // The data field is decrypted before parsing, and the parsed object is
                            // passed on without its fields being checked here.
                            String result = AesUtil.decrypt(response.getData());
                            OssData ossData = GsonProvider.getGson().fromJson(result, OssData.class);
                            callback.onSuccess(ossData);
                        } else {
                            callback.onFailure();
                        }
                    } else {
                        callback.onFailure();
                    }

                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are reported the same way as a bad response, with no detail
                // passed to the callback.
                if(ActivityUtils2.isActivityAlive(context)) {
                    callback.onFailure();
                }
            }
        });
    }

    public interface CredentialCallback {
        void onSuccess(OssData ossData);

        void onFailure();
    }
}
