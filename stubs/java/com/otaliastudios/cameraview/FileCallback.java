// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview;

import java.io.File;

public interface FileCallback {

    /** The written file, or null when writing failed. */
    void onFileReady(File file);
}
