/*
 * Response type whose payload is a List of PageTest entries, returned as-is by getData.
 */
package com.cybevel.cloudinstitute.data.intelligence;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.PageTest;

import java.util.List;

public class ThoroughTestData extends BaseCodeMsg {

    private List<PageTest> data;

    public List<PageTest> getData() {
        return data;
    }
}
