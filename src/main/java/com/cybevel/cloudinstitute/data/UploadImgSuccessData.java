/*
 * Adds an imgInfo string and a videoPath string to the base code and message; both are read-only
 * here.
 */
package com.cybevel.cloudinstitute.data;

public class UploadImgSuccessData extends BaseCodeMsg {

    private String imgInfo;
    private String videoPath;

    public String getImgInfo() {
        return imgInfo;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
