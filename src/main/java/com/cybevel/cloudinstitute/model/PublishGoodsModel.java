/*
 * Publishes a goods listing by copying the filled-in fields of a GoodsDataDeliver into a form map
 * and posting it to the goodsPublish endpoint. The category and user id come from the application
 * singleton rather than the caller. The server's status code is then mapped either to a success
 * call carrying the id the server returned, or to a failure call with a headline and a hint string
 * for the UI.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsDataDeliver;
import com.cybevel.cloudinstitute.data.PublishSuccessData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class PublishGoodsModel {

    private Context mContext;

    public PublishGoodsModel(Context context) {
        mContext = context;
    }

    public interface PublishGoodsListener {
        void publishGoodsSuccess(int goodsId);

        void publishGoodsFailure(String prompt, String tip);
    }

    public void publishGoods(GoodsDataDeliver goodsDataDeliver, final PublishGoodsListener listener) {
        // A null input returns at once, so neither listener method is ever called for it.
        if (goodsDataDeliver == null) {
            return;
        }

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        // The id is always sent; each text field below is added only when StringUtils2 reports it
        // non-empty, so an empty title leaves the title key out of the request entirely rather
        // than sending a blank.
        paramsMap.put("id", String.valueOf(goodsDataDeliver.getId()));

        String title = goodsDataDeliver.getTitle();
        if (!StringUtils2.isEmpty(title)) {
            paramsMap.put("title", title);
        }

        String desc = goodsDataDeliver.getDesc();
        if (!StringUtils2.isEmpty(desc)) {
            paramsMap.put("desc", desc);
        }

        String coverImg = goodsDataDeliver.getCover_img();
        if (!StringUtils2.isEmpty(coverImg)) {
            paramsMap.put("cover_img", coverImg);
        }

        String imgIds = goodsDataDeliver.getImg_ids();
        if (!StringUtils2.isEmpty(imgIds)) {
            paramsMap.put("img_ids", imgIds);
        }

        String price = goodsDataDeliver.getSale_price();
        if (!StringUtils2.isEmpty(price)) {
            paramsMap.put("sale_price", price);
        }

        String originPrice = goodsDataDeliver.getOrig_price();
        if (!StringUtils2.isEmpty(originPrice)) {
            paramsMap.put("orig_price", originPrice);
        }

        String shippingFee = goodsDataDeliver.getTransport_fee();
        if (!StringUtils2.isEmpty(shippingFee)) {
            paramsMap.put("transport_fee", shippingFee);
        }

        String collegeId = goodsDataDeliver.getCollege_id();
        if (!StringUtils2.isEmpty(collegeId)) {
            paramsMap.put("college_id", collegeId);
        }

        String collegeName = goodsDataDeliver.getCollege_name();
        if (!StringUtils2.isEmpty(collegeName)) {
            paramsMap.put("college_name", collegeName);
        }

        String lableType = goodsDataDeliver.getLable_type();
        if (!StringUtils2.isEmpty(lableType)) {
            paramsMap.put("label_type", lableType);
        }

        String stock = goodsDataDeliver.getStock();
        if (!StringUtils2.isEmpty(stock)) {
            paramsMap.put("stock", stock);
        }

        String professional = goodsDataDeliver.getProfessional();
        if (!StringUtils2.isEmpty(professional)) {
            paramsMap.put("professional", professional);
        }

        // ver_type is fixed at 1 for every publish request, and uid is added last from the current
        // login.
        paramsMap.put("ver_type", "1");

        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.goodsPublish, paramsMap, new HttpUtil.HttpCallback<PublishSuccessData>() {
            @Override
            public void onResponse(PublishSuccessData response) {
                // Codes map as follows: 1 passes the returned id to publishGoodsSuccess; 10004
                // reports missing verification; 10001 and 10002 flag sensitive words in the title
                // and the description with a headline; any other code, e.g. 500, falls back to the
                // network-check hint.
                if (response != null) {
                    int id = response.getId();
                    int code = response.getCode();
                    if (1 == code) {
                        listener.publishGoodsSuccess(id);
                    } else if (code == 10004) {
                        listener.publishGoodsFailure("", "发布失败，您还没有认证");
                    } else if (code == 10001) {
                        listener.publishGoodsFailure("标题包含敏感词", "请检查并修改后重新发布");
                    } else if(code == 10002){
                        listener.publishGoodsFailure("描述包含敏感词", "请检查并修改后重新发布");
                    }else {
                        listener.publishGoodsFailure("", "发布失败，请重新检查网络");
                    }
                } else {
                    // A null parsed reply and a transport error below both give the same empty
                    // headline with the network-check hint.
                    listener.publishGoodsFailure("", "发布失败，请重新检查网络");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.publishGoodsFailure("", "发布失败，请重新检查网络");
            }
        });
    }
}
