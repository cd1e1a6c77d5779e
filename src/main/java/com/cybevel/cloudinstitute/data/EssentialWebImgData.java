/*
 * Holds a single image string, read through getImg, with no setter in this class.
 */
package com.cybevel.cloudinstitute.data;

public class EssentialWebImgData {

    private String img;

    public String getImg() {
        return img;
    }
}
