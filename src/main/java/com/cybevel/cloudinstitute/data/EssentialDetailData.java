/*
 * Detail response whose DataBean holds an audit status, an introduction, an isParise value and the
 * list of praising users, each given by user id and image.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * Unlike EssentialListData, this class does not extend BaseCodeMsg, so data is its only field.
 */
public class EssentialDetailData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int audit_status;
        private List<DataBean.EssentialPraiseBean> essential_praise;
        private String introduce;
        /**
         * An int rather than a boolean; the class does not define which values are used.
         */
        private int isParise;

        public int getAudit_status() {
            return audit_status;
        }

        public List<DataBean.EssentialPraiseBean> getEssential_praise() {
            return essential_praise;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsParise() {
            return isParise;
        }

        public static class EssentialPraiseBean {

            private int user_id;
            private String user_img;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_img() {
                return user_img;
            }
        }
    }
}
