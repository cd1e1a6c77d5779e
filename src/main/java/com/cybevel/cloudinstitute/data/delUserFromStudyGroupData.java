/*
 * Response type whose payload is a single String, returned unchanged by getData.
 */
package com.cybevel.cloudinstitute.data;

public class delUserFromStudyGroupData extends BaseCodeMsg {

    private String data;

    public String getData() {
        return data;
    }
}
