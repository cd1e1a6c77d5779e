/*
 * Lists per-test-item lock states beside BaseCodeMsg's fields; each state has an elite flag and
 * the item's second-level category id.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class LockStatusData extends BaseCodeMsg {

    private List<LockStatusBean> lock_status;

    public List<LockStatusBean> getLock_status() {
        return lock_status;
    }

    public static class LockStatusBean {

        private LockStatusBean.CategoryBean category;
        /**
         * is_elite and is_lock are ints, not booleans, and default to 0 when absent; their values
         * get no meaning here.
         */
        private int is_elite;
        private int is_lock;
        private int testitems_id;

        public LockStatusBean.CategoryBean getCategory() {
            return category;
        }

        public int getIs_elite() {
            return is_elite;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public int getTestitems_id() {
            return testitems_id;
        }

        public static class CategoryBean {

            private int secondCategoryId;

            public int getSecondCategoryId() {
                return secondCategoryId;
            }
        }
    }
}
