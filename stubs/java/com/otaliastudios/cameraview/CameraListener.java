// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onOrientationChanged(int orientation) {
    }

    public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
    }

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }
}
