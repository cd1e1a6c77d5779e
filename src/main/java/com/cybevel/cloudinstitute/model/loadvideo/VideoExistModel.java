/*
 * Posts a comma-separated id string to ask the server which of those videos are present, and
 * reports the outcome to a single listener. Success needs a non-null reply with code 1. A null
 * reply, any other code or a network error goes to failure, and a null listener means the result
 * is dropped.
 */
package com.cybevel.cloudinstitute.model.loadvideo;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AffirmVideoExistData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class VideoExistModel {

    public interface OnVideoExistenceListener {
        void loadVideoListSuccess(AffirmVideoExistData data);
        void loadVideoListFailure();
    }

    /**
     * The ids string is sent exactly as given under the ids parameter, so its format is up to the
     * caller; the listener gets one call per request.
     */
    public void affirmVideoExistence(String ids, final OnVideoExistenceListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("ids", ids);
        HttpUtil.post(ApiUrls.isPresenceByChapterIdUrl, httpParamsMap, new HttpUtil.HttpCallback<AffirmVideoExistData>() {
            @Override
            public void onResponse(AffirmVideoExistData result) {
                if (listener == null) return;
                if (result != null && result.getCode() == 1) {
                    listener.loadVideoListSuccess(result);
                } else {
                    listener.loadVideoListFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener == null) return;
                listener.loadVideoListFailure();
            }
        });
    }
}
