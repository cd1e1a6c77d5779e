package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of KBCommentDataBean entries, the total count and whether this page is the last.
 */
public class KBCommentData implements Serializable {

    /**
     * Defaults to false, so a page where it was never filled reads as not the last.
     */
    private boolean isLastPage;
    private List<KBCommentDataBean> list;
    private int total;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<KBCommentDataBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
