// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A local image: once sent, its file stands for every size (original, thumb, large). */
public class TIMImageElem extends TIMElem {

    private String path;
    private final List<TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        imageList.clear();
        for (TIMImageType type : TIMImageType.values()) {
            imageList.add(new TIMImage(type, path));
        }
    }

    public List<TIMImage> getImageList() {
        return imageList;
    }
}
