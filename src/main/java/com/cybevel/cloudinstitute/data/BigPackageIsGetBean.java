/*
 * Answer carrying an int isGet flag besides the inherited code and msg.
 */
package com.cybevel.cloudinstitute.data;

public class BigPackageIsGetBean extends BaseCodeMsg {

    private int isGet;

    public int getIsGet() {
        return isGet;
    }
}
