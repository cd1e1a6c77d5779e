/*
 * Holds four views (a button, an edit field, a text and a RecyclerView) as public final fields,
 * which subclasses resolve from a layout and pass in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * DataBinding
 */
public abstract class ReportBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText reportEdit;
    @NonNull
    public final TextView standardText;
    @NonNull
    public final RecyclerView picRecycler;

    /**
     * The parameter order is button, edit, recycler, text, so ReportBinding passes bindings[4],
     * [1], [3] and [2] in that order.
     */
    protected ReportBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button submitButton
        , EditText reportEdit
        , RecyclerView picRecycler
        , TextView standardText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.reportEdit = reportEdit;
        this.picRecycler = picRecycler;
        this.standardText = standardText;
    }
}
