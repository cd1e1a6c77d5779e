/*
 * Fetches a room's online users and its link-mic users with two chained HTTP requests, then merges
 * them into one PolyvOnlineLinkMicUsersEntity. The online-user request runs first with no retries.
 * Only after it succeeds is the link-mic request set up and started, using the caller's retry
 * count, so both responses are always parsed together. Parsing uses the chat manager to drop
 * banned users. A private static variant does the same with synchronous calls and builds a
 * separate NetUtil for each request.
 */
package com.easefun.polyvsdk.live.chat.linkmic.api;

import com.easefun.polyvsdk.live.chat.PolyvChatManager;
import com.easefun.polyvsdk.live.chat.linkmic.api.entity.PolyvOnlineLinkMicUsersEntity;
import com.easefun.polyvsdk.live.chat.linkmic.api.listener.PolyvOnlineLinkMicUsersListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH2;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import org.json.JSONException;

/**
 * 获取当前在线用户列表和连麦用户列表API
 */
public class PolyvOnlineLinkMicUsers extends NetUtilApiH2 {
    /**
     * Paging is fixed in the URL as page=1 and len=0, so callers cannot change it.
     */
    private static final String ONLINE_APIURL = "http://api.chat.polyv.net/front/listUsers?&roomId=%s&page=1&len=0";
    private static final String LINKMIC_APIURL = "http://api.chat.polyv.net/front/listLinkMicUsers?roomId=%s";
    /**
     * Error codes for the online-user request.
     */
    private static final int[] failCodes1 = { 5001, 5002, 5003, 5004, 5005 };
    /**
     * Error codes for the link-mic request.
     */
    private static final int[] failCodes2 = { 5011, 5022, 5033, 5044, 5005 };

    /**
     * @see #getOnlineAndLinkMicUsers(String, long, long, int, PolyvOnlineLinkMicUsersListener, PolyvChatManager)
     */
    public void getOnlineAndLinkMicUsers(String channelId, long start, long end, PolyvOnlineLinkMicUsersListener listener, PolyvChatManager chatManager) {
        // Delegates with a reconnectCount of 1, which applies only to the second request.
        getOnlineAndLinkMicUsers(channelId, start, end, 1, listener, chatManager);
    }

    /**
     * 获取当前在线用户列表和连麦用户列表
     * @param channelId 频道号
     * @param start 开始时间(s)
     * @param end 结束时间(s)
     * @param reconnectCount 失败重试次数
     * @param listener 接口回调
     * @param chatManager 辅助类实例，用于判断用户是否被禁
     */
    public void getOnlineAndLinkMicUsers(final String channelId, final long start, final long end, int reconnectCount, final PolyvOnlineLinkMicUsersListener listener, final PolyvChatManager chatManager) {
        // Only the link-mic request uses the caller's reconnectCount.
        final int firstReconnectCount = 0;//在线用户列表请求不重试
        String url = String.format(ONLINE_APIURL, channelId);
        // init_getData11 sets up and starts the first request in one call. end and start are
        // passed last, in that order, and are not part of the URL.
        init_getData11(url, "GET", firstReconnectCount, false, true, listener, new NetUtilCallListener() {
            @Override
            public void success(final String onlineString) {
                // Built inside the callback so that the second request starts only after the
                // online list has arrived.
                String url = String.format(LINKMIC_APIURL, channelId);
                // The second request goes through init2 and getData22, separate from the
                // init_getData11 call used for the first.
                init2(url, "GET", reconnectCount, false, true);
                getData22(listener, new NetUtilCallListener() {
                    @Override
                    public void success(final String linkMicString) throws JSONException {
                        // onlineString is captured from the outer callback, so both raw responses
                        // are parsed together here.
                        final PolyvOnlineLinkMicUsersEntity onlineLinkMicUsersEntity = PolyvOnlineLinkMicUsersEntity.jsonToObject(onlineString, linkMicString, chatManager);//过滤被禁的用户
                        callOnSuccess(listener, new NetUtilOnListener() {
                            @Override
                            public void on() {
                                listener.success(onlineLinkMicUsersEntity);
                            }
                        });
                    }
                }, failCodes2);
            }
        }, failCodes1, end, start);
    }

    /**
     * 同步获取当前在线用户列表和连麦用户列表
     * @param channelId 频道号
     * @param reconnectCount 失败重试次数
     * @param listener 接口回调
     * @param netUtilGetListener 网络访问监听器
     * @param chatManager 辅助类实例，用于判断用户是否被禁
     */
    private static void syncGetOnlineAndLinkMicUsers(final String channelId, int reconnectCount, final PolyvOnlineLinkMicUsersListener listener, final PolyvChatManager chatManager, NetUtilGetListener netUtilGetListener) {
        // This variant takes no start or end values; the online-user request again gets no
        // retries.
        final int firstReconnectCount = 0;//在线用户列表请求不重试
        String url = String.format(ONLINE_APIURL, channelId);
        // Each request gets its own NetUtil from syncInit, which is then passed to syncGetData
        // with that request's callback and codes.
        NetUtil netUtilFirst = syncInit(url, "GET", firstReconnectCount, false, true, netUtilGetListener);
        syncGetData(listener, new NetUtilCallListener() {
            @Override
            public void success(final String onlineString) {
                String url = String.format(LINKMIC_APIURL, channelId);
                NetUtil netUtilSecond = syncInit(url, "GET", reconnectCount, false, true, netUtilGetListener);
                syncGetData(listener, new NetUtilCallListener() {
                    @Override
                    public void success(final String linkMicString) throws JSONException {
                        final PolyvOnlineLinkMicUsersEntity onlineLinkMicUsersEntity = PolyvOnlineLinkMicUsersEntity.jsonToObject(onlineString, linkMicString, chatManager);//过滤被禁的用户
                        // Unlike the asynchronous path, the listener is called directly with a
                        // null check instead of through callOnSuccess.
                        if (listener != null) {
                            listener.success(onlineLinkMicUsersEntity);
                        }
                    }
                }, failCodes2, netUtilSecond);
            }
        }, failCodes1, netUtilFirst);
    }
}
