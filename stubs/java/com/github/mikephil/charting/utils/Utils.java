// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class Utils {

    private static final Rect TEXT_BOUNDS = new Rect();

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height of the text's bounds in pixels. */
    public static int calcTextHeight(Paint paint, String demoText) {
        paint.getTextBounds(demoText, 0, demoText.length(), TEXT_BOUNDS);
        return TEXT_BOUNDS.height();
    }

    /** Draws the drawable at its given size centred on x, y. */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        drawable.setBounds(x - width / 2, y - height / 2, x - width / 2 + width, y - height / 2 + height);
        drawable.draw(canvas);
    }

    /**
     * Draws an axis label whose anchor point (0..1 of its width and height) sits at x, y, turned by angleDegrees
     * around that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align originalAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        float drawX = -width * anchor.x;
        float drawY = -height * anchor.y - metrics.ascent;
        c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees);
        }
        c.drawText(text, drawX, drawY, paint);
        c.restore();
        paint.setTextAlign(originalAlign);
    }
}
