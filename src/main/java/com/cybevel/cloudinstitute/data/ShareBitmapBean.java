/*
 * Extends the share data with an image to share, taken from a Bitmap or captured from a View, and
 * prepares it in the form each share target needs. setOnCreateBitmapListener runs that work on a
 * new thread: it captures the view when no bitmap is set, then either compresses the bitmap to
 * bytes or saves it to a file, and finally calls ok(). Both prepared forms are cached after they
 * are first made, and recycle releases the bitmap, drops the bytes and deletes the saved file. The
 * view and bitmap are transient, so they are absent after Java deserialization.
 */
package com.cybevel.cloudinstitute.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.BitmapCompressor;
import com.cybevel.cloudinstitute2.util.BitmapUtils;

import java.io.File;

/**
 * @decs: 分享Bitmap bean
 */
public class ShareBitmapBean extends ShareBean {
    private transient View view;
    private transient Bitmap bitmap;
    /**
     * Not transient, so cached compressed bytes are written when the bean is serialized.
     */
    private byte[] compressImage;
    private String path;
    private OnCreateBitmapListener onCreateBitmapListener;

    public ShareBitmapBean() {
        setShareId("0");
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns "" when there is no bitmap, it has been recycled or it could not be saved. The file
     * is written once and the path is cached, so later calls return the same path without saving
     * again, even after setBitmap.
     */
    public String getSaveBitmapPath(Context context) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }

        if (TextUtils.isEmpty(path)) {
            File file = BitmapUtils.saveBitmap(context, bitmap);
            // A failed save stores "", which isEmpty treats like no path, so the next call tries
            // to save again.
            path = file == null ? "" : file.getPath();
        }

        return path;
    }

    /**
     * Returns null when there is no usable bitmap. Otherwise the bytes are computed once through
     * BitmapCompressor with the argument 10 * 1024 (10240) and cached, so later calls return them
     * even after setBitmap, until recycle clears them.
     */
    public byte[] compressBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (compressImage == null) {
            compressImage = BitmapCompressor.compressBitmap(bitmap, 10 * 1024);
        }

        return compressImage;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only stores the view; it is captured into a bitmap later, on the worker thread, and only
     * while bitmap is still null.
     */
    public void setBitmap(View view) {
        this.view = view;
    }

    /**
     * Stores the view exactly as setBitmap(View) does; no thread is started here.
     */
    public void setBitmapThread(final View v) {
        this.view = v;
    }

    /**
     * The bitmap reference is kept after recycling, so later getSaveBitmapPath and compressBitmap
     * calls see isRecycled and return "" and null. The saved file is deleted and path is reset, so
     * a new save is possible.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }

        if (compressImage != null) {
            compressImage = null;
        }

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            path = null;
        }
    }

    /**
     * Starts a new thread on every call. With shareType "wechat" or "wcircle" it builds compressed
     * bytes, with "qq", "qzone" or "blog" it saves a file, and with any other string it prepares
     * nothing but still calls ok(). A null shareType makes the String switch throw
     * NullPointerException on the worker thread, so ok() is never called.
     */
    public void setOnCreateBitmapListener(final String shareType,OnCreateBitmapListener onCreateBitmapListener) {
        this.onCreateBitmapListener = onCreateBitmapListener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    // Needs a view stored by setBitmap(View) or setBitmapThread beforehand; the
                    // result is kept in bitmap for the later steps.
                    bitmap = BitmapUtils.captureView(view);
                }

                // WeChat targets take compressed bytes, the others a saved image file
                switch (shareType) {
                    case "wechat":
                    case "wcircle":
                        compressBitmap();
                        break;
                    case "qq":
                    case "qzone":
                    case "blog":
                        getSaveBitmapPath(BaseApplication.getAppContext());
                        break;
                }

                // Reads the field, not the parameter, so if another call has replaced the listener
                // in the meantime, this thread notifies the newer one. ok() runs on the worker
                // thread, not on the caller's thread.
                if(ShareBitmapBean.this.onCreateBitmapListener != null) {
                    ShareBitmapBean.this.onCreateBitmapListener.ok();
                }
            }
        }).start();
    }

    /**
     * Callback with no arguments; the prepared bytes or path are read back from the bean itself.
     */
    public interface OnCreateBitmapListener{
        void ok();
    }
}
