// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview.markers;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public interface AutoFocusMarker {

    View onAttach(Context context, ViewGroup container);

    void onAutoFocusStart(AutoFocusTrigger trigger, PointF point);

    void onAutoFocusEnd(AutoFocusTrigger trigger, boolean successful, PointF point);
}
