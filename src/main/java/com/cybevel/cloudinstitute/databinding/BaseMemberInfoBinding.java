/*
 * Holds the personal information screen's twenty-six views as final public fields for a subclass
 * binding, which passes them already located to the protected constructor. That constructor runs
 * ViewDataBinding's setup and then stores each view under its same-named field. The fields group
 * by type into eight ImageViews, seven RelativeLayouts, seven TextViews, three plain Views and one
 * JeaLightEmptyLayout. Most entries come as a matching image, container and text named by a shared
 * suffix.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Holds the views of the personal information screen (activity_kb_memberinfo).
 */
public abstract class BaseMemberInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avMemberinfo;
    @NonNull
    public final JeaLightEmptyLayout emptyLayoutMemberInfo;
    /**
     * Typed plain View, as are includeMajor and viewTitlebar, so children inside it are reached by
     * looking them up through it, not through fields here.
     */
    @NonNull
    public final View includeCollege;
    @NonNull
    public final View includeMajor;
    /**
     * Image, container and text fields share the suffixes Address, Brithday, Gender, Identity and
     * Name; ivMemberinfoAv and rlMemberinfoAvater have no matching TextView.
     */
    @NonNull
    public final ImageView ivMemberinfoAddress;
    @NonNull
    public final ImageView ivMemberinfoAv;
    @NonNull
    public final ImageView ivMemberinfoBrithday;
    @NonNull
    public final ImageView ivMemberinfoGender;
    @NonNull
    public final ImageView ivMemberinfoIdentity;
    @NonNull
    public final ImageView ivMemberinfoName;
    @NonNull
    public final ImageView login1Back;
    @NonNull
    public final RelativeLayout rlMemberinfoAddress;
    @NonNull
    public final RelativeLayout rlMemberinfoAvater;
    @NonNull
    public final RelativeLayout rlMemberinfoBrithday;
    @NonNull
    public final RelativeLayout rlMemberinfoGender;
    @NonNull
    public final RelativeLayout rlMemberinfoIdentity;
    @NonNull
    public final RelativeLayout rlMemberinfoName;
    /**
     * A seventh RelativeLayout outside the Memberinfo naming.
     */
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView tvMemberinfoAddress;
    @NonNull
    public final TextView tvMemberinfoBrithday;
    @NonNull
    public final TextView tvMemberinfoGender;
    @NonNull
    public final TextView tvMemberinfoIdentity;
    @NonNull
    public final TextView tvMemberinfoName;
    /**
     * tvSave and tvTitle stand apart from the five Memberinfo text fields.
     */
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewTitlebar;

    /**
     * Twenty-six views arrive in positional order, including eight ImageView parameters and seven
     * each of RelativeLayout and TextView. Two same-typed arguments swapped by a subclass compile
     * and bind silently to the wrong fields.
     */
    protected BaseMemberInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView avMemberinfo
        , JeaLightEmptyLayout emptyLayoutMemberInfo
        , View includeCollege
        , View includeMajor
        , ImageView ivMemberinfoAddress
        , ImageView ivMemberinfoAv
        , ImageView ivMemberinfoBrithday
        , ImageView ivMemberinfoGender
        , ImageView ivMemberinfoIdentity
        , ImageView ivMemberinfoName
        , ImageView login1Back
        , RelativeLayout rlMemberinfoAddress
        , RelativeLayout rlMemberinfoAvater
        , RelativeLayout rlMemberinfoBrithday
        , RelativeLayout rlMemberinfoGender
        , RelativeLayout rlMemberinfoIdentity
        , RelativeLayout rlMemberinfoName
        , RelativeLayout tab1MainAnchor
        , TextView tvMemberinfoAddress
        , TextView tvMemberinfoBrithday
        , TextView tvMemberinfoGender
        , TextView tvMemberinfoIdentity
        , TextView tvMemberinfoName
        , TextView tvSave
        , TextView tvTitle
        , View viewTitlebar
    ) {
        // super runs first, as Java requires; the view fields are set only after ViewDataBinding's
        // constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.avMemberinfo = avMemberinfo;
        this.emptyLayoutMemberInfo = emptyLayoutMemberInfo;
        this.includeCollege = includeCollege;
        this.includeMajor = includeMajor;
        this.ivMemberinfoAddress = ivMemberinfoAddress;
        this.ivMemberinfoAv = ivMemberinfoAv;
        this.ivMemberinfoBrithday = ivMemberinfoBrithday;
        this.ivMemberinfoGender = ivMemberinfoGender;
        this.ivMemberinfoIdentity = ivMemberinfoIdentity;
        this.ivMemberinfoName = ivMemberinfoName;
        this.login1Back = login1Back;
        this.rlMemberinfoAddress = rlMemberinfoAddress;
        this.rlMemberinfoAvater = rlMemberinfoAvater;
        this.rlMemberinfoBrithday = rlMemberinfoBrithday;
        this.rlMemberinfoGender = rlMemberinfoGender;
        this.rlMemberinfoIdentity = rlMemberinfoIdentity;
        this.rlMemberinfoName = rlMemberinfoName;
        this.tab1MainAnchor = tab1MainAnchor;
        this.tvMemberinfoAddress = tvMemberinfoAddress;
        this.tvMemberinfoBrithday = tvMemberinfoBrithday;
        this.tvMemberinfoGender = tvMemberinfoGender;
        this.tvMemberinfoIdentity = tvMemberinfoIdentity;
        this.tvMemberinfoName = tvMemberinfoName;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.viewTitlebar = viewTitlebar;
    }
}
