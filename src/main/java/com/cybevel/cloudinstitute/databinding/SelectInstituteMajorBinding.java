/*
 * Exposes the views of a screen for choosing an institute and a major. These are two selectable
 * rows with their text views, a next button, a skip text and a light empty-state layout for
 * errors. The protected constructor only stores what the generated subclass passes in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class SelectInstituteMajorBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextView btnSkip;
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final RelativeLayout relInstitute;
    @NonNull
    public final RelativeLayout relMajor;
    @NonNull
    public final TextView tvInstitute;
    @NonNull
    public final TextView tvMajor;

    /**
     * Arguments follow field order. The subclass takes rows and text views from different slots,
     * so swapping two arguments of the same type would compile but bind the wrong view.
     */
    protected SelectInstituteMajorBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, Button btnNext, TextView btnSkip, JeaLightEmptyLayout errorLayout,
        RelativeLayout relInstitute, RelativeLayout relMajor,
        TextView tvInstitute, TextView tvMajor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.errorLayout = errorLayout;
        this.relInstitute = relInstitute;
        this.relMajor = relMajor;
        this.tvInstitute = tvInstitute;
        this.tvMajor = tvMajor;
    }
}
