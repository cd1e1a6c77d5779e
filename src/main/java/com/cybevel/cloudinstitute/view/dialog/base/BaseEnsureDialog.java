/*
 * Wraps a Dialog instead of extending one; the constructor builds it with
 * DailyDiscountTypeDialogStyle and sets its cancel behaviour, content layout, gravity, width and
 * animation from overridable hooks. Subclasses must supply getLayoutId and may override
 * isTouchCancel, getDialogWidth, getGravity and getAnimStyleRes. These hooks run inside the base
 * constructor, before any subclass field initializers, so overrides must not read subclass state.
 */
package com.cybevel.cloudinstitute.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;

public abstract class BaseEnsureDialog {
    protected Dialog mDialog;
    protected Context mContext;

    public BaseEnsureDialog(Context context){
        mContext = context;
        mDialog = new Dialog(context, R.style.DailyDiscountTypeDialogStyle);
        mDialog.setCanceledOnTouchOutside(isTouchCancel());
        mDialog.setContentView(getLayoutId());
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // When isTouchCancel is false this returns true, which consumes the back key
                    // so it cannot close the dialog; when true, the key passes through to the
                    // normal cancel. Other keys are never consumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return !isTouchCancel();
                    }
                return false;
                }
            });

        //获取对话框所在的窗体
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(getGravity());
            //获得窗体的尺寸
            Rect rect = new Rect();
            View view = mDialog.getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // Screen width minus 80dp, e.g. a 1080px screen at density 3 gives 1080 - 240 = 840px.
            p.width = getDialogWidth();    //宽度
            dialogWindow.setAttributes(p);
            dialogWindow.setWindowAnimations(getAnimStyleRes());
        }
    }

    protected int getDialogWidth() {
        return DensityUtil.getScreenWidth() - DensityUtil.dp2px(80.0F);
    }

    public void show(){
        // The isShowing check makes repeated show calls harmless.
        if (mDialog != null && !mDialog.isShowing()){
            mDialog.show();
        }
    }

    public  void dismiss(){
        mDialog.dismiss();
    }

    public abstract int getLayoutId();

    public boolean isTouchCancel() {
        return false;
    }

    public boolean isShow(){
        return mDialog.isShowing();
    }

    protected @StyleRes
    int getAnimStyleRes() {
        return R.style.PickerAnim;
    }

    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }

}
