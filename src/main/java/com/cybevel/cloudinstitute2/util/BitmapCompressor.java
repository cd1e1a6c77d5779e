/*
 * Encodes a Bitmap as WEBP, then encodes it again at lower quality until the output fits a size
 * limit in kilobytes, and returns the bytes of the last encoding.
 */
package com.cybevel.cloudinstitute2.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    public static byte[] compressBitmap(Bitmap bitmap, int maxSize) {
        byte[] bytes = null;

        try {
            ByteArrayOutputStream e = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, e);
            LogUtils.logInfo("BitmapCompression中的compress1："+e.toByteArray().length / 1024);
            // Size is compared in whole kilobytes using integer division, so 1023 bytes count as
            // 0. The loop ends once that figure is at most maxSize.
            while(e.toByteArray().length / 1024 > maxSize) {
                // The stream is cleared first so it holds only one encoding. If the bitmap has
                // been recycled, the loop exits with the stream empty and an empty array is
                // returned.
                e.reset();
                if(bitmap.isRecycled()) {
                    LogUtils.logInfo("BitmapCompression中的compress2："+"");
                    break;
                }
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, e);
                // Qualities encoded run 100, 100, 90, and so on down to 20, then 10. After the
                // pass at 10 the loop stops, even if the output is still above maxSize.
                if(quality < 20) {
                    break;
                }
                quality = quality < 20 ? quality : quality - 10;
                LogUtils.logInfo("BitmapCompression中的compress3："+quality+"长度："+e.toByteArray().length / 1024);
            }

            bytes = e.toByteArray();

            e.close();
        } catch (Exception e) {
            LogUtils.logInfo("BitmapCompression中的compress4："+"");
            e.printStackTrace();
        }
        if(bytes!=null){
            LogUtils.logInfo("BitmapCompression中的compress5："+bytes);
        }else{
            LogUtils.logInfo("BitmapCompression中的compress6："+"");
        }
        return bytes;
    }

}
