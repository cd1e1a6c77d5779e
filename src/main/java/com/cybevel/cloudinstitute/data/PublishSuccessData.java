/*
 * Extends BaseCodeMsg with a single int id, which reads 0 when unset.
 */
package com.cybevel.cloudinstitute.data;

public class PublishSuccessData extends BaseCodeMsg {

    private int id;

    public int getId() {
        return id;
    }
}
