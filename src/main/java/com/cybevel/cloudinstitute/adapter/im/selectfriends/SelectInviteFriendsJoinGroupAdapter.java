/*
 * Lists followed users to invite into a group, taking the name, avatar and joined flag straight
 * from each record. The parent adapter draws the rows and handles selection.
 */
package com.cybevel.cloudinstitute.adapter.im.selectfriends;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.data.AttentionListData;

import java.util.List;

/**
 * 邀请加群选择好友-适配器
 */
public class SelectInviteFriendsJoinGroupAdapter extends SelectFriendsAdapter<AttentionListData.DataBean> {

    public SelectInviteFriendsJoinGroupAdapter(Context context, int layoutResId, @Nullable List<AttentionListData.DataBean> data) {
        super(context, layoutResId, data);
        // Rebuilds the selection map from data, replacing the map the parent constructor built, so
        // every item starts unselected.
        if (data != null) {
            initSelectMap(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListData.DataBean item) {
        convertUser(helper, item);
    }

    protected void convertUser(BaseViewHolder helper, AttentionListData.DataBean item) {
        super.convert(helper, item);
    }

    @Override
    protected String getName(AttentionListData.DataBean data) {
        return data.getNickName();
    }

    @Override
    protected String getAvatarUrl(AttentionListData.DataBean data) {
        return data.getAvatar();
    }

    /**
     * Users already in the group show no checkbox and cannot be picked.
     */
    @Override
    protected boolean isJoined(AttentionListData.DataBean data) {
        return data.getJoined();
    }
}
