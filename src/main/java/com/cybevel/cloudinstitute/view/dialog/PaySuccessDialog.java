/*
 * Shows a payment-success share dialog on the shared achievements layout, with only the pay
 * section visible. setup() wires the close button to dismiss, wires the share-reward button to a
 * web page carrying the user id, and binds a ShareModel built from the bean to the layout. The
 * host activity must pass its activity results through setShareActivityResult so the share model
 * receives them.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.AchievementsDialogBinding;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

/**
 * 支付成功分享
 */
public class PaySuccessDialog extends BaseDataBingDialog<AchievementsDialogBinding> {
    private int[] defatemageRes = new int[]{R.drawable.master3_img,R.drawable.master5_img,R.drawable.master10_img};
    private ShareBean mBean;
    private ShareModel shareModel;


    public PaySuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores the bean before setup() because setup hands mBean to the ShareModel. The theme-only
     * constructor skips setup, so that dialog gets no listeners and no share model.
     */
    public PaySuccessDialog(@NonNull Context context, ShareBean bean) {
        super(context);
        this.mBean = bean;
        setup();
    }


    public void setup() {
        // The layout holds one section per achievement kind. All are hidden except the pay
        // section, which is shown without its header.
        mBinding.layoutMasterAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutStudyAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutRankAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutSignAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutExamAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutPracticeAchievement.getRoot().setVisibility(View.GONE);

        mBinding.layoutPayAchievement.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutPayAchievement.viewHeader.setVisibility(View.GONE);
        mBinding.layoutInviteAchievement.getRoot().setVisibility(View.GONE);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Setup stops here only when there is neither a current user nor a bean. That leaves the
        // share-reward button unwired and shareModel null.
        if (BaseApplication.getInstance().getCurrentUser() == null && mBean == null) {
            return;
        }

        mBinding.tvShareReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int uid = BaseApplication.getInstance().getUserId();
                // For user id 42 the page URL is baseUrl + inviteShowCode + "?uid=42".
                String url = ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid=" + String.valueOf(uid);
                CommonWebViewActivity.launch(mContext,"","分享有奖",url);
            }
        });

        // mContext must be an Activity, otherwise this cast throws ClassCastException.
        shareModel = new ShareModel((Activity) mContext, this, mBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);

    }

    /**
     * Needs setup() to have reached the model creation, because shareModel is null otherwise.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }
}
