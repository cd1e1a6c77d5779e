/*
 * Holds five views of a user profile header for its subclasses: a RoundedImageView avatar and four
 * text views for the name, fans, articles and follows. Each is passed in through the protected
 * constructor and kept as a public final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserProfileBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final TextView tvArticleCount;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvMyFollow;
    @NonNull
    public final TextView tvName;

    protected UserProfileBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundedImageView ivAvatar
        , TextView tvArticleCount
        , TextView tvFansCount
        , TextView tvMyFollow
        , TextView tvName
    ) {
        // The superclass gets only the observable-field count; the five final fields are then set
        // once and never change.
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvArticleCount = tvArticleCount;
        this.tvFansCount = tvFansCount;
        this.tvMyFollow = tvMyFollow;
        this.tvName = tvName;
    }
}
