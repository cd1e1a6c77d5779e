/*
 * Holds fifteen views of a membership task row as final public fields: eight TextViews, one
 * ImageView and six LinearLayouts. The constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding and then stores each view. A subclass does the lookup
 * and supplies the views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one membership task row (view_mymembershipitem).
 */
public abstract class ViewMyMembershipItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemTvGoNow;
    @NonNull
    public final TextView itemTvSignGet;
    @NonNull
    public final ImageView ivGold;
    @NonNull
    public final LinearLayout layoutExperience;
    @NonNull
    public final LinearLayout layoutExperienceEmpty;
    @NonNull
    public final LinearLayout layoutGold;
    @NonNull
    public final LinearLayout layoutGoldEmpty;
    @NonNull
    public final LinearLayout layoutIntegral;
    @NonNull
    public final LinearLayout layoutIntegralEmpty;
    @NonNull
    public final TextView tvExperienceCount;
    @NonNull
    public final TextView tvGoldCount;
    @NonNull
    public final TextView tvIntegralCount;
    @NonNull
    public final TextView tvMissionProgress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSignInTip;

    /**
     * Parameters run in alphabetical order of field name, and the subclass's slot numbers follow
     * the same order, so slot n (1 to 15) is the nth parameter after localFieldCount. Adding a
     * view means shifting both lists together.
     */
    protected ViewMyMembershipItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView itemTvGoNow
        , TextView itemTvSignGet
        , ImageView ivGold
        , LinearLayout layoutExperience
        , LinearLayout layoutExperienceEmpty
        , LinearLayout layoutGold
        , LinearLayout layoutGoldEmpty
        , LinearLayout layoutIntegral
        , LinearLayout layoutIntegralEmpty
        , TextView tvExperienceCount
        , TextView tvGoldCount
        , TextView tvIntegralCount
        , TextView tvMissionProgress
        , TextView tvName
        , TextView tvSignInTip
    ) {
        // The fields stay null while ViewDataBinding's constructor runs; they are set only after
        // it returns.
        super(bindingComponent, root, localFieldCount);
        this.itemTvGoNow = itemTvGoNow;
        this.itemTvSignGet = itemTvSignGet;
        this.ivGold = ivGold;
        // Each Empty layout is a separate view from its counterpart, e.g. layoutExperience and
        // layoutExperienceEmpty come from slots 4 and 5 in the subclass.
        this.layoutExperience = layoutExperience;
        this.layoutExperienceEmpty = layoutExperienceEmpty;
        this.layoutGold = layoutGold;
        this.layoutGoldEmpty = layoutGoldEmpty;
        this.layoutIntegral = layoutIntegral;
        this.layoutIntegralEmpty = layoutIntegralEmpty;
        this.tvExperienceCount = tvExperienceCount;
        this.tvGoldCount = tvGoldCount;
        this.tvIntegralCount = tvIntegralCount;
        this.tvMissionProgress = tvMissionProgress;
        this.tvName = tvName;
        this.tvSignInTip = tvSignInTip;
    }
}
