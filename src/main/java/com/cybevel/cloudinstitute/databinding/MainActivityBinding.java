/*
 * Exposes the views of a tabbed main screen: two FrameLayouts, a main LinearLayout, a SelfDialog,
 * six tab containers with their icons, five tab labels and two text indicators. The constructor
 * hands the base binding its count and then copies each given view into its final field. Nothing
 * is bound, so tab switching and indicator updates belong to the code that uses these fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.dialog.SelfDialog;

/**
 * Holds the views of the tabbed home screen (activity_main).
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * content and rootLayout are both FrameLayouts, so only their names tell them apart.
     */
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivCube;
    @NonNull
    public final LinearLayout mainLayout;
    /**
     * selfDialogMain is a SelfDialog taken from the layout and kept like the other views.
     */
    @NonNull
    public final SelfDialog selfDialogMain;
    /**
     * tab1 to tab6 and ivTab1 to ivTab6 form six container-and-icon pairs. Code that loops over
     * tabs has to index them by hand, because they are separate fields.
     */
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final LinearLayout tab3;
    @NonNull
    public final LinearLayout tab4;
    @NonNull
    public final LinearLayout tab5;
    @NonNull
    public final LinearLayout tab6;
    @NonNull
    public final ImageView ivTab1;
    @NonNull
    public final ImageView ivTab2;
    @NonNull
    public final ImageView ivTab3;
    @NonNull
    public final ImageView ivTab4;
    @NonNull
    public final ImageView ivTab5;
    @NonNull
    public final ImageView ivTab6;
    /**
     * There are only five label fields, tvTab1 to tvTab5, against six containers and icons. tab6
     * has no TextView label here.
     */
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTab3;
    @NonNull
    public final TextView tvTab4;
    @NonNull
    public final TextView tvTab5;
    /**
     * tabDot and messageDot are plain TextViews, so whatever they show is set directly by calling
     * code.
     */
    @NonNull
    public final TextView tabDot;
    @NonNull
    public final TextView messageDot;

    /**
     * The 24 views arrive in the same order as the field declarations. Many neighbouring
     * parameters share a type, so a swapped argument would compile without error.
     */
    protected MainActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout content
        , FrameLayout rootLayout
        , ImageView ivCube
        , LinearLayout mainLayout
        , SelfDialog selfDialogMain
        , LinearLayout tab1
        , LinearLayout tab2
        , LinearLayout tab3
        , LinearLayout tab4
        , LinearLayout tab5
        , LinearLayout tab6
        , ImageView ivTab1
        , ImageView ivTab2
        , ImageView ivTab3
        , ImageView ivTab4
        , ImageView ivTab5
        , ImageView ivTab6
        , TextView tvTab1
        , TextView tvTab2
        , TextView tvTab3
        , TextView tvTab4
        , TextView tvTab5
        , TextView tabDot
        , TextView messageDot
    ) {
        // The base binding is set up first, and then every view is stored.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.rootLayout = rootLayout;
        this.ivCube = ivCube;
        this.mainLayout = mainLayout;
        this.selfDialogMain = selfDialogMain;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tab6 = tab6;
        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.ivTab4 = ivTab4;
        this.ivTab5 = ivTab5;
        this.ivTab6 = ivTab6;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
        this.tvTab4 = tvTab4;
        this.tvTab5 = tvTab5;
        this.tabDot = tabDot;
        this.messageDot = messageDot;
    }
}
