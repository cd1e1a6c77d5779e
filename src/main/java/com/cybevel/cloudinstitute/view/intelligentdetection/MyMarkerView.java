/*
 * Marker for an MPAndroidChart chart. Each time a point is highlighted, it shows that entry's x
 * value, formatted by the formatter the caller supplies. It also places itself centred
 * horizontally just above the touched point.
 */
package com.cybevel.cloudinstitute.view.intelligentdetection;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.cybevel.cloudinstitute.R;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private ValueFormatter xAxisValueFormatter;

    public MyMarkerView(Context context, int layoutResource, ValueFormatter xAxisValueFormatter) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.xAxisValueFormatter = xAxisValueFormatter;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Shows the formatted x value rather than y, so the formatter passed in must accept x-axis
        // values.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(entry.getX()));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For a marker 100 wide and 40 high this gives (-50, -40), which puts the marker's bottom
        // centre on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
