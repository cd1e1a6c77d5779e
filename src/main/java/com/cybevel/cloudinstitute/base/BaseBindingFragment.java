/*
 * Inflates a data-binding layout for a fragment and builds the view it returns in steps that
 * subclasses steer through hook methods. onCreateView first calls initBeforeInflate, inflates
 * getLayoutId into binding, and wraps the root in a title bar unless isFullScreen is true. It then
 * either wraps that view for a transparent status bar or hands it to decorateView when
 * hasCustomDecor is true. hostContext keeps the activity passed to onAttach.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.util.TitleBarUtils;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {
    public T binding;
    public Context hostContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBeforeInflate();
        // The binding is created without attaching to container, so the fragment framework adds
        // the returned view itself; binding stays null until this point.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // The title bar wrap happens before either decoration path, so decorateView and the status
        // bar wrap both get the wrapped view when isFullScreen is false.
        View rootView = isFullScreen() ? binding.getRoot() : TitleBarUtils.wrapWithTitleBar(binding.getRoot());
        if (!hasCustomDecor()) {
            return isTransparentStatusBar() ? TitleBarUtils.wrapWithTransparentStatusBar(rootView) : rootView;
        } else {
            // When hasCustomDecor is true, isTransparentStatusBar is not consulted at all.
            return decorateView(rootView);
        }
    }

    abstract protected int getLayoutId();

    protected void initBeforeInflate() {
    }

    /**
     * @return 是否是全屏activity
     */
    protected boolean isFullScreen() {
        return false;
    }

    protected View decorateView(View contentView) {
        return contentView;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean hasCustomDecor() {
        return false;
    }
}
