/*
 * Declares the nineteen views of the quick pay layout as public final fields, so callers reach
 * them by name instead of looking them up. A concrete subclass fills them once through the
 * protected constructor, after it has mapped the inflated hierarchy. DialogQuickPayBindingImpl
 * passes them from its bindings array in the order of its id table. Because the class is abstract,
 * the binding pass itself (invalidateAll, hasPendingBindings and executeBindings) is left to that
 * subclass.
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
 * Holds the views of the quick pay dialog of group buying (dialog_quick_pay).
 */
public abstract class DialogQuickPayBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBuy;
    @NonNull
    public final View dividerInvoice;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final LinearLayout layoutAddress;
    @NonNull
    public final LinearLayout layoutAddressInfo;
    @NonNull
    public final LinearLayout layoutAgreement;
    @NonNull
    public final LinearLayout layoutDiscount;
    @NonNull
    public final LinearLayout layoutInvoice;
    /**
     * The Impl subclass keeps rbAlipay and rbWechat in its own fields, not here, so code typed
     * against this abstract class can read the payment choice only through this group.
     */
    @NonNull
    public final RadioGroup radioGroupPay;
    @NonNull
    public final TextView tvAddAddress;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvInvoice;
    @NonNull
    public final TextView tvModifyAddress;
    @NonNull
    public final TextView tvPackageDesc;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvReceiver;

    /**
     * Several parameters share a type (five LinearLayouts and ten TextViews), so passing two of
     * them in swapped order still compiles but wires the wrong view to a field; the subclass must
     * follow exactly this order.
     */
    protected DialogQuickPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnBuy
        , View dividerInvoice
        , View dividerTop
        , LinearLayout layoutAddress
        , LinearLayout layoutAddressInfo
        , LinearLayout layoutAgreement
        , LinearLayout layoutDiscount
        , LinearLayout layoutInvoice
        , RadioGroup radioGroupPay
        , TextView tvAddAddress
        , TextView tvAddress
        , TextView tvAgreement
        , TextView tvDiscount
        , TextView tvGroupName
        , TextView tvInvoice
        , TextView tvModifyAddress
        , TextView tvPackageDesc
        , TextView tvPrice
        , TextView tvReceiver
    ) {
        // localFieldCount is the number of observable local fields ViewDataBinding tracks; the
        // quick pay Impl passes 0 because it declares no variables.
        super(bindingComponent, root, localFieldCount);
        this.btnBuy = btnBuy;
        this.dividerInvoice = dividerInvoice;
        this.dividerTop = dividerTop;
        this.layoutAddress = layoutAddress;
        this.layoutAddressInfo = layoutAddressInfo;
        this.layoutAgreement = layoutAgreement;
        this.layoutDiscount = layoutDiscount;
        this.layoutInvoice = layoutInvoice;
        this.radioGroupPay = radioGroupPay;
        this.tvAddAddress = tvAddAddress;
        this.tvAddress = tvAddress;
        this.tvAgreement = tvAgreement;
        this.tvDiscount = tvDiscount;
        this.tvGroupName = tvGroupName;
        this.tvInvoice = tvInvoice;
        this.tvModifyAddress = tvModifyAddress;
        this.tvPackageDesc = tvPackageDesc;
        this.tvPrice = tvPrice;
        this.tvReceiver = tvReceiver;
    }
}
