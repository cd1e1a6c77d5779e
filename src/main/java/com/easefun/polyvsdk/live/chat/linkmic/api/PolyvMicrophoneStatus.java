/*
 * Fetches a room's link-mic microphone state and turns it into a PolyvMicrophoneStatusEntity.
 * Unlike the other APIs, getData here receives its own fail handler, which maps error 6002 to a
 * default "video"/"close" entity instead of an error. The success callback accepts either plain
 * JSON or a JSON string literal that wraps escaped JSON. It unwraps the literal before parsing.
 */
package com.easefun.polyvsdk.live.chat.linkmic.api;

import com.easefun.polyvsdk.live.chat.linkmic.api.entity.PolyvMicrophoneStatusEntity;
import com.easefun.polyvsdk.live.chat.linkmic.api.listener.PolyvMicrophoneStatusListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import org.json.JSONException;

/**
 * 获取使用麦克风状态API
 */
public class PolyvMicrophoneStatus extends NetUtilApiH1 {
    /**
     * 6002 gets special handling in the fail handler below.
     */
    private static final int[] failCodes = { 6001, 6002, 6003, 6004, 6005 };
    private static final String APIURL = "http://api.chat.polyv.net/front/getMicrophoneStatus?roomId=%s";

    /**
     * @see #getMicrophoneStatus(String, int, PolyvMicrophoneStatusListener)
     */
    public void getMicrophoneStatus(String channelId, PolyvMicrophoneStatusListener listener) {
        // Delegates with a reconnectCount of 1.
        getMicrophoneStatus(channelId, 1, listener);
    }

    /**
     * 获取使用麦克风状态
     * @param channelId 频道ID
     * @param reconnectCount 重连次数
     * @param listener 结果回调
     */
    public void getMicrophoneStatus(String channelId, int reconnectCount, final PolyvMicrophoneStatusListener listener) {
        String url = String.format(APIURL, channelId);
        init(url, "GET", reconnectCount, false, true);

        // This handler calls the listener directly rather than through callOnFail. It does nothing
        // when listener is null.
        getData(new NetUtilApiListener() {
            public void fail(String errorMsg, int errorCode) {
                if (listener != null) {
                    // Error 6002 is reported as success with the closed-video default, not as a
                    // failure.
                    if (errorCode == 6002) {
                        listener.success(new PolyvMicrophoneStatusEntity("video", "close"));
                    } else {
                        listener.fail(errorMsg, errorCode);
                    }
                }
            }
        }, new NetUtilCallListener() {
            public void success(String responseString) throws JSONException {
                // A response that begins with a quote is a JSON string whose content is the real
                // JSON.
                if (responseString.startsWith("\"")) {
                    // An empty string literal means there is no status. It yields the same
                    // closed-video default as error 6002.
                    if (responseString.equals("\"\"")) {
                        callOnSuccess(listener, new NetUtilOnListener() {
                            public void on() {
                                listener.success(new PolyvMicrophoneStatusEntity("video", "close"));
                            }
                        });
                        return;
                    }

                    // Strips the outer quotes, and the next line removes every backslash,
                    // including any inside values. For example, "{\"status\":\"open\"}" becomes
                    // {"status":"open"}.
                    responseString = responseString.substring(1, responseString.length() - 1);
                    responseString = responseString.replaceAll("\\\\", "");
                }
                final PolyvMicrophoneStatusEntity statusEntity = PolyvMicrophoneStatusEntity.jsonToObject(responseString);
                callOnSuccess(listener, new NetUtilOnListener() {
                    public void on() {
                        listener.success(statusEntity);
                    }
                });
            }
        }, failCodes);
    }
}
