/*
 * Shows a single-button notice with the dialog_essential_review layout from BaseEnsureDialog. The
 * displayed text comes from setReviewContent, not from the constructor. The constructor only keeps
 * non-empty content in mContent, and initView only sets the button label and its click handler.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class EssentialReviewDialog extends BaseEnsureDialog implements View.OnClickListener {
    private TextView mTvContent;

    private Context mContext;

    private String mContent;

    public EssentialReviewDialog(Context context, String content) {
        super(context);
        mContext = context;
        if (!StringUtils2.isEmpty(content)) {
            mContent = content;
        }
        initView();
    }

    private void initView() {
        mTvContent = mDialog.findViewById(R.id.tvContent);
        TextView confirmText = mDialog.findViewById(R.id.tvEnsure);

        confirmText.setText("我知道了");
        confirmText.setOnClickListener(this);
    }

    /**
     * Empty or null content leaves the text view unchanged.
     */
    public void setReviewContent(String content) {
        if (!StringUtils2.isEmpty(content)) {
            mTvContent.setText(content);
        }
    }

    /**
     * Only the tvEnsure view is registered with this handler, so every click that reaches it
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEnsure:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_essential_review;
    }
}
