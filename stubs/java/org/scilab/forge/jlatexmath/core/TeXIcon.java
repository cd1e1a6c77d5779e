// Stand-in for JLaTeXMath, Android port (org.scilab.forge.jlatexmath): only the members the app calls. Plain: the
// formula is drawn as its source text, not typeset.
package org.scilab.forge.jlatexmath.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Draws a formula's source text in one line at the builder's size, inside its insets. */
public class TeXIcon {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Insets insets = new Insets(0, 0, 0, 0);

    TeXIcon(String text, float size) {
        this.text = text;
        paint.setTextSize(size);
        paint.setColor(Color.BLACK);
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public int getIconWidth() {
        return (int) Math.ceil(paint.measureText(text)) + insets.left + insets.right;
    }

    public int getIconHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent) + insets.top + insets.bottom;
    }

    public void paintIcon(Canvas canvas, int x, int y) {
        float baseline = y + insets.top - paint.getFontMetrics().ascent;
        canvas.drawText(text, x + insets.left, baseline, paint);
    }
}
