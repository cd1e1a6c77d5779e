package com.cybevel.cloudinstitute.channel;

import android.content.Context;

/**
 * The channel of the installed package and the splash image that goes with it.
 */
public class SplashImageProvider extends ChannelHelper {

    private static SplashImageProvider instance;

    public static synchronized SplashImageProvider getInstance() {
        if (instance == null) {
            instance = new SplashImageProvider();
        }
        return instance;
    }

    public int getSplashResId(Context context) {
        return getLaunchIcon(context);
    }
}
