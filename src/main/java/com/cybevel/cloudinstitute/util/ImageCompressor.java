/*
 * Loads an image file as a reduced Bitmap. loadSampledBitmap reads only the bounds first, picks a
 * sample size from the image's orientation and size, and decodes with it. It then passes the
 * result to compressBitmap, which re-encodes until the encoded data is at most about 100 KB and
 * decodes it again.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */

public class ImageCompressor {
    /**
     * Set to 1 when the last path passed to loadSampledBitmap ended in .jpg or .jpeg, otherwise 0;
     * every caller of the singleton shares it.
     */
    private int isJpeg;

    public static ImageCompressor getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ImageCompressor instance = new ImageCompressor();
    }

    /**
     * 加载图片
     *
     * @param imgPath 图片路径
     * @return 压缩后的图片
     */
    public Bitmap loadSampledBitmap(String imgPath) {
        if (!StringUtils2.isEmpty(imgPath)) {
            String imgLower = imgPath.toLowerCase();
            if (imgLower.endsWith(".jpg") || imgLower.endsWith(".jpeg")) {
                isJpeg = 1;
            } else if (imgLower.endsWith(".png")) {
                isJpeg = 0;
            } else {
                isJpeg = 0;
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imgPath, opts);
            opts.inJustDecodeBounds = false;
            float forwardGate = 800f;
            float rightGate = 480f;

            // Landscape or square images are scaled against a 480 px width and portrait ones
            // against an 800 px height. For example, 1920x1080 gives 1920/480 = 4, 1080x1920 gives
            // 1920/800 = 2.4 truncated to 2, and small images keep 1.
            int wrapSize = 1;
            if (opts.outWidth >= opts.outHeight && opts.outWidth > rightGate) {
                wrapSize = (int) (opts.outWidth / rightGate);   //px
            } else if (opts.outWidth < opts.outHeight && opts.outHeight > forwardGate) {
                wrapSize = (int) (opts.outHeight / forwardGate);    //px
            }

            if (wrapSize <= 0)
                wrapSize = 1;
            opts.inSampleSize = wrapSize;

            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
            return bitmap == null ? null : compressBitmap(bitmap);
        }

        return null;
    }

    /**
     * 压缩图片
     *
     * @param bitmap 压缩图片
     * @return 压缩后的图片
     */
    public Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap.CompressFormat format;
        if (isJpeg == 0) {
            format = Bitmap.CompressFormat.PNG;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Starts from a lossless PNG encoding and, while that exceeds the limit, re-encodes as
        // JPEG at quality 100, 90, 80 and so on. Because of the integer division, anything under
        // 101 KB passes.
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }
}
