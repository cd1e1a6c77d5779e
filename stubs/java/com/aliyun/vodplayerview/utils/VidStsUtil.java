// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils;

import com.aliyun.player.source.VidSts;

/** Asks the STS service for a vid's credentials; that service is not reachable here, so there are none. */
public class VidStsUtil {

    public static VidSts getVidSts(String vid) {
        return null;
    }
}
