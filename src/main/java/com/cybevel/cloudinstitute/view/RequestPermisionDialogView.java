/*
 * A centered XPopup dialog that explains a permission request. The constructor takes the name of
 * what is requested, a reason text and a callback, and onCreate fills the layout's text and wires
 * the two buttons. Confirming runs the callback and then dismisses. Cancelling dismisses and
 * finishes the host activity.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lxj.xpopup.core.CenterPopupView;

public class RequestPermisionDialogView extends CenterPopupView {

    private final OnClickListener onClickListener;
    private final Activity activity;
    private final String mtext;
    private final String mNeedText;

    public RequestPermisionDialogView(@NonNull Context context,String mtext,String mNeedText,OnClickListener onClickListener) {
        super(context);
        // The context must be an Activity, or this cast throws during construction.
        this.activity = (Activity) context;
        this.onClickListener = onClickListener;
        this.mtext = mtext;
        this.mNeedText = mNeedText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

       // These ids must exist in the layout returned by getImplLayoutId.
       TextView tvCancel = findViewById(R.id.tv_cancel);
       TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvGetView = findViewById(R.id.tv_get_view);
        TextView tvNeedView = findViewById(R.id.tv_need_view);

        // The requested item is appended to a fixed lead-in sentence.
        tvGetView.setText("“示例应用”想访问您的"+mtext);
        tvNeedView.setText(mNeedText);

        tvCancel.setOnClickListener(v->{
            dismiss();
            // Declining closes the whole activity, not just the dialog.
            activity.finish();
        });
        tvSure.setOnClickListener(v->{
            // A null callback is allowed, in which case confirming only dismisses.
            if (onClickListener!=null){
                onClickListener.onSelectClick();
            }
            dismiss();
        });
    }

    public interface OnClickListener{

        void onSelectClick();
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout as the dialog body.
        return R.layout.xpopup_permision_view;
    }
}
