/*
 * Abstract holder for a purchase screen: two buttons, an included order-card binding, an
 * empty-state layout, an image, a RelativeLayout and four TextViews. A subclass constructor stores
 * each one once in a final public field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class SeekBuyBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button attentionButton;
    @NonNull
    public final Button seekRechargeButton;
    @NonNull
    public final LayoutCardOrderSecondNewBinding includedCard;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final ImageView bookImage;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final TextView examNameText;
    @NonNull
    public final TextView examDescText;
    @NonNull
    public final TextView examBalanceText;
    @NonNull
    public final TextView forgetText;

    /**
     * Parameters are assigned by position: the first Button becomes attentionButton and the second
     * seekRechargeButton. Swapping the arguments silently swaps the fields.
     */
    protected SeekBuyBaseBinding(android.databinding.DataBindingComponent bindingComponent, View view, int i, Button button, Button button2, LayoutCardOrderSecondNewBinding cardBinding, JeaEmptyLayout emptyLayout, ImageView imageView, RelativeLayout relativeLayout, TextView
            textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, i);
        this.attentionButton = button;
        this.seekRechargeButton = button2;
        this.includedCard = cardBinding;
        // Registering the card as a contained binding ties it to this binding, so its rebind
        // requests are handled from this binding's pass.
        setContainedBinding(this.includedCard);
        this.emptyLayout = emptyLayout;
        this.bookImage = imageView;
        this.cardLayout = relativeLayout;
        this.examNameText = textView;
        this.examDescText = textView2;
        this.examBalanceText = textView3;
        this.forgetText = textView4;
    }
}
