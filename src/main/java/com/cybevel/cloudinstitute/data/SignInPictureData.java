/*
 * Extends BaseCodeMsg with a Serializable DataBean holding an id and shareImgs; the DataBean is
 * marked Serializable on its own, so it can be serialized without its parent.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SignInPictureData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String shareImgs;

        public int getId() {
            return id;
        }

        public String getShareImgs() {
            return shareImgs;
        }
    }
}
