/*
 * A centered XPopup dialog with cancel and confirm texts. Confirm calls onSelectClick and cancel
 * calls onSelectCancle, each followed by dismiss. With a null listener, either button only
 * dismisses. The layout id is static, so setLayoutId must be called before an instance is shown,
 * and it applies to every instance.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SaveTextDialogView extends CenterPopupView {

    private final OnClickListener onClickListener;
    /**
     * Static and shared by all instances: the last setLayoutId call wins, and the value is 0 until
     * one is made.
     */
    private static int mLayoutId;

    public SaveTextDialogView(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.onClickListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return mLayoutId;
    }

    public static void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            if (null != onClickListener) {
                onClickListener.onSelectClick();
            }
            dismiss();
        });

        // This listener replaces the one set just above, so tapping cancel notifies the listener
        // and then dismisses.
        tvCancel.setOnClickListener(v -> {
            if (null != onClickListener) {
                onClickListener.onSelectCancle();
            }
            dismiss();
        });
    }


    public interface OnClickListener {
        void onSelectClick();
        void onSelectCancle();
    }
}
