/*
 * Holds typed references to a screen with a rating bar, several texts, an image, two
 * LinearLayouts, two RelativeLayouts, a divider view, an empty layout and a nested bottom bar
 * binding. The protected constructor stores the views a subclass collects. It also links the
 * nested binding to this one, so the bottom bar's rebind requests are handled through this
 * binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ScoreEvaluateBinding extends ViewDataBinding {

    /**
     * Nested binding for the included bottom bar. It keeps its own flags, so the concrete class
     * must forward invalidation and execution to it.
     */
    @NonNull
    public final BlanceBottom2Binding blanceBottomInclude;

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView packageTitleText;

    @NonNull
    public final TextView testItemCountText;

    @NonNull
    public final TextView tipText;

    /**
     * Many arguments share a widget type, so only the caller's argument order keeps each view in
     * its intended field.
     */
    protected ScoreEvaluateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BlanceBottom2Binding blanceBottomInclude, JeaEmptyLayout emptyLayout, ImageView avatarImage, View dividerView, RelativeLayout headerLayout, LinearLayout contentLayout, LinearLayout discountLayout, RelativeLayout mainLayout, RatingBar ratingBar, TextView discountText, TextView emptyText, TextView packageTitleText, TextView testItemCountText, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.blanceBottomInclude = blanceBottomInclude;
        // Marks the bottom bar binding as contained in this one. The call reads the field, so it
        // must follow the assignment.
        setContainedBinding(this.blanceBottomInclude);
        this.emptyLayout = emptyLayout;
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.discountLayout = discountLayout;
        this.mainLayout = mainLayout;
        this.ratingBar = ratingBar;
        this.discountText = discountText;
        this.emptyText = emptyText;
        this.packageTitleText = packageTitleText;
        this.testItemCountText = testItemCountText;
        this.tipText = tipText;
    }
}
