/*
 * Describes one like or unlike action: the acting user, a comment type, the praise id and a flag,
 * all fixed at construction, plus an optional list entry attached later by setter.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverNewPraise {

    private int commentType;
    /**
     * Null until setEssentialListBean is called, since the constructor does not take it.
     */
    private EssentialListData.DataBean.ListBean essentialListBean;
    private boolean likeOrCancel;
    private int praiseId;
    private User user;

    public DeliverNewPraise(User user, int commentType, int praiseId, boolean likeOrCancel) {
        this.user = user;
        this.commentType = commentType;
        this.praiseId = praiseId;
        this.likeOrCancel = likeOrCancel;
    }

    public int getCommentType() {
        return commentType;
    }

    public EssentialListData.DataBean.ListBean getEssentialListBean() {
        return essentialListBean;
    }

    public void setEssentialListBean(EssentialListData.DataBean.ListBean essentialListBean) {
        this.essentialListBean = essentialListBean;
    }

    /**
     * Returns the flag given to the constructor; this class does not itself state what true stands
     * for.
     */
    public boolean isLikeOrCancel() {
        return likeOrCancel;
    }

    public int getPraiseId() {
        return praiseId;
    }

    public User getUser() {
        return user;
    }
}
