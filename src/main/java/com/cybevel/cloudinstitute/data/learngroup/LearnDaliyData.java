/*
 * Response type whose payload is a List of TraceData entries, returned as-is by getData.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class LearnDaliyData extends BaseCodeMsg {

    private List<TraceData> data;

    public List<TraceData> getData() {
        return data;
    }
}
