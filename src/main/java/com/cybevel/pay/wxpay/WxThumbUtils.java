package com.cybevel.pay.wxpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Thumbnails for WeChat share messages.
 */
public class WxThumbUtils {

    /** PNG bytes of {@code bmp}; recycles it afterwards when {@code needRecycle}. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
