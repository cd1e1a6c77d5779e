/*
 * Answer with a tree of named entries. Each DataBean has an id, a name, a selector flag and a
 * childList of more DataBeans.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CameraSubBean extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Cloning is shallow: a copy shares childList with the original. Only selector can differ
     * between copies without one affecting the other.
     */
    public static class DataBean implements Cloneable {

        private List<DataBean> childList;
        private int id;
        private String name;
        private boolean selector;

        @Override
        public CameraSubBean.DataBean clone() {
            try {
                return (CameraSubBean.DataBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // This cannot happen because the class implements Cloneable, so the checked
                // exception is turned into an error.
                throw new AssertionError(e);
            }
        }

        public List<DataBean> getChildList() {
            return childList;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
