/*
 * Shows the weekly achievement dialog and lets the user share it for a reward. The ShareBean
 * constructor stores the bean and runs setup. setup makes only the weekly section visible, hooks
 * the close icon, and then, unless there is neither a logged-in user nor a bean, adds the share
 * hint, the reward-page link and a ShareModel bound to the layout. Share results arriving in the
 * host activity are forwarded through setShareActivityResult.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.AchievementsDialogBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

public class WeedlyDialog extends BaseDataBingDialog<AchievementsDialogBinding> {
    private ShareModel shareModel;
    private ShareBean mBean;
    private int[] defatemageRes = {R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img};
    /**
     * This constructor does not call setup, so mBean and shareModel stay null and no share wiring
     * is added.
     */
    public WeedlyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    public WeedlyDialog(@NonNull Context context,ShareBean shareBean) {
        super(context);
        mBean = shareBean;
        setup();
    }
    public void setup() {
        // Of the eight included sections, only the weekly one is shown and the other seven are
        // hidden.
        mBinding.includeWeekly.getRoot().setVisibility(View.VISIBLE);
        mBinding.includeOtherFirst.getRoot().setVisibility(View.GONE);
        mBinding.includeOtherSecond.getRoot().setVisibility(View.GONE);
        mBinding.includeOtherThird.getRoot().setVisibility(View.GONE);
        mBinding.includeOtherFourth.getRoot().setVisibility(View.GONE);
        mBinding.includeOtherFifth.getRoot().setVisibility(View.GONE);
        mBinding.includeOtherSixth.getRoot().setVisibility(View.GONE);
        mBinding.includeOtherSeventh.getRoot().setVisibility(View.GONE);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The method returns early only when both values are null. If either one is present, the
        // share hint, link and model are set up.
        if (BaseApplication.getInstance().getCurrentUser() == null && mBean == null) {
            return;
        }
        mBinding.tvShareHint.setText("分享即可领取现金红包");
        mBinding.shareRewardEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int userId = BaseApplication.getInstance().getUserId();
                // The reward page URL ends with the current user id as the uid query parameter.
                // For example, user id 42 gives a URL ending in ?uid=42.
                String url = ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid=" + String.valueOf(userId);
                CommonWebViewActivity.launch(mContext, "", "分享有奖", url);
            }
        });
        // mContext is cast to Activity, so this dialog must be created with an Activity context.
        shareModel = new ShareModel((Activity) mContext, this, mBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    /**
     * The call is forwarded to shareModel, which exists only if setup got past its early return.
     * Callers should only forward results for dialogs built that way.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }

}
