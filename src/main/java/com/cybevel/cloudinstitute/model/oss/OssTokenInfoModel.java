/*
 * Requests an OSS token string from the server with a GET that has no parameters, and passes it to
 * a listener on success.
 */
package com.cybevel.cloudinstitute.model.oss;

import com.aliyun.oss.OssBaseData;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 *@Description:获取OSS token Model
 */

public class OssTokenInfoModel {
    /**
     * 获取OSS token
     */
    public void getAccessKey(final GetOssTokenListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        HttpUtil.get(ApiUrls.createSecurityTokenUrl, paramsMap, new HttpUtil.HttpCallback<OssBaseData>() {
            @Override
            public void onResponse(OssBaseData carouselData) {
                // A null reply, a code other than 1, or a network error calls nothing, so the
                // listener hears only of success.
                if (null == carouselData || carouselData.getCode() !=1 ) {
                    return;
                }
                listener.onSuccess(carouselData.getData());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    public interface GetOssTokenListener {
        void onSuccess(String token);
    }
}
