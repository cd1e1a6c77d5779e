/*
 * Shows a centered, cancelable dialog built from the dialog_intelligence_level layout. Its only
 * wired control is a close image that dismisses it. Only the public one-argument constructor
 * applies R.style.MyDialogStyle and builds the view; the other constructors just pass their
 * arguments to Dialog and set no content.
 */
package com.cybevel.cloudinstitute.view.dialog.intelligence;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;

public class IntelligenceLevelDialog extends Dialog{
    private View rootView;
    private Context mContext;
    private ImageView ivClose;

    /**
     * mContext is assigned only after the delegated constructor returns, and init must follow it
     * because init reads mContext to get the inflater.
     */
    public IntelligenceLevelDialog(@NonNull Context context) {
        this(context ,R.style.MyDialogStyle);
        mContext = context;
        init();
    }

    public IntelligenceLevelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IntelligenceLevelDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }
        rootView = layoutInflater.inflate(R.layout.dialog_intelligence_level,null);
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Without a window the content view is already set, but the close image gets no listener,
        // so only back or an outside touch can close the dialog.
        if (getWindow() == null){
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.animSignIn);

        ivClose = rootView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            dismiss();

        });
    }
}
