/*
 * Holds one list of PageGold offers; the list is null if never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class PageGoldActivity {

    private List<PageGold> list;

    public List<PageGold> getList() {
        return list;
    }
}
