/*
 * Holds the views of a user info block: an avatar image inside a layout, a name area and three
 * text labels. A subclass maps the views and passes them in once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class UserInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView teacherText;
    @NonNull
    public final TextView createTimeText;

    /**
     * The six arguments are stored in order; the two RelativeLayouts and the three TextViews share
     * types, so their position alone decides which field each view fills.
     */
    protected UserInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    ImageView avatarView, RelativeLayout avatarLayout, RelativeLayout nameLayout, TextView nameText, TextView teacherText, TextView createTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.avatarLayout = avatarLayout;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.teacherText = teacherText;
        this.createTimeText = createTimeText;
    }

}
