/*
 * Builds a bottom sheet menu with two rows, a title row and a cancel row, anchored to the
 * bottom-left of the screen. The constructor reads the default display, and init inflates the
 * layout, wires both rows and creates the Dialog. A click on the title row reports 0 to the
 * listener and a click on the cancel row reports 1, and both clicks dismiss the sheet. The setters
 * only restyle the two rows or change the cancel flags, and show displays the sheet.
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

/**
 * 自定义底部菜单
 */

public class BottomSheetDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private OnSheetItemClickListener mOnSheetItemClickListener;
    private TextView tvTitle;
    private TextView tvCancel;
    public BottomSheetDialog(Context mContext) {
        this.mContext = mContext;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_actionsheet, null);
        // The minimum width equals the display width, so the sheet spans the whole screen.
        view.setMinimumWidth(display.getWidth());

        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        tvCancel = (TextView) view.findViewById(R.id.txt_cancel);
        // dialog is only assigned further down in init, which is fine because no click can happen
        // before show.
        tvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //取消
                dialog.dismiss();
                // On cancel the sheet is dismissed before the listener runs; on the title row the
                // order is reversed.
                if(mOnSheetItemClickListener!=null){
                    mOnSheetItemClickListener.onItemClick(1);
                }
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(mOnSheetItemClickListener!=null){
                    mOnSheetItemClickListener.onItemClick(0);
                }
                dialog.dismiss();
            }
        });

        //底部弹出
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom-left gravity with x and y of 0 puts the sheet flush against the bottom and left
        // edges.
        window.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);

        // These defaults can be replaced later through the setCancelable and
        // setCanceledOnTouchOutside wrappers below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

    }

    public void setTitle(String title, int color){
        tvTitle.setText(title);
        // color goes through UiUtils.getColor first, so pass the argument that helper expects, not
        // a final colour value.
        tvTitle.setTextColor(UiUtils.getColor(color));

    }
    public void setTitle(String title, int textSize, int color, Typeface typeface){
        tvTitle.setText(title);
        // The int overload of setTextSize takes scaled sp units.
        tvTitle.setTextSize(textSize);
        tvTitle.setTextColor(UiUtils.getColor(color));
        tvTitle.setTypeface(typeface);

    }
    public void setCancel(String cancel, int color){
        tvCancel.setText(cancel);
        tvCancel.setTextColor(UiUtils.getColor(color));
    }
    public void setCancel(String cancel, int textSize, int color, Typeface typeface){
        tvCancel.setText(cancel);
        tvCancel.setTextSize(textSize);
        tvCancel.setTextColor(UiUtils.getColor(color));
        tvCancel.setTypeface(typeface);
    }

    public void setCancelable(boolean isCancel){
        dialog.setCancelable(isCancel);
    }
    public void setCanceledOnTouchOutside(boolean isOnTouch){
        dialog.setCanceledOnTouchOutside(isOnTouch);
    }

    //展示
    public void show(){
        dialog.show();
    }


    /**
     * The click handlers read this field at click time, so setting it after show still takes
     * effect; while it is null, clicks only dismiss.
     */
    public void setmOnSheetItemClickListener(OnSheetItemClickListener mOnSheetItemClickListener) {
        this.mOnSheetItemClickListener = mOnSheetItemClickListener;
    }
    /**
     * Gives access to the title view for styling that the setters do not cover.
     */
    public TextView getTitleView(){
        return tvTitle;
    }

    /**
     * itemId is 0 for the title row and 1 for the cancel row.
     */
    public interface OnSheetItemClickListener{
        void onItemClick(int itemId );
    }
}
