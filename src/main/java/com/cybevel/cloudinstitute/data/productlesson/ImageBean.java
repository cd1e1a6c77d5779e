/*
 * Single image reference that holds only a path string.
 */
package com.cybevel.cloudinstitute.data.productlesson;

public class ImageBean {

    private String path;

    public String getPath() {
        return path;
    }
}
