/*
 * Exposes the simulated-exam screen's twenty-two non-root views as public final, non-null fields
 * typed to their widget classes, so callers use them without lookups or casts. Only the
 * constructor writes them, after handing the component, root and local field count to
 * ViewDataBinding. SimulationExamBindingImpl supplies each argument from its mapped view array and
 * keeps the root RelativeLayout privately.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.PointSeekBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.text.GradientTextView;

/**
 * 模拟考试页面
 */
public abstract class SimulationExamBinding extends ViewDataBinding {

    /**
     * Filled by SimulationExamBindingImpl from slot 18, the view whose id is btn_start.
     */
    @NonNull
    public final TextView examTitleText;
    @NonNull
    public final TextView superLearningButton;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final GradientTextView gradientTextView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout answerCountLayout;
    @NonNull
    public final RadioGroup radioGroupOne;
    @NonNull
    public final RadioGroup radioGroupTwo;
    /**
     * The three radioSeekOne buttons come from rb_seek_0 to rb_seek_2 (slots 5 to 7), mapped just
     * before seekBarOne in slot 8. The four radioSeekTwo buttons come from rb_two_seek_0 to
     * rb_two_seek_3 (slots 10 to 13), mapped before seekBarTwo in slot 14.
     */
    @NonNull
    public final RadioButton radioSeekOne0;
    @NonNull
    public final RadioButton radioSeekOne1;
    @NonNull
    public final RadioButton radioSeekOne2;
    @NonNull
    public final RadioButton radioSeekTwo0;
    @NonNull
    public final RadioButton radioSeekTwo1;
    @NonNull
    public final RadioButton radioSeekTwo2;
    @NonNull
    public final RadioButton radioSeekTwo3;
    /**
     * allRecycler is the view with id recyclerViewAll (slot 3) and partRecycler the one with
     * recyclerViewPart (slot 2), so their slot order is the reverse of their field order.
     */
    @NonNull
    public final RecyclerView allRecycler;
    @NonNull
    public final RecyclerView partRecycler;
    @NonNull
    public final RelativeLayout vipLayout;
    @NonNull
    public final PointSeekBar seekBarOne;
    @NonNull
    public final PointSeekBar seekBarTwo;
    @NonNull
    public final TextView answerCountText;
    @NonNull
    public final TextView upDownText;

    /**
     * Parameters are positional and many share a type, so this order must match the casts in
     * SimulationExamBindingImpl exactly. Swapping two TextView arguments would still compile and
     * bind the wrong views.
     */
    protected SimulationExamBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView examTitleText, TextView superLearningButton, JeaEmptyLayout emptyLayout,
                                    GradientTextView gradientTextView, TextView hintText,
                                    LinearLayout answerCountLayout, RadioGroup radioGroupOne,
                                    RadioGroup radioGroupTwo, RadioButton radioSeekOne0,
                                    RadioButton radioSeekOne1,
                                    RadioButton radioSeekOne2, RadioButton radioSeekTwo0,
                                    RadioButton radioSeekTwo1,
                                    RadioButton radioSeekTwo2, RadioButton radioSeekTwo3,
                                    RecyclerView allRecycler, RecyclerView partRecycler, RelativeLayout vipLayout,
                                    PointSeekBar seekBarOne, PointSeekBar seekBarTwo,
                                    TextView answerCountText, TextView upDownText) {
        super(bindingComponent, root, localFieldCount);
        this.examTitleText = examTitleText;
        this.superLearningButton = superLearningButton;
        this.emptyLayout = emptyLayout;
        this.gradientTextView = gradientTextView;
        this.hintText = hintText;
        this.answerCountLayout = answerCountLayout;
        this.radioGroupOne = radioGroupOne;
        this.radioGroupTwo = radioGroupTwo;
        this.radioSeekOne0 = radioSeekOne0;
        this.radioSeekOne1 = radioSeekOne1;
        this.radioSeekOne2 = radioSeekOne2;
        this.radioSeekTwo0 = radioSeekTwo0;
        this.radioSeekTwo1 = radioSeekTwo1;
        this.radioSeekTwo2 = radioSeekTwo2;
        this.radioSeekTwo3 = radioSeekTwo3;
        this.allRecycler = allRecycler;
        this.partRecycler = partRecycler;
        this.vipLayout = vipLayout;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.answerCountText = answerCountText;
        this.upDownText = upDownText;
    }
}
