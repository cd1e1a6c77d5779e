/*
 * Exposes the views of an exercise-list screen as public final fields. They are assigned once by a
 * protected constructor, which a subclass calls with views already found in the inflated layout.
 * There are no stub proxies; the only nested binding is an IncludeTitleBinding, linked as a child
 * when it is stored. Nothing here tracks dirty flags or runs bindings; ViewDataBinding and the
 * subclass handle that.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ExerciseListBinding extends ViewDataBinding {
    /**
     * Typed as the project's JeaEmptyLayout rather than a plain view, so the subclass must pass a
     * view of that class. The cast happens in the subclass's call, not here.
     */
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * One of two RecyclerView fields, alongside optionRecycler. The constructor takes them as
     * separate positional arguments of the same type, so their order in the subclass's call
     * decides which list each field refers to.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final ImageView favoriteIcon;
    /**
     * Unlike the other fields, which hold views, this one holds the child binding of an included
     * title layout. Its views are reached through that binding.
     */
    @NonNull
    public final IncludeTitleBinding includeBinding;
    @NonNull
    public final RelativeLayout analysisLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final RecyclerView optionRecycler;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout answerLayout;
    @NonNull
    public final TextView answerText;
    @NonNull
    public final TextView analysisText;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView rightAnswerText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView lineText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView shopText;
    @NonNull
    public final TextView lineTwoText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageView arrowIcon;
    /**
     * A subclass calls this after locating every view. bindingComponent, root and localFieldCount
     * go to ViewDataBinding, and every other argument is stored unchanged in the field of the same
     * name. The arguments follow the field declaration order exactly, including includeBinding
     * between favoriteIcon and analysisLayout. Any new field therefore needs a matching parameter
     * in the same position.
     */
    protected ExerciseListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  JeaEmptyLayout emptyLayout, RelativeLayout titleLayout, ImageView backIcon,
                                  ImageView shareIcon, TextView titleText, View dividerTop, View dividerBottom,
                                  LinearLayout bottomLayout, LinearLayout contentLayout, RecyclerView recyclerView,
                                  LinearLayout leftLayout, LinearLayout rightLayout, ImageView collectIcon,
                                  ImageView favoriteIcon, IncludeTitleBinding includeBinding, RelativeLayout analysisLayout,
                                  RelativeLayout videoLayout, RecyclerView optionRecycler, ScrollView scrollView,
                                  RelativeLayout answerLayout, TextView answerText, TextView analysisText,
                                  TextView pointText, TextView sourceText, TextView numberText,
                                  TextView detailText, TextView rightAnswerText, TextView statusText, TextView lineText,
                                  TextView tagText, TextView nameText, TextView timeText, TextView shopText,
                                  TextView lineTwoText, TextView noteText, ImageView arrowIcon) {
        // Starts ViewDataBinding with the root view and observed-field count before any field is
        // set.
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.titleLayout = titleLayout;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.collectIcon = collectIcon;
        this.favoriteIcon = favoriteIcon;
        this.includeBinding = includeBinding;
        // Registers the title binding as a contained child, so its rebind requests are passed up
        // to this binding. It must stay after the assignment it reads.
        setContainedBinding(this.includeBinding);
        this.analysisLayout = analysisLayout;
        this.videoLayout = videoLayout;
        this.optionRecycler = optionRecycler;
        this.scrollView = scrollView;
        this.answerLayout = answerLayout;
        this.answerText = answerText;
        this.analysisText = analysisText;
        this.pointText = pointText;
        this.sourceText = sourceText;
        this.numberText = numberText;
        this.detailText = detailText;
        this.rightAnswerText = rightAnswerText;
        this.statusText = statusText;
        this.lineText = lineText;
        this.tagText = tagText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.shopText = shopText;
        this.lineTwoText = lineTwoText;
        this.noteText = noteText;
        this.arrowIcon = arrowIcon;
    }

}
