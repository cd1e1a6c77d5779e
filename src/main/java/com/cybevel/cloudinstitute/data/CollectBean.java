/*
 * Answer carrying an int isCollect flag, which reads 0 when absent.
 */
package com.cybevel.cloudinstitute.data;

public class CollectBean extends BaseCodeMsg {

    private int isCollect;

    public int getIsCollect() {
        return isCollect;
    }
}
