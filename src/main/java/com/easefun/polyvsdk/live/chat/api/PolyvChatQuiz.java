/*
 * Asks the live API whether a channel has a quiz and reports the answer to a listener as a
 * boolean. The request is signed with an uppercase MD5 of the sign key wrapped around the
 * channelId and timestamp parameters, and that signature is sent in the query with them. The
 * success callback reads the response's code field. Any value other than 200 goes to callOnFail
 * with the message field; otherwise the data field goes to callOnSuccess.
 */
package com.easefun.polyvsdk.live.chat.api;

import com.easefun.polyvsdk.live.chat.api.listener.PolyvChatQuizListener;
import com.easefun.polyvsdk.live.chat.util.Md5Util;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取问卷调查的状态
 */
public class PolyvChatQuiz extends NetUtilApiH1 {
    /**
     * The single placeholder takes the whole query string built in hasQuiz.
     */
    private static final String APIURL = "http://api.polyv.net/live/v2/channels/has-quiz?%s";
    /**
     * The last entry is the code reported when the server answers with a non-200 code.
     */
    private static final int[] failCodes = { 12001, 12002, 12003, 12004, 12005, 12005 };

    /**
     * @see #hasQuiz(String, int, PolyvChatQuizListener)
     */
    public void hasQuiz(String channelId, PolyvChatQuizListener listener) {
        hasQuiz(channelId, 1, listener);
    }

    /**
     * 获取问卷调查的状态
     * @param channelId 频道号
     * @param reconnectCount 失败重试次数
     * @param listener 接口回调
     */
    public void hasQuiz(final String channelId, int reconnectCount, final PolyvChatQuizListener listener) {
        // The same millisecond timestamp goes into both the signature and the query, so the two
        // stay consistent.
        long currTime = System.currentTimeMillis();
        // Names and values are joined with no separators. For channel 123 at time 1000, the hashed
        // text is key + "channelId123timestamp1000" + key.
        String signChange = Md5Util.getMd5("YOUR_SIGN_KEY" + "channelId" + channelId + "timestamp" + currTime + "YOUR_SIGN_KEY").toUpperCase();
        String param = "channelId=" + channelId + "&timestamp=" + currTime + "&sign=" + signChange;
        String url = String.format(APIURL, param);
        init(url, "GET", reconnectCount, false, true);//这里的NetUtil即NetUtilApiH1对象
        getData(listener, new NetUtilCallListener() {
            @Override
            public void success(String jsonString) throws JSONException {
                final JSONObject jsonObject = new JSONObject(jsonString);
                // optInt returns 0 when code is absent, so a missing code takes the failure
                // branch.
                final int code = jsonObject.optInt("code");

                if (code != 200) {
                    String message = jsonObject.optString("message");
                    callOnFail(listener, message, failCodes[failCodes.length - 1]);
                }
                else {
                    callOnSuccess(listener, new NetUtilOnListener() {
                        @Override
                        public void on() {
                            // If data is missing, optBoolean yields false.
                            listener.success(jsonObject.optBoolean("data"));
                        }
                    });
                }

            }
        }, failCodes);
    }
}
