/*
 * A scroll listener installed in the constructor works out, on each scroll, which section row
 * applies to the first visible row. The adapter builds that row's view, which is measured to the
 * list's inner width, cached with its position and painted over the rows in dispatchDraw. Adapters
 * take part by implementing PinnedSectionListAdapter; with any other adapter, or an empty one,
 * nothing is pinned.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows (the view types the adapter calls pinned) stay at the top while
 * the rows of their section scroll under them.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Separate view from adapter.getView, never added as a child of the list; it is only drawn.
     */
    private View mPinnedView;
    /**
     * -1 means nothing is pinned; it is compared with the newly found section so the view is not
     * rebuilt on every scroll.
     */
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedView(firstVisibleItem);
            }
        });
    }

    private void updatePinnedView(int firstVisibleItem) {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || adapter.getCount() == 0) {
            mPinnedView = null;
            mPinnedPosition = -1;
            return;
        }
        PinnedSectionListAdapter pinnedAdapter = (PinnedSectionListAdapter) adapter;
        int section = -1;
        // Walks back from the first visible row to the nearest row of a pinned type; the min keeps
        // the start inside the adapter. With pinned rows at 0 and 5, a first visible row of 7 pins
        // 5 and one of 3 pins 0.
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (pinnedAdapter.isItemViewTypePinned(adapter.getItemViewType(i))) {
                section = i;
                break;
            }
        }
        if (section == -1) {
            mPinnedView = null;
            mPinnedPosition = -1;
        } else if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedPosition = section;
            mPinnedView = adapter.getView(section, null, this);
            // Exact inner width and unspecified height give the row its natural height; it is laid
            // out at 0,0 because dispatchDraw moves the canvas to the padding.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            mPinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
        }
        // Invalidated in both cases, so a cleared pin also disappears from the screen.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the list's children so the pinned row covers the rows scrolling beneath it.
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            mPinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
