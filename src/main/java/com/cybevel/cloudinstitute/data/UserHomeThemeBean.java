package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserHomeThemeBean extends BaseCodeMsg {

    private List<UserHomeThemeBean.DataBean> data;

    public List<UserHomeThemeBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private boolean checked;
        private String themeUrl;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getThemeUrl() {
            return themeUrl;
        }
    }
}
