/*
 * Builds an XPopup centre dialog from xpopup_permision_view. The constructor only stores the
 * permission name and the listener; onCreate, run when the popup content is created, puts that
 * name into the two message texts and wires the two buttons. The confirm button calls the listener
 * and then closes the popup, while cancel only closes it.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred popup shown when a permission was refused for good: it names the permission and sends
 * the user to the app's settings (the listener) or just closes.
 */
public class NoPermitionDialogView extends CenterPopupView {

    private final String mPermissionName;
    private final OnClickListener mOnClickListener;

    public NoPermitionDialogView(@NonNull Context context, String permissionName, OnClickListener onClickListener) {
        super(context);
        mPermissionName = permissionName;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvGetView = findViewById(R.id.tv_get_view);
        TextView tvNeedView = findViewById(R.id.tv_need_view);

        // The permission name is spliced into both messages unchanged, so callers pass it already
        // worded for display.
        tvGetView.setText("“示例应用”没有访问您的" + mPermissionName + "的权限");
        tvNeedView.setText("请在系统设置中开启" + mPermissionName + "权限");
        tvSure.setText("去设置");
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // A null listener is allowed; the confirm button then only closes the popup.
            if (mOnClickListener != null) {
                mOnClickListener.onSelectClick();
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_permision_view;
    }

    public interface OnClickListener {
        void onSelectClick();
    }
}
