/*
 * Gives typed, final access to the twelve views of a group-info layout, from the banner and group
 * texts to two avatars, a progress view and the root RelativeLayout. A subclass resolves the views
 * and hands them to the protected constructor, which stores each in the field of matching name.
 * The base ViewDataBinding receives only the binding component, the root and the field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute.view.progress.ColorfulProgressView;

public abstract class GroupInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final ColorfulProgressView circleProgress;

    @NonNull
    public final ImageView groupBanner;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final WhiteRadiusCircleImageView student1Avatar;

    @NonNull
    public final WhiteRadiusCircleImageView student2Avatar;

    @NonNull
    public final LinearLayout dailyLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout memberLayout;

    @NonNull
    public final RelativeLayout dynamicPraiseLayout;

    /**
     * The root RelativeLayout is public here, so the subclass clears its tag through this field
     * instead of keeping its own copy.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView groupNameText;

    protected GroupInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ColorfulProgressView circleProgress
        , ImageView groupBanner
        , ImageView moreImage
        , WhiteRadiusCircleImageView student1Avatar
        , WhiteRadiusCircleImageView student2Avatar
        , LinearLayout dailyLayout
        , LinearLayout headerLayout
        , LinearLayout memberLayout
        , RelativeLayout dynamicPraiseLayout
        , RelativeLayout rootLayout
        , TextView introText
        , TextView groupNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.circleProgress = circleProgress;
        this.groupBanner = groupBanner;
        this.moreImage = moreImage;
        this.student1Avatar = student1Avatar;
        this.student2Avatar = student2Avatar;
        this.dailyLayout = dailyLayout;
        this.headerLayout = headerLayout;
        this.memberLayout = memberLayout;
        this.dynamicPraiseLayout = dynamicPraiseLayout;
        this.rootLayout = rootLayout;
        this.introText = introText;
        this.groupNameText = groupNameText;
    }

}
