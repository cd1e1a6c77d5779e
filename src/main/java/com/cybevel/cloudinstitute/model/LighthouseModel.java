/*
 * Wraps four server calls for the lighthouse feature: basis page data, a category list, creating a
 * share and a switch query. Each call sends its own parameter map through HttpUtil and turns the
 * typed response into exactly one listener callback. The first three calls send the current user
 * id from BaseApplication, while the switch query sends only fixed values. A code-1 response is
 * reported as success; any other code, or a transport error, reaches onFailure with the error's
 * message or a fixed Chinese message. A null listener drops the result without any callback.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.LighthouseBasisData;
import com.cybevel.cloudinstitute.data.LighthouseListData;
import com.cybevel.cloudinstitute.data.LighthouseSwitchData;
import com.cybevel.cloudinstitute.data.ShareLighthouseData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class LighthouseModel {
    Context mContext;
    public LighthouseModel(Context context){this.mContext=context;}

    /**
     * Receives the outcome of getBasisData; onSuccess gets the whole response object, not only its
     * data part.
     */
    public interface OnBasicDataListener{
        void onSuccess(LighthouseBasisData basicData);
        void onFailure(String msg);
    }
    public void getBasisData(final OnBasicDataListener listener){
        HttpParamsMap paramsMap=new HttpParamsMap();
        // The user id is read from BaseApplication while the map is built, so a request already
        // sent keeps the id that was current at that moment.
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));

        HttpUtil.get(ApiUrls.productPageUrl, paramsMap, new HttpUtil.HttpCallback<LighthouseBasisData>() {
            @Override
            public void onResponse(LighthouseBasisData response) {
                if (listener != null) {
                    // Both conditions must hold: a code-1 response with null data is still
                    // reported as a failure, so an onSuccess handler can rely on getData() being
                    // non-null.
                    if (response.getCode() == 1&&response.getData()!=null) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure("数据加载失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    if (error != null) {
                        // The listener gets the Volley error's own message, which a Throwable may
                        // leave null, so display code shouldn't assume the text is present.
                        listener.onFailure(error.getMessage());
                    } else {
                        listener.onFailure("数据加载失败");
                    }
                }
            }
        });
    }
    /**
     * Callback pair for getLighthouseList, which applies the same success rule as the basis-data
     * call.
     */
    public interface OnListDataListener{
        void onSuccess(LighthouseListData listData);
        void onFailure(String msg);
    }
    /**
     * categoryId is sent unchanged as a string under the key type; for example, category 3 is sent
     * as type=3.
     */
    public void getLighthouseList(int categoryId,final OnListDataListener listener){
        HttpParamsMap paramsMap=new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("type", String.valueOf(categoryId));//分类id
        HttpUtil.get(ApiUrls.productListUrl, paramsMap, new HttpUtil.HttpCallback<LighthouseListData>() {
            @Override
            public void onResponse(LighthouseListData response) {
                if (listener != null) {
                    if (response.getCode() == 1&&response.getData()!=null) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure("数据加载失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    if (error != null) {
                        listener.onFailure(error.getMessage());
                    } else {
                        listener.onFailure("数据加载失败");
                    }
                }
            }
        });
    }
    public interface OnShareListener{
        void onSuccess(ShareLighthouseData shareLighthouseData);
        void onFailure(String msg);
    }
    /**
     * Unlike the GET calls, this one posts, and its success test checks only the code, not whether
     * the payload is present.
     */
    public void shareLighthouse(String groupId, String shareType, String createTime, String id,final OnShareListener listener){
        HttpParamsMap paramsMap=new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("groupId", groupId);
        paramsMap.put("shareType", shareType);
        paramsMap.put("createTime", createTime);
        paramsMap.put("id", id);

        HttpUtil.post(ApiUrls.createShareUrl, paramsMap, new HttpUtil.HttpCallback<ShareLighthouseData>() {
            @Override
            public void onResponse(ShareLighthouseData response) {
                if (listener != null) {
                    // There are three outcomes: code 1 succeeds, code 20002 fails with its own
                    // message, and every other code fails with the generic share message.
                    if (response.getCode() == 1) {
                        listener.onSuccess(response);
                    } else if (response.getCode() == 20002) {
                        listener.onFailure("商品整理中，请联系客服");
                    } else {
                        listener.onFailure("分享信息获取失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    if (error != null) {
                        listener.onFailure(error.getMessage());
                    } else {
                        listener.onFailure("分享信息获取失败");
                    }
                }
            }
        });
    }
    public interface OnSwitchListener{
        void onSuccess(LighthouseSwitchData switchData);
        void onFailure(String msg);
    }
    /**
     * Queries the switch with the fixed values os=0 and appFlag=2 and sends no user id.
     */
    public void getLighthouseSwitch(final OnSwitchListener listener){
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("os", "0");
        httpParamsMap.put("appFlag", String.valueOf(2));
        HttpUtil.get(ApiUrls.lighthouseSwitchUrl, httpParamsMap, new HttpUtil.HttpCallback<LighthouseSwitchData>() {
            @Override
            public void onResponse(LighthouseSwitchData response) {
                if (listener != null) {
                    if (response.getCode() == 1&&response.getData()!=null) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure("分享信息获取失败");
                    }
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener hears about an error only when the error object is non-null; a null
                // error produces no callback at all.
                if (listener != null && error != null) {
                    if (error != null) {
                        listener.onFailure(error.getMessage());
                    } else {
                        listener.onFailure("分享信息获取失败");
                    }
                }
            }
        });
    }
}
