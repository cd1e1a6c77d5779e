/*
 * Sends invoice requests for the current user: saving invoice details, reading the invoice of an
 * order, issuing an invoice for an order and reading the user's stored invoice info. Every request
 * carries the user id taken from the application at call time. Typed replies count as successful
 * only when the code is 1; getBillDataByOrder reports nothing on failure, while the other typed
 * requests map every other outcome to onFaild. updateAndSaveBill passes the caller's own callback
 * straight to HttpUtil instead of interpreting the reply.
 */
package com.cybevel.cloudinstitute.model.bill;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.bill.BillData;
import com.cybevel.cloudinstitute.data.bill.BillInfo;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 发票相关model
 */

public class BillModel {

    private UpdateBillCallBack callBack;


    /**
     * 修改或保存发票信息
     * @param billData
     * @param callback
     */
    public void updateAndSaveBill(BillData billData, HttpUtil.HttpCallback callback) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpparams = new HttpParamsMap();
        httpparams.put("userId", String.valueOf(uid));
        // When billData is null nothing is posted and the callback is never invoked, so callers
        // get no signal at all.
        if (billData != null) {
            httpparams.put("id", String.valueOf(billData.getId()));
            httpparams.put("type", String.valueOf(billData.getType()));

            // Header and email are left out of the request when empty, while the remaining text
            // fields below are put unconditionally, whatever their value.
            if (!StringUtils2.isEmpty(billData.getHeader())) {
                httpparams.put("header", billData.getHeader());
            }

            if (!StringUtils2.isEmpty(billData.getEmail())) {
                httpparams.put("email", billData.getEmail());
            }

            httpparams.put("address", billData.getAddress());
            httpparams.put("bank", billData.getBank());
            httpparams.put("taxNo", billData.getTaxNo());
            httpparams.put("tel", billData.getTel());
            httpparams.put("remarks", billData.getRemarks());
            httpparams.put("account", billData.getAccount());
            httpparams.put("billType", String.valueOf(billData.getBillType()));
            // The reply type and its handling are left to the caller's callback, which is handed
            // to HttpUtil unchanged.
            HttpUtil.post(ApiUrls.billUrl, httpparams, callback);
        }
    }

    public interface ShowBillDetailDialogCallBack {
        void show(BillData billData);
    }

    /**
     * 根据订单ID查询发票信息
     * @param orderId
     * @param isHasBill
     * @param showBillDetailDialogCallBack
     */
    public void getBillDataByOrder(String orderId, final boolean isHasBill, final ShowBillDetailDialogCallBack showBillDetailDialogCallBack) {
        int uid = BaseApplication.getInstance().getUserId();
        // GET请求参数
        HttpParamsMap httpparams = new HttpParamsMap();
        httpparams.put("userId", String.valueOf(uid));

        // The order id is appended as a path segment, e.g. orderId "42" requests billUrl + "/42",
        // with the user id sent as a parameter.
        HttpUtil.get(ApiUrls.billUrl + "/" + orderId, httpparams, new HttpUtil.HttpCallback<BillInfo>() {
            @Override
            public void onResponse(BillInfo billInfo) {
                // The dialog callback runs only when the reply has code 1 and non-null data; any
                // other reply and any network error end without a call.
                if (billInfo != null && billInfo.getCode() == 1 && billInfo.getData() != null) {
                    showBillDetailDialogCallBack.show(billInfo.getData());
                }
            }


            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

    }

    public interface UpdateBillCallBack {
        void onSuccess();

        void onFaild();
    }

    /**
     * 根据订单ID修改指定的发票信息
     *
     * @param orderId
     * @param isOrderTypeOne
     */
    public void updateBillByOrderId(String orderId, boolean isOrderTypeOne, final UpdateBillCallBack callBack) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpparams = new HttpParamsMap();
        // orderType is sent as the string "1" when isOrderTypeOne is true and "0" otherwise.
        if (isOrderTypeOne) {
            httpparams.put("orderType", "1");
        } else {
            httpparams.put("orderType", "0");
        }
        httpparams.put("userId", String.valueOf(uid));
        httpparams.put("orderId", orderId);
        HttpUtil.post(ApiUrls.billMakeUrl, httpparams, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null && baseCodeMsg.getCode() == 1) {
                    callBack.onSuccess();
                } else {
                    callBack.onFaild();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onFaild();
            }
        });
    }

    public interface GetBillInfoCallBack {
        void onSuccess(BillData billData);

        void onFaild();
    }

    /**
     * 获取发票信息
     *
     * @param getBillInfoCallBack
     */
    public void getBillInfo(final GetBillInfoCallBack getBillInfoCallBack) {
        int uid = BaseApplication.getInstance().getUserId();
        // GET请求参数
        HttpParamsMap httpparams = new HttpParamsMap();
        httpparams.put("userId", String.valueOf(uid));
        HttpUtil.get(ApiUrls.billInfoUrl, httpparams, new HttpUtil.HttpCallback<BillInfo>() {
            @Override
            public void onResponse(BillInfo billInfo) {
                // Code 1 with null data is still treated as failure, so onSuccess always receives
                // a non-null BillData.
                if (billInfo != null && billInfo.getCode() == 1) {
                    if (billInfo.getData() != null) {
                        getBillInfoCallBack.onSuccess(billInfo.getData());
                    } else {
                        getBillInfoCallBack.onFaild();
                    }
                } else {
                    getBillInfoCallBack.onFaild();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                getBillInfoCallBack.onFaild();
            }
        });
    }
}
