/*
 * Holds the submit button and the RecyclerView of an answer sheet page for a subclass, which
 * locates both views and passes them to the protected constructor. The constructor forwards the
 * binding component, root and localFieldCount to ViewDataBinding and keeps the views in final
 * public fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * Holds the views of the answer sheet page (fragment_do_exame_answer_sheet).
 */
public abstract class DoExameAnswerSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final RecyclerView rvAnswerSheet;

    protected DoExameAnswerSheetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnSubmit
        , RecyclerView rvAnswerSheet
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.rvAnswerSheet = rvAnswerSheet;
    }
}
