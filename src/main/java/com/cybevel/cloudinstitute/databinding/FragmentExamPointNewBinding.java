/*
 * Abstract base that exposes a TabLayout and a ViewPager as public final fields, set once by the
 * constructor from views that a subclass has already looked up.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Holds the views of the exam point tab (fragment_exam_point_new).
 */
public abstract class FragmentExamPointNewBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayoutExamPoint;
    @NonNull
    public final ViewPager vpExamPoint;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
     */
    protected FragmentExamPointNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TabLayout tabLayoutExamPoint
        , ViewPager vpExamPoint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayoutExamPoint = tabLayoutExamPoint;
        this.vpExamPoint = vpExamPoint;
    }
}
