/*
 * A two-button confirmation dialog built on BaseEnsureDialog. The constructor finds the title,
 * confirm and cancel views inside the base class's mDialog and gives them default backgrounds and
 * colors. The setters let callers relabel and restyle those views. onClick routes each tap to the
 * optional EnsureListener or CancelListener and closes the dialog.
 */
package com.cybevel.yidian.view.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute.R;

public class DeleteSubjectDialog extends BaseEnsureDialog implements View.OnClickListener {
    private Context context;
    private EnsureListener ensureListener;
    private CancelListener cancelListener;
    private TextView titleView;
    private TextView ensureView;
    private TextView cancelView;

    public DeleteSubjectDialog(Context context) {
        super(context);
        this.context = context;

        // initViews runs right after super, so it relies on mDialog already holding content that
        // has the tvTitle, tvEnsure and tvCancel ids.
        initViews();
    }

    public void setEnsureListener(EnsureListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Each argument is applied only when StringUtils2.isEmpty rejects it. Passing an empty value
     * for one text keeps whatever the layout or an earlier call set.
     */
    public void setTexts(String title, String ensureText, String cancelText) {
        if (!StringUtils2.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!StringUtils2.isEmpty(ensureText)) {
            ensureView.setText(ensureText);
        }
        if (!StringUtils2.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    /**
     * The id goes to setBackgroundResource, so any drawable or color resource works. It replaces
     * the default shape set in initViews.
     */
    public void setEnsureBackground(int colorId) {
        ensureView.setBackgroundResource(colorId);
    }

    public void setCancelBackground(int colorId) {
        cancelView.setBackgroundResource(colorId);
    }

    /**
     * Unlike the background setters, the id is first resolved to a color value through
     * UiUtils.getColor.
     */
    public void setEnsureTextColor(int colorId) {
        ensureView.setTextColor(UiUtils.getColor(colorId));
    }

    public void setCancelTextColor(int colorId) {
        cancelView.setTextColor(UiUtils.getColor(colorId));
    }

    private void initViews() {
        titleView = (TextView) mDialog.findViewById(R.id.tvTitle);
        ensureView = (TextView) mDialog.findViewById(R.id.tvEnsure);
        cancelView = (TextView) mDialog.findViewById(R.id.tvCancel);

        ensureView.setBackgroundResource(R.drawable.shape_big_white_blue);
        ensureView.setTextColor(UiUtils.getColor(R.color.y_bg_main_blue));

        cancelView.setBackgroundResource(R.drawable.shape_big_white_black);

        cancelView.setOnClickListener(this);
        ensureView.setOnClickListener(this);
    }

    public interface EnsureListener {
        void onEnsure();
    }

    public interface CancelListener {
        void bindRight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_subject;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel dismisses first and then notifies. Confirm notifies first and then dismisses,
            // so the EnsureListener runs while the dialog is still showing. Either listener may be
            // unset, and the dialog still closes.
            case R.id.tvCancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.bindRight();
                }
                break;
            case R.id.tvEnsure:
                if (ensureListener != null) {
                    ensureListener.onEnsure();
                }
                dismiss();
                break;
        }
    }
}
