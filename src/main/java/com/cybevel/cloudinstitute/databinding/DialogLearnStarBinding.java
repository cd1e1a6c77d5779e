/*
 * Declares the fields and setter that callers of the learning star dialog binding use: the
 * included user card binding, five share text views and a close image. A subclass provides
 * setShareModel and the rebind logic, and fills these fields through the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Holds the views of the learning star dialog (dialog_learn_star). The share buttons pass their
 * clicks to the ShareModel set with setShareModel.
 */
public abstract class DialogLearnStarBinding extends ViewDataBinding {
    @NonNull
    public final DialogLearnStarContentBinding layoutStarUser;
    @NonNull
    public final TextView shareQq1;
    @NonNull
    public final TextView shareQqzone1;
    @NonNull
    public final TextView shareTimeline1;
    @NonNull
    public final TextView shareWeibo1;
    @NonNull
    public final TextView shareWeixin1;
    @NonNull
    public final ImageView viewClose;

    /**
     * Written by setShareModel in the subclass; it may stay null when no model has been given.
     */
    @Nullable
    protected ShareModel mShareModel;

    protected DialogLearnStarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DialogLearnStarContentBinding layoutStarUser
        , TextView shareQq1
        , TextView shareQqzone1
        , TextView shareTimeline1
        , TextView shareWeibo1
        , TextView shareWeixin1
        , ImageView viewClose
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutStarUser = layoutStarUser;
        // Registers the included binding with this one, so its rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.layoutStarUser);
        this.shareQq1 = shareQq1;
        this.shareQqzone1 = shareQqzone1;
        this.shareTimeline1 = shareTimeline1;
        this.shareWeibo1 = shareWeibo1;
        this.shareWeixin1 = shareWeixin1;
        this.viewClose = viewClose;
    }

    /**
     * Stores the model and schedules a rebind that sets it as the click listener of the share
     * buttons.
     */
    public abstract void setShareModel(@Nullable ShareModel shareModel);
}
