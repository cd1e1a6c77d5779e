/*
 * Returns the channel string that SplashImageProvider's shared instance reports for the given
 * context.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.cybevel.cloudinstitute.channel.SplashImageProvider;

public class ChannelUtils {

    public static String getChannel(Context context) {
        return SplashImageProvider.getInstance().getChannel(context);
    }
}
