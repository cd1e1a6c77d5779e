/*
 * Holds typed references to the views of one inflated analysis-detail layout, so callers can reach
 * them without searching the view tree. A concrete subclass, SmartAnalysisDetailBinding here,
 * finds each view, casts it and passes it up through the protected constructor. This class stores
 * the references in public final fields and links the included layout's binding as a child. Dirty
 * flags, invalidation and the rebind pass are handled by the subclass and ViewDataBinding. Each
 * field is final and set once, so the set of views cannot change for the life of the binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Only a subclass can create this binding, because only the subclass knows how to find the views
 * in the inflated hierarchy. That subclass must pass every view in the exact parameter order
 * below. Many neighbouring parameters share a type, so a swapped pair would still compile and
 * point a field at another view.
 */
public abstract class AnalysisDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Holds the binding of an included layout, not a plain view. Its own views are reached through
     * it, and the constructor registers it as a contained child of this binding.
     */
    @NonNull
    public final IncludeAskEveryoneNewBinding includeBinding;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final LinearLayout answerLayout;
    @NonNull
    public final RelativeLayout rootLayoutOne;
    @NonNull
    public final LinearLayout rootLayoutTwo;
    @NonNull
    public final RelativeLayout smartLayout;
    @NonNull
    public final RelativeLayout smartContentLayout;
    @NonNull
    public final RelativeLayout ideaLayout;
    @NonNull
    public final RelativeLayout analysisRoot;
    @NonNull
    public final RelativeLayout analysisLayout;
    @NonNull
    public final RelativeLayout centreLayout;
    @NonNull
    public final RelativeLayout centreInLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final RelativeLayout fromLayout;
    @NonNull
    public final RelativeLayout fromRowLayout;
    @NonNull
    public final RelativeLayout wvRightLayout;
    @NonNull
    public final RelativeLayout rightAnswerLayout;
    @NonNull
    public final RelativeLayout answerRowLayout;
    @NonNull
    public final RelativeLayout tagLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView answerNumText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView shopText;
    /**
     * This is the only WebView in the binding, and any WebView settings must go through this
     * field. SmartAnalysisDetailBinding fills it from slot 12, the view with R.id.tv_anwser_true.
     */
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView smartCorrectText;
    @NonNull
    public final TextView smartLineText;
    @NonNull
    public final TextView rightAnswerText;
    @NonNull
    public final TextView wrongAnswerText;
    @NonNull
    public final TextView myAnswerText;
    @NonNull
    public final TextView ideaText;
    @NonNull
    public final TextView analysisText;
    @NonNull
    public final TextView analysisLineText;
    @NonNull
    public final TextView videoLineText;
    @NonNull
    public final TextView centreText;
    @NonNull
    public final TextView centreNameText;
    @NonNull
    public final TextView fromText;
    @NonNull
    public final TextView fromLineText;
    @NonNull
    public final TextView correctTitleText;
    @NonNull
    public final TextView correctLineText;
    @NonNull
    public final TextView correctAnswerText;
    @NonNull
    public final TextView correctContentText;
    @NonNull
    public final TextView ideaLineText;

    /**
     * Holds a ViewStubProxy, not a view. The layout behind the stub exists only after it is
     * inflated, so check isInflated or a non-null getBinding before reading its contents.
     */
    @NonNull
    public final android.databinding.ViewStubProxy viewStubRightAnswer;
    @NonNull
    public final RelativeLayout rootLayoutThree;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView viewText;

    /**
     * Only subclasses call this constructor. bindingComponent, root and localFieldCount go
     * straight to ViewDataBinding, where localFieldCount sizes the table of observed fields;
     * SmartAnalysisDetailBinding passes 1. Every other argument is stored unchanged in the field
     * of the same name. The constructor does not check for null, so callers must supply real
     * views.
     */
    protected AnalysisDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    FrameLayout frameContainer, IncludeAskEveryoneNewBinding includeBinding,
                                    LinearLayout titleLayout, LinearLayout answerLayout,
                                    RelativeLayout rootLayoutOne, LinearLayout rootLayoutTwo,
                                    RelativeLayout smartLayout, RelativeLayout smartContentLayout,
                                    RelativeLayout ideaLayout, RelativeLayout analysisRoot,
                                    RelativeLayout analysisLayout, RelativeLayout centreLayout,
                                    RelativeLayout centreInLayout, RelativeLayout videoLayout,
                                    RelativeLayout fromLayout, RelativeLayout fromRowLayout,
                                    RelativeLayout wvRightLayout, RelativeLayout rightAnswerLayout,
                                    RelativeLayout answerRowLayout, RelativeLayout tagLayout,
                                    View lineView, RecyclerView recyclerView,
                                    TextView answerNumText, TextView detailText, TextView titleText,
                                    TextView sourceText, TextView shopText, WebView webView,
                                    TextView smartCorrectText, TextView smartLineText,
                                    TextView rightAnswerText, TextView wrongAnswerText,
                                    TextView myAnswerText, TextView ideaText, TextView analysisText,
                                    TextView analysisLineText, TextView videoLineText,
                                    TextView centreText, TextView centreNameText, TextView fromText,
                                    TextView fromLineText, TextView correctTitleText,
                                    TextView correctLineText,
                                    TextView correctAnswerText, TextView correctContentText,
                                    TextView ideaLineText,
                                    android.databinding.ViewStubProxy viewStubRightAnswer,
                                    RelativeLayout rootLayoutThree,
                                    TextView nameText, TextView viewText) {
        // Hands the component, root view and observed-field count to ViewDataBinding. It keeps the
        // root and provides requestRebind, which the subclass's invalidateAll relies on.
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.includeBinding = includeBinding;
        // Registers the included binding as a contained child, so a rebind it requests is
        // forwarded to this binding instead of being scheduled on its own. The call must come
        // after the assignment above, because it reads this.includeBinding.
        setContainedBinding(this.includeBinding);
        this.titleLayout = titleLayout;
        this.answerLayout = answerLayout;
        this.rootLayoutOne = rootLayoutOne;
        this.rootLayoutTwo = rootLayoutTwo;
        this.smartLayout = smartLayout;
        this.smartContentLayout = smartContentLayout;
        this.ideaLayout = ideaLayout;
        this.analysisRoot = analysisRoot;
        this.analysisLayout = analysisLayout;
        this.centreLayout = centreLayout;
        this.centreInLayout = centreInLayout;
        this.videoLayout = videoLayout;
        this.fromLayout = fromLayout;
        this.fromRowLayout = fromRowLayout;
        this.wvRightLayout = wvRightLayout;
        this.rightAnswerLayout = rightAnswerLayout;
        this.answerRowLayout = answerRowLayout;
        this.tagLayout = tagLayout;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.answerNumText = answerNumText;
        this.detailText = detailText;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.shopText = shopText;
        this.webView = webView;
        this.smartCorrectText = smartCorrectText;
        this.smartLineText = smartLineText;
        this.rightAnswerText = rightAnswerText;
        this.wrongAnswerText = wrongAnswerText;
        this.myAnswerText = myAnswerText;
        this.ideaText = ideaText;
        this.analysisText = analysisText;
        this.analysisLineText = analysisLineText;
        this.videoLineText = videoLineText;
        this.centreText = centreText;
        this.centreNameText = centreNameText;
        this.fromText = fromText;
        this.fromLineText = fromLineText;
        this.correctTitleText = correctTitleText;
        this.correctLineText = correctLineText;
        this.correctAnswerText = correctAnswerText;
        this.correctContentText = correctContentText;
        this.ideaLineText = ideaLineText;
        // The proxy is stored as given. The subclass calls setContainingBinding on it after this
        // constructor returns, so a layout inflated from the stub later is bound as a child of
        // this binding.
        this.viewStubRightAnswer = viewStubRightAnswer;
        this.rootLayoutThree = rootLayoutThree;
        this.nameText = nameText;
        this.viewText = viewText;
    }

}
