/*
 * Wraps one page of collected test items, with its page size and total row count, beside
 * BaseCodeMsg's fields, nested under pageCollectTestitems.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class PageCollectData extends BaseCodeMsg {

    private PageCollectTestitemsBean pageCollectTestitems;

    public PageCollectTestitemsBean getPageCollectTestitems() {
        return pageCollectTestitems;
    }

    public static class PageCollectTestitemsBean {

        private List<PageCollectTestitem> list;
        private int pageSize;
        /**
         * Both counts default to 0 when absent, and getList then returns null.
         */
        private int totalRow;

        public List<PageCollectTestitem> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRow() {
            return totalRow;
        }
    }
}
