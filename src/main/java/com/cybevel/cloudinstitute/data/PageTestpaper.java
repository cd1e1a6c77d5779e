/*
 * Holds a list of PageTest entries; getList returns the stored list itself, not a copy.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class PageTestpaper {

    private List<PageTest> list;

    public List<PageTest> getList() {
        return list;
    }
}
