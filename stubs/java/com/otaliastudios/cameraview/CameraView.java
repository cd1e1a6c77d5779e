// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A black frame where the preview would be. No camera can be opened here: open() reports a connection failure to
 * the listeners through onCameraError, and the camera stays closed, so no picture is ever taken.
 */
public class CameraView extends FrameLayout {

    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private Engine engine = Engine.CAMERA1;
    private Flash flash = Flash.OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** The camera never opens, so the owner's lifecycle has nothing to open or close. */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void setEngine(Engine engine) {
        this.engine = engine;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void clearCameraListeners() {
        listeners.clear();
    }

    public boolean isOpened() {
        return false;
    }

    public boolean isTakingPicture() {
        return false;
    }

    public void open() {
        post(new Runnable() {
            @Override
            public void run() {
                CameraException error = new CameraException(new RuntimeException("No camera on this device"),
                        CameraException.REASON_FAILED_TO_CONNECT);
                for (CameraListener listener : listeners) {
                    listener.onCameraError(error);
                }
            }
        });
    }

    /** With the camera closed there is nothing to capture. */
    public void takePicture() {
    }
}
