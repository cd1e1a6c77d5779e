/*
 * Measures itself as one text-size-wide column with one row per character, then draws each
 * character centred on the view's middle, advancing one row per character. Row height is the
 * paint's font spacing plus the extra spacing. Text, size and colour setters request a new pass
 * themselves.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A label written down the view, one character under the other, centred across its width. With
 * bottomToUp the first character is at the bottom. Text size is in px; fontHeight is the extra
 * space between characters.
 */
public class VerticalLayoutTextView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private boolean mBottomToUp;
    /**
     * Extra pixels added to each row, on top of the font spacing.
     */
    private int mFontHeight;

    public VerticalLayoutTextView(Context context) {
        this(context, null);
    }

    public VerticalLayoutTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Default size is 14sp, converted to pixels with the scaled density so it follows the
        // user's font scale.
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float sizePx) {
        mPaint.setTextSize(sizePx);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setBottomToUp(boolean bottomToUp) {
        mBottomToUp = bottomToUp;
    }

    public void setFontHeight(int fontHeight) {
        mFontHeight = fontHeight;
    }

    /**
     * Height of one character row, e.g. font spacing 19px plus extra spacing 5px gives 24px.
     */
    private float rowHeight() {
        return mPaint.getFontSpacing() + mFontHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the text size as a square-ish cell plus horizontal padding; height is rows
        // times characters, e.g. 3 characters at 24px give 72px plus vertical padding. resolveSize
        // caps or replaces these by the parent's measure spec.
        int width = (int) (mPaint.getTextSize() + getPaddingLeft() + getPaddingRight());
        int height = (int) (rowHeight() * mText.length() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float row = rowHeight();
        // ascent is negative, so subtracting it puts the first baseline just far enough below the
        // top padding for the tallest glyphs to fit.
        float baseline = getPaddingTop() - mPaint.ascent();
        int n = mText.length();
        for (int i = 0; i < n; i++) {
            // Row i stays fixed from the top; only the character chosen changes, e.g. with 3
            // characters and bottomToUp the top row draws the last character and the bottom row
            // the first.
            int index = mBottomToUp ? n - 1 - i : i;
            canvas.drawText(String.valueOf(mText.charAt(index)), x, baseline + i * row, mPaint);
        }
    }
}
