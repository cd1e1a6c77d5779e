/*
 * Presents a centered, cancelable dialog from the dialog_intelligence_nodata layout with two ways
 * forward and a close image. Each forward option posts a GoNextActivityEvent on the default
 * EventBus and then starts an activity from mContext. Those clicks do not dismiss the dialog; only
 * the close image, back or an outside touch does. Only the one-argument public constructor
 * inflates and wires the views.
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
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceTestActivity;

import de.greenrobot.event.EventBus;

public class IntelligenceTestDialog extends Dialog{
    private View rootView;
    private Context mContext;
    private  ImageView ivClose;
    private TextView tvGoTest;
    private TextView tvSeeOther;
    private static IntelligenceTestDialog dialog;

    /**
     * mContext is set after the themed constructor and before init, which needs it both for the
     * inflater and for starting activities.
     */
    public IntelligenceTestDialog(@NonNull Context context) {
        this(context ,R.style.MyDialogStyle);
        mContext = context;
        init();
    }

    public IntelligenceTestDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IntelligenceTestDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }
        rootView = layoutInflater.inflate(R.layout.dialog_intelligence_nodata,null);
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Without a window the method stops here, leaving the content shown but none of the three
        // controls wired.
        if (getWindow() == null){
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.animSignIn);

        ivClose = rootView.findViewById(R.id.ivClose);
        tvGoTest = rootView.findViewById(R.id.tvGoTest);
        tvSeeOther = rootView.findViewById(R.id.tvSeeOther);

        // The event is posted first and IntelligenceTestActivity is launched second; the dialog
        // stays open after this tap.
        tvGoTest.setOnClickListener(v -> {
            EventBus.getDefault().post(new GoNextActivityEvent());
            Intent intent = new Intent(mContext, IntelligenceTestActivity.class);
            mContext.startActivity(intent);
        });

        // Same event-then-launch order as the test option, but it opens
        // IntelligenceInvestigativeActivity with the boolean extra isShowDemo set to true.
        tvSeeOther.setOnClickListener(v -> {
            EventBus.getDefault().post(new GoNextActivityEvent());
            Intent intent = new Intent(mContext, IntelligenceInvestigativeActivity.class);
            intent.putExtra("isShowDemo",true);
            mContext.startActivity(intent);

        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface DismissDialogListener{
        void finish();
    }
}
