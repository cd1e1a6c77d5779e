/*
 * Response type whose payload is a single String, returned unchanged by getData.
 */
package com.cybevel.cloudinstitute.data.im;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class UserSigBean extends BaseCodeMsg {

    private String data;

    public String getData() {
        return data;
    }
}
