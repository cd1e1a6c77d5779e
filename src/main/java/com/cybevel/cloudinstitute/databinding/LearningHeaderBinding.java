/*
 * Exposes a header layout that nests another binding (bookBar) alongside a ProgressBar and a count
 * TextView. The constructor stores the three views and registers the nested binding with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of the learning tab header (header_exampoint_view_learning).
 */
public abstract class LearningHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ExamPointHeaderBinding bookBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvGraspCount;

    /**
     * bookBar is a whole binding for an included layout rather than a single view.
     */
    protected LearningHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ExamPointHeaderBinding bookBar
        , ProgressBar progressBar
        , TextView tvGraspCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bookBar = bookBar;
        // Registering bookBar as contained ties its rebinds to this parent binding. Skipping this
        // call would leave the nested header outside the parent's binding pass.
        setContainedBinding(this.bookBar);
        this.progressBar = progressBar;
        this.tvGraspCount = tvGraspCount;
    }
}
