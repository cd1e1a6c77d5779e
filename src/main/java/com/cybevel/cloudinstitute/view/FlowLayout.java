/*
 * Lays out children in rows. measureFlow measures each visible child with its margins and starts a
 * new row whenever the next child would pass the available width, and layoutFlow repeats the same
 * row breaks while placing the children. Both helpers are static and package-visible so
 * FlowRadioGroup can share them. layoutFlow reads the children's measured sizes, so it depends on
 * measureFlow having run first. Gone children take no space, and margins count only when a child
 * has MarginLayoutParams.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup that places its children left to right and wraps to a new row when the width is
 * used up. FlowRadioGroup lays out its buttons the same way.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width is passed, because child positions are relative to this group and rows
        // start at its top-left padding rather than at l and t.
        layoutFlow(this, r - l);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Rejecting other params makes addView convert them through generateLayoutParams(p), so every
     * child can carry margins.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private static int marginH(View child) {
        LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin : 0;
    }

    private static int marginV(View child) {
        LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin : 0;
    }

    /**
     * Measures the children of a flow and returns the flow's {width, height}.
     */
    static int[] measureFlow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every child fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - group.getPaddingLeft() - group.getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // Each child is measured against the whole group's spec minus padding and its own
            // margins, not against the space left on the current row.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    group.getPaddingLeft() + group.getPaddingRight() + marginH(child), lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    group.getPaddingTop() + group.getPaddingBottom() + marginV(child), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth() + marginH(child);
            int h = child.getMeasuredHeight() + marginV(child);
            // The rowWidth > 0 check puts a child wider than the row on a row of its own rather
            // than leaving an empty row before it. For example, with available 300 and children
            // 120, 120 and 100, the third child would make 340, so it starts row two.
            if (rowWidth > 0 && rowWidth + w > available) {
                usedWidth = Math.max(usedWidth, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The loop adds a row's height only when it breaks, so the last row is added here.
        usedWidth = Math.max(usedWidth, rowWidth);
        height += rowHeight;
        // resolveSize keeps the content size unless the spec is EXACTLY or the content passes an
        // AT_MOST limit.
        int width = resolveSize(usedWidth + group.getPaddingLeft() + group.getPaddingRight(), widthMeasureSpec);
        int totalHeight = resolveSize(height + group.getPaddingTop() + group.getPaddingBottom(), heightMeasureSpec);
        return new int[]{width, totalHeight};
    }

    /**
     * Places the measured children of a flow in rows within the given width.
     */
    static void layoutFlow(ViewGroup group, int width) {
        int right = width - group.getPaddingRight();
        int x = group.getPaddingLeft();
        int y = group.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth() + marginH(child);
            int h = child.getMeasuredHeight() + marginV(child);
            // This is the same break rule as in measureFlow, so the rows match what was measured,
            // and a child at the start of a row is never moved down.
            if (x > group.getPaddingLeft() && x + w > right) {
                x = group.getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            LayoutParams lp = child.getLayoutParams();
            int left = x;
            int top = y;
            // The child is placed inside its margin box, while x advances by the box's full width
            // w.
            if (lp instanceof MarginLayoutParams) {
                left += ((MarginLayoutParams) lp).leftMargin;
                top += ((MarginLayoutParams) lp).topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
