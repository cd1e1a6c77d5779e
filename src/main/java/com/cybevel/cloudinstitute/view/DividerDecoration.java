/*
 * Reserves a strip of fixed height under each item of a vertical RecyclerView and paints it in one
 * color, from the list's left padding to its right padding.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given color and height (dp) below every item of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public DividerDecoration(Context context, int color, float heightDp) {
        paint.setColor(color);
        // Converts dp to px and keeps at least one pixel: 0.3 dp at density 1.0 rounds to 0, so 1
        // px is used.
        height = Math.max(1, Math.round(heightDp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin, inside the strip that
            // getItemOffsets reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
