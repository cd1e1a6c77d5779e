/*
 * Asks the user to confirm downloading a batch of videos, showing their count and their total size
 * in megabytes. getInstance puts the count and byte size into the fragment arguments. onCreateView
 * reads them back, builds the view and wires the buttons, and onStart styles and centres the
 * dialog window. The OK button notifies the registered OnDownLoadOkListener before closing, while
 * Cancel only closes.
 */
package com.cybevel.cloudinstitute.view.dialog.downloadvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.math.BigDecimal;

public class LoadVideoTipDialog extends DialogFragment {
    private static final int DIALOG_HEIGHT_DP = 500;
    private ConstraintLayout mClRootView;
    private TextView mTvVideoInfo;
    private TextView mBtnCancel;
    private TextView mBtnOk;
    private int mVideoCount;
    private long mVideoSize;
    public OnDownLoadOkListener mOnDownLoadOkListener;

    /**
     * Keeping the values in the arguments bundle lets them survive the fragment being recreated. A
     * dialog created any other way has no arguments for onCreateView to read.
     */
    public static LoadVideoTipDialog getInstance(int count, long size) {
        LoadVideoTipDialog loadVideoDialog = new LoadVideoTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("loadVideoCount", count);
        bundle.putLong("loadVideoSize", size);
        loadVideoDialog.setArguments(bundle);
        return loadVideoDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read before initView, which uses both values to build the info text.
        mVideoCount = getArguments().getInt("loadVideoCount");
        mVideoSize = getArguments().getLong("loadVideoSize");
        initView(inflater);
        initListener();
        setShowsDialog(true);
        return mClRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the window settings apply to the dialog it has just shown.
        initDialog();
    }

    private void initView(LayoutInflater inflater) {
        mClRootView = (ConstraintLayout) inflater.inflate(R.layout.dialog_load_video_affirm, null);
        mTvVideoInfo = mClRootView.findViewById(R.id.tvVideoInfo);
        mBtnCancel = mClRootView.findViewById(R.id.btnCancel);
        mBtnOk = mClRootView.findViewById(R.id.btnOk);
        String videoInfo = mVideoCount + "" + convertVideoTotalSize() + "";
        mTvVideoInfo.setText(videoInfo);
    }

    /**
     * Converts bytes to megabytes in float and rounds half-up to one decimal. For example,
     * 1,600,000 bytes is about 1.526 MB and gives "1.5", and 0 gives "0.0".
     */
    private String convertVideoTotalSize() {
        float mbCount = mVideoSize / 1024.0F / 1024.0F;
        BigDecimal decimal = new BigDecimal(mbCount);
        decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        String mbCountStr = decimal.toString();
        return mbCountStr;
    }


    private void initListener() {
        // The listener runs first and then the dialog closes; with no listener set, the button
        // just closes it.
        mBtnOk.setOnClickListener(view -> {
            if (mOnDownLoadOkListener != null) {
                mOnDownLoadOkListener.OnDownLoadOk();
            }
            dismiss();
        });

        mBtnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initDialog() {
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.shape_radius_white_10dp));
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public interface OnDownLoadOkListener {
        void OnDownLoadOk();
    }

    /**
     * Can be set before or after showing, because the OK click reads the field at click time.
     */
    public void setOnDownLoadOkListener(OnDownLoadOkListener onDownLoadOkListener) {
        this.mOnDownLoadOkListener = onDownLoadOkListener;
    }
}
