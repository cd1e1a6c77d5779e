/*
 * Loads one goods item's detail by posting the current user id and the goods id to the
 * goodsItemDup endpoint, then reports the outcome to a listener. Only a non-null response whose
 * code is 1 reaches `loadGoodsDetailSuccess`. A null body, any other code or a Volley error all
 * call `loadGoodsDetailFailure` with no argument, so the failure side never sees the server's
 * message.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsDetailData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class GoodsDetailModel {
    public void loadGoodsDetail(int goodsId, final LoadGoodsDetailListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("goods_id", String.valueOf(goodsId));
        HttpUtil.post(ApiEndpoints.goodsItemDup, paramsMap, new HttpUtil.HttpCallback<GoodsDetailData>() {
            @Override
            public void onResponse(GoodsDetailData response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.loadGoodsDetailSuccess(response);
                    } else {
                        listener.loadGoodsDetailFailure();
                    }
                } else {
                    listener.loadGoodsDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadGoodsDetailFailure();
            }
        });
    }

    /**
     * The shown handlers call exactly one of these two methods for each response or error they
     * receive.
     */
    public interface LoadGoodsDetailListener {
        void loadGoodsDetailSuccess(GoodsDetailData response);
        void loadGoodsDetailFailure();
    }
}
