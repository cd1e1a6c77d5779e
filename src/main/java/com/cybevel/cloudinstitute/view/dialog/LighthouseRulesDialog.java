/*
 * Shows a fixed-size rules dialog that displays an invite code and closes from a single
 * acknowledge button. getInstance stores the code in the fragment arguments. onCreateView reads it
 * back before inflating so that initView can show it, and onStart sizes and styles the window.
 * Tapping the button records an analytics event and then dismisses the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

/**
 * @Description 灯塔规则说明弹窗
 */
public class LighthouseRulesDialog extends DialogFragment {
    private ConstraintLayout mClRootView;

    /**
     * Fixed sizes, applied in initDialog through DensityUtil.dpToPx and independent of the screen
     * size.
     */
    private static final int DIALOG_WIDTH_DP = 295;   // 弹窗宽度(dp)
    private static final int DIALOG_HEIGHT_DP = 405;  // 弹窗高度(dp)

    /**
     * Replaced in onCreateView by the argument value, which is null if getInstance was given null.
     */
    private String mInviteCode = "";

    public static LighthouseRulesDialog getInstance(String inviteCode) {
        LighthouseRulesDialog dialog = new LighthouseRulesDialog();
        Bundle data = new Bundle();
        // Passing the code through the arguments rather than a field lets it be restored when the
        // system recreates the fragment.
        data.putString("extend_invite_code", inviteCode);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets the framework choose the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must be read before initView, which puts it into the text view.
        mInviteCode = getArguments().getString("extend_invite_code");
        initView(inflater);
        return mClRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    private void initView(LayoutInflater inflater) {
        mClRootView = (ConstraintLayout) inflater.inflate(R.layout.dialog_lighthouse_rules, null);
        TextView tvIKnow = mClRootView.findViewById(R.id.tvIKnow);

        TextView tvInviteCodeValue = mClRootView.findViewById(R.id.tvInviteCodeValue);
        tvInviteCodeValue.setText(mInviteCode);

        tvIKnow.setOnClickListener(v -> {
            EventAnalytics.recordEvent("mine_lighthouse_action_text_know_click");
            dismiss();
        });
    }

    public void initDialog() {
        Window window = getDialog().getWindow();
        // A transparent decor view lets the layout's own background define the visible shape.
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.setWindowAnimations(R.style.AnimBottom);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = DensityUtil.dpToPx(DIALOG_HEIGHT_DP);
        params.width = DensityUtil.dpToPx(DIALOG_WIDTH_DP);
        window.setAttributes(params);
    }
}
