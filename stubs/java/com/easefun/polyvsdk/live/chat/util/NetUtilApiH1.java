// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
// The Polyv live service is not reachable from here: every request fails with the first of its
// fail codes, reported on the main thread.
package com.easefun.polyvsdk.live.chat.util;

import android.os.Handler;
import android.os.Looper;

public class NetUtilApiH1 {

    static final String NOT_AVAILABLE = "Polyv live service not available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected NetUtil netUtil;

    protected void init(String url, String method, int reconnectCount, boolean useCaches, boolean isReadInput) {
        netUtil = new NetUtil(url, method, reconnectCount);
    }

    protected void getData(NetUtilApiListener listener, NetUtilCallListener callListener, int[] failCodes) {
        callOnFail(listener, NOT_AVAILABLE, failCodes[0]);
    }

    protected static void callOnSuccess(NetUtilApiListener listener, final NetUtilOnListener onListener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onListener.on();
            }
        });
    }

    protected static void callOnFail(final NetUtilApiListener listener, final String errorMsg, final int errorCode) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.fail(errorMsg, errorCode);
            }
        });
    }
}
