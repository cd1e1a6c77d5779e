/*
 * Holds the three views of the error layout (reset button, image, tips text) as final fields, set
 * once by the subclass constructor on top of ViewDataBinding's root handling.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ErrorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button resetButton;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final TextView tipsText;

    protected ErrorLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button resetButton, ImageView errorImage, TextView tipsText) {
        super(bindingComponent, root, localFieldCount);
        this.resetButton = resetButton;
        this.errorImage = errorImage;
        this.tipsText = tipsText;
    }
}
