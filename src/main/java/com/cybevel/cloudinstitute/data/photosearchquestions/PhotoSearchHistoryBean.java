/*
 * Response wrapper that pairs the BaseCodeMsg base with one PhotoSearchHistoryData payload, held
 * by reference through a plain getter and setter.
 */
package com.cybevel.cloudinstitute.data.photosearchquestions;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class PhotoSearchHistoryBean extends BaseCodeMsg {
    private PhotoSearchHistoryData data;

    public PhotoSearchHistoryData getData() {
        return data;
    }

    public void setData(PhotoSearchHistoryData data) {
        this.data = data;
    }
}
