// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.listener;

import com.aliyun.player.source.VidSts;

/** Gives fresh STS credentials for a vid, or null. */
public interface RefreshStsCallback {

    VidSts refreshSts(String vid, String quality, String format, String title, boolean encript);
}
