/*
 * Keeps non-null references to an avatar view and three text views (name, description and
 * tvDefeat) of an avatar layout. A subclass finds them and passes them to the constructor once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.AvatarView;

public abstract class AvatarBaseBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;

    /**
     * The order here is avatar, tvDefeat, tvDesc, tvName, and subclasses must match it whatever
     * slot each view came from.
     */
    protected AvatarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AvatarView avatarView, TextView tvDefeat, TextView tvDesc, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.tvDefeat = tvDefeat;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }
}
