/*
 * Wraps one page of information entries beside the fields inherited from BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class InformationBaseData extends BaseCodeMsg {

    private InformationListData data;

    public InformationListData getData() {
        return data;
    }
}
