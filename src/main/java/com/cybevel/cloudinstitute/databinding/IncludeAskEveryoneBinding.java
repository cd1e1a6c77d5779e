/*
 * Abstract holder for the shared question and notes block: a concrete binding such as
 * IncludeCustomAskEveryoneBinding finds the eleven views and passes them here, and the fields let
 * callers reach them without lookups.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds the views of the "ask everyone" / notes block (include_custom_ask_everyone), under the
 * names ExamPointDetailFragment and ExamAnalysisFragment use.
 */
public abstract class IncludeAskEveryoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView addNoteText;
    @NonNull
    public final LinearLayout emptyNoteView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView noteCountText;
    @NonNull
    public final ListView noteListView;
    @NonNull
    public final LinearLayout seeMoreView;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each argument in the same-named field. Callers must keep this parameter order: two
     * pairs share a type (two ListViews, two LinearLayouts) and most are TextViews, so a swap
     * still compiles but binds the wrong view.
     */
    protected IncludeAskEveryoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView addNoteText
        , LinearLayout emptyNoteView
        , ListView listView
        , TextView noteCountText
        , ListView noteListView
        , LinearLayout seeMoreView
        , TextView tvAction
        , TextView tvCount
        , TextView tvEmpty
        , TextView tvMore
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addNoteText = addNoteText;
        this.emptyNoteView = emptyNoteView;
        this.listView = listView;
        this.noteCountText = noteCountText;
        this.noteListView = noteListView;
        this.seeMoreView = seeMoreView;
        this.tvAction = tvAction;
        this.tvCount = tvCount;
        this.tvEmpty = tvEmpty;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }
}
