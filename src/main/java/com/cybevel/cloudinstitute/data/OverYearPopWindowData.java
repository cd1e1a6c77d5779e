/*
 * Lists selectable categories beside BaseCodeMsg's fields; each has an id, a name and a selection
 * flag that callers toggle.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class OverYearPopWindowData extends BaseCodeMsg {

    private ArrayList<TypeListBean> categoryList;

    public ArrayList<TypeListBean> getCategoryList() {
        return categoryList;
    }

    public static class TypeListBean {

        private int id;
        private String name;
        /**
         * The only settable field; nothing here clears the other entries when one is selected, so
         * keeping a single choice is up to the caller.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
