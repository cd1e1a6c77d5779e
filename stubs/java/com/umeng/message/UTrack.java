// Stand-in for the Umeng push SDK (com.umeng.message): only the members the app calls. Tracks nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    /** Result of an alias call. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
