/*
 * Declares the typed views of a screen for a subclass to fill: four ImageViews, four
 * RelativeLayout rows and three TextViews. The subclass finds the views and hands each one to the
 * protected constructor. That constructor passes the binding component, root and localFieldCount
 * on to ViewDataBinding, then stores each view in its final field. No method here reads or changes
 * the fields afterwards.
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
 * Holds the views of the app settings screen (activity_app_setting).
 */
public abstract class DoExameAnswerFragment extends ViewDataBinding {
    @NonNull
    public final ImageView ivAboutUs;
    @NonNull
    public final ImageView ivMemberinfoPhone;
    @NonNull
    public final ImageView ivMemberinfoSetpassword;
    @NonNull
    public final ImageView ivRightsIntroduce;
    @NonNull
    public final RelativeLayout relRightsIntroduce;
    @NonNull
    public final RelativeLayout rlAboutUs;
    @NonNull
    public final RelativeLayout rlMemberinfoCipher;
    @NonNull
    public final TextView rlMemberinfoLogout;
    @NonNull
    public final RelativeLayout rlMemberinfoPhone;
    @NonNull
    public final TextView tvMemberinfoPhone;
    @NonNull
    public final TextView tvMemberinfoSetpassword;

    /**
     * Several parameters share a type (four ImageView, four RelativeLayout, three TextView), so a
     * swapped pair in the caller still compiles and leaves two fields pointing at each other's
     * views. Note that rlMemberinfoLogout is typed TextView, not RelativeLayout, so its argument
     * must be a TextView.
     */
    protected DoExameAnswerFragment(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAboutUs
        , ImageView ivMemberinfoPhone
        , ImageView ivMemberinfoSetpassword
        , ImageView ivRightsIntroduce
        , RelativeLayout relRightsIntroduce
        , RelativeLayout rlAboutUs
        , RelativeLayout rlMemberinfoCipher
        , TextView rlMemberinfoLogout
        , RelativeLayout rlMemberinfoPhone
        , TextView tvMemberinfoPhone
        , TextView tvMemberinfoSetpassword
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAboutUs = ivAboutUs;
        this.ivMemberinfoPhone = ivMemberinfoPhone;
        this.ivMemberinfoSetpassword = ivMemberinfoSetpassword;
        this.ivRightsIntroduce = ivRightsIntroduce;
        this.relRightsIntroduce = relRightsIntroduce;
        this.rlAboutUs = rlAboutUs;
        this.rlMemberinfoCipher = rlMemberinfoCipher;
        this.rlMemberinfoLogout = rlMemberinfoLogout;
        this.rlMemberinfoPhone = rlMemberinfoPhone;
        this.tvMemberinfoPhone = tvMemberinfoPhone;
        this.tvMemberinfoSetpassword = tvMemberinfoSetpassword;
    }
}
