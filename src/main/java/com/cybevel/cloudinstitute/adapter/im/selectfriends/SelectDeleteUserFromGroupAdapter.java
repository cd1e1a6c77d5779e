/*
 * Lists current group members for removal, reading the name and avatar from each member's nested
 * user info. The parent selection adapter draws the rows and tracks which ones are checked.
 */
package com.cybevel.cloudinstitute.adapter.im.selectfriends;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;

import java.util.List;

/**
 * 选择好友(删人)-适配器
 */
public class SelectDeleteUserFromGroupAdapter extends SelectFriendsAdapter<ImGroupInfoBean.DataBean.GroupUserListBean> {

    public SelectDeleteUserFromGroupAdapter(Context context, int layoutResId, @Nullable List<ImGroupInfoBean.DataBean.GroupUserListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImGroupInfoBean.DataBean.GroupUserListBean item) {
        convertUser(helper, item);
    }

    protected void convertUser(BaseViewHolder helper, ImGroupInfoBean.DataBean.GroupUserListBean item) {
        super.convert(helper, item);
    }

    @Override
    protected String getName(ImGroupInfoBean.DataBean.GroupUserListBean data) {
        // getUserInfo is used without a null check here and in getAvatarUrl, so every member entry
        // has to carry user info.
        return data.getUserInfo().getNickName();
    }

    @Override
    protected String getAvatarUrl(ImGroupInfoBean.DataBean.GroupUserListBean data) {
        return data.getUserInfo().getAvatar();
    }

    /**
     * Returning false keeps every member's checkbox visible and tappable.
     */
    @Override
    protected boolean isJoined(ImGroupInfoBean.DataBean.GroupUserListBean data) {
        //删人时不会有已在好友
        return false;
    }
}
