package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the home screen that new messages arrived (a push sends "MESSAGE_COUNT"), so it shows
 * its unread dot. A broadcast may carry the unread "count"; without one it means there is news.
 */
public class HomeMessageReceiver extends BroadcastReceiver {

    public interface UnreadListener {
        void onUnreadChanged(boolean hasUnread);
    }

    private final UnreadListener listener;

    public HomeMessageReceiver(UnreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && intent != null) {
            listener.onUnreadChanged(intent.getIntExtra("count", 1) > 0);
        }
    }
}
