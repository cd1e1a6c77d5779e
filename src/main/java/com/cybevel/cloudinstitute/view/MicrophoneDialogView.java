/*
 * A centred XPopup dialog asks for microphone access. Confirming calls the caller's
 * OnClickListener and then dismisses, while cancelling only dismisses. onCreate stores
 * "microphone" = true in SPUtils' default store, so the flag is set as soon as the dialog is
 * built, whichever button is pressed.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 麦克风访问确认dialog
 */
public class MicrophoneDialogView extends CenterPopupView {
    /**
     * May be null; the confirm handler checks it before calling.
     */
    private final OnClickListener onClickListener;

    public MicrophoneDialogView(@NonNull Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Written before any choice is made.
        SPUtils.getInstance().put("microphone", true);

        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView sureView = findViewById(R.id.tv_sure);
        TextView tv_get_view = findViewById(R.id.tv_get_view);
        // The prompt text set here overrides whatever the layout defines.
        tv_get_view.setText("“示例应用”想访问您的麦克风");
        cancelView.setOnClickListener(view -> {
            // 不允许
            dismiss();
        });

        sureView.setOnClickListener(view -> {
            // 允许
            if (onClickListener != null) {
                onClickListener.onSelectClick();
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_cancel, tv_sure and tv_get_view, because onCreate looks them
        // up.
        return R.layout.xpopup_microphone_view;
    }

    public interface OnClickListener {
        void onSelectClick();
    }
}
