/*
 * Holds only a paging-direction enum, with NULL as a third value.
 */
package com.cybevel.cloudinstitute.util;

/**
 * 分页滚动
 */
public class PagingScrollHelper {


    /**
     * 分页方向
     */
    enum  ORIENTATION{
        HORIZONTAL, VERTICAL, NULL
    }

}
