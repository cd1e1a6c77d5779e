// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF,
    ON,
    AUTO,
    TORCH
}
