package com.cybevel.pay.wxpay;

/**
 * MD5 for request tokens and keys; hands on to the app's own MD5 helper.
 */
public class Md5Utils {

    /** Lower-case hex MD5 of the UTF-8 bytes of {@code text}. */
    public static String md5(String text) {
        return com.cybevel.cloudinstitute2.util.Md5Utils.md5Hex(text);
    }
}
