// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves pictures as JPEG files. */
public class SavePhoto {

    private final Activity activity;

    public SavePhoto(Activity activity) {
        this.activity = activity;
    }

    /** Saves what {@code view} shows into the app's pictures folder; a view not laid out yet saves nothing. */
    public void SaveBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        save(bitmap, dir == null ? activity.getFilesDir() : dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Saves {@code bitmap} as {@code dirPath/fileName}; returns the file's path, or null when it fails. */
    public String saveShareBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File file = save(bitmap, new File(dirPath), fileName);
        return file == null ? null : file.getAbsolutePath();
    }

    private static File save(Bitmap bitmap, File dir, String fileName) {
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
