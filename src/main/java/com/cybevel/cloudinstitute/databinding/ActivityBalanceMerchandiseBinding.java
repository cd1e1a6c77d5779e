/*
 * Abstract data binding base for activity_balance_merchandise that exposes 15 views as public
 * final fields for a screen to read and set. A concrete subclass finds the views, casts them and
 * passes them to the protected constructor, which stores each one once; the fields never change
 * after that.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Holds the views of the order confirmation screen for a shop item (activity_balance_merchandise).
 */
public abstract class ActivityBalanceMerchandiseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final RadioButton alipayRadio;
    @NonNull
    public final RadioButton wechatRadio;
    @NonNull
    public final RadioGroup payTypeGroup;
    @NonNull
    public final ScrollView contentLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView transportFeeText;
    @NonNull
    public final TextView titleText;
    /**
     * The only editable view; the other text fields are plain TextViews.
     */
    @NonNull
    public final EditText noteEdit;
    @NonNull
    public final TextView origPriceText;
    @NonNull
    public final TextView salePriceText;
    @NonNull
    public final TextView totalPriceText;

    /**
     * Views are stored in parameter order. Six parameters are TextViews and two are RadioButtons,
     * so a subclass that swaps two of the same type still compiles but fills the wrong field, such
     * as totalPriceText holding the sale price view.
     */
    protected ActivityBalanceMerchandiseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout bottomBar
        , Button confirmButton
        , JeaEmptyLayout emptyLayout
        , ImageView goodsImage
        , RadioButton alipayRadio
        , RadioButton wechatRadio
        , RadioGroup payTypeGroup
        , ScrollView contentLayout
        , TextView addressText
        , TextView transportFeeText
        , TextView titleText
        , EditText noteEdit
        , TextView origPriceText
        , TextView salePriceText
        , TextView totalPriceText
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; this class declares no observed
        // fields of its own, so the count comes from the subclass.
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.confirmButton = confirmButton;
        this.emptyLayout = emptyLayout;
        this.goodsImage = goodsImage;
        this.alipayRadio = alipayRadio;
        this.wechatRadio = wechatRadio;
        this.payTypeGroup = payTypeGroup;
        this.contentLayout = contentLayout;
        this.addressText = addressText;
        this.transportFeeText = transportFeeText;
        this.titleText = titleText;
        this.noteEdit = noteEdit;
        this.origPriceText = origPriceText;
        this.salePriceText = salePriceText;
        this.totalPriceText = totalPriceText;
    }
}
