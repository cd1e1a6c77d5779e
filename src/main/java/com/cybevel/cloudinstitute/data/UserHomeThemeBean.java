/*
 * Adds a list of theme entries to the base code and message; each entry has a theme url and a
 * checked flag.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserHomeThemeBean extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private boolean checked;
        private String themeUrl;

        public boolean isChecked() {
            return checked;
        }

        /**
         * setChecked is the only setter in DataBean; because getData returns the held list,
         * flipping it changes that list's element directly.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getThemeUrl() {
            return themeUrl;
        }
    }
}
