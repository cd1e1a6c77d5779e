// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.util;

/** One request: its address, method and retry count. */
public class NetUtil {

    final String url;
    final String method;
    final int reconnectCount;

    NetUtil(String url, String method, int reconnectCount) {
        this.url = url;
        this.method = method;
        this.reconnectCount = reconnectCount;
    }
}
