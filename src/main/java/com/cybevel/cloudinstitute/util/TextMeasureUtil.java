package com.cybevel.cloudinstitute.util;

import android.graphics.Paint;

public class TextMeasureUtil {

    /**
     * Sums the widths as floats and rounds the total up to an int. For example, widths 3.6 and 3.6 give 8.
     */
    public static int measureTextWidth(Paint paint, String text) {
        // 测量宽度
        float[] w = new float[text.length()];
        paint.getTextWidths(text, w);

        float tw = 0;
        for (int i = 0, len = w.length; i < len; i++) {
            tw += w[i];
        }
        return (int) Math.ceil(tw);
    }
}
