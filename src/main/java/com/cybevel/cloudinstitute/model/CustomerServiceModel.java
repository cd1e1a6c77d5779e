/*
 * Asks the server for a customer-service agent and reports the result to a listener.
 * requestService sends the user id, type and silence flag. On a non-silent success it also calls
 * sendMsgAfterConnectService, which posts one message per agent per user, tracked in static state
 * shared by every instance. Successes for type 0 also record the agent id in sLastConnectServerId.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CustomerServiceData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.HashMap;

public class CustomerServiceModel {

    /**
     * Set only on a successful type 0 reply, silent or not, and kept until the next such reply.
     */
    public static String sLastConnectServerId = "";

    /**
     * 静默请求的时候可以改变是否为静默请求
     */
    private static boolean sIsSilence;
    /**
     * 保存当前id
     */
    private static int sUserId = -1;
    /**
     * Maps each agent id already messaged for sUserId to the online status seen then; it is
     * cleared when the user id changes.
     */
    private static HashMap<String, Integer> sServiceIdMap = new HashMap<>();

    /**
     * 请求客服
     *
     * @param type     请求类型
     * @param silence  是否为静默请求 0 否  1 是
     * @param listener 连线请求监听
     */
    public void requestService(final int type, final int silence, final OnCustomerServiceListener listener) {
        // sIsSilence is cleared when the silent request completes. While one is in flight, later
        // silent calls return at once without calling the listener.
        if (silence == 1) {
            if (sIsSilence) {
                return;
            }
            sIsSilence = true;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("silence", String.valueOf(silence));

        HttpUtil.get(ApiUrls.getCustomerUrl, paramsMap, new HttpUtil.HttpCallback<CustomerServiceData>() {
            @Override
            public void onResponse(CustomerServiceData data) {
                if (silence == 1) {
                    sIsSilence = false;
                }
                if (listener == null) {
                    return;
                }
                // A code other than 1, or missing data, gets the same no-agent message as error
                // 20002.
                if (data.getCode() == 1 && data.getData() != null) {
                    String custoemrId = data.getData().getCustomerId();
                    if (type == 0) {
                        sLastConnectServerId = custoemrId;
                    }
                    // Only a non-silent request sends the message to the agent, so silent requests
                    // never trigger it.
                    if (silence == 0) {
                        int onlineStatus = data.getData().getOnlineStatus();
                        sendMsgAfterConnectService(custoemrId, onlineStatus);
                    }
                    listener.onSuccess(data);
                } else {
                    listener.onFailure("暂无客服");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (silence == 1) {
                    sIsSilence = false;
                }
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    // An error whose message is exactly "20002" maps to the no-agent text. Other
                    // messages pass through unchanged, and a null message is passed on as null.
                    if (error.getMessage() != null && error.getMessage().equals(String.valueOf(20002))) {
                        listener.onFailure("暂无客服");
                    } else {
                        listener.onFailure(error.getMessage());
                    }
                } else {
                    listener.onFailure("数据请求失败");
                }
            }
        });
    }


    /**
     * 点击客服发送的消息
     *
     * @param cusId   客服id
     * @param status 获得客服时客服的在线状态
     */
    public void sendMsgAfterConnectService(String cusId, int status) {
        int userId = BaseApplication.getInstance().getUserId();
        // Example: user 5 calls for agent A twice, and the second call returns before posting. If
        // user 6 then calls for A, the map is cleared and A is messaged again.
        if (sUserId != userId) {
            sUserId = userId;
            sServiceIdMap.clear();
        } else {
            if (sServiceIdMap.containsKey(cusId)) {
                return;
            }
        }
        // The id is recorded before posting, and the post has no callback, so the post's outcome
        // never changes the map.
        sServiceIdMap.put(cusId, status);
        HashMap<String, String> param = new HashMap<>();
        param.put("cusId", cusId);
        param.put("userId", String.valueOf(userId));
        param.put("type", String.valueOf(status));
        HttpUtil.post(ApiUrls.sendCustomerMsgUrl, param, null);
    }

    public interface OnCustomerServiceListener {
        void onFailure(String msg);

        void onSuccess(CustomerServiceData data);
    }

}
