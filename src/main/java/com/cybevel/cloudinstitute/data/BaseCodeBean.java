package com.cybevel.cloudinstitute.data;

public class BaseCodeBean extends BaseCodeMsg {

    private BaseCodeBean.StatusData data;

    public BaseCodeBean.StatusData getData() {
        return data;
    }

    public static class StatusData {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
