/*
 * Shows a tip dialog inflated from dialog_doexam_tips with the MyDialogStyle theme. Only the
 * one-argument constructor runs init(). init() makes the dialog impossible to cancel by back press
 * or outside touch, centers the window with its own animation, and wires the tvGotIt text. Tapping
 * tvGotIt stores switch_tip_close as true through SpUtils, sends an analytics event and dismisses
 * the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute2.util.SpUtils;

public class DoExamSlideDialog extends Dialog {
    private TextView tvGotIt;
    private View rootView;
    private Context mContext;

    public DoExamSlideDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        // mContext is set after the delegated constructor returns and before init(), which needs
        // it to get the inflater.
        mContext = context;

        init();
    }

    /**
     * This constructor and the protected one do not call init(), so a dialog built through them
     * has no content view.
     */
    public DoExamSlideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DoExamSlideDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        rootView = inflater.inflate(R.layout.dialog_doexam_tips, null);
        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Returning here leaves the content view set but the tvGotIt click handler unbound.
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.animSignIn);

        tvGotIt = rootView.findViewById(R.id.tvGotIt);
        tvGotIt.setOnClickListener(view -> {
            SpUtils.put(mContext, "switch_tip_close", true);
            AnalysisTracker.track("bkt_study_practisetestingcentre_nocationbar_off_click");
            dismiss();
        });
    }
}
