/*
 * Holds the typed views of a question publishing form. These include title and description edit
 * texts, divider lines, school and category rows, a publish text and four included layouts, among
 * them a custom keyboard and a picture list. The protected constructor stores each view and
 * registers every included binding with this one. A rebind that a child asks for is therefore
 * routed through this parent.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PublishQuestionBinding extends ViewDataBinding {

    @NonNull
    public final CustomKeyboardBinding custom;

    @NonNull
    public final EditText editDesc;

    @NonNull
    public final EditText editTitle;

    /**
     * Binding of an included layout, typed as RecyclerListBaseBinding. The subclass fills it from
     * the include_add_picture slot.
     */
    @NonNull
    public final RecyclerListBaseBinding addPicture;

    @NonNull
    public final PostTradeCountBinding postTradeCount;

    @NonNull
    public final PostTradeInputBinding postTradeInput;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    /**
     * The subclass also uses this view as the host of the keyboard include and clears its tag
     * after construction.
     */
    @NonNull
    public final RelativeLayout relHeader;

    @NonNull
    public final LinearLayout llCategoryLayout;

    @NonNull
    public final LinearLayout llSendGoods;

    @NonNull
    public final RelativeLayout relSchool;

    @NonNull
    public final TextView tvCollegeName;

    @NonNull
    public final TextView tvMajorName;

    @NonNull
    public final TextView tvPublicCourse;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the views in field order, and the subclass must match that order argument by argument.
     * Swapping two arguments of the same type would compile but bind the wrong view.
     */
    protected PublishQuestionBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, CustomKeyboardBinding custom, EditText editDesc,
        EditText editTitle, RecyclerListBaseBinding addPicture, PostTradeCountBinding postTradeCount,
        PostTradeInputBinding postTradeInput, ImageView ivNext, View line1,
        View line2, View line3, View line4, RelativeLayout relHeader,
        LinearLayout llCategoryLayout, LinearLayout llSendGoods, RelativeLayout relSchool,
        TextView tvCollegeName, TextView tvMajorName, TextView tvPublicCourse,
        TextView tvPublish, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.custom = custom;
        // setContainedBinding makes this binding the parent of the keyboard binding. The same call
        // follows each of the other three included bindings; plain views need none.
        setContainedBinding(this.custom);
        this.editDesc = editDesc;
        this.editTitle = editTitle;
        this.addPicture = addPicture;
        setContainedBinding(this.addPicture);
        this.postTradeCount = postTradeCount;
        setContainedBinding(this.postTradeCount);
        this.postTradeInput = postTradeInput;
        setContainedBinding(this.postTradeInput);
        this.ivNext = ivNext;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.relHeader = relHeader;
        this.llCategoryLayout = llCategoryLayout;
        this.llSendGoods = llSendGoods;
        this.relSchool = relSchool;
        this.tvCollegeName = tvCollegeName;
        this.tvMajorName = tvMajorName;
        this.tvPublicCourse = tvPublicCourse;
        this.tvPublish = tvPublish;
        this.tvTitle = tvTitle;
    }
}
