/*
 * Exposes seven views of the image upload block as final public fields that the constructor fills
 * once: four ImageViews, two TextViews and a RelativeLayout. A subclass finds the views in the
 * inflated layout and must pass them in the parameter order below.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the image upload block (include_upload_img), under the names the feedback and
 * publishing screens use.
 */
public abstract class UploadImgBinding extends ViewDataBinding {
    @NonNull
    public final TextView addHintText;
    @NonNull
    public final ImageView addImageView;
    @NonNull
    public final ImageView delImg;
    @NonNull
    public final ImageView deleteImageView;
    @NonNull
    public final ImageView imgDynamicUpload;
    @NonNull
    public final TextView uploadHint;
    @NonNull
    public final RelativeLayout uploadLayout;

    /**
     * Parameters are stored field by field after the base constructor returns. A subclass that
     * swaps two arguments of the same type, such as two of the four ImageViews, still compiles but
     * wires the wrong views.
     */
    protected UploadImgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView addHintText
        , ImageView addImageView
        , ImageView delImg
        , ImageView deleteImageView
        , ImageView imgDynamicUpload
        , TextView uploadHint
        , RelativeLayout uploadLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addHintText = addHintText;
        this.addImageView = addImageView;
        this.delImg = delImg;
        this.deleteImageView = deleteImageView;
        this.imgDynamicUpload = imgDynamicUpload;
        this.uploadHint = uploadHint;
        this.uploadLayout = uploadLayout;
    }
}
