/*
 * Wraps a content text, a share URL and the user's code beside BaseCodeMsg's fields, nested as
 * data and data.userInfo.
 */
package com.cybevel.cloudinstitute.data;

public class LighthouseBasisData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String shareUrl;
        /**
         * Null when absent, so reading getUserInfo().getCode() needs a null check on the user info
         * first.
         */
        private DataBean.UserInfoBean userInfo;

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public DataBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String code;

            public String getCode() {
                return code;
            }
        }
    }
}
