// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Bar data and line data drawn together. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    private void rebuild() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        // Bar sets come before line sets here; MPAndroidChart lists line sets first, so data set
        // indices differ.
        if (mBarData != null) {
            sets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            sets.addAll(mLineData.getDataSets());
        }
        mDataSets = sets;
    }
}
