/*
 * Takes the text size set at construction as the largest size. Whenever the text or the width
 * changes, it steps the size down one pixel at a time from there until the text fits between the
 * paddings or reaches half the largest size.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line label whose text size shrinks (down to half its given size) until the text fits the
 * width.
 */
public class AutoScaleTextView extends AppCompatTextView {

    private float mMaxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read only once, here; fitText never changes it, so the text grows back when more room
        // appears.
        mMaxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        // onTextChanged can already run from the TextView constructor, while mMaxTextSize is still
        // 0.
        if (mMaxTextSize == 0) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so fitting waits until onSizeChanged passes a real width.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        float size = mMaxTextSize;
        float minSize = mMaxTextSize / 2;
        getPaint().setTextSize(size);
        // Example: with a largest size of 40 px, text that is too wide at every size stops at 20
        // px.
        while (size > minSize && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
