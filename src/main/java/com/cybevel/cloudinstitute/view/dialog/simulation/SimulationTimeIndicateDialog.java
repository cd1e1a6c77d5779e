/*
 * Shows a two-button prompt on BaseEnsureDialog, with a title, a subtitle and left/right buttons.
 * The constructor finds the four text views in the base's mDialog, so the text setters work only
 * after construction. Each setter writes empty text for null or empty input. Both buttons share
 * one onClick, which tells them apart by view id, dismisses the dialog and then calls that side's
 * optional listener.
 */
package com.cybevel.cloudinstitute.view.dialog.simulation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 描述：提示的Dialog
 */

public class SimulationTimeIndicateDialog extends BaseEnsureDialog implements View.OnClickListener {
    /**
     * 成员变量：
     */
    private Context mContext;
    private TextView mTvTitle, mTvSubTitle, mTvLeft, mTvRight;
    /**
     * Each side has its own single-method listener type, so callers can set one side and leave the
     * other null.
     */
    private LeftListener mLeftListener;
    private RightListener mRightListener;
    /*****************************************************
     *  外界调用接口
     ******************************************************/
    public TextView getTvTitle() {
        // Gives callers the title view itself, for changes beyond its text.
        return mTvTitle;
    }

    public void setTitleText(String mText) {
        // Null or empty input writes "", so reused dialogs never show stale text; the other three
        // setters follow the same rule.
        if (!StringUtils2.isEmpty(mText)) {
            mTvTitle.setText(mText);
        } else {
            mTvTitle.setText("");
        }
    }

    /**
     * 副标题
     *
     * @param mText
     */
    public void setSubTitleText(String mText) {
        if (!StringUtils2.isEmpty(mText)) {
            mTvSubTitle.setText(mText);
        } else {
            mTvSubTitle.setText("");
        }
    }

    /**
     * 左边文字
     *
     * @param mText
     */
    public void setLeftText(String mText) {
        if (!StringUtils2.isEmpty(mText)) {
            mTvLeft.setText(mText);
        } else {
            mTvLeft.setText("");
        }
    }

    /**
     * 右边文字
     *
     * @param mText
     */
    public void setRightText(String mText) {
        if (!StringUtils2.isEmpty(mText)) {
            mTvRight.setText(mText);
        } else {
            mTvRight.setText("");
        }
    }
    /*****************************************************
     *  构造方法
     ******************************************************/

    public SimulationTimeIndicateDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    @Override
    protected int getDialogWidth() {
        // Makes the dialog 80dp narrower than the screen.
        return DensityUtil.getScreenWidth()- DensityUtil.dpToPx(80.0F);
    }


    /******************************************************
     *  生命周期方法、View的初始化
     ******************************************************/

    /**
     * 初始化View
     */
    private void initView() {
        // These ids must exist in dialog_indicate_simulation, the layout returned by getLayoutId.
        mTvTitle = (TextView) mDialog.findViewById(R.id.tvDialogSimulationIndicate);
        mTvSubTitle = (TextView) mDialog.findViewById(R.id.tvDialogIndicateText);
        mTvLeft = (TextView) mDialog.findViewById(R.id.tvDialogLeft);
        mTvRight = (TextView) mDialog.findViewById(R.id.tvDialogRight);

        // Registering this dialog as the listener routes both buttons to onClick.
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through and do nothing. In both cases the dialog
        // closes before the listener runs.
        switch (v.getId()) {
            case R.id.tvDialogLeft:
                dismiss();
                if (mLeftListener != null) {
                    mLeftListener.bindLeft();
                }
                break;
            case R.id.tvDialogRight:
                dismiss();
                if (mRightListener != null) {
                    mRightListener.bindRight();
                }
                break;
        }
    }

    /*******************************************************
     *  接口回调
     ******************************************************/
    public void setLeftListener(LeftListener leftListener) {
        // Unlike the set-only-if-non-null pattern, null is stored here and removes the listener.
        mLeftListener = leftListener;
    }

    public void setRightListener(RightListener rightListener) {
        mRightListener = rightListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_indicate_simulation;
    }

    public interface RightListener {
        void bindRight();
    }

    public interface LeftListener {
        void bindLeft();
    }

}
