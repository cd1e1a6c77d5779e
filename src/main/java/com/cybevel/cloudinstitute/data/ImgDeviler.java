/*
 * Carries one image's path, display order and size as a Serializable value.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ImgDeviler implements Serializable {

    private int height;
    private int order;
    private String path;
    private int width;

    public ImgDeviler() {
    }

    /**
     * Only the order is set here; path stays null and width and height stay 0 until their setters
     * run.
     */
    public ImgDeviler(int order) {
        this.order = order;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrder() {
        return order;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
