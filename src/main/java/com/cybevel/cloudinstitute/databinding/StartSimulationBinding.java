/*
 * Exposes seven views of the exam-start layout as public final, non-null fields, so callers reach
 * them directly. The constructor passes the component, root and local field count to
 * ViewDataBinding and then stores each argument once. StartSimulationBindingImpl supplies the
 * values and keeps the root RelativeLayout itself.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * 模拟考场
 */
public abstract class StartSimulationBinding extends ViewDataBinding{
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button startButton;
    @NonNull
    public final TextView examTimeText;

    /**
     * Arguments are positional and two are TextView, so their order must match
     * StartSimulationBindingImpl's casts. As shown there, titleText receives slot 5
     * (tvSimulationExamTime) and examTimeText receives slot 4 (tvSimulationStartTitle).
     */
    protected StartSimulationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     JeaLightEmptyLayout emptyLayout, ImageView backImage,
                                     LinearLayout container, RecyclerView recyclerView,
                                     TextView titleText, Button startButton, TextView examTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.backImage = backImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.startButton = startButton;
        this.examTimeText = examTimeText;
    }
}
