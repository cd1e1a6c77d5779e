/*
 * Holds the single text view of the sheet header for a subclass. The protected constructor
 * forwards the binding component, root and localFieldCount to ViewDataBinding and keeps the view
 * in a final field, set once per binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of the answer sheet header (fragment_do_exame_answer_sheet_head).
 */
public abstract class DoExameSheetHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvUnansweredTip;

    protected DoExameSheetHeadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvUnansweredTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvUnansweredTip = tvUnansweredTip;
    }
}
