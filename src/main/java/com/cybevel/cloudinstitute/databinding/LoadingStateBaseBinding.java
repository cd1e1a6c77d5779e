/*
 * Holds the views of a loading-state layout: a card, an animated GIF, an empty-state image and two
 * texts, plus a proxy for an error view that is inflated on demand. The subclass builds these and
 * passes them to the protected constructor, which stores each in its final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyp.cardview.YcCardView;

import pl.droidsonroids.gif.GifImageView;

public abstract class LoadingStateBaseBinding extends ViewDataBinding {

    @NonNull
    public final YcCardView cardView;

    @NonNull
    public final GifImageView loadingGif;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LinearLayout emptyTipLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView tipsText;

    /**
     * A ViewStubProxy is used rather than a view because the error layout exists only after the
     * stub is inflated. Until then, the proxy has no inflated view or binding to return.
     */
    @NonNull
    public final ViewStubProxy errorViewStub;

    protected LoadingStateBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , YcCardView cardView
        , GifImageView loadingGif
        , ImageView emptyImage
        , LinearLayout emptyTipLayout
        , TextView descText
        , TextView tipsText
        , ViewStubProxy errorViewStub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.loadingGif = loadingGif;
        this.emptyImage = emptyImage;
        this.emptyTipLayout = emptyTipLayout;
        this.descText = descText;
        this.tipsText = tipsText;
        this.errorViewStub = errorViewStub;
    }

}
