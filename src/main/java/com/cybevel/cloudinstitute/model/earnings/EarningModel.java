/*
 * Wraps the user-earnings endpoints: account lookup, share log, payout account binding,
 * withdrawal, balance, and sending a code with an order id. Every request carries the current user
 * id from BaseApplication. Each method except setUserCode turns the server's response code, with 1
 * meaning success, into calls on its own listener interface. setUserAccount and createTransfer
 * also send an id field, an MD5 digest of a key value, the user id and a fixed suffix, alongside
 * the values it was computed from. No state is kept between calls.
 */
package com.cybevel.cloudinstitute.model.earnings;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.earnings.AccountData;
import com.cybevel.cloudinstitute.data.earnings.CashData;
import com.cybevel.cloudinstitute.data.earnings.ShareLogData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

import java.util.ArrayList;

/**
 * 我的收益
 */

public class EarningModel {

    /**
     * getDataSuccess receives the account object only when the body's code is 1 and its data is
     * non-null.
     */
    public interface OnGetUserAccountListener {
        void getDataSuccess(AccountData.AFBAccount data);

        void getDataFailure();
    }

    /**
     * onFailure gets the server code, 20002 for an empty list, or -1 for a null body or a network
     * error.
     */
    public interface OnGetShareLogListener {
        void onSuccess(ArrayList<ShareLogData.ShareLog> list);

        void onFailure(int code);
    }

    public interface OnSetAccountListener {
        void onSuccess();

        void onFailure(BaseCodeMsg data);
    }

    //提现
    public interface OnWithDrawListener {
        void onSuccess();

        void onFailure(BaseCodeMsg data);
    }

    //获取用户资金
    public interface GetEarningsListener {

        void onSuccess(CashData.Cash data);

        void onFailure();
    }

    /**
     * Takes the caller's raw callback, so response parsing and the success test are left to that
     * callback.
     */
    public void setUserCode(String code, String orderId, HttpUtil.HttpCallback callback) {
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("code", code);
        paramsMap.put("userId", userId);
        paramsMap.put("orderId", orderId);
        HttpUtil.post(ApiUrls.setUserCodeUrl, paramsMap, callback);
    }

    /**
     * 获取用户帐户
     */
    public void getUserAccount(final OnGetUserAccountListener listener) {
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", userId);
        HttpUtil.get(ApiUrls.getUserAccountUrl, paramsMap, new HttpUtil.HttpCallback<AccountData>() {
            @Override
            public void onResponse(AccountData retVal) {
                // A code of 1 with null data is still treated as failure.
                if (retVal != null && retVal.getCode() == 1) {
                    if (retVal.getData() != null) {
                        listener.getDataSuccess(retVal.getData());
                    } else {
                        listener.getDataFailure();
                    }
                } else {
                    listener.getDataFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getDataFailure();
            }
        });
    }

    /**
     * 获取分享日志
     */
    public void getShareLog(final OnGetShareLogListener listener) {
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", userId);
        HttpUtil.get(ApiUrls.shareLogUrl, paramsMap, new HttpUtil.HttpCallback<ShareLogData>() {
            @Override
            public void onResponse(ShareLogData retVal) {
                if (retVal != null) {
                    //当code == 1时，表示返回成功
                    if (retVal.getCode() == 1) {
                        ArrayList<ShareLogData.ShareLog> list = retVal.getData();
                        // An empty or null list under code 1 is reported as 20002, so callers see
                        // one code for having no records.
                        if (list != null && list.size() > 0) {
                            listener.onSuccess(retVal.getData());
                        } else {
                            //code == 20002时，表示没有分享记录
                            listener.onFailure(20002);
                        }
                    } else {
                        listener.onFailure(retVal.getCode());
                    }
                } else {
                    // -1 marks the cases with no server code: a null body here and any network
                    // error below.
                    listener.onFailure(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(-1);
            }
        });
    }

    /**
     * 设置用户帐号
     */
    public void setUserAccount(String accountNumber, final OnSetAccountListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        // The digest covers accountNumber, then userId, then the fixed suffix, in that order;
        // changing the order or the suffix changes id.
        String id = MD5Utils.getMD5String(accountNumber + userId + "YOUR_SIGN_SALT");
        paramsMap.put("userId", userId);
        paramsMap.put("accountNumber", accountNumber);
        paramsMap.put("id", id);
        HttpUtil.post(ApiUrls.setUserAccountUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg retVal) {
                // code == 1 设置成功
                if (retVal != null && retVal.getCode() == 1) {
                    listener.onSuccess();
                } else {
                    // retVal may be null here, so listeners must null-check it before reading a
                    // message from it.
                    listener.onFailure(retVal);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(null);
            }
        });
    }

    /**
     * 创建转账（提现）
     *
     * @param money    提现金额
     */
    public void createTransfer(double money, final OnWithDrawListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();

        // The same millisecond timestamp goes into both createTime and the digest, so both fields
        // must come from this one value, e.g. createTime "1000" with user 42 hashes "100042"
        // followed by the suffix.
        String createTime = String.valueOf(System.currentTimeMillis());
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        String id = MD5Utils.getMD5String(createTime + userId + "YOUR_SIGN_SALT");

        paramsMap.put("userId", userId);
        // money is sent via String.valueOf(double), so 12.5 becomes "12.5" and 10 becomes "10.0".
        paramsMap.put("money", String.valueOf(money));
        paramsMap.put("createTime", createTime);
        paramsMap.put("id", id);

        HttpUtil.post(ApiUrls.createTransferUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg retVal) {
                // code == 1 提现成功
                if (retVal != null && retVal.getCode() == 1) {
                    listener.onSuccess();
                } else {
                    // As in setUserAccount, the failure argument is null on a network error and
                    // can be null when the body is missing.
                    listener.onFailure(retVal);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(null);
            }
        });
    }

    /**
     * 获取用户资金
     */
    public void getEarnings(final GetEarningsListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.get(ApiUrls.cash0Url, paramsMap, new HttpUtil.HttpCallback<CashData>() {
            @Override
            public void onResponse(CashData retVal) {
                // getData() is passed through without a check, so onSuccess can receive null when
                // the code is 1 but the data is absent.
                if (retVal != null && retVal.getCode() == 1) {
                    listener.onSuccess(retVal.getData());
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure();
            }
        });
    }
}
