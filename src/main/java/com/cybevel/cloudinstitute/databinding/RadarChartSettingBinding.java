/*
 * Holds typed references to a settings panel for a radar chart view: three seek bars, three texts,
 * three buttons and a switch. The protected constructor stores the views a subclass collects.
 * Several parameters share a type, so the order of the arguments alone decides which view lands in
 * which field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.RadarChartView;

public abstract class RadarChartSettingBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar baseSeekBar;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final SeekBar dataSeekBar;

    @NonNull
    public final SeekBar dimenSeekBar;

    @NonNull
    public final RadarChartView radarChartView;

    @NonNull
    public final Switch textDesSwitch;

    @NonNull
    public final TextView baseNumText;

    @NonNull
    public final TextView dataNumText;

    @NonNull
    public final TextView dimenNumText;

    /**
     * Arguments of the same type are not told apart. Swapping two SeekBar or TextView arguments
     * still compiles but wires the wrong view to the field.
     */
    protected RadarChartSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SeekBar baseSeekBar, Button firstButton, Button secondButton, Button thirdButton, SeekBar dataSeekBar, SeekBar dimenSeekBar, RadarChartView radarChartView, Switch textDesSwitch, TextView baseNumText, TextView dataNumText, TextView dimenNumText) {
        super(bindingComponent, root, localFieldCount);
        this.baseSeekBar = baseSeekBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.dataSeekBar = dataSeekBar;
        this.dimenSeekBar = dimenSeekBar;
        this.radarChartView = radarChartView;
        this.textDesSwitch = textDesSwitch;
        this.baseNumText = baseNumText;
        this.dataNumText = dataNumText;
        this.dimenNumText = dimenNumText;
    }
}
