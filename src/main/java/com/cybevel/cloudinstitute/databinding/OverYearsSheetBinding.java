package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The answer sheet screens of past papers and exam points
 * (fragment_do_exame_answer_sheet_content); the screens find their views themselves.
 */
public abstract class OverYearsSheetBinding extends ViewDataBinding {

    protected OverYearsSheetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
