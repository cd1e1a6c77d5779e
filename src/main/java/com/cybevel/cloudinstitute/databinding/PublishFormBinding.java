/*
 * Holds final references to the views of a publish form: an emoji-aware content editor, a title
 * and a hint, a count text, three check boxes in a check area, an options row, an icon, a footer,
 * and the binding of an included image-upload layout. A subclass resolves these and passes them to
 * the protected constructor in its parameter order. Unlike the plain view fields, the included
 * binding is registered with setContainedBinding, so its rebind requests are routed through this
 * binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class PublishFormBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final CheckBox thirdCheckBox;
    @NonNull
    public final ContainsEmojiEditText contentEditText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final UploadImgBinding includedBinding;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout checkLayout;
    @NonNull
    public final TextView hintText;

    /**
     * The three CheckBox parameters, like the TextView ones, share a type, so swapping their
     * positions compiles and silently assigns the wrong view.
     */
    protected PublishFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ContainsEmojiEditText contentEditText, RelativeLayout footerLayout
        , UploadImgBinding includedBinding, TextView titleText, LinearLayout optionsLayout
        , RelativeLayout checkLayout, TextView hintText, CheckBox firstCheckBox, CheckBox secondCheckBox
        , CheckBox thirdCheckBox, TextView countText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.contentEditText = contentEditText;
        this.footerLayout = footerLayout;
        this.includedBinding = includedBinding;
        // Unlike every other field, the included binding is also passed to setContainedBinding(), right after it is
        // stored.
        setContainedBinding(this.includedBinding);
        this.titleText = titleText;
        this.optionsLayout = optionsLayout;
        this.checkLayout = checkLayout;
        this.hintText = hintText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.countText = countText;
        this.iconImage = iconImage;
    }
}
