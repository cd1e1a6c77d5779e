/*
 * Shows an achievement card for the current user, with book and chapter names, avatar, nickname
 * and a colored win-rate line, and prepares a share of the same content. The constructor runs
 * setup(). setup() shows only the achievement section of the data-bound layout and fills it from
 * the user and the ShareBean. It then builds an off-screen view with the same values and passes it
 * to a ShareModel bound to the layout. The host forwards activity results through
 * setShareActivityResult so the share flow receives them.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.AchievementsDialogBinding;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class FirstAchievementDialog extends BaseDataBingDialog<AchievementsDialogBinding> {
    /**
     * packageName holds the constructor's chapterName argument, and bookName holds its name
     * argument.
     */
    private ShareBean mBean;
    private String packageName;
    private String bookName;
    /**
     * Created in setShareBean at the end of setup(). It stays null when setup() returns early.
     */
    private ShareModel shareModel;

    public FirstAchievementDialog(@NonNull Context context, ShareBean shareBean, String chapterName, String name) {
        super(context);
        mBean = shareBean;
        packageName = chapterName;
        bookName = name;
        setup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }


    public void setup() {
        mBinding.layoutShareHeader.getRoot().setVisibility(View.GONE);
        mBinding.layoutSecond.getRoot().setVisibility(View.GONE);
        mBinding.layoutAchievement.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutThird.getRoot().setVisibility(View.GONE);
        mBinding.layoutFourth.getRoot().setVisibility(View.GONE);
        mBinding.layoutFifth.getRoot().setVisibility(View.GONE);
        mBinding.layoutSeventh.getRoot().setVisibility(View.GONE);
        mBinding.layoutSixth.getRoot().setVisibility(View.GONE);
        mBinding.layoutSixth.getRoot().setVisibility(View.GONE);

        // The close button is wired before the early return, so the dialog can still be dismissed
        // when there is no user or bean.
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        User user = BaseApplication.getInstance().getCurrentUser();

        // Without a user or bean, only the visibility changes and the close handler are applied.
        // The card text, the share view and shareModel stay unset.
        if (user == null || mBean == null) {
            return;
        }

        mBinding.layoutSubtitle.setVisibility(View.GONE);
        String string = "《" + bookName + "》";
        mBinding.layoutAchievement.tvBookName.setText(string);

        mBinding.layoutAchievement.tvPackageName.setText(packageName);

        mBinding.tvShareHint.setText("分享即可领取现金红包");

        // Example: a win rate of 85 gives 您击败了85%考生, with 了 at index 3 and 考 at index 7. Indices 0
        // to 3 become black, 4 to 7 (85%) red, and 7 to the end white. 了 itself gets no span.
        String description = "您击败了" + mBean.getWin_rate() + "%考生";
        int startPosition = description.indexOf("了");
        int endPosition = description.indexOf("考");
        SpannableString spannableString = new SpannableString(description);

        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.black)), 0, startPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.c_red_2)), startPosition + 1, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.white)), endPosition, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String nickName;
        String avatar = user.getAvatar();

        // isLocalApiUrl decides whether a relative avatar path gets the image base URL. The avatar
        // variable then keeps the resolved value for the share view below.
        if (!StringUtils2.isEmpty(avatar)) {
            if (StringUtils2.isLocalApiUrl(avatar)) {
                avatar = ApiEndpoints.IMAGE_BASE_URL + avatar;
            }
            ImageLoader.loadWithDfacePlaceholder(mContext, avatar, mBinding.layoutAchievement.ivAvatar);
        }

        nickName = user.getNick_name();
        mBinding.layoutAchievement.tvNickName.setText(nickName);
        mBinding.layoutAchievement.tvDefeat.setText(spannableString);

        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 离屏视图，用于生成分享图片
        View achievementView = getLayoutInflater().inflate(R.layout.view_share_exampoint_result, null);
        TextView tv_book_name = achievementView.findViewById(R.id.tv_book_name);
        if (!StringUtils2.isEmpty(string)) {
            tv_book_name.setText(string);
        }
        TextView tvPackageName = achievementView.findViewById(R.id.tv_chapters_name);
        if (!StringUtils2.isEmpty(packageName)) {
            tvPackageName.setText(packageName);
        }
        RoundedImageView headerImageView = achievementView.findViewById(R.id.iv_avatar);
        TextView tvNickName = achievementView.findViewById(R.id.tv_name);
        RelativeLayout rlBeta = achievementView.findViewById(R.id.rl_beta);

        TextView tvDefeat = achievementView.findViewById(R.id.tv_defeat);
        // The same SpannableString instance is set on both TextViews, so the card and the share
        // view show identical coloring.
        tvDefeat.setText(spannableString);

        if (!StringUtils2.isEmpty(avatar)) {
            // An absolute avatar URL loads as given; a server path gets the image base URL.
            ImageLoader.loadWithDfacePlaceholder(mContext, avatar.startsWith("http") ? avatar : ApiEndpoints.IMAGE_BASE_URL + user.getAvatar(), headerImageView);
        }
        tvNickName.setText(nickName);

        setShareBean(mBean, achievementView);
    }

    /**
     * Forwards to shareModel, which is null if setup() returned before setShareBean ran.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies only the share URL, the subtitle flag and the share id from the ShareBean. mContext
     * is cast to Activity, so the dialog must be created with an Activity context. ShareModel gets
     * setDismiss(false) and is bound to the layout before it receives the view and the updated
     * bean through resetShareBean.
     */
    private void setShareBean(ShareBean bean, View view) {
        ShareBitmapBean shareBitmapBean = new ShareBitmapBean();
        shareBitmapBean.setShareUrl(bean.getShareUrl());
        shareBitmapBean.setShowSubtitle(bean.getShowSubtitle());
        shareBitmapBean.setShareId(bean.getShareId());
        shareModel = new ShareModel((Activity) mContext, this, shareBitmapBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
        shareBitmapBean.setBitmapThread(view);
        shareModel.resetShareBean(shareBitmapBean);
    }
}
