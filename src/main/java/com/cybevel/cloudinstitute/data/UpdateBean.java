package com.cybevel.cloudinstitute.data;

public class UpdateBean {

    private int isShowQQLogin;

    public int getIsShowQQLogin() {
        return isShowQQLogin;
    }
}
