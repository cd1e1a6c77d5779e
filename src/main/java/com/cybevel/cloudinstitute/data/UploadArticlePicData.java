/*
 * Holds an upload outcome: a success flag, an md5String, an ImgDeviler and two path fields.
 * imgDeviler is the only field with a setter.
 */
package com.cybevel.cloudinstitute.data;

public class UploadArticlePicData {

    private String filePath;
    /**
     * file_path is a field separate from filePath; each getter reads only its own field, with no
     * fallback to the other.
     */
    private String file_path;
    private ImgDeviler imgDeviler;
    private String md5String;
    private boolean success;

    public String getFilePath() {
        return filePath;
    }

    public String getFile_path() {
        return file_path;
    }

    public ImgDeviler getImgDeviler() {
        return imgDeviler;
    }

    public void setImgDeviler(ImgDeviler imgDeviler) {
        this.imgDeviler = imgDeviler;
    }

    public String getMd5String() {
        return md5String;
    }

    public boolean isSuccess() {
        return success;
    }
}
