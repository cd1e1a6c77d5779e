/*
 * Holds the state for one comment or reply on a timeline entry: whether it is a reply, the entry
 * it belongs to, and ids and a user name for the target, all set and read through plain accessors.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverTimeLineDetailComment {

    /**
     * Starts as false; the isReply()/setReply pair exposes it under the JavaBean property name
     * "reply".
     */
    private boolean isReply;
    private TimeLineNewDataBean.DataBean.ListBean listBean;
    private int followId;
    private String toUserName;
    private int mainId;

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public TimeLineNewDataBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(TimeLineNewDataBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }
}
