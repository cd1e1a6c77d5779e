/*
 * Feeds followed-user records into the shared friend-selection list for adding people to a group.
 * The parent's convert draws each row, using the nickname, avatar and joined flag that this class
 * supplies.
 */
package com.cybevel.cloudinstitute.adapter.im.selectfriends;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.data.AttentionListData;

import java.util.List;

/**
 * 选择好友(加人)-适配器
 */
public class SelectAddUserFromGroupAdapter extends SelectFriendsAdapter<AttentionListData.DataBean> {

    public SelectAddUserFromGroupAdapter(Context context, int layoutResId, @Nullable List<AttentionListData.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListData.DataBean item) {
        // Goes through convertUser, which calls the parent's convert, so overriding convertUser
        // changes the row binding.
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
     * A joined user gets no checkbox in the parent, and taps on that row are ignored.
     */
    @Override
    protected boolean isJoined(AttentionListData.DataBean data) {
        //已在。。。
        return data.getJoined();
    }
}
