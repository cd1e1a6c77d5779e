/*
 * Extends BaseCodeMsg with a shareImg String, null when unset.
 */
package com.cybevel.cloudinstitute.data;

public class ShareImgData extends BaseCodeMsg {

    private String shareImg;

    public String getShareImg() {
        return shareImg;
    }
}
