/*
 * Binds a study-group member list that mixes two kinds of row. Type 1 rows show a member's
 * nickname and avatar, and type 2 rows show a tab label read from the same nickname field. The
 * multi-item base class picks the layout from each item's type, and convertMember branches on the
 * holder's view type to fill it in.
 */
package com.cybevel.cloudinstitute.adapter.learngroup;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.learngroup.LearnGroupMemberListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LearnGroupMemberAdapter extends BaseMultiItemQuickAdapter<LearnGroupMemberListData.DataBean.MemberData, BaseViewHolder> {
    public LearnGroupMemberAdapter(List<LearnGroupMemberListData.DataBean.MemberData> data) {
        super(data);
        // Only item types 1 and 2 get a layout registered here.
        addItemType(1, R.layout.item_learngroup_member_list);
        addItemType(2, R.layout.item_learngroup_member_list_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnGroupMemberListData.DataBean.MemberData item) {
        convertMember(helper, item);
    }

    protected void convertMember(BaseViewHolder helper, LearnGroupMemberListData.DataBean.MemberData item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvMember = helper.getView(R.id.tvLearnGroupMember);
                RoundedImageView roundImgMember = helper.getView(R.id.roundImgLearnGroupMember);
                String nickName = item.getNick_name();
                // An empty nickname sets empty text explicitly, which clears any name left over in
                // a recycled row.
                if (!StringUtils2.isEmpty(nickName)) {
                    tvMember.setText(nickName);
                } else {
                    tvMember.setText("");
                }
                tvMember.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                String imageUrl = item.getAvatar();
                // An empty avatar URL skips loading altogether.
                if (!StringUtils2.isEmpty(imageUrl)) {
                    // Paths served by the app's API get the base URL prefixed; other URLs load as
                    // they are.
                    if (StringUtils2.isLocalApiUrl(imageUrl)) {
                        imageUrl = ApiEndpoints.BASE_URL + imageUrl;
                    }
                    ImageLoader.loadImageCached(mContext, imageUrl, roundImgMember, R.drawable.widget_dface);
                }
                break;
            // Tab rows only set text; no avatar or text color is applied to them.
            case 2:
                TextView tvMemberTab = (TextView) helper.getView(R.id.tvLearnGroupMemberTab);
                String nickNameTab = item.getNick_name();
                if (!StringUtils2.isEmpty(nickNameTab)) {
                    tvMemberTab.setText(nickNameTab);
                } else {
                    tvMemberTab.setText("");
                }
                break;
        }
    }
}
