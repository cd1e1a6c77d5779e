/*
 * Shows a non-cancelable dialog built from dialog_analysis_complete, with a title, two text
 * buttons and a close image whose clicks all go to one caller-supplied listener. The constructors
 * run init, which inflates the layout, looks up the views and attaches the listener, so the
 * setters below can be used once construction returns. Callers then set the title, the button
 * texts and each button's background between the theme gradient and a gray shape.
 */
package com.cybevel.cloudinstitute.view.dialog.analysis;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class AnalysisCompleteDialog extends Dialog {
    private Context mContext;
    /**
     * One listener is shared by the close image and both buttons; onClick receives the clicked
     * view, so the caller tells them apart by its id.
     */
    private View.OnClickListener mClickListener;
    private RelativeLayout mRelRoot;
    private TextView mTvDialogLeft;
    private TextView mTvDialogRight;
    private TextView mTvDialogTitle;

    public AnalysisCompleteDialog(@NonNull final Context context, View.OnClickListener clickListener) {
        // A theme id of 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0, clickListener);
    }

    public AnalysisCompleteDialog(@NonNull final Context context, int themeResId, View.OnClickListener clickListener) {
        super(context, themeResId);
        mContext = context;
        mClickListener = clickListener;
        // init has to run here so that the view fields exist before any setter touches them.
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View inflate = inflater.inflate(R.layout.dialog_analysis_complete, null);
        setContentView(inflate);

        // With both cancel paths turned off, neither the back key nor an outside tap closes the
        // dialog, and nothing in this class calls dismiss, so closing is up to the click listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // If there is no window, the method returns here, before the views are looked up and the
        // listener is attached.
        if (window == null)
            return;

        int screenWidth = DensityUtil.getScreenWidth();
        int dialogWidth = DensityUtil.dp2px(40.0F);

        mRelRoot = (RelativeLayout) inflate.findViewById(R.id.relAnalysisCompleteRoot);
        mTvDialogLeft = (TextView) inflate.findViewById(R.id.tvAnalysisDialogLeft);
        mTvDialogRight = (TextView) inflate.findViewById(R.id.tvAnalysisDialogRight);
        mTvDialogTitle = (TextView) inflate.findViewById(R.id.tvAnalysisTitle);
        ImageView mImgClose = (ImageView) inflate.findViewById(R.id.imgClose);

        mImgClose.setOnClickListener(mClickListener);
        mTvDialogLeft.setOnClickListener(mClickListener);
        mTvDialogRight.setOnClickListener(mClickListener);

    }


    /**
     * 设置标题
     */

    public void setTitle(String title) {
        // Any title that StringUtils2.isEmpty accepts is shown as an empty string, so an earlier
        // title is cleared rather than kept.
        if (!StringUtils2.isEmpty(title)) {
            mTvDialogTitle.setText(title);
        } else {
            mTvDialogTitle.setText("");
        }
    }

    public void setLeftText(String leftText) {
        if (!StringUtils2.isEmpty(leftText)) {
            mTvDialogLeft.setText(leftText);
        } else {
            mTvDialogLeft.setText("");
        }
    }

    public void setRightText(String rightText) {
        if (!StringUtils2.isEmpty(rightText)) {
            mTvDialogRight.setText(rightText);
        } else {
            mTvDialogRight.setText("");
        }
    }

    /**
     * true selects the gradient shape and false the gray one; the left and right buttons are
     * styled independently of each other.
     */
    public void setLeftBackgroundThemeColor(boolean isTheme) {
        if (isTheme) {
            mTvDialogLeft.setBackground(UiUtils.getDrawable(R.drawable.shape_25_new_gradient));
        } else {
            mTvDialogLeft.setBackground(UiUtils.getDrawable(R.drawable.shape_25_new_gray));
        }
    }

    public void setRightBackgroundThemeColor(boolean isTheme) {
        if (isTheme) {
            mTvDialogRight.setBackground(UiUtils.getDrawable(R.drawable.shape_25_new_gradient));
        } else {
            mTvDialogRight.setBackground(UiUtils.getDrawable(R.drawable.shape_25_new_gray));
        }
    }


}
