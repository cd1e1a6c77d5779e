/*
 * Notice dialog about binding a mobile phone, with one confirm text that only dismisses it; it
 * reports true from isTouchCancel, and its width is the screen width less 80 dp.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;

public class BindMobilPhoneIndicateDialog extends BaseEnsureDialog {
    public BindMobilPhoneIndicateDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Override
    protected int getDialogWidth() {
        return DensityUtil.getScreenWidth() - DensityUtil.dip2px(80);
    }

    private void init() {
        // Looked up on mDialog, which the base constructor has already built by the time this
        // constructor calls init.
        TextView tvSure = (TextView) mDialog.findViewById(R.id.tvBindPhoneEnsure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bindmobile_indicate;
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }

}
