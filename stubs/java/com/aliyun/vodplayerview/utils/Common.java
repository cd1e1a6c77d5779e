// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies an assets folder to external storage on a worker thread, then reports on the main thread. */
public class Common {

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private static Common instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    private boolean done;
    private String error;

    private Common(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null) {
            instance = new Common(context);
        }
        return instance;
    }

    /** Copies assets/{@code assetsDir} to {@code sdDir} under external storage; a missing folder copies nothing. */
    public Common copyAssetsToSD(final String assetsDir, final String sdDir) {
        done = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                try {
                    copy(context.getAssets(), assetsDir,
                            new File(Environment.getExternalStorageDirectory(), sdDir));
                } catch (IOException e) {
                    failure = e.getMessage();
                }
                final String result = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        done = true;
                        error = result;
                        deliver();
                    }
                });
            }
        }).start();
        return this;
    }

    /** The result goes to {@code callback} once the copy has finished. */
    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        FileOperateCallback target = callback;
        callback = null;
        if (error == null) {
            target.onSuccess();
        } else {
            target.onFailed(error);
        }
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        if (names == null || names.length == 0) {
            return;
        }
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        for (String name : names) {
            String child = path + "/" + name;
            String[] grandChildren = assets.list(child);
            if (grandChildren != null && grandChildren.length > 0) {
                copy(assets, child, new File(target, name));
                continue;
            }
            try (InputStream in = assets.open(child); OutputStream out = new FileOutputStream(new File(target, name))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
