/*
 * Abstract holder for a home banner header: a banner, a quick-entry grid, a guide layout, two
 * containers, and two included bindings for a change-book item and a book-item header. A subclass
 * locates and casts the views and passes them in the constructor's parameter order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class HomeBannerBinding extends ViewDataBinding {

    @NonNull
    public final cn.bingoogolapple.bgabanner.BGABanner banner;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final com.cybevel.cloudinstitute.view.MyGridView gridView;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.LinearLayout bannerGuideLayout;
    @NonNull
    public final ChangeBookBaseBinding bookItemBinding;
    @NonNull
    public final BookItemBaseBinding headerBinding;

    protected HomeBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , cn.bingoogolapple.bgabanner.BGABanner banner, android.widget.FrameLayout frameLayout, com.cybevel.cloudinstitute.view.MyGridView gridView, android.widget.LinearLayout linearLayout, android.widget.LinearLayout bannerGuideLayout, ChangeBookBaseBinding bookItemBinding, BookItemBaseBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.frameLayout = frameLayout;
        this.gridView = gridView;
        this.linearLayout = linearLayout;
        this.bannerGuideLayout = bannerGuideLayout;
        this.bookItemBinding = bookItemBinding;
        // Registers each included binding as contained right after its field is set, so changes in
        // either child are rebound through this binding.
        setContainedBinding(this.bookItemBinding);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
    }
}
