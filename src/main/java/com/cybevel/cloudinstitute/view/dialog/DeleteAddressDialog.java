/*
 * Shows a two-button confirmation dialog on BaseEnsureDialog with the dialog_delete_address
 * layout. The constructor finds the title and both buttons in mDialog and makes this class their
 * click handler. Callers may then replace texts, backgrounds and colors, and register one listener
 * per button. Each click closes the dialog and calls the matching listener if one is set.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class DeleteAddressDialog extends BaseEnsureDialog implements View.OnClickListener {
    private Context mContext;
    private LeftListener mLeftListener;
    private RightListener mRightListener;
    private TextView mTvTitle,mTvLeft,mTvRight;

    public DeleteAddressDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setLeftListener(LeftListener leftListener) {
        mLeftListener = leftListener;
    }

    public void setRightListener(RightListener rightListener) {
        mRightListener = rightListener;
    }

    /**
     * Empty or null arguments keep the text the layout already shows, so callers can change just
     * one label and pass empty values for the rest.
     */
    public void setTextString(String title, String left, String right) {
        if (!StringUtils2.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!StringUtils2.isEmpty(left)) {
            mTvLeft.setText(left);
        }
        if (!StringUtils2.isEmpty(right)) {
            mTvRight.setText(right);
        }
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setLeftResource(int res){
        mTvLeft.setBackgroundResource(res);
    }

    public void setRightResource(int res){
        mTvRight.setBackgroundResource(res);
    }

    public void setLeftTextColor(int color){
        mTvLeft.setTextColor(UiUtils.getColor(color));
    }

    public void setRightTextColor(int color){
        mTvRight.setTextColor(UiUtils.getColor(color));
    }

    /**
     * mTvLeft is the view with id tvEnsure and mTvRight is the view with id tvCancel. onClick
     * dispatches on these ids, not on the field names.
     */
    private void initView() {
        mTvTitle=  mDialog.findViewById(R.id.tvTitle);
        mTvLeft = mDialog.findViewById(R.id.tvEnsure);
        mTvRight = mDialog.findViewById(R.id.tvCancel);
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the tvCancel view (mTvRight) runs LeftListener before dismissing. Tapping
            // tvEnsure (mTvLeft) dismisses first and then runs RightListener.
            case R.id.tvCancel:
                if (mLeftListener != null) {
                    mLeftListener.bindLeft();
                }
                dismiss();
                break;
            case R.id.tvEnsure:
                dismiss();
                if (mRightListener != null) {
                    mRightListener.bindRight();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_address;
    }

    public interface LeftListener {
        void bindLeft();
    }

    public interface RightListener {
        void bindRight();
    }
}
