/*
 * Pairs a Uri with an integer subId; until their setters run, the Uri is null and subId is 0.
 */
package com.cybevel.cloudinstitute.event;

import android.net.Uri;

/**相册*/

public class CameraUriEvent {
    private Uri uri;
    private int subId;

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
