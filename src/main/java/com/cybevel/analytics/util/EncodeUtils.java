package com.cybevel.analytics.util;

import android.util.Base64;

/**
 * Base64 (no line breaks) of binary data such as the DES-encrypted password.
 */
public class EncodeUtils {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
