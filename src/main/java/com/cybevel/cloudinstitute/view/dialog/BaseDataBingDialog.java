package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.cybevel.cloudinstitute.R;

/**
 * A dialog over a data-binding layout (getLayoutId). The binding exists as soon as the
 * constructor returns, so subclasses can fill it in their own constructors.
 */
public abstract class BaseDataBingDialog<B extends ViewDataBinding> extends Dialog implements View.OnClickListener {

    protected Context mContext;
    protected B mBinding;

    public BaseDataBingDialog(Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public BaseDataBingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(mBinding.getRoot());
    }

    protected abstract int getLayoutId();

    @Override
    public void onClick(View v) {
    }
}
