/*
 * Holds one list of PackagePageList rows; the list is null if never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class PackagePageBean {

    private List<PackagePageList> list;

    public List<PackagePageList> getList() {
        return list;
    }
}
