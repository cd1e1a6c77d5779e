/*
 * Records a picture's width and height with its index in a list, all set once by the constructor;
 * md5String can be added later through its setter.
 */
package com.cybevel.cloudinstitute2.data;

public class FileWidthHeightData {

    private int height;
    private int index;
    private String md5String;
    private String path;
    private int width;

    public FileWidthHeightData(int width, int height, int index) {
        this.width = width;
        this.height = height;
        this.index = index;
    }

    public int getHeight() {
        return height;
    }

    public void setMd5String(String md5String) {
        this.md5String = md5String;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }
}
