/*
 * Abstract holder for a video purchase screen built on a CoordinatorLayout. It holds an app bar,
 * toolbar, tab strip, ViewPager, comment reply view, empty-state layout and several images, texts
 * and layouts. A subclass constructor passes all nineteen views once, and each one lands in a
 * final public field. No child binding is registered here, so any include must be registered by
 * the subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class VideoBuyBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CommentReplyView commentReplyView;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ImageView videoImage;
    @NonNull
    public final ImageView backWhiteImage;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout typeIndicateLayout;
    @NonNull
    public final TextView numIndicateText;
    @NonNull
    public final TextView typeIndicateText;
    @NonNull
    public final TextView videoCountText;
    @NonNull
    public final RelativeLayout tabRelativeLayout;
    @NonNull
    public final RelativeLayout whiteRelativeLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView countDownText;

    /**
     * Same-typed parameters are matched only by position, and the field declaration order above
     * differs from the parameter order. The three ImageViews fill backgroundImage, videoImage and
     * backWhiteImage. The two RelativeLayouts fill tabRelativeLayout, then whiteRelativeLayout.
     * The six TextViews fill titleText, titleTextView, numIndicateText, typeIndicateText,
     * videoCountText and countDownText.
     */
    protected VideoBuyBaseBinding(android.databinding.DataBindingComponent bindingComponent, View view, int i, ImageView imageView, Toolbar toolbar, TextView textView, CommentReplyView commentReplyView, CoordinatorLayout
            coordinatorLayout, JeaLightEmptyLayout emptyLayout, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, XTabLayout xTabLayout, TextView
                                          textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, AppBarLayout appBarLayout, ViewPager viewPager) {
        // The int is passed straight to ViewDataBinding as its local field count.
        super(bindingComponent, view, i);
        this.backgroundImage = imageView;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.commentReplyView = commentReplyView;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.videoImage = imageView2;
        this.backWhiteImage = imageView3;
        this.typeIndicateLayout = linearLayout;
        this.tabRelativeLayout = relativeLayout;
        this.whiteRelativeLayout = relativeLayout2;
        this.tabLayout = xTabLayout;
        this.titleTextView = textView2;
        this.numIndicateText = textView3;
        this.typeIndicateText = textView4;
        this.videoCountText = textView5;
        this.countDownText = textView6;
        this.appBarLayout = appBarLayout;
        this.viewPager = viewPager;
    }
}
