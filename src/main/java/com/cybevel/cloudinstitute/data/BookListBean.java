/*
 * Answer wrapping one page of books, held as BookListData under data.
 */
package com.cybevel.cloudinstitute.data;

public class BookListBean extends BaseCodeMsg {

    private BookListData data;

    public BookListData getData() {
        return data;
    }
}
