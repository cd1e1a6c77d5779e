// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.util;

import org.apache.commons.codec.digest.DigestUtils;

public class Md5Util {

    /** Lower-case hex MD5 of the UTF-8 bytes of {@code text}. */
    public static String getMd5(String text) {
        return DigestUtils.md5Hex(text);
    }
}
