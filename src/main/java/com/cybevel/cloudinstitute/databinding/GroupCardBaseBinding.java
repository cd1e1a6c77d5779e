/*
 * Holds the views of a group card as public final fields: the background container, the name,
 * description, last-day and status labels, and a VIP container. A subclass maps the inflated
 * layout and passes each view in. This constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores the references, which do not change afterwards.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class GroupCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlConetenBg;
    @NonNull
    public final TextView tvGroupDesc;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvLastDay;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final LinearLayout viewVip;

    protected GroupCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout rlConetenBg
            , TextView tvGroupDesc
            , TextView tvGroupName
            , TextView tvLastDay
            , TextView tvStatus
            , LinearLayout viewVip) {
        super(bindingComponent, root, localFieldCount);
        this.rlConetenBg = rlConetenBg;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
        this.tvLastDay = tvLastDay;
        this.tvStatus = tvStatus;
        this.viewVip = viewVip;
    }
}
