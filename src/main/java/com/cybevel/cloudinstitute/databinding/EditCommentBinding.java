/*
 * Holds ten views as public final fields: an emoji-aware edit text, a container, left and right
 * layouts, title, subtitle, tip, count and hint texts, and an icon. It also holds toolbarInclude,
 * the binding of an included upload layout. A subclass constructor supplies them once, and nothing
 * here reassigns them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class EditCommentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ContainsEmojiEditText emojiEditText;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * This is a child binding object rather than a View, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final UploadImgBinding toolbarInclude;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView iconImage;

    /**
     * Parameter order must match the order in which a subclass casts its bindings slots. The five
     * TextView parameters share one type, so a swapped pair still compiles but fills the wrong
     * field.
     */
    protected EditCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ContainsEmojiEditText emojiEditText
            , RelativeLayout containerLayout
            , UploadImgBinding toolbarInclude
            , TextView titleText
            , RelativeLayout leftLayout
            , RelativeLayout rightLayout
            , TextView subtitleText
            , TextView tipText
            , TextView countText
            , TextView hintText
            , ImageView iconImage
            ) {
        super(bindingComponent, root, localFieldCount);
                this.emojiEditText = emojiEditText;
                this.containerLayout = containerLayout;
                this.toolbarInclude = toolbarInclude;
                    // Only the included binding is passed to setContainedBinding(), right after its field is
                    // assigned.
                    setContainedBinding(this.toolbarInclude);
                this.titleText = titleText;
                this.leftLayout = leftLayout;
                this.rightLayout = rightLayout;
                this.subtitleText = subtitleText;
                this.tipText = tipText;
                this.countText = countText;
                this.hintText = hintText;
                this.iconImage = iconImage;
    }
}
