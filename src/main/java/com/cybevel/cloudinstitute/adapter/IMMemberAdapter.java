/*
 * Binds group-member cells, each showing an avatar, a nickname and a badge picked from the
 * member's VIP level and teacher certification. The last two positions of the list are turned into
 * action cells: a plus icon, then either a delete icon or an empty cell depending on deleteMode.
 * convert casts each item and hands it to convertMember, which reads the shared members list to
 * find those two positions. setDeleteMode only stores the flag, so it shows up when the last cell
 * is bound again.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;
import com.cybevel.cloudinstitute.view.AvatarView;

import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class IMMemberAdapter extends CommonRecyclerAdapter {
    /**
     * Same list object passed to the constructor; its size alone decides which two trailing
     * positions become action cells.
     */
    List<ImGroupInfoBean.DataBean.GroupUserListBean> members;
    private boolean deleteMode;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMember(helper, (ImGroupInfoBean.DataBean.GroupUserListBean) item);
    }

    public IMMemberAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
        members = data;
    }

    /**
     * A null item returns right after the base binding, so the action-cell overrides below never
     * run for it.
     */
    protected void convertMember(BaseViewHolder helper, ImGroupInfoBean.DataBean.GroupUserListBean item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }

        helper.addOnClickListener(R.id.iv_avatar);

        ImGroupInfoBean.DataBean.GroupUserListBean.UserInfoBean userInfo = item.getUserInfo();
        if (userInfo != null) {
            Log.e("tag", "userInfo==" + userInfo.getIsVip() + "=========" + userInfo.getIsCertifiedTeacher() + "===" + userInfo.getAvatar());
            // Re-showing avatar and name is needed because a recycled view may have been hidden
            // earlier by the last-position branch.
            helper.getView(R.id.iv_avatar).setVisibility(VISIBLE);
            helper.getView(R.id.tvNickName).setVisibility(VISIBLE);
            ((AvatarView) helper.getView(R.id.iv_avatar)).setAvatarUrl(userInfo.getAvatar());
            helper.setText(R.id.tvNickName, userInfo.getNickName());

            // Certification wins over VIP level: isVip 9 with certified 1 shows the teacher icon,
            // isVip 9 with certified 0 shows the super-VIP icon, isVip 3 with certified 0 hides
            // the badge.
            if (userInfo.getIsVip() == 8 || userInfo.getIsVip() == 9) {
                if (userInfo.getIsCertifiedTeacher() == 1) {
                    helper.getView(R.id.ivMemberTitle).setVisibility(VISIBLE);
                    helper.getView(R.id.ivMemberTitle).setBackgroundResource(R.drawable.im_icon_teacher);
                } else {
                    if (userInfo.getIsVip() == 8) {
                        helper.getView(R.id.ivMemberTitle).setVisibility(VISIBLE);
                        helper.getView(R.id.ivMemberTitle).setBackgroundResource(R.drawable.icon_yanxingvip);
                    } else {
                        helper.getView(R.id.ivMemberTitle).setVisibility(VISIBLE);
                        helper.getView(R.id.ivMemberTitle).setBackgroundResource(R.drawable.icon_supervip);
                    }
                }
            } else {
                if (userInfo.getIsCertifiedTeacher() == 1) {
                    helper.getView(R.id.ivMemberTitle).setVisibility(VISIBLE);
                    helper.getView(R.id.ivMemberTitle).setBackgroundResource(R.drawable.im_icon_teacher);
                } else {
                    helper.getView(R.id.ivMemberTitle).setVisibility(GONE);
                }
            }

        }

        // These overrides run after the member data, so they replace it; with 5 entries, position
        // 3 becomes the plus cell and position 4 the delete cell.
        if (helper.getLayoutPosition() == members.size() - 2) {
            ((AvatarView) helper.getView(R.id.iv_avatar)).setAvatarUrl(R.drawable.group_icon_plus);
            helper.setText(R.id.tvNickName, "");
            helper.getView(R.id.ivMemberTitle).setVisibility(GONE);
        }
        if (helper.getLayoutPosition() == members.size() - 1) {
            if (deleteMode) {
                ((AvatarView) helper.getView(R.id.iv_avatar)).setAvatarUrl(R.drawable.group_icon_deletion);
                helper.setText(R.id.tvNickName, "");
            } else {
                // With deleteMode off the last cell is emptied by hiding its views rather than
                // removed from the list.
                helper.getView(R.id.iv_avatar).setVisibility(GONE);
                helper.getView(R.id.tvNickName).setVisibility(GONE);
            }
            helper.getView(R.id.ivMemberTitle).setVisibility(GONE);
        }
    }


    /**
     * Stores the flag only; the last cell changes when it is next bound.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

}
