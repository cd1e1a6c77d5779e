// Stand-in for the Umeng push SDK (com.umeng.message): only the members the app calls.
// Registers nothing: the device is never registered, so no token and no message ever arrive.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private static final String NOT_REGISTERED = "push service not available";

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageChannel(String channel) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void onAppStart() {
    }

    /** Registration always fails: the callback gets onFailure. */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", NOT_REGISTERED);
        }
    }

    /** No device is registered, so no alias can be added. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, NOT_REGISTERED);
        }
    }
}
