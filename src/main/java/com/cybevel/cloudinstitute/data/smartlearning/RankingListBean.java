/*
 * Serializable ranking row usable in a multi-type list: a user id, avatar, nickname, question
 * count and the user's own rank, plus a local item type.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RankingListBean implements MultiItemEntity, Serializable {

    private String avatar;
    /**
     * Transient, so Java deserialization leaves it at 0 rather than 1, because field initializers
     * do not run for a Serializable class; setItemType sets it again.
     */
    private transient int itemType = 1;
    private int myRanking;
    private String nickName;
    private int questionNum;
    private int userId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public String getNickName() {
        return nickName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getUserId() {
        return userId;
    }
}
