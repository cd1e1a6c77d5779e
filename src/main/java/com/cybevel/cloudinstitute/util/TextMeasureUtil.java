package com.cybevel.cloudinstitute.util;

import android.graphics.Paint;

public class TextMeasureUtil {

    /**
     * Each += truncates the running sum to an int. For example, widths 3.6 and 3.6 give 6, not 7.
     */
    public static int measureTextWidth(Paint paint, String text) {
        // 测量宽度
        float[] w = new float[text.length()];
        paint.getTextWidths(text, w);

        int tw = 0;
        for (int i = 0, len = w.length; i < len; i++) {
            tw += w[i];
        }
        return tw;
    }
}
