// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bar rectangles in chart values, four floats each (left, top, right, bottom); stacks get one per segment. */
public class BarBuffer {

    public final float[] buffer;
    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Number of floats filled by the last feed. */
    public int size() {
        return index;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && i < data.getEntryCount(); i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX();
            float[] vals = e.getYVals();
            if (vals == null) {
                add(x - half, e.getY(), x + half, 0f);
            } else {
                float pos = 0f;
                float neg = -e.getNegativeSum();
                for (float v : vals) {
                    if (v >= 0f) {
                        add(x - half, pos + v, x + half, pos);
                        pos += v;
                    } else {
                        add(x - half, neg + -v, x + half, neg);
                        neg += -v;
                    }
                }
            }
        }
    }

    /** y1 is the bar's value end, y2 its base; both are scaled by the y phase. */
    private void add(float left, float y1, float right, float y2) {
        if (index + 4 > buffer.length) {
            return;
        }
        float top = Math.max(y1, y2) * phaseY;
        float bottom = Math.min(y1, y2) * phaseY;
        buffer[index++] = left;
        buffer[index++] = mInverted ? bottom : top;
        buffer[index++] = right;
        buffer[index++] = mInverted ? top : bottom;
    }
}
