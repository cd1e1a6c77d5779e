package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The radar chart of the chart settings screen (an XRadarView); Data is one axis of it.
 */
public class RadarChartView extends XRadarView {

    public RadarChartView(Context context) {
        super(context);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One axis: its title and its value (0..1).
     */
    public static class Data {
        private final String title;
        private final float value;

        public Data(String title, float value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public float getValue() {
            return value;
        }
    }
}
