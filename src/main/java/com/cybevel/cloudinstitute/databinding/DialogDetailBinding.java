/*
 * Holds the invoice detail dialog's close button, the LinearLayout layoutTaxNo and seven text
 * views as public final fields for callers to read. A concrete subclass finds the views and passes
 * them to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the invoice detail dialog (dialog_detail_laout).
 */
public abstract class DialogDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClose;
    @NonNull
    public final LinearLayout layoutTaxNo;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvHeaderType;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTaxNo;

    /**
     * Parameters are stored one-to-one without checks, so a subclass must pass them in this order.
     * Swapping two TextView arguments still compiles but wires the wrong views.
     */
    protected DialogDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnClose
        , LinearLayout layoutTaxNo
        , TextView tvContent
        , TextView tvCreateTime
        , TextView tvEmail
        , TextView tvHeader
        , TextView tvHeaderType
        , TextView tvPrice
        , TextView tvTaxNo
    ) {
        // localFieldCount goes straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.layoutTaxNo = layoutTaxNo;
        this.tvContent = tvContent;
        this.tvCreateTime = tvCreateTime;
        this.tvEmail = tvEmail;
        this.tvHeader = tvHeader;
        this.tvHeaderType = tvHeaderType;
        this.tvPrice = tvPrice;
        this.tvTaxNo = tvTaxNo;
    }
}
