/*
 * Exposes the root LinearLayout and three TextViews of a change-book layout as final public
 * fields, which a subclass fills once through the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ChangeBookBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView changeBookView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView bookCountText;

    @NonNull
    public final TextView bookNameText;

    /**
     * The rootLayout argument is stored in the field named root. That field is separate from the
     * inherited getRoot(), which returns the View passed to the base constructor.
     */
    protected ChangeBookBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView changeBookView
        , LinearLayout rootLayout
        , TextView bookCountText
        , TextView bookNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.changeBookView = changeBookView;
        this.root = rootLayout;
        this.bookCountText = bookCountText;
        this.bookNameText = bookNameText;
    }

}
