/*
 * onMeasure and onLayout both space children with the step helper, so the measured width matches
 * where the children end up. GONE children are skipped in both passes, and the children are drawn
 * in index order, so each one covers the right part of the one before it.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of avatars piled on one another: each child overlaps the one before it by a third of its
 * width, and later children lie on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Distance from one child's left edge to the next one's: width minus a third of it, by integer
     * division. A 90px child gives 90 - 30 = 60, so the next overlaps it by 30px; a 100px child
     * gives 100 - 33 = 67.
     */
    private static int step(View child) {
        return child.getMeasuredWidth() - child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View last = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each visible child but the last adds only its step, and the last adds its full width
            // after the loop; three 90px avatars give 60 + 60 + 90 = 210px plus padding.
            if (last != null) {
                width += step(last);
            }
            last = child;
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (last != null) {
            width += last.getMeasuredWidth();
        }
        // resolveSize lets an exact or at-most constraint from the parent override or cap the
        // computed size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Every child is top-aligned at the top padding, so shorter children are not centred
            // vertically.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += step(child);
        }
    }
}
