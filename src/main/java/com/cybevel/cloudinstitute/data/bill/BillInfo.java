/*
 * Response holder that extends BaseCodeMsg and carries one BillData payload in data, which stays
 * null until setData is called.
 */
package com.cybevel.cloudinstitute.data.bill;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;

public class BillInfo extends BaseCodeMsg implements Serializable {
    private BillData data;

    public BillData getData() {
        return data;
    }

    public void setData(BillData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the data field, so the detail shown comes from BillData's own toString.
        return "BillInfo{" +
                "data=" + data +
                '}';
    }
}
