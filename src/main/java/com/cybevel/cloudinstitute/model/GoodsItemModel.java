/*
 * Requests a goods item's details by posting the goods id and the current user id to the goodsItem
 * endpoint, and reports the result through `GoodsItemInterface`. A response with code 1 goes to
 * the success method. Otherwise the failure method receives the response itself when one was
 * parsed, or null for a null body or a network error.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 商品详情Model
 *
 */

public class GoodsItemModel {
    /**
     * 获取商品详情
     *
     * @param goods_id 商品id
     */
    public void getGoodsItem(String goods_id, final GoodsItemInterface goodsItemInterface) {
        // The user id comes from the application singleton at the moment of the call.
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("goods_id", goods_id);
        map.put("uid", String.valueOf(uid));
        HttpUtil.post(ApiEndpoints.goodsItem, map, new HttpUtil.HttpCallback<GoodsItemBean>() {
            @Override
            public void onResponse(GoodsItemBean response) {
                // A null body or a code other than 1 is reported through the failure callback.
                if (response != null && response.getCode() == 1) {
                    goodsItemInterface.getGoodsItemSuceed(response);
                } else {
                    goodsItemInterface.getGoodsItemFail(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error passes null, so a failure handler must handle a null bean as
                // well as a bean carrying a non-1 code.
                goodsItemInterface.getGoodsItemFail(null);
            }
        });
    }

    public interface GoodsItemInterface {
        public void getGoodsItemSuceed(GoodsItemBean goodsItemBean);

        public void getGoodsItemFail(GoodsItemBean goodsItemBean);
    }
}
