/*
 * Builds a data-bound dialog that shows the learning star user and lets it be shared. The
 * LearningBean constructor calls setup, which fills in the avatar and nickname, wires the close
 * view, and prepares an off-screen share view bound into a ShareModel on the binding.
 * setShareActivityResult later forwards activity results to that model. setup relies on mBinding
 * and mContext being ready once the base constructor returns.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBinding;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class LearnStarDialog extends BaseDataBingDialog<DialogLearnStarBinding> {

    /**
     * Source data, set only by the LearningBean constructor, which is also the only constructor
     * that calls setup.
     */
    private LearningBean mBean;
    private ShareModel shareModel;

    public LearnStarDialog(@NonNull Context context, LearningBean bean) {
        super(context);
        this.mBean = bean;
        setup();
    }

    public LearnStarDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star;
    }

    public void setup() {
        LearningBean.StarOfStudyBean star = mBean.getStarOfStudy();
        // Without star data nothing is filled in, and the close view and share model are left
        // unwired.
        if (star == null) {
            return;
        }
        RankingBean user = star.getStarOfStudyUser();
        // Declared outside the user check so the share view below reuses the same URL, including
        // any prefix added here; it stays null when there is no user.
        String avatar = null;
        if (user != null) {
            avatar = user.getImage();
            if (!StringUtils2.isEmpty(avatar)) {
                // A path that StringUtils2 treats as a local API URL gets ApiEndpoints.baseUrl in
                // front of it, so the loader receives a full address.
                if (StringUtils2.isLocalApiUrl(avatar)) {
                    avatar = ApiEndpoints.baseUrl + avatar;
                }
                ImageLoader.loadWithDfacePlaceholder(mContext, avatar, mBinding.layoutStarUser.ivAvatar);
            }
            mBinding.layoutStarUser.tvNickname.setText(user.getNickname());
        }
        mBinding.viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Inflated with no parent and never added to the dialog; it gets the same avatar and
        // nickname and is then handed to the share bean.
        View v = getLayoutInflater().inflate(R.layout.view_share_learn_star, null);
        ImageView avatarView = v.findViewById(R.id.iv_avatar);
        TextView nicknameView = v.findViewById(R.id.tv_name);
        ImageLoader.loadWithDfacePlaceholder(mContext, avatar, avatarView);
        nicknameView.setText(user != null ? user.getNickname() : null);
        LearningBean.ShareBean shareBean = mBean.getShare();
        ShareBitmapBean shareBitBean = new ShareBitmapBean();
        shareBitBean.setShareUrl(shareBean.getLink());
        shareBitBean.setIconUrl(shareBean.getIconUrl());
        shareBitBean.setLinkShowTitle(shareBean.getTitle());
        shareBitBean.setSinaIconUrl(shareBean.getSinaIconUrl());
        shareBitBean.setShowTitle(shareBean.getTitle());
        shareBitBean.setCode(1);
        shareBitBean.setShareId("0");
        shareBitBean.setShowSubtitle(shareBean.getSubtitle());
        shareBitBean.setBitmapThread(v);
        // mContext is cast to Activity, so this dialog must be created with an Activity context.
        shareModel = new ShareModel((Activity) mContext, this, shareBitBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    public void setShareActivityResult(int requestCode, int responseCode, Intent data) {
        shareModel.onActivityResult(requestCode, responseCode, data);
    }
}
