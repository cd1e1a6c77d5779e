/*
 * Adds a single data string to the fields inherited from BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data.bean;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class SearchVideoBean extends BaseCodeMsg {

    private String data;

    public String getData() {
        return data;
    }
}
