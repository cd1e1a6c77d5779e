/*
 * Shows a centered modal dialog whose only exit is its sure button. initView disables
 * outside-touch cancel and consumes the back key. A click on the button calls the supplied
 * listener and then dismisses the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * 拍照当没有题库的时候
 */

public class CameraNoneDataDialog extends Dialog {
    protected Context mContext;
    /**
     * This listener is called without a null check, so the constructor must receive a non-null
     * one.
     */
    private final OnClickListener mOnClickListener;
    private TextView tv_sure;

    public CameraNoneDataDialog(Context context, OnClickListener listener) {
        super(context, R.style.DailyDiscountTypeDialogStyle);
        this.mOnClickListener = listener;
        initView();
    }

    public void initView() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.xpopup_none_cameraresult_view);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back presses, so the back key cannot close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener runs while the dialog is still showing, and the dialog is dismissed
                // only afterwards.
                mOnClickListener.onSureClick();
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onSureClick();
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

}
