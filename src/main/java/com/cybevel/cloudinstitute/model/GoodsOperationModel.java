/*
 * Posts single actions on goods and orders to the server: listing, delisting, refreshing and
 * deleting goods, confirming receipt, loading shipping info and submitting shipping. Every method
 * sends the current user id plus either a goods id or order fields, then maps the reply the same
 * way. A non-null response with code 1 calls the listener's success method; a null body, another
 * code or a Volley error calls its failure method. The methods share no state, so they can be
 * called in any order. Each request is independent and has its own listener interface.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 商品操作Model
 * 申请上架，申请下架，刷新商品，申请发货
 */

public class GoodsOperationModel {
    /**
     * 申请上架
     */
    public void groundingGoods(int goodsId, final GroundingGoodsListener listener) {
        // Goods ids are sent as decimal strings, since the parameter map holds only strings.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("goods_id", String.valueOf(goodsId));
        HttpUtil.post(ApiEndpoints.groundingGoods, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.groundingGoodsSuccess();
                    } else {
                        listener.groundingGoodsFailure();
                    }
                } else {
                    listener.groundingGoodsFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.groundingGoodsFailure();
            }
        });
    }

    /**
     * 删除商品
     */
    public void deleteGoods(int goodsId, final DeleteGoodsListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("goods_id", String.valueOf(goodsId));
        // Unlike the other actions, deletion parses a `BaseCodeMsg` and passes it to both
        // outcomes. The listener can then read the server's reply on failure, but receives null
        // when there was no body or the request failed.
        HttpUtil.post(ApiEndpoints.delGoods, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.deleteGoodsSuccess(response);
                    } else {
                        listener.deleteGoodsFailure(response);
                    }
                } else {
                    listener.deleteGoodsFailure(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteGoodsFailure(null);
            }
        });
    }

    /**
     * 刷新商品
     */
    public void reFreshGoods(int goodsId, final ReFreshGoodsListener listener) {
        // Refresh sends the same two parameters as listing and delisting, and differs only in the
        // endpoint.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("goods_id", String.valueOf(goodsId));
        HttpUtil.post(ApiEndpoints.refreshGoods, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.reFreshGoodsSuccess();
                    } else {
                        listener.reFreshGoodsFailure();
                    }
                } else {
                    listener.reFreshGoodsFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.reFreshGoodsFailure();
            }
        });
    }

    /**
     * 申请下架
     */
    public void undercarriage(int goodsId, final UnderCarriageListener listener) {
        // Delisting follows the same request-and-reply pattern as listing, sent to the underGoods
        // endpoint.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("goods_id", String.valueOf(goodsId));
        HttpUtil.post(ApiEndpoints.underGoods, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.underCarriageSuccess();
                    } else {
                        listener.underCarriageFailure();
                    }
                } else {
                    listener.underCarriageFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.underCarriageFailure();
            }
        });
    }

    /**
     * The success and failure methods carry no data, so the caller learns only whether the action
     * was accepted.
     */
    public interface GroundingGoodsListener {
        void groundingGoodsSuccess();
        void groundingGoodsFailure();
    }

    /**
     * On the failure side the `BaseCodeMsg` is the server's reply when one was parsed, and null on
     * a network error or an empty body.
     */
    public interface DeleteGoodsListener {
        void deleteGoodsSuccess(BaseCodeMsg response);
        void deleteGoodsFailure(BaseCodeMsg response);
    }

    public interface ReFreshGoodsListener {
        void reFreshGoodsSuccess();
        void reFreshGoodsFailure();
    }

    public interface UnderCarriageListener {
        void underCarriageSuccess();
        void underCarriageFailure();
    }

    /**
     * 确认收货
     */
    public void confirmGoods(String orderId, final ConfirmGoodsListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // An empty or null order id is left out of the request instead of being sent as an empty
        // value, so the server decides how to treat its absence.
        if(!StringUtils2.isEmpty(orderId)) {
            paramsMap.put("order_id", orderId);
        }
        HttpUtil.post(ApiEndpoints.confirmGoods, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.confirmGoodsSuccess();
                    } else {
                        listener.confirmGoodsFailure();
                    }
                } else {
                    listener.confirmGoodsFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.confirmGoodsFailure();
            }
        });
    }

    public interface SendGoodsInfoListener {
        void sendGoodsInfoSuccess(SendGoodsInfo info);
        void sendGoodsInfoFailure();
    }

    /**
     * Fetches shipping information for an order. A successful reply hands the whole
     * `SendGoodsInfo` to the listener; the failure side receives nothing.
     */
    public void loadSendGoodsMessage(String orderId, final SendGoodsInfoListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // As in `confirmGoods`, the order id is sent only when it is non-empty.
        if(!StringUtils2.isEmpty(orderId)) {
            paramsMap.put("order_id", orderId);
        }
        HttpUtil.post(ApiEndpoints.goodsSendInfo, paramsMap, new HttpUtil.HttpCallback<SendGoodsInfo>() {
            @Override
            public void onResponse(SendGoodsInfo info) {
                if(info != null) {
                    if(1 == info.getCode()) {
                        listener.sendGoodsInfoSuccess(info);
                    } else {
                        listener.sendGoodsInfoFailure();
                    }
                } else {
                    listener.sendGoodsInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendGoodsInfoFailure();
            }
        });
    }

    public interface SendGoodsListener {
        void sendGoodsSuccess();
        void sendGoodsFailure();
    }

    /**
     * 申请发货
     */
    public void sendGoods(String orderId, String logistNo, String logistName, final SendGoodsListener listener) {
        // Each of order_id, logist_no and logist_name is added only when non-empty, so a partly
        // filled form sends just the fields that were given.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if(!StringUtils2.isEmpty(orderId)) {
            paramsMap.put("order_id", orderId);
        }
        if(!StringUtils2.isEmpty(logistNo)) {
            paramsMap.put("logist_no", logistNo);
        }
        if(!StringUtils2.isEmpty(logistName)) {
            paramsMap.put("logist_name", logistName);
        }
        // The reply is parsed as the base type, because only its code is checked.
        HttpUtil.post(ApiEndpoints.sendGoods, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        listener.sendGoodsSuccess();
                    } else {
                        listener.sendGoodsFailure();
                    }
                } else {
                    listener.sendGoodsFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendGoodsFailure();
            }
        });
    }
}
