/*
 * Shows a centered, non-cancelable dialog that asks the user to open a VIP membership. init
 * inflates the layout and wires two controls. The open button records an analytics event chosen by
 * type and starts SecondVipDetailActivity. The close icon notifies the optional
 * DismissDialogListener and then dismisses. Because back press and outside touches are disabled,
 * the close icon is the one control in the dialog that dismisses it. type is read when the open
 * button is tapped, so setType must be called before then for the matching event to be recorded.
 */
package com.cybevel.cloudinstitute.view.dialog.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;

public class ExamVipDialog extends Dialog {
    private Context mContext;
    private View rootView;
    private static ExamVipDialog dialog = null;
    private TextView tvOpenVip, tvSubtitle;
    private ImageView ivClose;
    private boolean isShowVip;
    private TextView tvSeeOther;
    /**
     * Source of the dialog: 1 and 2 select different analytics events on the open button; any
     * other value, including the default 0, records none.
     */
    private int type;

    /**
     * Chains to the themed constructor, then sets mContext before init, which needs it to get the
     * inflater.
     */
    public ExamVipDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        this.mContext = context;
        init();
    }

        private ShowPayDialogCallback showPayDialogCallback;

        /***
         * 点击关闭时回调
         */
        private DismissDialogListener listener;

    public ExamVipDialog(@NonNull Context context, boolean isShowVip) {
        this(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.isShowVip = isShowVip;
        init();
    }

    public ExamVipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExamVipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(){
        LayoutInflater inflater =   (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        rootView = inflater.inflate(R.layout.dialog_exam_vip,null);
        // Neither back nor an outside tap can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // With no window, init returns before the buttons are bound and before setContentView, so
        // the dialog has no content.
        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.animSignIn);

        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
        tvOpenVip = (TextView) rootView.findViewById(R.id.tvOpenVip);
        tvSubtitle = (TextView)rootView.findViewById(R.id.tvSubtitle);
        tvOpenVip.setOnClickListener(v -> {
            // 按来源类型统计开通点击
            if (type == 1) {
                AnalyticsUtil.recordEvent("study_day_out_AIdetection_openup_click");
            } else if (type == 2) {
                AnalyticsUtil.recordEvent("real_question_out_AIdetection_openup_click");
            }

            // Opening the VIP page leaves this dialog showing.
            Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
            mContext.startActivity(intent);
        });
        ivClose.setOnClickListener(v -> {
            // The listener is optional; it is called before dismiss so the owner can react first.
            if (listener != null) {
                listener.finish();
            }

            dismiss();
        });
        setContentView(rootView);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShowPayDialogCallback getShowPayDialogCallback() {
        return showPayDialogCallback;
    }

    public void setShowPayDialogCallback(ShowPayDialogCallback showPayDialogCallback) {
        this.showPayDialogCallback = showPayDialogCallback;
    }

    public ExamVipDialog.DismissDialogListener getListener() {
        return listener;
    }

    public void setListener(ExamVipDialog.DismissDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Notified when the close icon is tapped.
     */
    public interface DismissDialogListener {
        void finish();
    }

    public interface ShowPayDialogCallback {
        void showPayDialog();
    }
}
