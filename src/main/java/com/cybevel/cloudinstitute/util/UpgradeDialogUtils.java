/*
 * Shows a level-up dialog built from fields of a Base result, giving the new level, the gold
 * reward, the discount and the experience bonus.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.view.View;

import com.cybevel.cloudinstitute.view.dialog.UpgradedDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 升级工具
 */

public class UpgradeDialogUtils {
    /**
     * 升级 学金币，折扣，经验加成dialog
     *
     * @param activity
     * @param base
     */
    public static void showUpgradeDialog(Context activity, Base base) {
        if (base == null) {
            return;
        }
        //升级了
        if (base.getIsUpgrade() == 1 && base.getCode() == 1
                && ActivityUtils2.isActivityAlive(activity)) {
            // This is reached only when isUpgrade and code both equal 1 and ActivityUtils2 reports
            // the context alive. The discount value is multiplied by 10 before the 折 label, so 0.8
            // gives the string "8.0", which then passes through trimTrailingZeros.
            new UpgradedDialog(activity).builder()
                    .setLevel(base.getCurrentLevel())
                    .setMsgGold(base.getUpgradeGoldValue() + "学金币")
                    .setDiscount(StringUtils2.trimTrailingZeros(String.valueOf(base.getDiscountGoldValue() * 10.0F)) + "折购买")
                    .setExperience(base.getAdditionExperienceValue() + "倍经验加成")
                    .setConfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }
}
