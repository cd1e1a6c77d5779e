/*
 * A three-level tree: each entry has a label, a status flag and CityBean children. Each CityBean
 * has AreaBean children, which have no children of their own. The class has no setters, so code
 * that uses it can only read the tree.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class AddressBean {

    /**
     * The list itself is returned, so a caller that changes it changes this tree. It stays null
     * until something fills it.
     */
    private List<CityBean> children;
    private String label;
    private boolean status;

    public List<CityBean> getChildren() {
        return children;
    }

    public String getLabel() {
        return label;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * CityBean has the same label, status and children shape as its parent, one level down.
     */
    public static class CityBean {

        private List<CityBean.AreaBean> children;
        private String label;
        private boolean status;

        public List<CityBean.AreaBean> getChildren() {
            return children;
        }

        public String getLabel() {
            return label;
        }

        public boolean isStatus() {
            return status;
        }

        /**
         * AreaBean is the leaf level, with only a label and status.
         */
        public static class AreaBean {

            private String label;
            private boolean status;

            public String getLabel() {
                return label;
            }

            public boolean isStatus() {
                return status;
            }
        }
    }
}
