/*
 * Declares the typed views of a quick pay dialog as final fields that a subclass fills once: a buy
 * button, a discount row, a payment-type RadioGroup and four text views. The subclass maps the
 * views from the inflated layout and passes them to the protected constructor. That constructor
 * forwards the binding component, root and localFieldCount to ViewDataBinding before storing the
 * views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Holds the views of the exam point quick pay dialog (exampoint_dialog_quick_pay).
 */
public abstract class ExampointDialogQuickPayBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBuy;
    @NonNull
    public final LinearLayout layoutDiscount;
    @NonNull
    public final RadioGroup rgPayType;
    @NonNull
    public final TextView tvCategoryName;
    @NonNull
    public final TextView tvDiscountName;
    @NonNull
    public final TextView tvPayTips;
    @NonNull
    public final TextView tvPrice;

    /**
     * The four TextView parameters come last, in the order category name, discount name, pay tips,
     * price. Callers must keep this order, since a swap still type-checks.
     */
    protected ExampointDialogQuickPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnBuy
        , LinearLayout layoutDiscount
        , RadioGroup rgPayType
        , TextView tvCategoryName
        , TextView tvDiscountName
        , TextView tvPayTips
        , TextView tvPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBuy = btnBuy;
        this.layoutDiscount = layoutDiscount;
        this.rgPayType = rgPayType;
        this.tvCategoryName = tvCategoryName;
        this.tvDiscountName = tvDiscountName;
        this.tvPayTips = tvPayTips;
        this.tvPrice = tvPrice;
    }
}
