/*
 * Wraps a single string value beside the fields inherited from BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class LighthouseSwitchData extends BaseCodeMsg {

    private String data;

    public String getData() {
        return data;
    }
}
