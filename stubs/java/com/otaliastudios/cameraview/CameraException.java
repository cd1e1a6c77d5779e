// Stand-in for CameraView 2 (com.otaliastudios.cameraview): only the members the app calls. There is no camera here.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    public static final int REASON_FAILED_TO_CONNECT = 1;

    private final int reason;

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}
