/*
 * Carries one order detail's name as read-only text.
 */
package com.cybevel.cloudinstitute.data;

public class OrderDetailList {

    private String detail_name;

    public String getDetail_name() {
        return detail_name;
    }
}
