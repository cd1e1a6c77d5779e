/*
 * MPAndroidChart formatter that prints numbers with digit grouping and one decimal place. It
 * appends a unit suffix to point values and to positive labels on non-X axes.
 */
package com.cybevel.cloudinstitute.chart;

import android.util.Log;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.XAxis;

import java.text.DecimalFormat;

public class ChartValueFormatter extends ValueFormatter {

    private String suffix;
    /**
     * Always gives exactly one decimal place with grouping, using default-locale symbols. For
     * example, 12345.67 becomes "12,345.7" in an English locale.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

    public ChartValueFormatter(String suffix){
        this.suffix = suffix;
    }
    @Override
    public String getFormattedValue(float value) {
        Log.e("MyValueFormatter1:",format.format(value)+suffix);
        return format.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axisBase) {
        // X-axis labels never get the suffix, since the X axis carries positions, not measured
        // values.
        if(axisBase instanceof XAxis){
            Log.e("MyValueFormatter2:",format.format(value));
            return format.format(value);
        }else{
            // Zero and negative axis values are printed without the suffix, so a zero baseline
            // reads "0.0".
            if(value>0){
                Log.e("MyValueFormatter3:",format.format(value)+suffix);
                return format.format(value) + suffix;
            }else {
                Log.e("MyValueFormatter4:",format.format(value));
                return format.format(value);
            }
        }
    }
}
