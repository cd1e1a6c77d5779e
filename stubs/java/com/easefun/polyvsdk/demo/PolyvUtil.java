// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
// There is no Polyv client to set up here: the callback just runs on the main thread.
package com.easefun.polyvsdk.demo;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.PolyvDevMountInfo;

public class PolyvUtil {

    public static void initPolyvCilent(final PolyvDevMountInfo.OnLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }
}
