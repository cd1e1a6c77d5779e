/*
 * Holds the answer analysis screen's views as final public fields for a subclass binding.
 * Thirty-five located views arrive through the protected constructor, which runs ViewDataBinding's
 * setup and then stores each under the field of the same name. The fields cover a
 * JeaLightEmptyLayout, a NestedScrollView, nine RelativeLayouts, an InnerListView, a RecyclerView,
 * two WebViews and nineteen TextViews. Nothing is computed here, so field order and types are the
 * whole contract with the subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Holds the views of the answer analysis screen (activity_intelligent_change_detail).
 */
public abstract class BaseAnswerAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout loadingView;
    @NonNull
    public final LinearLayout layoutTestItems;
    @NonNull
    public final InnerListView lvNotes;
    @NonNull
    public final NestedScrollView nsvNestedscrollview;
    /**
     * Nine RelativeLayout fields run from here to layoutExplain; their names mix rl and layout
     * prefixes, so the type rather than the prefix marks the group.
     */
    @NonNull
    public final RelativeLayout rlAnalysis;
    @NonNull
    public final RelativeLayout rlCentre;
    @NonNull
    public final RelativeLayout rlCentreIn;
    @NonNull
    public final RelativeLayout layoutStandpoint;
    @NonNull
    public final RelativeLayout rlFrom;
    @NonNull
    public final RelativeLayout layoutPagerName;
    @NonNull
    public final RelativeLayout rlIdea;
    @NonNull
    public final RelativeLayout layoutNoNote;
    @NonNull
    public final RelativeLayout layoutExplain;
    /**
     * The only RecyclerView field; lvNotes above is an InnerListView, a different type.
     */
    @NonNull
    public final RecyclerView rvTestItems;
    /**
     * Seventeen TextView fields run from here to tvShareTitle, and wvView and wvViewTest below add
     * two more.
     */
    @NonNull
    public final TextView tvAddNote;
    @NonNull
    public final TextView tvExplain;
    @NonNull
    public final TextView tvAnalysisLine;
    @NonNull
    public final TextView tvCentre;
    @NonNull
    public final TextView tvCentreName;
    @NonNull
    public final TextView tvStandpoint;
    @NonNull
    public final TextView tvCompareLine;
    @NonNull
    public final TextView tvSeeMore;
    @NonNull
    public final TextView tvPagerName;
    @NonNull
    public final TextView tvFromLine;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvIdeaLine;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNoteLine;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvNoteCount;
    @NonNull
    public final TextView tvShareTitle;
    /**
     * webAnswer and webCorrectDetail are the only fields typed WebView.
     */
    @NonNull
    public final WebView webAnswer;
    @NonNull
    public final WebView webCorrectDetail;
    /**
     * Typed TextView despite the wv prefix, as is wvViewTest, so WebView methods are not available
     * on either.
     */
    @NonNull
    public final TextView wvView;
    @NonNull
    public final TextView wvViewTest;

    /**
     * All thirty-five views are positional; with nineteen TextView and nine RelativeLayout
     * parameters, swapping two of one type in a subclass call compiles but binds the wrong views.
     */
    protected BaseAnswerAnalysisBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout loadingView
        , LinearLayout layoutTestItems
        , InnerListView lvNotes
        , NestedScrollView nsvNestedscrollview
        , RelativeLayout rlAnalysis
        , RelativeLayout rlCentre
        , RelativeLayout rlCentreIn
        , RelativeLayout layoutStandpoint
        , RelativeLayout rlFrom
        , RelativeLayout layoutPagerName
        , RelativeLayout rlIdea
        , RelativeLayout layoutNoNote
        , RelativeLayout layoutExplain
        , RecyclerView rvTestItems
        , TextView tvAddNote
        , TextView tvExplain
        , TextView tvAnalysisLine
        , TextView tvCentre
        , TextView tvCentreName
        , TextView tvStandpoint
        , TextView tvCompareLine
        , TextView tvSeeMore
        , TextView tvPagerName
        , TextView tvFromLine
        , TextView tvHint
        , TextView tvIdeaLine
        , TextView tvName
        , TextView tvNoteLine
        , TextView tvFrom
        , TextView tvNoteCount
        , TextView tvShareTitle
        , WebView webAnswer
        , WebView webCorrectDetail
        , TextView wvView
        , TextView wvViewTest
    ) {
        // @NonNull is an annotation only; after super sets up the binding, the constructor stores
        // whatever views it is given.
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.layoutTestItems = layoutTestItems;
        this.lvNotes = lvNotes;
        this.nsvNestedscrollview = nsvNestedscrollview;
        this.rlAnalysis = rlAnalysis;
        this.rlCentre = rlCentre;
        this.rlCentreIn = rlCentreIn;
        this.layoutStandpoint = layoutStandpoint;
        this.rlFrom = rlFrom;
        this.layoutPagerName = layoutPagerName;
        this.rlIdea = rlIdea;
        this.layoutNoNote = layoutNoNote;
        this.layoutExplain = layoutExplain;
        this.rvTestItems = rvTestItems;
        this.tvAddNote = tvAddNote;
        this.tvExplain = tvExplain;
        this.tvAnalysisLine = tvAnalysisLine;
        this.tvCentre = tvCentre;
        this.tvCentreName = tvCentreName;
        this.tvStandpoint = tvStandpoint;
        this.tvCompareLine = tvCompareLine;
        this.tvSeeMore = tvSeeMore;
        this.tvPagerName = tvPagerName;
        this.tvFromLine = tvFromLine;
        this.tvHint = tvHint;
        this.tvIdeaLine = tvIdeaLine;
        this.tvName = tvName;
        this.tvNoteLine = tvNoteLine;
        this.tvFrom = tvFrom;
        this.tvNoteCount = tvNoteCount;
        this.tvShareTitle = tvShareTitle;
        this.webAnswer = webAnswer;
        this.webCorrectDetail = webCorrectDetail;
        this.wvView = wvView;
        this.wvViewTest = wvViewTest;
    }
}
