/*
 * Centers an image span's drawable on the text's vertical midline: getSize reshapes the line
 * metrics around that midline, and draw translates the canvas to the same point.
 */
package com.cybevel.cloudinstitute2.view.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

	public CenterImageSpan(Drawable b) {
		super(b);
	}

	public CenterImageSpan(Drawable b, String source) {
		super(b, source);
	}
	
	public CenterImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.descent - fmPaint.ascent;
			int drHeight = rect.bottom - rect.top;
			// Example: ascent -40 and descent 10 give fontHeight 50 and centerY -15; a 30px-high
			// drawable then yields ascent -30 and bottom 0.
			int centerY = fmPaint.ascent + fontHeight / 2;
			fm.ascent = centerY - drHeight / 2;
			fm.top = fm.ascent;
			fm.bottom = centerY + drHeight / 2;
			fm.descent = fm.bottom;
		}
		// The width reported to layout is the drawable's right bound.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
		Drawable d = getDrawable();
		// Saving and restoring keeps the translation from affecting later drawing on this canvas.
		canvas.save();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Same numbers: y plus 10, minus 25, minus 15 puts the drawable's top at y - 30, matching
		// the ascent set in getSize.
		int transY = y + (fm.descent - (fm.descent - fm.ascent) / 2) - (d.getBounds().bottom - d.getBounds().top) / 2;
		canvas.translate(x, transY);
		d.draw(canvas);
		canvas.restore();
	}
}
