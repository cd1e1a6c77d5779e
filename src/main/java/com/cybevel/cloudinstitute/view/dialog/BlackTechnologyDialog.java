/*
 * Shows a dialog built on BaseEnsureDialog with a fixed name, an optional tip text and an enter
 * button. The constructor stores desc and then runs initView, which looks up views in the base's
 * mDialog. The caller attaches the enter button's click handler afterwards through
 * setEnterPageListener.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;

public class BlackTechnologyDialog extends BaseEnsureDialog {
    private String desc;
    private TextView tvEnter;
    private TextView tvTip;

    public BlackTechnologyDialog(Context context, String desc) {
        super(context);
        this.desc = desc;
        // initView reads desc, so it must run after desc is assigned.
        initView();
    }

    private void initView() {
        tvEnter = (TextView) mDialog.findViewById(R.id.tvEnter);
        final TextView tvName = mDialog.findViewById(R.id.tvName);
        tvTip = (TextView) mDialog.findViewById(R.id.tvTip);
        tvName.setText("小西博士");
        // Returning false consumes no key, so back presses still get the dialog's default
        // handling.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });
        // When desc is empty, the tip keeps the text from the layout.
        if(!StringUtils2.isEmpty(desc)){
            tvTip.setText(desc);
        }
    }

    /**
     * tvEnter is only set in initView, so this works once construction has finished.
     */
    public void setEnterPageListener(View.OnClickListener listener) {
        tvEnter.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_black_technology;
    }

    @Override
    protected int getDialogWidth() {
        // The dialog is 40 dp narrower than the screen. For example, a 1080 px screen at density 3
        // gives 1080 - 120 = 960 px.
        return DensityUtil.getScreenWidth() - DensityUtil.dpToPx(40.0F);
    }
}
