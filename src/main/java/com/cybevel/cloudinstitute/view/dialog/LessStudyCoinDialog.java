/*
 * Shows the available study coin balance, with recharge and cancel buttons whose click handlers
 * the caller supplies.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;

public class LessStudyCoinDialog extends BaseEnsureDialog {
    private TextView mTextEnsure, mTextCancel;
    private int mRestGolds;

    public LessStudyCoinDialog(Context context, int restGolds) {
        super(context);
        mRestGolds = restGolds;
        // Runs after super(context), which must already have created mDialog from getLayoutId for
        // these lookups to work; both setters below depend on the views found here.
        initView();
    }

    public void initView() {
        mTextCancel = (TextView) mDialog.findViewById(R.id.tv_cancle);
        mTextEnsure = (TextView) mDialog.findViewById(R.id.tv_recharge);
        TextView coinValues = (TextView) mDialog.findViewById(R.id.tv_dialog_coins_value);
        // With restGolds of 30, the label reads 悬赏（可用学金币30）.
        coinValues.setText("悬赏（可用学金币" + mRestGolds + "）");
    }

    public void setRechargeListener(View.OnClickListener listener) {
        mTextEnsure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTextCancel.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_study_lesscoin;
    }
}
