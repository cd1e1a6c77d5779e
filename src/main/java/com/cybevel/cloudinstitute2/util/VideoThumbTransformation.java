/*
 * Makes a fixed 100×100 RGB_565 Glide thumbnail from a video frame, centre-cropped, with a 50×50
 * play icon stamped in the middle. The result has this size whatever outWidth and outHeight ask
 * for, and all instances share one cache identity.
 */
package com.cybevel.cloudinstitute2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.app.AppContext;

import java.security.MessageDigest;

public class VideoThumbTransformation extends BitmapTransformation {

    private static final String ID = "com.cybevel.cloudinstitute2.util.VideoThumbTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private Paint paint = new Paint();

    public VideoThumbTransformation() {
        super();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    /**
     * 转换图片
     */
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int tw = 100;
        int th = 100; // 画布高，即截取后的图片高
        // centerCrop scales the frame until it covers 100×100 and trims the overflow, so drawing
        // it at 0,0 fills the canvas exactly.
        toTransform = TransformationUtils.centerCrop(pool, toTransform, tw, th); // 缩放到画布大小
        Bitmap newImg = Bitmap.createBitmap(tw, th, Bitmap.Config.RGB_565);
        // 在一个画布上绘制前景图片 + 播放图标
        Canvas canvas = new Canvas(newImg);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        Drawable playIcon = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_video_open1);
        Bitmap playBmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Canvas canvasIcon = new Canvas(playBmp);
        playIcon.setBounds(0, 0, 50, 50);
        playIcon.draw(canvasIcon);
        // tw / 4 and th / 4 are both 25, which centres the 50 px icon between 25 and 75 on each
        // axis.
        canvas.drawBitmap(playBmp, tw / 4, th / 4, paint);

        return newImg;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal and hash alike, in line with the constant disk-cache key, so
        // Glide treats them as one transformation when caching.
        return o instanceof VideoThumbTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
