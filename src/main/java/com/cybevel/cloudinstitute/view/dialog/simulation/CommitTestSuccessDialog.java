/*
 * Shows a confirmation dialog on BaseEnsureDialog using the dialog_commit_test_success layout. Its
 * single OK button closes the dialog and then notifies an optional listener.
 */
package com.cybevel.cloudinstitute.view.dialog.simulation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;

/**
 * 描述：提交试题成功的Dialog
 */

public class CommitTestSuccessDialog extends BaseEnsureDialog {
    private BindOkListener mOkListener;
    private TextView mTvOk;

    public CommitTestSuccessDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    protected int getDialogWidth() {
        // Makes the dialog 80dp narrower than the screen.
        return DensityUtil.getScreenWidth() - DensityUtil.dpToPx(80.0F);
    }

    private void initView() {
        // Relies on the base constructor, which runs first, having set up mDialog with this
        // layout.
        mTvOk = (TextView) mDialog.findViewById(R.id.btnOk);

        mTvOk.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs.
            dismiss();
            if (mOkListener != null) {
                mOkListener.clickOk();
            }
        });
    }

    public void setBindOkListener(BindOkListener okListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared.
        if (okListener != null) {
            mOkListener = okListener;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_commit_test_success;
    }

    public interface BindOkListener {
        void clickOk();
    }
}
