/*
 * Shows the dialog_learnreport_instruction layout through BaseEnsureDialog, sized slightly
 * narrower than the screen, and closes it with a single close image.
 */
package com.cybevel.cloudinstitute.view.dialog.learnreport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;

public class LearnReportInstructionDialog extends BaseEnsureDialog {

    public LearnReportInstructionDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_learnreport_instruction;
    }

    @Override
    protected int getDialogWidth() {
        // The width is the screen width minus the pixel value of 15dp; for example, if
        // dp2px(15.0F) returns 45 on a 1080-pixel screen, the width is 1035.
        return DensityUtil.getScreenWidth() - DensityUtil.dp2px(15.0F);
    }

    private void init(){
        // The image is looked up on mDialog after super(context) has returned and mContext has
        // been set.
        ImageView imgInstructionClose = mDialog.findViewById(R.id.imgInstructionClose);
        imgInstructionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }
}
