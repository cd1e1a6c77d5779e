// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.data;

/** A bar, or a stack of segments whose values sum to its y. */
public class BarEntry extends Entry {

    private float[] yVals;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
        for (float v : vals) {
            if (v < 0) {
                negativeSum += -v;
            } else {
                positiveSum += v;
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** The stack's segment values, or null for a single bar. */
    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /** Sum of the negative segments, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
