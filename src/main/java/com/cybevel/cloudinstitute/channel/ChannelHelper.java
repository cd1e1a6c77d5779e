/*
 * Reads the build's channel name through Walle with the key channel_beta_4.0.
 */
package com.cybevel.cloudinstitute.channel;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.meituan.android.walle.WalleChannelReader;

public abstract class ChannelHelper {


    public String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context.getApplicationContext(), "channel_beta_4.0");
        return channel;
    }

    public int getLaunchIcon(Context context) {
        // The channel is read but not used; every channel gets the same icon.
        getChannel(context);
        return R.drawable.start_;

    }


}
