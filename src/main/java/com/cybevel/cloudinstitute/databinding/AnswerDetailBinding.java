/*
 * Exposes the views of an answer-detail layout as public final fields, filled once through the
 * protected constructor. ShowAnswerDetailBinding resolves the views by slot, casts them and passes
 * them here. This class also registers the included IncludeAskEveryoneBinding as a child. Three
 * entries are ViewStubProxy wrappers whose layouts exist only after inflation; the subclass's
 * executeBindings drives their nested bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.StretchedListView;

public abstract class AnswerDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final IncludeAskEveryoneBinding includeBinding;
    @NonNull
    public final LinearLayout answerLayout;
    @NonNull
    public final LinearLayout analysisLayout;
    @NonNull
    public final LinearLayout pointLayout;
    @NonNull
    public final LinearLayout sourceLayout;
    /**
     * Typed as the project's StretchedListView rather than a plain view. ShowAnswerDetailBinding
     * fills it from slot 25, the view with R.id.sv_point.
     */
    @NonNull
    public final StretchedListView optionList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView answerWebView;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView myAnswerText;
    @NonNull
    public final TextView rightAnswerText;
    @NonNull
    public final TextView analysisText;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView shopText;
    @NonNull
    public final TextView lineText;

    /**
     * Each of the three stub proxies wraps a ViewStub. getBinding returns null until the stub's
     * layout is inflated, which is why ShowAnswerDetailBinding checks each proxy before running
     * its bindings.
     */
    @NonNull
    public final android.databinding.ViewStubProxy viewStubAnalysis;
    @NonNull
    public final android.databinding.ViewStubProxy viewStubRightAnswer;
    @NonNull
    public final android.databinding.ViewStubProxy viewStubView;
    @NonNull
    public final View lineTop;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final TextView noteText;

    /**
     * The arguments must arrive in the order ShowAnswerDetailBinding's super call uses. Up to nine
     * TextView parameters sit in a row, so reordering them would still compile and attach text to
     * other views. Apart from the three superclass arguments, each value is stored in the field of
     * the same name.
     */
    protected AnswerDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  FrameLayout frameContainer, IncludeAskEveryoneBinding includeBinding,
                                  LinearLayout answerLayout, LinearLayout analysisLayout,
                                  LinearLayout pointLayout, LinearLayout sourceLayout,
                                  StretchedListView optionList, View divider,
                                  TextView titleText, WebView answerWebView,
                                  TextView numberText, TextView detailText, TextView myAnswerText,
                                  TextView rightAnswerText, TextView analysisText, TextView pointText,
                                  TextView sourceText, TextView shopText, TextView lineText,
                                  android.databinding.ViewStubProxy viewStubAnalysis,
                                  android.databinding.ViewStubProxy viewStubRightAnswer,
                                  android.databinding.ViewStubProxy viewStubView,
                                  View lineTop, TextView tagText, TextView nameText,
                                  View lineBottom, TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.includeBinding = includeBinding;
        // Makes includeBinding a contained child, so its rebind requests go through this binding.
        // It relies on the field assignment just above.
        setContainedBinding(this.includeBinding);
        this.answerLayout = answerLayout;
        this.analysisLayout = analysisLayout;
        this.pointLayout = pointLayout;
        this.sourceLayout = sourceLayout;
        this.optionList = optionList;
        this.divider = divider;
        this.titleText = titleText;
        this.answerWebView = answerWebView;
        this.numberText = numberText;
        this.detailText = detailText;
        this.myAnswerText = myAnswerText;
        this.rightAnswerText = rightAnswerText;
        this.analysisText = analysisText;
        this.pointText = pointText;
        this.sourceText = sourceText;
        this.shopText = shopText;
        this.lineText = lineText;
        this.viewStubAnalysis = viewStubAnalysis;
        this.viewStubRightAnswer = viewStubRightAnswer;
        this.viewStubView = viewStubView;
        this.lineTop = lineTop;
        this.tagText = tagText;
        this.nameText = nameText;
        this.lineBottom = lineBottom;
        this.noteText = noteText;
    }

}
