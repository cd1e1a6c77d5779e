/*
 * Adds a content text, a url and three int flags to the base code and message. This class leaves
 * the meaning of the flag values undefined.
 */
package com.cybevel.cloudinstitute.data;

public class UpdateBean extends BaseCodeMsg {

    private String content;
    private int force;
    private int isShowQQLogin;
    private int isUpdate;
    private String url;

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }

    public int getIsShowQQLogin() {
        return isShowQQLogin;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }
}
