// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file: its path, and the cropped and compressed copies when there are any. */
public class LocalMedia implements Serializable {

    private final String path;
    private final String pictureType;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean isCut;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return isCut;
    }
}
