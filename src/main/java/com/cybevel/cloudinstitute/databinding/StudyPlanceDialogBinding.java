/*
 * Keeps a Button and a TextView of the dialog as public final fields; the constructor passes the
 * component, root and observed-field count to ViewDataBinding, then stores both views as given,
 * without null checks.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of the study plan success dialog (dialog_study_plance).
 */
public abstract class StudyPlanceDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView tvReward;

    protected StudyPlanceDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnConfirm
        , TextView tvReward
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvReward = tvReward;
    }
}
