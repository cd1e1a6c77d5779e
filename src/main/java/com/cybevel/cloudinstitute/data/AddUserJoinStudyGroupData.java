/*
 * Holds a decoded reply to adding members to a study group: an outer code, plus a DataBean with
 * error info, an action status and one result per member account. Each level is a set of plain
 * mutable fields with getters and setters, so readers get back exactly what was set, including
 * null for anything never filled. The capitalized field names are kept as they stand, and a mapper
 * that matches by field name depends on them.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class AddUserJoinStudyGroupData {

    private int code;
    /**
     * Nested payload; null until set.
     */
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
         */

        private String ErrorInfo;
        /**
         * An unset ErrorCode reads as 0, the same value the sample above shows next to
         * ActionStatus OK, so an unset code looks like success.
         */
        private int ErrorCode;
        private String ActionStatus;
        /**
         * One entry per member account; null rather than an empty list when never set.
         */
        private List<MemberListBean> MemberList;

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

        public List<MemberListBean> getMemberList() {
            return MemberList;
        }

        public void setMemberList(List<MemberListBean> MemberList) {
            this.MemberList = MemberList;
        }

        public static class MemberListBean {
            /**
             * Result : 1
             */

            private String Member_Account;
            /**
             * Per-account result; the int reads as 0 when never set.
             */
            private int Result;

            public String getMember_Account() {
                return Member_Account;
            }

            public void setMember_Account(String Member_Account) {
                this.Member_Account = Member_Account;
            }

            public int getResult() {
                return Result;
            }

            public void setResult(int Result) {
                this.Result = Result;
            }
        }
    }
}
