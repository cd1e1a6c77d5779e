// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells its listener when the screen goes on or off. */
public class ScreenStatusController {

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }

    private final Context context;
    private ScreenStatusListener listener;
    private boolean listening;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.onScreenOff();
            }
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (!listening) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(receiver, filter);
            listening = true;
        }
    }

    public void stopListen() {
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
