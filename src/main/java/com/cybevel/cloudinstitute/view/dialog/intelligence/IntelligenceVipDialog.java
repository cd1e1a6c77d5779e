/*
 * Shows a centered dialog from the dialog_intelligence_vip layout that the user can leave only
 * through its close image, because back and outside touches are disabled. The isShowVip flag
 * passed to the public constructor decides both the subtitle and what the open button does. When
 * it is true the button opens SecondVipDetailActivity; when it is false the button hands control
 * to a ShowPayDialogCallback that the owner supplies. The close image first notifies an optional
 * DismissDialogListener and then dismisses. The other option posts GoNextActivityEvent and opens
 * IntelligenceInvestigativeActivity.
 */
package com.cybevel.cloudinstitute.view.dialog.intelligence;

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
import com.cybevel.cloudinstitute.event.intelligence.GoNextActivityEvent;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;

import de.greenrobot.event.EventBus;

public class IntelligenceVipDialog extends Dialog {
    private static IntelligenceVipDialog dialog;
    private View rootView;
    private Context mContext;
    private ImageView ivClose;
    private TextView tvSubtitle;
    private TextView tvOpenVip;
    private TextView tvSeeOther;

    private ShowPayDialogCallback showPayDialogCallback;

    private DismissDialogListener listener;
    private boolean isShowVip;

    /**
     * isShowVip is stored before init because init reads it both to pick the subtitle and inside
     * the open-button listener.
     */
    public IntelligenceVipDialog(@NonNull Context context,boolean isShowVip) {
        this(context, R.style.MyDialogStyle);
        mContext = context;
        this.isShowVip = isShowVip;
        init();
    }


    public IntelligenceVipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IntelligenceVipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }
        rootView = layoutInflater.inflate(R.layout.dialog_intelligence_vip, null);
        setContentView(rootView);
        // Back and outside touches are both off, so the close image is the only way out, and it is
        // also the path that triggers the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.animSignIn);

        ivClose = rootView.findViewById(R.id.ivClose);
        tvOpenVip = rootView.findViewById(R.id.tvOpenVip);
        tvSeeOther = rootView.findViewById(R.id.tvSeeOther);
        tvSubtitle = rootView.findViewById(R.id.tvSubtitle);

        // When isShowVip is false the layout's subtitle is replaced with a fixed message; when it
        // is true the layout's own text stays.
        if (!isShowVip){
            tvSubtitle.setText("您的试用机会已用完");
        }

        // isShowVip is read at tap time, but it is assigned only in the constructor, so the branch
        // taken is fixed for each instance.
        tvOpenVip.setOnClickListener(v -> {
                   if (isShowVip){
                       EventBus.getDefault().post(new GoNextActivityEvent());
                       // In the member branch, an analytics event is recorded between posting the
                       // bus event and starting the activity.
                       AnalyticsUtil.recordEvent("AIdetection_weakpoint_menber");
                       Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
                       mContext.startActivity(intent);
                   }else {
                       // setShowPayDialogCallback must already have been called when the user can
                       // tap, because the callback is invoked directly here.
                       showPayDialogCallback.showPayDialog();
                   }
        });

        tvSeeOther.setOnClickListener(v -> {
            EventBus.getDefault().post(new GoNextActivityEvent());
            Intent intent = new Intent(mContext, IntelligenceInvestigativeActivity.class);
            intent.putExtra("isShowDemo",true);
            mContext.startActivity(intent);

        });

        ivClose.setOnClickListener(v -> {
            // The listener runs before dismiss, so it sees the dialog still showing; with no
            // listener set, the tap only dismisses.
            if(listener != null){
                listener.finish();
            }
            dismiss();
        });
    }

    public interface DismissDialogListener{
        void finish();
    }

    public interface ShowPayDialogCallback{
        void showPayDialog();
    }

    public  ShowPayDialogCallback getShowPayDialogCallback() {
        return showPayDialogCallback;
    }

    public  void setShowPayDialogCallback(ShowPayDialogCallback showPayDialogCallback) {
        this.showPayDialogCallback = showPayDialogCallback;
    }

    public DismissDialogListener getListener() {
        return listener;
    }

    public void setListener(DismissDialogListener listener) {
        this.listener = listener;
    }
}
