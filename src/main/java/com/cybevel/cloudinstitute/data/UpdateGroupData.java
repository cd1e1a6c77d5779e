/*
 * Response holding a nested result with an action status string, error text and an integer error
 * code, on top of whatever BaseCodeMsg supplies.
 */
package com.cybevel.cloudinstitute.data;

public class UpdateGroupData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The field names start with capitals and the setters reuse them as parameter names, so this.
     * is needed to tell field from parameter; no value is checked.
     */
    public static class DataBean {

        private String ActionStatus;
        private String ErrorInfo;
        private int ErrorCode;

        public String getErrorInfo() {
            return ErrorInfo;
        }

        public void setErrorInfo(String ErrorInfo) {
            this.ErrorInfo = ErrorInfo;
        }

        public int getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(int ErrorCode) {
            this.ErrorCode = ErrorCode;
        }

        public String getActionStatus() {
            return ActionStatus;
        }

        public void setActionStatus(String ActionStatus) {
            this.ActionStatus = ActionStatus;
        }
    }
}
