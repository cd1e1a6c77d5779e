/*
 * Holds the views of a school search screen as public final fields: a search field, delete and
 * search icons, an IndexableLayout, a frame container and a JeaLightEmptyLayout. The constructor
 * runs ViewDataBinding's setup first and then assigns each field once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class SchoolSearchBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final ImageView searchIconImage;
    @NonNull
    public final IndexableLayout indexableLayout;

    /**
     * The two ImageView parameters sit side by side. Swapping deleteImage and searchIconImage
     * would still compile but bind each field to the other icon, so subclasses must keep this
     * order.
     */
    protected SchoolSearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText searchEditText
            , JeaLightEmptyLayout emptyLayout
            , FrameLayout frameContainer
            , ImageView deleteImage
            , ImageView searchIconImage
            , IndexableLayout indexableLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchEditText = searchEditText;
        this.emptyLayout = emptyLayout;
        this.frameContainer = frameContainer;
        this.deleteImage = deleteImage;
        this.searchIconImage = searchIconImage;
        this.indexableLayout = indexableLayout;
    }

}
