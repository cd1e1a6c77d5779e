/*
 * Holds the reply to a group-creation call: an outer code and a DataBean with error details, an
 * action status, the new group's id and a group name. Only getGroupName substitutes "" for null;
 * the other getters return fields exactly as set.
 */
package com.cybevel.cloudinstitute.data;

public class CreateGroupData {
    /**
     * code : 0
     * data : {"ErrorInfo":"","ErrorCode":0,"ActionStatus":"OK","GroupId":"@TGS#24VCAXVFF"}
     */

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ErrorInfo :
         * ErrorCode : 0
         * ActionStatus : OK
         * GroupId : @TGS#24VCAXVFF
         */

        private String ErrorInfo;
        private int ErrorCode;
        private String ActionStatus;
        /**
         * Id of the created group, shaped like the sample above; null until set.
         */
        private String GroupId;

        public String getGroupName() {
            // Returns "" rather than null, so an absent name and an empty one look alike.
            return GroupName==null?"":GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        private String GroupName;//群组名字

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

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }
    }
}
