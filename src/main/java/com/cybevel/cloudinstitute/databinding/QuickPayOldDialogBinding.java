/*
 * Stores seventeen views of the dialog as public final fields and declares no binding variables.
 * After ViewDataBinding's constructor takes the component, root and observed-field count, each
 * argument is copied into the field of the same name.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Holds the views of the older quick pay dialog (dialog_quick_pay_old).
 */
public abstract class QuickPayOldDialogBinding extends ViewDataBinding {
    /**
     * btnClose is an ImageView, not a Button like btnPay, so code must not cast it to Button.
     */
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final Button btnPay;
    /**
     * layoutAddAddress, layoutAddress and layoutAddressInfo are three separate containers; this
     * class sets none of their visibility.
     */
    @NonNull
    public final LinearLayout layoutAddAddress;
    @NonNull
    public final LinearLayout layoutAddress;
    @NonNull
    public final LinearLayout layoutAddressInfo;
    @NonNull
    public final LinearLayout layoutAgreement;
    @NonNull
    public final LinearLayout layoutBill;
    @NonNull
    public final LinearLayout layoutGift;
    /**
     * A RadioGroup: the chosen option is read through getCheckedRadioButtonId, which returns -1
     * while no button is checked.
     */
    @NonNull
    public final RadioGroup rgPayType;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvBill;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvManageAddress;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvReceiver;

    /**
     * Six LinearLayouts and eight TextViews share types, so two swapped arguments of one type
     * compile yet bind the wrong views; callers must keep this order.
     */
    protected QuickPayOldDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView btnClose
        , Button btnPay
        , LinearLayout layoutAddAddress
        , LinearLayout layoutAddress
        , LinearLayout layoutAddressInfo
        , LinearLayout layoutAgreement
        , LinearLayout layoutBill
        , LinearLayout layoutGift
        , RadioGroup rgPayType
        , TextView tvAddress
        , TextView tvAgreement
        , TextView tvBill
        , TextView tvDiscount
        , TextView tvGroupName
        , TextView tvManageAddress
        , TextView tvPrice
        , TextView tvReceiver
    ) {
        // Arguments are stored without null checks; the @NonNull annotations only document the
        // expectation.
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnPay = btnPay;
        this.layoutAddAddress = layoutAddAddress;
        this.layoutAddress = layoutAddress;
        this.layoutAddressInfo = layoutAddressInfo;
        this.layoutAgreement = layoutAgreement;
        this.layoutBill = layoutBill;
        this.layoutGift = layoutGift;
        this.rgPayType = rgPayType;
        this.tvAddress = tvAddress;
        this.tvAgreement = tvAgreement;
        this.tvBill = tvBill;
        this.tvDiscount = tvDiscount;
        this.tvGroupName = tvGroupName;
        this.tvManageAddress = tvManageAddress;
        this.tvPrice = tvPrice;
        this.tvReceiver = tvReceiver;
    }
}
