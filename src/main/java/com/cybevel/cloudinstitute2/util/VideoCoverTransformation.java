/*
 * Turns a video frame into a Glide cover bitmap. The RGB_565 canvas has the requested aspect ratio
 * with its longer side at 500 px, the frame is drawn from the top-left corner, and a 70×70 play
 * icon is centred on top. Every instance shares one ID, so all instances compare equal and use the
 * same cache key.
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
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.app.AppContext;

import java.security.MessageDigest;

public class VideoCoverTransformation extends BitmapTransformation {

    private static final int TARGET_WIDTH = 500; // 截取图片宽度
    private static final String ID = "com.cybevel.cloudinstitute2.util.VideoCoverTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private Paint paint = new Paint();

    public VideoCoverTransformation() {
        super();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    /**
     * 转换图片
     */
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int targetWidth = TARGET_WIDTH; // 画布宽
        // The smaller scale makes the requested size's longer side 500. A 1000×500 request gives
        // scales 0.5 and 1.0, so the canvas is 500×250 and the icon lands at (215, 90).
        float scaleWidth = targetWidth / (float) outWidth; //宽度缩放率
        float scaleHeight = targetWidth / (float) outHeight; //高度缩放率
        float scale = Math.min(scaleWidth, scaleHeight); // 使用最小缩放率进行等比例缩放
        int tw = (int) (outWidth * scale);
        int th = (int) (outHeight * scale); // 画布高，即截取后的图片高(最终缩放后)
        // The frame is passed through BitmapUtils.scaleBitmap with the 500 target and drawn at
        // 0,0; anything beyond tw×th falls outside the canvas.
        toTransform = BitmapUtils.scaleBitmap(toTransform, TARGET_WIDTH); // 等比例缩放宽到和画布一样
        Bitmap newImg = Bitmap.createBitmap(tw, th, Bitmap.Config.RGB_565);
        // 在一个画布上绘制前景图片 + 播放图标
        Canvas canvas = new Canvas(newImg);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        Drawable playIcon = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_video_open1);
        // The drawable is rendered at 70×70 into its own ARGB_8888 bitmap, which keeps its
        // transparency, before being composited with SRC_OVER.
        Bitmap playBmp = Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888);
        Canvas canvasIcon = new Canvas(playBmp);
        playIcon.setBounds(0, 0, 70, 70);
        playIcon.draw(canvasIcon);
        canvas.drawBitmap(playBmp, (tw - 70) / 2, (th - 70) / 2, paint);

        return newImg;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the ID bytes form the disk-cache key, so a change to the drawing needs a new ID, or
        // covers already cached keep being served.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoCoverTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
