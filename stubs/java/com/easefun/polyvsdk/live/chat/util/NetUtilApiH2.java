// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
// Two chained requests; like NetUtilApiH1, each fails because the Polyv live service is not
// reachable from here.
package com.easefun.polyvsdk.live.chat.util;

public class NetUtilApiH2 extends NetUtilApiH1 {

    protected NetUtil netUtil2;

    protected void init_getData11(String url, String method, int reconnectCount, boolean useCaches, boolean isReadInput,
                                  NetUtilApiListener listener, NetUtilCallListener callListener, int[] failCodes,
                                  long end, long start) {
        init(url, method, reconnectCount, useCaches, isReadInput);
        getData(listener, callListener, failCodes);
    }

    protected void init2(String url, String method, int reconnectCount, boolean useCaches, boolean isReadInput) {
        netUtil2 = new NetUtil(url, method, reconnectCount);
    }

    protected void getData22(NetUtilApiListener listener, NetUtilCallListener callListener, int[] failCodes) {
        getData(listener, callListener, failCodes);
    }

    protected static NetUtil syncInit(String url, String method, int reconnectCount, boolean useCaches, boolean isReadInput,
                                      NetUtilGetListener getListener) {
        return new NetUtil(url, method, reconnectCount);
    }

    /** Runs on the caller's thread: the failure goes straight to the listener. */
    protected static void syncGetData(NetUtilApiListener listener, NetUtilCallListener callListener, int[] failCodes,
                                      NetUtil netUtil) {
        if (listener != null) {
            listener.fail(NOT_AVAILABLE, failCodes[0]);
        }
    }
}
