/*
 * List response extending BaseCodeMsg whose DataBean holds ListBean entries. Each entry has an id,
 * a title, an author name, an audit status and time, and browse, message and praise counts.
 * ListBean is Serializable, and DeliverNewPraise can hold one, so an entry can be carried along
 * with a praise action.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class EssentialListData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if never assigned, so check it before iterating.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Only the three counters have setters, so a holder of an entry can change the counts
         * while the id, title and audit fields stay as received.
         */
        public static class ListBean implements Serializable {

            private int audit_status;
            private String audit_time;
            private int browse_count;
            private int id;
            private int msg_count;
            private int praise_count;
            private String title;
            private String user_name;

            public int getAudit_status() {
                return audit_status;
            }

            public String getAudit_time() {
                return audit_time;
            }

            public int getBrowse_count() {
                return browse_count;
            }

            public void setBrowse_count(int browse_count) {
                this.browse_count = browse_count;
            }

            public int getId() {
                return id;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public void setMsg_count(int msg_count) {
                this.msg_count = msg_count;
            }

            public int getPraise_count() {
                return praise_count;
            }

            /**
             * Stores the given value without bounds, so a caller that decrements it must guard
             * against negatives itself.
             */
            public void setPraise_count(int praise_count) {
                this.praise_count = praise_count;
            }

            public String getTitle() {
                return title;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
