/*
 * Abstract binding base holding the four views of an invite-code input: the autocomplete text
 * field, a clear icon, the input row and a finish label, each set once by a subclass constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseInviteCodeBinding extends ViewDataBinding {

    @NonNull
    public final AutoCompleteTextView etInviteCode;

    @NonNull
    public final ImageView ivClearCode;

    @NonNull
    public final LinearLayout linearInputCode;

    @NonNull
    public final TextView tvFinish;

    /**
     * Takes views a subclass has already located; the root and local field count go unchanged to
     * ViewDataBinding.
     */
    protected BaseInviteCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , AutoCompleteTextView etInviteCode
            , ImageView ivClearCode
            , LinearLayout linearInputCode
            , TextView tvFinish
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etInviteCode = etInviteCode;
        this.ivClearCode = ivClearCode;
        this.linearInputCode = linearInputCode;
        this.tvFinish = tvFinish;
    }
}
