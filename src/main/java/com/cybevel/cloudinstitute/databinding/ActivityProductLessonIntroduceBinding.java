/*
 * Declares the typed view references shared by the product lesson layout's binding: an included
 * bottom bar binding, an empty-state layout and a RecyclerView, all filled in by the subclass
 * constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Holds the views of the product lesson screen (activity_product_lesson_introduce).
 */
public abstract class ActivityProductLessonIntroduceBinding extends ViewDataBinding {
    @NonNull
    public final Blance_bottom5Binding bottomBar;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityProductLessonIntroduceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Blance_bottom5Binding bottomBar
        , JeaLightEmptyLayout emptyLayout
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        // Registers the included binding as a child of this one. This call has to come after the
        // assignment because it reads the field.
        setContainedBinding(this.bottomBar);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }
}
