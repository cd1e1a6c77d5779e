/*
 * Result dialog for a claimed gift pack: for each of experience, gold and points it shows a row
 * with the amount and a unit label, but only when that amount in the bean is above zero, and a
 * close button dismisses it. mBinding is inherited from BaseDataBingDialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.LearnStarBigPackageBinding;
import com.cybevel.cloudinstitute2.data.Base;

/**
 * 大礼包领取结果弹窗
 */
public class BigPackageGettingDialog extends BaseDataBingDialog<LearnStarBigPackageBinding> {

    public BigPackageGettingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public BigPackageGettingDialog(@NonNull Context context, Base bean) {
        super(context);
        // A null bean skips every row, leaving only the close button wired.
        if (bean != null) {
            int addExperienceValue = bean.getAddExperienceValue();
            int addGoldValue = bean.getAddGoldValue();
            int addIntegralValue = bean.getAddIntegralValue();

            // Zero or negative amounts leave the row at its inflated visibility; e.g. 20 gold
            // shows the gold row as 20 followed by the gold unit.
            if (addExperienceValue > 0) {
                mBinding.layoutExp.setVisibility(View.VISIBLE);
                mBinding.tvExp.setText(addExperienceValue + "经验");
            }

            if (addGoldValue > 0) {
                mBinding.layoutGold.setVisibility(View.VISIBLE);
                mBinding.tvGold.setText(addGoldValue + "金币");
            }

            if (addIntegralValue > 0) {
                mBinding.layoutIntegral.setVisibility(View.VISIBLE);
                mBinding.tvIntegral.setText(addIntegralValue + "积分");
            }
        }

        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Builds and shows the dialog in one call; BigPackageDialog uses it after a successful claim.
     */
    public static void show(Context mContext, Base bean) {
        BigPackageGettingDialog dialog = new BigPackageGettingDialog(mContext, bean);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star_big_package;
    }
}
