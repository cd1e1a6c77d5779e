/*
 * Shows the dialog_learnreport_noerror layout in a BaseEnsureDialog with the same width rule as
 * the instruction dialog and one confirm text that dismisses it.
 */
package com.cybevel.cloudinstitute.view.dialog.learnreport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;

public class NoErrorDialog extends BaseEnsureDialog {

    private TextView mTvOk;

    public NoErrorDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_learnreport_noerror;
    }

    @Override
    protected int getDialogWidth() {
        // Screen width minus the pixel value of 15dp, matching LearnReportInstructionDialog.
        return DensityUtil.getScreenWidth() - DensityUtil.dp2px(15.0F);
    }

    private void init() {
        // The view is found on mDialog, which init reaches only after super(context) and the
        // mContext assignment.
        mTvOk = mDialog.findViewById(R.id.tvNoErrorEnsure);
        mTvOk.setOnClickListener(new View.OnClickListener() {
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
