/*
 * Holds final, non-null references to eleven views of a draggable web-content screen, from the
 * DragSlopLayout and the header to the ProgressWebView. A subclass constructor assigns them once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.DragSlopLayout;
import com.cybevel.cloudinstitute.view.MyFrameLayout;
import com.cybevel.cloudinstitute.view.ProgressWebView;

public abstract class WebViewBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final DragSlopLayout dragLayout;
    @NonNull
    public final MyFrameLayout myFrameLayout;
    @NonNull
    public final ImageView ivDrag;
    @NonNull
    public final FrameLayout flTripsCancel;
    @NonNull
    public final RelativeLayout rlDrag;
    @NonNull
    public final RelativeLayout rlEvent;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final View viewLine;
    @NonNull
    public final ProgressWebView wvContent;

    /**
     * Three parameters are stored under other names: contentLayout goes to frameTop,
     * contentLayoutBottom to frameBottom and llTop to flTripsCancel. To see which argument a field
     * came from, match it to the parameter, not to the field name. The arguments are positional,
     * and three FrameLayouts and three RelativeLayouts share types.
     */
    protected WebViewBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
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
        // localFieldCount sizes ViewDataBinding's observable listener table; subclasses here pass
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.frameTop = contentLayout;
        this.frameBottom = contentLayoutBottom;
        this.dragLayout = dragLayout;
        this.myFrameLayout = myFrameLayout;
        this.ivDrag = ivDrag;
        this.flTripsCancel = llTop;
        this.rlDrag = rlDrag;
        this.rlEvent = rlEvent;
        this.rlHeader = rlHeader;
        this.viewLine = viewLine;
        this.wvContent = wvContent;
    }
}
