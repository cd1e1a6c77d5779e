/*
 * Stores the header's twenty views as public final fields and declares no binding variables or
 * setters. The constructor hands the component, root and observed-field count to ViewDataBinding,
 * then copies each argument into the field of the same name.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the user home header (activity_user_home_header).
 */
public abstract class PersonalCenterBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAttention;
    @NonNull
    public final ImageView imgHeaderEmpty;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * The four count rows each pair a LinearLayout with the TextView of matching name, such as
     * llAskCount with tvAskCount; that pairing lives only in the names, not in any code here.
     */
    @NonNull
    public final LinearLayout llAnswerCount;
    @NonNull
    public final LinearLayout llAskCount;
    @NonNull
    public final LinearLayout llAttentionCount;
    @NonNull
    public final LinearLayout llFansCount;
    @NonNull
    public final LinearLayout llLevels;
    @NonNull
    public final LinearLayout llNickName;
    @NonNull
    public final RelativeLayout relEmpty;
    @NonNull
    public final TextView tvAnswerCount;
    @NonNull
    public final TextView tvAskCount;
    @NonNull
    public final TextView tvAssistant;
    @NonNull
    public final TextView tvAttentionCount;
    @NonNull
    public final TextView tvCategoryName;
    @NonNull
    public final TextView tvFansCount;
    /**
     * Despite the tv prefix this is an ImageView, as is tvVip, so both take images and have no
     * setText.
     */
    @NonNull
    public final ImageView tvLevels;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTeacher;
    @NonNull
    public final ImageView tvVip;

    /**
     * Eight parameters are TextViews, six are LinearLayouts and four are ImageViews, so passing
     * two same-typed views in swapped order compiles and silently puts the wrong view behind a
     * field; callers must follow this exact order.
     */
    protected PersonalCenterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnAttention
        , ImageView imgHeaderEmpty
        , ImageView ivAvatar
        , LinearLayout llAnswerCount
        , LinearLayout llAskCount
        , LinearLayout llAttentionCount
        , LinearLayout llFansCount
        , LinearLayout llLevels
        , LinearLayout llNickName
        , RelativeLayout relEmpty
        , TextView tvAnswerCount
        , TextView tvAskCount
        , TextView tvAssistant
        , TextView tvAttentionCount
        , TextView tvCategoryName
        , TextView tvFansCount
        , ImageView tvLevels
        , TextView tvNickName
        , TextView tvTeacher
        , ImageView tvVip
    ) {
        // Nothing here checks for null: a null argument is stored despite the @NonNull annotation
        // on its field.
        super(bindingComponent, root, localFieldCount);
        this.btnAttention = btnAttention;
        this.imgHeaderEmpty = imgHeaderEmpty;
        this.ivAvatar = ivAvatar;
        this.llAnswerCount = llAnswerCount;
        this.llAskCount = llAskCount;
        this.llAttentionCount = llAttentionCount;
        this.llFansCount = llFansCount;
        this.llLevels = llLevels;
        this.llNickName = llNickName;
        this.relEmpty = relEmpty;
        this.tvAnswerCount = tvAnswerCount;
        this.tvAskCount = tvAskCount;
        this.tvAssistant = tvAssistant;
        this.tvAttentionCount = tvAttentionCount;
        this.tvCategoryName = tvCategoryName;
        this.tvFansCount = tvFansCount;
        this.tvLevels = tvLevels;
        this.tvNickName = tvNickName;
        this.tvTeacher = tvTeacher;
        this.tvVip = tvVip;
    }
}
