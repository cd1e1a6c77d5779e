/*
 * Abstract holder for the newer notes block; a concrete binding passes its six views here, and the
 * constructor only stores them.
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
 * Holds the views of the notes block (include_custom_ask_everyone_new).
 */
public abstract class IncludeAskEveryoneNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyNoteText;
    @NonNull
    public final LinearLayout noteBottomLayout;
    @NonNull
    public final TextView noteCountText;
    @NonNull
    public final ListView noteListView;
    @NonNull
    public final TextView publishNoteText;
    @NonNull
    public final TextView seeMoreText;

    /**
     * Argument order matters: four of the six parameters are TextViews, so passing them in another
     * order still compiles but puts views in the wrong fields.
     */
    protected IncludeAskEveryoneNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView emptyNoteText
        , LinearLayout noteBottomLayout
        , TextView noteCountText
        , ListView noteListView
        , TextView publishNoteText
        , TextView seeMoreText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyNoteText = emptyNoteText;
        this.noteBottomLayout = noteBottomLayout;
        this.noteCountText = noteCountText;
        this.noteListView = noteListView;
        this.publishNoteText = publishNoteText;
        this.seeMoreText = seeMoreText;
    }
}
