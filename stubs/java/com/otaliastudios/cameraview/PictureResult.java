// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A taken picture as JPEG bytes. */
public class PictureResult {

    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    /** Writes the JPEG to file off the main thread, then calls back on the main thread. */
    public void toFile(final File file, final FileCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = file;
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                }
                final File ready = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFileReady(ready);
                    }
                });
            }
        }).start();
    }
}
