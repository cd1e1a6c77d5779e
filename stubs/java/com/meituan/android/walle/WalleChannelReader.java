// Stand-in for Walle (com.meituan.android.walle): only the members the app calls.
// The APK here carries no Walle channel block, so nothing is read and the default comes back.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
