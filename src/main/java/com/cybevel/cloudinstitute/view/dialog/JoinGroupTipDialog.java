/*
 * Shows a centered dialog asking whether to join a group, with cancel and join buttons.
 * getInstance creates it, the host registers an optional OnJoinClickListener, and then shows it.
 * onCreateView inflates the layout and wires the buttons, and onStart styles and sizes the window
 * each time the fragment starts. Both buttons dismiss the dialog, and only join notifies the
 * listener first.
 */
package com.cybevel.cloudinstitute.view.dialog;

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

import com.blankj.utilcode.util.ConvertUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.UiUtils;

/**
 * @Description 加入群提示弹窗
 */
public class JoinGroupTipDialog extends DialogFragment {
    /**
     * Optional and may stay null, in which case join only dismisses the dialog.
     */
    private OnJoinClickListener mOnJoinClickListener;

    private ConstraintLayout mClRootView;
    private TextView mTvCancel;
    private TextView mTvJoin;

    public static JoinGroupTipDialog getInstance() {
        return new JoinGroupTipDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is attached, so this runs while the
        // view is built, before the dialog is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(inflater);
        setShowsDialog(true);
        return mClRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    /**
     * 初始化View
     */
    private void initView(LayoutInflater inflater) {
        mClRootView = (ConstraintLayout) inflater.inflate(R.layout.dialog_join_group_tip, null);
        mTvJoin = mClRootView.findViewById(R.id.tvJoin);
        mTvCancel = mClRootView.findViewById(R.id.tvCancel);

        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // The listener is called before dismiss, so the callback happens before the dialog closes.
        mTvJoin.setOnClickListener(v -> {
            if (mOnJoinClickListener != null) {
                mOnJoinClickListener.onJoin();
            }
            dismiss();
        });
    }

    private void initDialog() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.shape_radius_white_10dp));
        window.setWindowAnimations(R.style.AnimBottom);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Leaves 40dp on each side: on a 1080px-wide screen at density 3, 80dp is 240px, which
        // gives a width of 840px.
        params.width = dm.widthPixels - ConvertUtils.dp2px(80);
        window.setAttributes(params);
    }

    public void setmOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.mOnJoinClickListener = onJoinClickListener;
    }

    public interface OnJoinClickListener {
        void onJoin();
    }
}
