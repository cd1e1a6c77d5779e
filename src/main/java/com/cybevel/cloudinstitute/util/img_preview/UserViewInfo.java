/*
 * Holds one entry for the image preview: the image url and the screen bounds of its thumbnail,
 * which ImagePreviewHelper sets before the preview starts.
 */
package com.cybevel.cloudinstitute.util.img_preview;

import android.graphics.Rect;
import com.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {

    private Rect bounds;
    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
