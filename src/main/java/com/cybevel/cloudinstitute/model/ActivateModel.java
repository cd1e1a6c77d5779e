/*
 * Sends device activation reports to three endpoints, each as a fire-and-forget POST through
 * HttpUtil. Each method builds its own HttpParamsMap and posts it. The response and error
 * callbacks are empty, so callers learn nothing about success or failure. The methods share no
 * state and can be called in any order.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.pay.wxpay.Md5Utils;

/**
 * Function:激活相关Model
 */
public class ActivateModel {
    /**
     * 发送激活数据
     *
     * @param imei
     */
    public void sendWbActivateInfo(String imei) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        // imei must be non-null; it is lowercased, hashed with Md5Utils and the digest uppercased,
        // so "ABC" and "abc" produce the same value.
        paramsMap.put("imei_md5", Md5Utils.md5(imei.toLowerCase()).toUpperCase());
        HttpUtil.post(ApiEndpoints.sendWbActivateInfo, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 发送激活数据
     *
     * @param imei
     * @param type
     * @param status
     */
    public void sendTtActivateInfo(String imei, int type, int status) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("imei", imei);
        // The type and status ints are sent as decimal strings, e.g. 2 becomes "2".
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("status", String.valueOf(status));
        HttpUtil.post(ApiEndpoints.appConvert, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 发送激活数据
     *
     * @param imei
     * @param androidId
     * @param status
     */
    public void sendZHActivateInfo(String imei, String androidId, int status) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        // androidId and imei are put as given, and status goes as its decimal string.
        paramsMap.put("androidid", androidId);
        paramsMap.put("imei", imei);
        paramsMap.put("status", String.valueOf(status));

        HttpUtil.post(ApiEndpoints.analyticsAppConvert, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
