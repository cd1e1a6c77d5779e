/*
 * Shows the tip about where collected questions can be found at most once per stored flag.
 * showCollectKeysTip reads the COLLECT_KEYS boolean from SpUtils. When it is false, it builds and
 * shows a CustomDialog with a single confirm button, then stores true so later calls skip the
 * dialog.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 收藏重点tip的dialog弹窗
 */

public class CollectKeysTipDialog {
    private Context context;

    public CollectKeysTipDialog(Context context) {
        this.context = context;
    }

    public void showCollectKeysTip() {
        boolean keyTip = SpUtils.getBoolean(context, "COLLECT_KEYS");

        if (!keyTip) { //没有提示过
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage("收藏的试题可以在\n\r\"我的-收藏考题\"中查看哦~");
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialog kickDialog = builder.create();
            builder.setRightTextColor(R.color.y_bg_main_blue);
            kickDialog.show();

            // The flag is written as soon as the dialog is shown, not in the confirm handler, so
            // closing the dialog any other way still counts as shown.
            SpUtils.putBoolean(context, "COLLECT_KEYS", true);
        } else {
            ToastUtil.show(context, "");
        }
    }

}
