package com.cybevel.cloudinstitute.config.channel;

import com.cybevel.cloudinstitute.channel.ChannelHelper;

/**
 * Reads the channel of the installed package (see ChannelHelper).
 */
public class ChannelManager extends ChannelHelper {

    private static ChannelManager instance;

    public static synchronized ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }
}
