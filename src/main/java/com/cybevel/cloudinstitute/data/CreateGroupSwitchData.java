/*
 * Answer whose data holds one int status, read as 0 when the data object lacks it.
 */
package com.cybevel.cloudinstitute.data;

public class CreateGroupSwitchData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
