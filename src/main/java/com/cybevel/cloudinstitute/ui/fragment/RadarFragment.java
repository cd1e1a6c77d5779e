/*
 * Drives a radar chart from local fields. Three seek bars and three toggle buttons change the
 * fields, and each change calls refreshChart. refreshChart rebuilds the title and percent arrays,
 * pushes every setting to the chart and invalidates it. The title switch bypasses refreshChart and
 * sets text drawing on the chart directly. Seek bar progress is offset from the stored values:
 * dimensions map progress 0..5 to 3..8, and layers map 0..9 to 1..10.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.SeekBar;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.databinding.RadarChartSettingBinding;

/**
 * Settings page of the radar chart (RadarViewActivity): the seek bars set the number of
 * dimensions, the value of the data and the number of layers; the buttons switch the polygon
 * frame, the shade and the points; the switch shows or hides the titles.
 */
public class RadarFragment extends BaseBindingFragment<RadarChartSettingBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Bounds of the dimension count; the seek bar's max is their difference, 5.
     */
    private static final int MIN_DIMENSIONS = 3;
    private static final int MAX_DIMENSIONS = 8;

    /**
     * Starting state: 5 dimensions, 60 % data, 4 layers, polygon frame off, shade and points on.
     */
    private int dimensions = 5;
    private int dataPercent = 60;
    private int layers = 4;
    private boolean polygon;
    private boolean shade = true;
    private boolean points = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radarview;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress stores dimensions minus 3, so the default of 5 gives progress 2.
        binding.dimenSeekBar.setMax(MAX_DIMENSIONS - MIN_DIMENSIONS);
        binding.dimenSeekBar.setProgress(dimensions - MIN_DIMENSIONS);
        binding.dataSeekBar.setMax(100);
        binding.dataSeekBar.setProgress(dataPercent);
        // Layers run from 1 to 10 as progress plus 1; the default of 4 gives progress 3.
        binding.baseSeekBar.setMax(9);
        binding.baseSeekBar.setProgress(layers - 1);
        // Listeners are attached after the initial setProgress calls, so those calls do not
        // trigger redraws before the chart is configured.
        binding.dimenSeekBar.setOnSeekBarChangeListener(this);
        binding.dataSeekBar.setOnSeekBarChangeListener(this);
        binding.baseSeekBar.setOnSeekBarChangeListener(this);
        binding.firstButton.setText("多边形");
        binding.secondButton.setText("阴影");
        binding.thirdButton.setText("数据点");
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
        // Starts checked to match setEnabledText(true) below.
        binding.textDesSwitch.setChecked(true);
        binding.textDesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.radarChartView.setEnabledText(isChecked);
            binding.radarChartView.invalidate();
        });
        binding.radarChartView.setTitleColor(Color.parseColor("#FF333333"));
        binding.radarChartView.setTitleSize(30);
        binding.radarChartView.setSingleColor(Color.parseColor("#802F80ED"));
        binding.radarChartView.setPointColor(Color.parseColor("#FFFFE14B"));
        binding.radarChartView.setEnabledBorder(true);
        binding.radarChartView.setEnabledRadius(true);
        binding.radarChartView.setEnabledText(true);
        binding.radarChartView.setEnabledAnimation(false);
        binding.radarChartView.setRadarPercent(0.6f);
        refreshChart();
    }

    private void refreshChart() {
        binding.dimenNumText.setText("维度：" + dimensions);
        binding.dataNumText.setText("数据：" + dataPercent + "%");
        binding.baseNumText.setText("层数：" + layers);
        CharSequence[] titles = new CharSequence[dimensions];
        // Both arrays are rebuilt on every refresh with exactly dimensions entries, so the count
        // set below always matches their length.
        float[] percents = new float[dimensions];
        // At 60 % the values for i = 0..4 are 0.6, 0.5, 0.4, 0.6, 0.5. At 5 % they are 0.05, 0 and
        // 0, because the clamp turns −0.05 and −0.15 into 0.
        for (int i = 0; i < dimensions; i++) {
            titles[i] = "维度" + (i + 1);
            // Each dimension a little apart, so the shape shows.
            percents[i] = Math.max(0f, Math.min(1f, dataPercent / 100f - (i % 3) * 0.1f));
        }
        // The count, titles and percents are set together, so the chart never gets arrays of a
        // different length than its count.
        binding.radarChartView.setCount(dimensions);
        binding.radarChartView.setTitles(titles);
        binding.radarChartView.setPercents(percents);
        binding.radarChartView.setLayerCount(layers);
        binding.radarChartView.setEnabledPolygon(polygon);
        binding.radarChartView.setEnabledShade(shade);
        binding.radarChartView.setEnabledShowPoint(points);
        binding.radarChartView.invalidate();
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity; any other view only triggers a redraw.
        if (view == binding.firstButton) {
            polygon = !polygon;
        } else if (view == binding.secondButton) {
            shade = !shade;
        } else if (view == binding.thirdButton) {
            points = !points;
        }
        refreshChart();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.dimenSeekBar) {
            dimensions = MIN_DIMENSIONS + progress;
        } else if (seekBar == binding.dataSeekBar) {
            dataPercent = progress;
        } else if (seekBar == binding.baseSeekBar) {
            layers = progress + 1;
        }
        refreshChart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
