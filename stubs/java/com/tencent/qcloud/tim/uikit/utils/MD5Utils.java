// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Utils {

    /** Lower-case hex MD5 of the UTF-8 bytes of {@code text}. */
    public static String getMD5String(String text) {
        return DigestUtils.md5Hex(text);
    }
}
