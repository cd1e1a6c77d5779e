package com.cybevel.cloudinstitute.data;

public class SignInPictureData extends BaseCodeMsg {

    private SignInPictureData.DataBean data;

    public SignInPictureData.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String shareImgs;

        public int getId() {
            return id;
        }

        public String getShareImgs() {
            return shareImgs;
        }
    }
}
