/*
 * Holds only the comment total, totalRow, which reads 0 when absent.
 */
package com.cybevel.cloudinstitute.data;

public class CommentListData {

    private int totalRow;

    public int getTotalRow() {
        return totalRow;
    }
}
