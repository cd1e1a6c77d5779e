/*
 * Confirmation dialog built on BaseEnsureDialog that shows a name and a coin count, and lets the
 * caller attach its own handlers to the confirm and cancel texts. The constructor fills the views
 * right after the base class has created mDialog, so the listener setters can be called on any
 * constructed instance.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;

public class AcceptDialog extends BaseEnsureDialog {
    private int mCoins;
    private String mName;
    private TextView mTvEnsure;
    private TextView mTvCancel;

    public AcceptDialog(Context context, String name, int coins) {
        super(context);
        mCoins = coins;
        mName = name;
        initView();
    }

    public void initView() {
        mTvEnsure = (TextView) mDialog.findViewById(R.id.tv_accept_best_ensure);
        mTvCancel = (TextView) mDialog.findViewById(R.id.tv_accept_best_cancle);
        TextView tvCoins = (TextView) mDialog.findViewById(R.id.tv_dialog_coins_count);
        TextView tvName = (TextView) mDialog.findViewById(R.id.tv_accept_best_name);
        tvName.setText(mName);
        // Concatenating with an empty string turns the int into its decimal text, e.g. 30 becomes
        // "30".
        tvCoins.setText(mCoins + "");
    }

    @Override
    protected int getDialogWidth() {
        // Dialog width is the screen width less 80 dp converted to pixels by DensityUtil.dip2px.
        return DensityUtil.getScreenWidth() - DensityUtil.dip2px(80);
    }

    public void setEnsureListener(View.OnClickListener listener) {
        mTvEnsure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_accept_bestanswer;
    }
}
