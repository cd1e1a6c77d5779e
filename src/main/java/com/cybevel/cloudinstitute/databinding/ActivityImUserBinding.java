/*
 * Declares the eleven views of the activity_im_user profile screen as public final fields so
 * callers can reach them directly. A concrete subclass finds the views and passes them to the
 * protected constructor, which forwards the field count to ViewDataBinding and then stores each
 * reference once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Holds the views of the chat partner profile screen (activity_im_user).
 */
public abstract class ActivityImUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView assistantTag;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivMember;
    @NonNull
    public final RelativeLayout layoutBlackList;
    @NonNull
    public final RelativeLayout layoutUserHome;
    @NonNull
    public final View lineBlackList;
    @NonNull
    public final Switch switchBlackList;
    @NonNull
    public final TextView teacherTag;
    @NonNull
    public final TextView tvMajor;
    @NonNull
    public final TextView tvNickname;

    /**
     * The parameter order fixes which view goes into which field. ActivityImUserBindingImpl passes
     * bindings slots 1 through 11 in this order, so reordering parameters here without changing
     * those casts would put views in the wrong fields.
     */
    protected ActivityImUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView assistantTag
        , ImageView ivAvatar
        , ImageView ivLevel
        , ImageView ivMember
        , RelativeLayout layoutBlackList
        , RelativeLayout layoutUserHome
        , View lineBlackList
        , Switch switchBlackList
        , TextView teacherTag
        , TextView tvMajor
        , TextView tvNickname
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the Impl
        // subclass passes 0, since this layout binds no data.
        super(bindingComponent, root, localFieldCount);
        // Each field is final and assigned only here, so a reference cannot be swapped after
        // construction.
        this.assistantTag = assistantTag;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivMember = ivMember;
        this.layoutBlackList = layoutBlackList;
        this.layoutUserHome = layoutUserHome;
        this.lineBlackList = lineBlackList;
        this.switchBlackList = switchBlackList;
        this.teacherTag = teacherTag;
        this.tvMajor = tvMajor;
        this.tvNickname = tvNickname;
    }
}
