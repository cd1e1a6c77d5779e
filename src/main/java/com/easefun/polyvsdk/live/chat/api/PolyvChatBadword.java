/*
 * Fetches a chat room's banned-word list over HTTP and hands it to a listener as a list of
 * strings. The public overloads build the request URL, call init on the inherited request object,
 * and then start the request with getData. The success callback parses the response as a JSON
 * array and forwards the list through callOnSuccess.
 */
package com.easefun.polyvsdk.live.chat.api;

import com.easefun.polyvsdk.live.chat.api.listener.PolyvChatBadwordListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH1;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取聊天室敏感词汇API
 */
public class PolyvChatBadword extends NetUtilApiH1 {
    /**
     * The first placeholder takes the channel ID as roomId and the second takes the user ID as
     * accountId, so the argument order in String.format matters.
     */
    private static final String APIURL = "http://apichat.polyv.net/admin/listBanned?roomId=%s&accountId=%s&type=badword";
    /**
     * Error codes for this API, passed to getData with the request.
     */
    private static final int[] failCodes = { 13001, 13002, 13003, 13004, 13005 };

    /**
     * @see #getBadwordList(String, String, int, PolyvChatBadwordListener)
     */
    public void getBadwordList(String userId, String channelId, PolyvChatBadwordListener listener) {
        // Delegates with a reconnectCount of 1.
        getBadwordList(userId, channelId, 1, listener);
    }

    /**
     * 获取聊天室敏感词汇
     * @param userId 用户或账号ID
     * @param channelId 频道号
     * @param reconnectCount 失败重试次数
     * @param listener 接口回调
     */
    public void getBadwordList(final String userId, final String channelId, int reconnectCount, final PolyvChatBadwordListener listener) {
        String url = String.format(APIURL, channelId, userId);
        init(url, "GET", reconnectCount, false, true);//这里的NetUtil即NetUtilApiH1对象
        getData(listener, new NetUtilCallListener() {
            @Override
            public void success(String jsonString) throws JSONException {
                // Declared final because the inner listener below captures it.
                final List<String> badwordList = new ArrayList<>();
                JSONArray jAllMessage = new JSONArray(jsonString);

                for (int i = 0; i < jAllMessage.length(); i++) {
                    // optString turns each element into a string, so a numeric entry 5 becomes
                    // "5". An empty array gives an empty list rather than a failure.
                    String badword = jAllMessage.optString(i);
                    badwordList.add(badword);
                }
                callOnSuccess(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        listener.success(badwordList);
                    }
                });
            }
        }, failCodes);
    }
}
