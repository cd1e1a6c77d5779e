/*
 * Exposes a cover ImageView, a LinearLayout of share controls and a style RadioGroup as final
 * fields for a subclass to fill. The protected constructor forwards the binding component, root
 * and localFieldCount to ViewDataBinding and then stores the three views. Their types differ, so
 * the compiler catches a misordered call.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * Holds the views of the invitation poster screen (activity_exclusive_invitation).
 */
public abstract class ExclusiveInvitationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final RadioGroup styleGroup;

    protected ExclusiveInvitationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , LinearLayout shareLayout
        , RadioGroup styleGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.shareLayout = shareLayout;
        this.styleGroup = styleGroup;
    }
}
