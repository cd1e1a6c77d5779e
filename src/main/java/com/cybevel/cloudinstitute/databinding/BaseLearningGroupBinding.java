/*
 * Abstract binding base for a collapsing-toolbar screen with tabs and a ViewPager, holding its
 * views as public final fields and an included header as a nested GroupInfoBaseBinding. A subclass
 * constructor locates the views and passes them in. This constructor stores them and registers the
 * header as a contained binding, so invalidating and executing the header can follow this
 * binding's own cycle.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class BaseLearningGroupBinding extends ViewDataBinding {

    @NonNull
    public final CollapsingToolbarLayout collapsingLearnReport;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageButton fbTimeline;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final ImageView imgLearnGroupBack;

    @NonNull
    public final AppBarLayout profileAppBarLayout;

    @NonNull
    public final XTabLayout tabLayoutLearningGroup;

    @NonNull
    public final ImageView toolBarImgLearnGroup;

    @NonNull
    public final Toolbar toolbarLearnReport;

    @NonNull
    public final TextView toolbarTitleLearnGroup;

    @NonNull
    public final TextView tvTitleLearnGroup;

    @NonNull
    public final ViewPager viewPager;

    /**
     * A nested binding rather than a view; its own fields give access to the header's views.
     */
    @NonNull
    public final GroupInfoBaseBinding learningGroupHeader;

    /**
     * Parameter order differs from field order: learningGroupHeader comes before viewPager, so
     * subclasses must pass the header binding as the second-to-last argument.
     */
    protected BaseLearningGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , CollapsingToolbarLayout collapsingLearnReport
            , CoordinatorLayout coordinator
            , ImageButton fbTimeline
            , RelativeLayout rlTitleBar
            , ImageView imgLearnGroupBack
            , AppBarLayout profileAppBarLayout
            , XTabLayout tabLayoutLearningGroup
            , ImageView toolBarImgLearnGroup
            , Toolbar toolbarLearnReport
            , TextView toolbarTitleLearnGroup
            , TextView tvTitleLearnGroup
            , GroupInfoBaseBinding learningGroupHeader
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingLearnReport = collapsingLearnReport;
        this.coordinator = coordinator;
        this.fbTimeline = fbTimeline;
        this.rlTitleBar = rlTitleBar;
        this.imgLearnGroupBack = imgLearnGroupBack;
        this.profileAppBarLayout = profileAppBarLayout;
        this.tabLayoutLearningGroup = tabLayoutLearningGroup;
        this.toolBarImgLearnGroup = toolBarImgLearnGroup;
        this.toolbarLearnReport = toolbarLearnReport;
        this.toolbarTitleLearnGroup = toolbarTitleLearnGroup;
        this.tvTitleLearnGroup = tvTitleLearnGroup;
        this.learningGroupHeader = learningGroupHeader;
        // Links the header binding to this one so the header's rebind requests are routed through
        // this binding; the header field must be assigned before this call.
        setContainedBinding(this.learningGroupHeader);
        this.viewPager = viewPager;
    }
}
