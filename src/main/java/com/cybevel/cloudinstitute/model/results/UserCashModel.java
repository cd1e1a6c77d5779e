/*
 * Fetches the withdrawal options for the signed-in user and submits withdrawal requests. The
 * options answer arrives as a raw string and is parsed by hand, and only its data object is turned
 * into WithdrawSelectData with the shared Gson. The submit answer is parsed by HttpUtil into
 * BaseCodeMsg and passed on whole.
 */
package com.cybevel.cloudinstitute.model.results;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.WithdrawSelectData;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import org.json.JSONObject;

/**
 * 现金提现：可提现信息与提交提现申请
 */
public class UserCashModel {

    public interface GetWithdrawSelectInterface {
        void getWithdrawSelectSucced(WithdrawSelectData selectData);

        void getWithdrawSelectFaild(WithdrawSelectData selectData);
    }

    public interface PostWithdrawInterface {
        void onSucced(BaseCodeMsg codeMsg);

        void onFaild(BaseCodeMsg errorBean);
    }

    /**
     * Code 1 with data is success; any other answer or a network error is a failure (with null).
     */
    public void getCashWithdrawSelect(final GetWithdrawSelectInterface listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.cashWithdrawSelect, params, new HttpUtil.HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                WithdrawSelectData data = null;
                try {
                    // Example: {"code":1,"data":{...}} gives success, while
                    // {"code":0,"data":{...}}, or a body without a data object, gives a failure
                    // with null.
                    JSONObject json = new JSONObject(response);
                    JSONObject dataJson = json.optJSONObject("data");
                    // optInt yields 0 when code is absent or not a number, so such answers fail.
                    if (json.optInt("code") == 1 && dataJson != null) {
                        data = GsonProvider.getGson().fromJson(dataJson.toString(), WithdrawSelectData.class);
                    }
                } catch (Exception e) {
                    data = null;
                }
                if (data != null) {
                    listener.getWithdrawSelectSucced(data);
                } else {
                    // The failure callback never receives data; both failure paths pass null.
                    listener.getWithdrawSelectFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getWithdrawSelectFaild(null);
            }
        });
    }

    /**
     * Every answer goes to onSucced (the caller reads codes 1, 0 and 10004); a network error goes
     * to onFaild with null.
     */
    public void postWithdraw(String amount, String rate, final PostWithdrawInterface listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("amount", amount);
        // amount and rate are sent as the caller's strings, with no check or formatting here.
        params.put("rate", rate);
        HttpUtil.post(ApiEndpoints.cashWithdrawPost, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    // No code is checked here, so success, refusal and any other code all arrive
                    // in onSucced.
                    listener.onSucced(response);
                } else {
                    listener.onFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFaild(null);
            }
        });
    }
}
