/*
 * Holds one page of InformationData entries with the paging totals that describe it.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class InformationListData {

    private ArrayList<InformationData> list;
    /**
     * Each count is 0 if never filled, and getList then returns null rather than an empty list.
     */
    private int pageSize;
    private int totalPage;
    private int totalRow;

    public ArrayList<InformationData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
