/*
 * Declares the typed fields of a button bar for a subclass to fill: three LinearLayout containers
 * and five text views. The subclass finds the views in the inflated layout and passes them to the
 * protected constructor. That constructor hands the binding component, root and localFieldCount to
 * ViewDataBinding and stores each view once. The fields are final, so pointing at a different view
 * needs a new binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the buttons under a question (fragment_do_child_looking_btn), which
 * ExameItemHelper reaches through the view stub viewStubAnalysisBottom of activity_do_exame_child.
 */
public abstract class DoExameBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView extraAction;
    @NonNull
    public final LinearLayout normalModeAction;
    @NonNull
    public final TextView ocrModeAction;
    @NonNull
    public final LinearLayout seeAnswerContainer;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvDiscussCount;
    @NonNull
    public final TextView tvSee;

    /**
     * Three LinearLayout and five TextView parameters share types, so callers must keep this exact
     * order. Otherwise views land in the wrong fields with no compile error.
     */
    protected DoExameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout
        , TextView extraAction
        , LinearLayout normalModeAction
        , TextView ocrModeAction
        , LinearLayout seeAnswerContainer
        , TextView tvCollect
        , TextView tvDiscussCount
        , TextView tvSee
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.extraAction = extraAction;
        this.normalModeAction = normalModeAction;
        this.ocrModeAction = ocrModeAction;
        this.seeAnswerContainer = seeAnswerContainer;
        this.tvCollect = tvCollect;
        this.tvDiscussCount = tvDiscussCount;
        this.tvSee = tvSee;
    }
}
