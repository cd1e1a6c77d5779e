package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between list items. orientation is the line's own direction:
 * LinearLayoutManager.HORIZONTAL draws lines under the items of a vertical list, VERTICAL draws
 * lines to the right of the items of a horizontal list. size is the line thickness in px; the
 * margins shorten each line at both ends; one adapter position can be left without a line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;
    private int marginStart;
    private int marginEnd;
    private int noDividerPosition = -1;

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    public void setMargin(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    public void setNoDividerPosition(int position) {
        this.noDividerPosition = position;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) != noDividerPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + marginStart, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
