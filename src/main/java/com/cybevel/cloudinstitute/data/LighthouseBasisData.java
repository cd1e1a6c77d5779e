package com.cybevel.cloudinstitute.data;

public class LighthouseBasisData extends BaseCodeMsg {

    private LighthouseBasisData.DataBean data;

    public LighthouseBasisData.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String shareUrl;
        private LighthouseBasisData.DataBean.UserInfoBean userInfo;

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public LighthouseBasisData.DataBean.UserInfoBean getUserInfo() {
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
