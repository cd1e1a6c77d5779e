package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The exam answer header included by the VIP answer zone (layout_exam_answerheader4).
 */
public abstract class ExamAnswerHeaderBinding extends ViewDataBinding {

    protected ExamAnswerHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
