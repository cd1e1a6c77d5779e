/*
 * Carries the reply to a blacklist check. The code and message come from BaseCodeMsg, and data
 * holds an overall status, the error fields, and one item per checked account. Readers go from
 * getData to getBlackListCheckItem to each item's fields. Nothing here fills defaults, so any of
 * these levels can be null when the reply leaves it out.
 */
package com.cybevel.cloudinstitute.data.im;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class CheckBlackBean extends BaseCodeMsg {

    /**
     * Null until setData runs, so check it before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field names start with a capital, but by JavaBeans rules the accessor getErrorInfo
         * names the property errorInfo. A mapper that binds by field name therefore sees a
         * different name from one that binds through accessors.
         */
        private String ErrorInfo;
        private String ErrorDisplay;
        /**
         * An absent code reads as 0, which cannot be told apart from a code that was sent as 0.
         */
        private int ErrorCode;
        private String ActionStatus;
        /**
         * A null list and an empty list are different states here, so do a null check before
         * iterating.
         */
        private List<BlackListCheckItemBean> BlackListCheckItem;

        public String getErrorInfo() {
            return ErrorInfo;
        }

        public void setErrorInfo(String ErrorInfo) {
            this.ErrorInfo = ErrorInfo;
        }

        public String getErrorDisplay() {
            return ErrorDisplay;
        }

        public void setErrorDisplay(String ErrorDisplay) {
            this.ErrorDisplay = ErrorDisplay;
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

        public List<BlackListCheckItemBean> getBlackListCheckItem() {
            return BlackListCheckItem;
        }

        public void setBlackListCheckItem(List<BlackListCheckItemBean> BlackListCheckItem) {
            this.BlackListCheckItem = BlackListCheckItem;
        }

        public static class BlackListCheckItemBean {

            private String Relation;
            /**
             * The accessor pair getTo_Account/setTo_Account gives the JavaBeans property name
             * to_Account: only the first letter is lowered and the underscore stays.
             */
            private String To_Account;
            private String ResultInfo;
            /**
             * Holds the result for this one account, separate from the overall ErrorCode above.
             * Like that field, it reads as 0 when absent.
             */
            private int ResultCode;

            public String getRelation() {
                return Relation;
            }

            public void setRelation(String Relation) {
                this.Relation = Relation;
            }

            public String getTo_Account() {
                return To_Account;
            }

            public void setTo_Account(String To_Account) {
                this.To_Account = To_Account;
            }

            public String getResultInfo() {
                return ResultInfo;
            }

            public void setResultInfo(String ResultInfo) {
                this.ResultInfo = ResultInfo;
            }

            public int getResultCode() {
                return ResultCode;
            }

            public void setResultCode(int ResultCode) {
                this.ResultCode = ResultCode;
            }
        }
    }
}
