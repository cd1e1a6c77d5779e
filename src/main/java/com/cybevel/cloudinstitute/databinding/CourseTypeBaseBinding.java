/*
 * Exposes two RelativeLayout sections of a course-type layout as public final fields. The
 * constructor sets them once, after ViewDataBinding is initialized.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class CourseTypeBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout publicCourseLayout;
    @NonNull
    public final RelativeLayout specializedCourseLayout;

    /**
     * The parameter order decides which view becomes which field, and both parameters have the
     * same type, so subclasses must keep this order.
     */
    protected CourseTypeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout publicCourseLayout
            , RelativeLayout specializedCourseLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.publicCourseLayout = publicCourseLayout;
        this.specializedCourseLayout = specializedCourseLayout;
    }

}
