/*
 * Wraps a response as a code, a message and one data object that gathers counts, a start time,
 * user and test paper details, group-buying details and a message list for an evaluation view.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluateDetailBean {
    private int code;
    private String msg;
    /**
     * Null until set or when the response carries no data, so read it after checking.
     */
    private EvaluateDetailData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EvaluateDetailData getData() {
        return data;
    }

    public void setData(EvaluateDetailData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an
     * EvaluateDetailBean; code outside the outer class must create one with outer.new
     * EvaluateDetailData().
     */
    public class EvaluateDetailData{
        /**
         * total_count and totalRow are stored separately and nothing here keeps them in step.
         */
        private int total_count;
        private int totalRow;
        /**
         * Kept as the raw string; no date parsing happens in this class.
         */
        private String begin_time;
        private UserMsgPaperComment user_msg;
        private TestPaperComment testpaper;
        private BulkPurchasing.GroupBuying group_buying;
        private EvaluateMsg msg_list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public UserMsgPaperComment getUser_msg() {
            return user_msg;
        }

        public void setUser_msg(UserMsgPaperComment user_msg) {
            this.user_msg = user_msg;
        }

        public TestPaperComment getTestpaper() {
            return testpaper;
        }

        public void setTestpaper(TestPaperComment testpaper) {
            this.testpaper = testpaper;
        }

        public BulkPurchasing.GroupBuying getGroup_buying() {
            return group_buying;
        }

        public void setGroup_buying(BulkPurchasing.GroupBuying group_buying) {
            this.group_buying = group_buying;
        }

        public EvaluateMsg getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(EvaluateMsg msg_list) {
            this.msg_list = msg_list;
        }
    }
}
