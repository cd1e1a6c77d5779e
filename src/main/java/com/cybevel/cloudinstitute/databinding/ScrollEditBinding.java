/*
 * Holds final references to the views of a scrollable editing layout: an edit field inside a
 * NestedScrollView, a container frame and a content layout, left and right frames, a tab strip and
 * three text views. A subclass resolves the views and passes them by position to the protected
 * constructor, which stores each one once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.EditTextWithScrollView;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class ScrollEditBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithScrollView scrollEditText;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Three FrameLayout parameters and three TextView parameters share types, so their positions
     * decide which field gets which view; a swap compiles and assigns the wrong view without any
     * error.
     */
    protected ScrollEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditTextWithScrollView scrollEditText, FrameLayout containerFrame, NestedScrollView scrollView
        , RelativeLayout contentLayout, FrameLayout leftFrame, FrameLayout rightFrame
        , XTabLayout tabLayout, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.scrollEditText = scrollEditText;
        this.containerFrame = containerFrame;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
