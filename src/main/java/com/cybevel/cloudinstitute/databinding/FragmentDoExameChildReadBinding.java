/*
 * Abstract binding type that passes a data binding component, a root view, a tracked-field count
 * and eleven views straight through to WebViewBindingBase, in the same order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.DragSlopLayout;
import com.cybevel.cloudinstitute.view.MyFrameLayout;
import com.cybevel.cloudinstitute.view.ProgressWebView;

/**
 * The name DoExameReadBaseFragment casts the binding of activity_do_exame_child_read to. It adds
 * no views to WebViewBindingBase; WebViewBinding2, which the mapper creates for that layout,
 * extends it.
 */
public abstract class FragmentDoExameChildReadBinding extends WebViewBindingBase {

    /**
     * Three FrameLayouts and three RelativeLayouts share types, so a subclass that swaps two of
     * them still compiles but binds the wrong views; keep the argument order as declared here.
     */
    protected FragmentDoExameChildReadBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout contentLayout
            , FrameLayout contentLayoutBottom
            , DragSlopLayout dragLayout
            , MyFrameLayout myFrameLayout
            , ImageView ivDrag
            , FrameLayout llTop
            , RelativeLayout rlDrag
            , RelativeLayout rlEvent
            , RelativeLayout rlHeader
            , View viewLine
            , ProgressWebView wvContent
    ) {
        super(bindingComponent, root, localFieldCount, contentLayout, contentLayoutBottom, dragLayout, myFrameLayout,
                ivDrag, llTop, rlDrag, rlEvent, rlHeader, viewLine, wvContent);
    }
}
