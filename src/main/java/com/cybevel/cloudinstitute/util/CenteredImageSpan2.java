/*
 * Draws a bitmap inside text so that its vertical centre lines up with the centre of the line's
 * font box. getSize widens the reported font metrics to the image height around that centre and
 * returns the image width as the advance. draw then shifts the canvas so the image's midpoint sits
 * at the same centre, measured from the baseline.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 与文字垂直居中对齐的图片 ImageSpan。
 */
public class CenteredImageSpan2 extends ImageSpan {
    public CenteredImageSpan2(Bitmap b, int verticalAlignment) {
        super(null, b, verticalAlignment);
    }

    private WeakReference<Drawable> drawableRef;

    @SuppressWarnings("SuspiciousNameCombination")
    private Drawable getCachedDrawable() {
        // The drawable is held weakly and fetched again from getDrawable() once it has been
        // collected.
        Drawable d = drawableRef == null ? null : drawableRef.get();
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }
        return d;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        Paint.FontMetricsInt metrics1 = paint.getFontMetricsInt();
        int containerH1 = (metrics1.descent - metrics1.ascent);
        // Example: baseline y=100, ascent -20, descent 5, image 30 tall. The font box is 25 high,
        // its centre is 100+5-12=93, so the image top goes to 93-15=78.
        int transY = y + metrics1.descent - containerH1 / 2
                - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt metrics2 = paint.getFontMetricsInt();
            int containerH2 = metrics2.descent - metrics2.ascent;
            int drawH = rect.bottom - rect.top;
            int centerY2 = metrics2.ascent + containerH2 / 2;
            fm.ascent = centerY2 - drawH / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY2 + drawH / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

}
