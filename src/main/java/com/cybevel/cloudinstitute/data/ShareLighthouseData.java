/*
 * Extends BaseCodeMsg with a DataBean holding one int id; getData returns null and id reads 0 when
 * unset.
 */
package com.cybevel.cloudinstitute.data;

public class ShareLighthouseData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
