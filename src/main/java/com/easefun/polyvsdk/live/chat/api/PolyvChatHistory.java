/*
 * Loads the chat messages of a channel within a start–end time window and passes them to a
 * listener. The overloads format the URL, call init, and then start the request with getData. The
 * success callback converts the JSON response into PolyvChatMessage objects with jsonToObject,
 * using userId to mark the messages this user sent. The result is delivered through callOnSuccess.
 */
package com.easefun.polyvsdk.live.chat.api;

import com.easefun.polyvsdk.live.chat.PolyvChatMessage;
import com.easefun.polyvsdk.live.chat.api.listener.PolyvChatHistoryListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import java.util.List;

import org.json.JSONException;

/**
 * 获取聊天室历史记录API
 */
public class PolyvChatHistory extends NetUtilApiH1 {
    /**
     * roomId takes the channel ID, and start and end are formatted with %d. For example, start 0
     * and end 20 give ...&start=0&end=20.
     */
    private static final String APIURL = "http://api.chat.polyv.net/front/history?roomId=%s&start=%d&end=%d";
    /**
     * Error codes for the history API, passed to getData.
     */
    private static final int[] failCodes = { 7001, 7002, 7003, 7004, 7005 };

    /**
     * @see #getChatHistory(String, String, int, int, int, PolyvChatHistoryListener)
     */
    public void getChatHistory(final String channelId, final String userId, final int start, final int end, final PolyvChatHistoryListener listener) {
        // Delegates with a reconnectCount of 1.
        getChatHistory(channelId, userId, start, end, 1, listener);
    }

    /**
     * 获取聊天室历史记录
     * @param channelId 频道号
     * @param userId 用户ID，用来判断哪些消息是此用户自己发的
     * @param start 开始时间(s)
     * @param end 结束时间(s)
     * @param reconnectCount 失败重试次数
     * @param listener 接口回调
     */
    public void getChatHistory(final String channelId, final String userId, final int start, final int end, int reconnectCount, final PolyvChatHistoryListener listener) {
        // userId is not part of the URL; it is used only when parsing the response.
        String url = String.format(APIURL, channelId, start, end);
        init(url, "GET", reconnectCount, false, true);//这里的NetUtil即NetUtilApiH1对象
        getData(listener, new NetUtilCallListener() {
            @Override
            public void success(String jsonString) throws JSONException {
                // A JSONException thrown while parsing propagates out of success, as its signature
                // declares.
                final List<PolyvChatMessage> chatMessages = PolyvChatMessage.jsonToObject(jsonString, userId);
                callOnSuccess(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        listener.success(chatMessages);
                    }
                });
            }
        }, failCodes);
    }
}
