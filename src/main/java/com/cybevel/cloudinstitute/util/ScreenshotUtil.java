/*
 * Renders a view into an ARGB_8888 bitmap whose width is the view's width and whose height is the
 * summed height of its direct children, by drawing the view onto a Canvas backed by that bitmap.
 * The scroll-view variant also writes the result as a PNG file before returning it, while the
 * layout variant only returns the bitmap. Neither method keeps state, and both read measured
 * sizes, so they give useful results only after the view has been laid out.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @brief 截屏工具类
 */

public class ScreenshotUtil {

    /**
     * 对scrollview进行截图
     **/
    public static Bitmap captureScrollView(ScrollView view) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < view.getChildCount(); i++) {
            // Summing the child heights captures content beyond the visible viewport; for example,
            // children of 300 and 500 px give an 800 px tall bitmap.
            h += view.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // 保存图片到sd卡，名称为： screen_test.png
        FileOutputStream out = null;
        try {
            out = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != out) {
            // The quality value 100 has no effect for PNG, which is lossless; the bitmap is
            // returned whether or not the file could be opened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {

            }
        }
        return bitmap;
    }

    public static Bitmap captureLayout(RelativeLayout layout) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取layout实际高度
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Uses the same height rule as captureScrollView, but nothing is written to storage
            // here.
            h += layout.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(layout.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }
}
