/*
 * Response envelope whose data is a list of TestItems, beside BaseCodeMsg's code and msg.
 */
package com.cybevel.cloudinstitute.data.intelligence;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.TestItems;

import java.util.List;

public class EnhanceScoreData extends BaseCodeMsg {

    private List<TestItems> data;

    public List<TestItems> getData() {
        return data;
    }
}
