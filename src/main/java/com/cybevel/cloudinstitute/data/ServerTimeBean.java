/*
 * Extends BaseCodeMsg with serverTime held as a String; any time arithmetic needs parsing first.
 */
package com.cybevel.cloudinstitute.data;

public class ServerTimeBean extends BaseCodeMsg {

    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }
}
