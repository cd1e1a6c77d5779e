/*
 * One page of book list results: the BookListDetails items, with pageSize and totalRow for paging.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BookListData {

    private List<BookListDetails> list;
    private int pageSize;
    private int totalRow;

    public List<BookListDetails> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
