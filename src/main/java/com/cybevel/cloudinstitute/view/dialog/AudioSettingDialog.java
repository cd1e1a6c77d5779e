/*
 * Wraps a bottom-anchored Dialog with two tappable texts, a title and a cancel, and reports which
 * was tapped through OnSheetItemClickListener, 0 for the title and 1 for cancel. The constructor
 * reads the default display, then init inflates the layout at full screen width, wires both taps
 * and builds the dialog; every setter and show work on the objects built there, so init must run
 * before them.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class AudioSettingDialog {
    private TextView tvTitle;
    private TextView tvCancel;
    private Dialog dialog;
    private Context mContext;
    private Display display;
    private OnSheetItemClickListener mOnSheetItemClickListener;

    public interface OnSheetItemClickListener {
        /**
         * which is 0 when the title text was tapped and 1 when cancel was tapped.
         */
        public void onItemClick(int which);
    }

    public AudioSettingDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(mContext.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init();
    }

    public void init() {
        // Inflated with no parent, then given the display width as its minimum width so the sheet
        // spans the screen.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.view_audio_setting, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog布局中的控件
        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        tvCancel = (TextView) view.findViewById(R.id.txt_cancel);
        // 取消按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses first and then notifies, whereas the title tap notifies before
                // dismissing; the listener is optional in both.
                dialog.dismiss();
                if (mOnSheetItemClickListener != null)
                    mOnSheetItemClickListener.onItemClick(1);
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnSheetItemClickListener != null)
                    mOnSheetItemClickListener.onItemClick(0);
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero x and y offsets pins the sheet to the bottom-left
        // corner of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so after these two
        // calls the dialog can be cancelled by an outside tap and by back.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置标题文字和字体颜色
     *
     * @param title
     * @param color
     */
    public void setTitle(String title, int color) {
        // color is a resource id, resolved through UiUtils.getColor before it is applied.
        tvTitle.setText(title);
        tvTitle.setTextColor(UiUtils.getColor(color));

    }

    /**
     * 设置标题文字 字体大小 颜色 字型
     *
     * @param title
     * @param colorId
     * @param sizeInSp
     * @param fontType
     */
    public void setTitle(String title, int sizeInSp, int colorId, Typeface fontType) {
        // Parameter order is size, then color id; TextView.setTextSize reads the size in sp, and
        // the color id is resolved through UiUtils.getColor.
        tvTitle.setText(title);
        tvTitle.setTextSize(sizeInSp);
        tvTitle.setTextColor(UiUtils.getColor(colorId));
        tvTitle.setTypeface(fontType);
    }

    /**
     * 设置取消文字和字体颜色
     *
     * @param canceltext
     * @param color
     */
    public void setCancel(String canceltext, int color) {
        tvCancel.setText(canceltext);
        tvCancel.setTextColor(UiUtils.getColor(color));
    }

    /**
     * 设置取消文字 字体大小 颜色 字型
     *
     * @param text
     * @param colorId
     * @param sizeInSp
     * @param fontType
     */
    public void setCancel(String text, int sizeInSp, int colorId, Typeface fontType) {
        tvCancel.setText(text);
        tvCancel.setTextSize(sizeInSp);
        tvCancel.setTextColor(UiUtils.getColor(colorId));
        tvCancel.setTypeface(fontType);
    }

    /**
     * 设置弹窗是否可取消
     *
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        // Replaces the non-cancelable setting made in init; a later
        // setCanceledOnTouchOutside(true) turns it back on.
        dialog.setCancelable(cancelable);
    }

    /**
     * 设置点击弹窗外部是否取消
     *
     * @param cancelable
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void setmOnSheetItemClickListener(
            OnSheetItemClickListener mOnSheetItemClickListener) {
        this.mOnSheetItemClickListener = mOnSheetItemClickListener;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

}
