/*
 * Abstract binding base for a screen with a combined chart, a line chart, several cards, an
 * empty-state layout and an included item binding. A subclass passes in the views and the included
 * ItemTextViewBinding. The constructor stores them and registers the included binding with this
 * one. It also publishes the included binding and its container under second names. As a result,
 * two pairs of fields refer to the same objects, and a rebind the item requests runs through this
 * parent.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.MyCombinedChart;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the views of the major detail page (fragment_major).
 */
public abstract class ChartBinding extends ViewDataBinding {
    @NonNull
    public final MyCombinedChart chart;
    @NonNull
    public final ConstraintLayout scoreCard;
    @NonNull
    public final ConstraintLayout researchCard;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ItemTextViewBinding subjectItem;
    @NonNull
    public final LineChart lcChart;
    @NonNull
    public final LinearLayout subjectLayout;
    /** subjectItem and subjectLayout under the names ChartBindingImpl uses. */
    @NonNull
    public final ItemTextViewBinding itemTextBinding;
    @NonNull
    public final LinearLayout includeContainer;
    @NonNull
    public final RelativeLayout recruitCard;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView tvResearchDirection;
    @NonNull
    public final TextView tvRecruitType;
    @NonNull
    public final TextView tvRecruitNum;
    @NonNull
    public final TextView tvItem;
    @NonNull
    public final TextView tvItemText;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvNumText;
    @NonNull
    public final TextView tvSearchDirection;
    @NonNull
    public final TextView tvSubject;

    /**
     * Most parameters map one to one onto fields. chart and lcChart arrive as two separate chart
     * views, the custom MyCombinedChart and the charting library's LineChart, so each has to be
     * set up on its own.
     */
    protected ChartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyCombinedChart chart
        , ConstraintLayout scoreCard
        , ConstraintLayout researchCard
        , JeaLightEmptyLayout emptyLayout
        , ItemTextViewBinding subjectItem
        , LineChart lcChart
        , LinearLayout subjectLayout
        , RelativeLayout recruitCard
        , RelativeLayout contentLayout
        , TextView tvResearchDirection
        , TextView tvRecruitType
        , TextView tvRecruitNum
        , TextView tvItem
        , TextView tvItemText
        , TextView tvNum
        , TextView tvNumText
        , TextView tvSearchDirection
        , TextView tvSubject
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.scoreCard = scoreCard;
        this.researchCard = researchCard;
        this.emptyLayout = emptyLayout;
        this.subjectItem = subjectItem;
        // Registering the included binding makes this binding its container. A rebind that the
        // item requests is then routed through this parent and runs with it. The call reads the
        // field, so it has to follow the assignment above.
        setContainedBinding(this.subjectItem);
        this.lcChart = lcChart;
        this.subjectLayout = subjectLayout;
        // itemTextBinding and includeContainer receive the same objects as subjectItem and
        // subjectLayout, not copies. Work done through either name reaches the same included
        // binding or layout.
        this.itemTextBinding = subjectItem;
        this.includeContainer = subjectLayout;
        this.recruitCard = recruitCard;
        this.contentLayout = contentLayout;
        this.tvResearchDirection = tvResearchDirection;
        this.tvRecruitType = tvRecruitType;
        this.tvRecruitNum = tvRecruitNum;
        this.tvItem = tvItem;
        this.tvItemText = tvItemText;
        this.tvNum = tvNum;
        this.tvNumText = tvNumText;
        this.tvSearchDirection = tvSearchDirection;
        this.tvSubject = tvSubject;
    }
}
