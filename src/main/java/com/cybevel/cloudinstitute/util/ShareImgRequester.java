/*
 * Fetches share-image data from the shareImg endpoint through HttpUtil and passes a successful
 * ShareImgData response to a registered ShareImgListener. Constructing the object starts the
 * request at once with tag 0, and the listener is read only when notifyListener runs on the
 * response.
 */
package com.cybevel.cloudinstitute.util;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.HashMap;

public class ShareImgRequester {

    private ShareImgListener listener;
    /**
     * Sent as the tag query parameter; nothing in this class changes it from 0.
     */
    private int tag = 0; //分享图片tag

    public ShareImgRequester() {
        requestShareImg();
    }

    public void requestShareImg() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tag", String.valueOf(tag));

        HttpUtil.get(ApiEndpoints.shareImg, params, new HttpUtil.HttpCallback<ShareImgData>() {

            @Override
            public void onResponse(ShareImgData response) {
                notifyListener(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Calls whichever listener is set when the response is delivered; the error callback never
     * reaches this method.
     */
    private void notifyListener(ShareImgData shareImgData) {
        listener.onShareImg(shareImgData);
    }

    public void setListener(ShareImgListener listener) {
        this.listener = listener;
    }

    public interface ShareImgListener {
        void onShareImg(ShareImgData shareImgData);

    }
}
