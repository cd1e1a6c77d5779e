/*
 * Turns a chart value given as a fraction into a letter grade for axis labels, by scaling it to a
 * percentage and checking fixed bands; the label array stored through setValues does not affect
 * the result.
 */
package com.cybevel.cloudinstitute.util;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * Custom Score Grade Formatter class that provides functionality to calculate which grade
 * (e.g. A,B,C,D) the provided value (e.g. score) belongs to.
 */
public class ScoreGradeFormatter extends IndexAxisValueFormatter {

    public ScoreGradeFormatter() {
        super();
    }

    public ScoreGradeFormatter(String[] values) {
        super();

        if (values != null) {
            setValues(values);
        }
    }

    @Override
    public String getBarLabel(BarEntry entry) {
        return super.getBarLabel(entry);
    }

    private String[] labels = new String[]{
    };

    private int labelCount = 0;

    @Override
    public void setValues(String[] values) {
        if (values == null)
            values = new String[]{};

        this.labels = values;
        this.labelCount = values.length;
    }

    @Override
    public String getFormattedValue(float value) {
        // For example, 0.85 becomes 85 and gives B, 0.95 gives A and 0.3 gives D; NaN fails every
        // comparison and returns an empty string.
        value = value * 100f;
        String grade = "";
        if (value < 60){
            grade = "D";
        }else if (value >= 60 && value < 80){
            grade = "C";
        }else if (value >= 80 && value < 90){
            grade = "B";
        }else if (value >= 90){
            grade = "A";
        }
        return grade;
    }
}
