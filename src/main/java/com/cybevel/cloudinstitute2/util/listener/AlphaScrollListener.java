package com.cybevel.cloudinstitute2.util.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells how far a list has scrolled past its header: 0 at the top, 1 when the header has just
 * gone, more beyond (the title bar fades in over that distance).
 */
public abstract class AlphaScrollListener extends RecyclerView.OnScrollListener {

    private int scrolledY;

    private int headerHeight;

    public abstract void onAlphaChanged(float alpha);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolledY = Math.max(0, scrolledY + dy);
        View header = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        if (header != null && recyclerView.getChildAdapterPosition(header) == 0) {
            headerHeight = header.getHeight();
        }
        int distance = headerHeight;
        if (distance <= 0) {
            distance = recyclerView.getHeight() / 3;
        }
        onAlphaChanged(distance <= 0 ? 0 : scrolledY / (float) distance);
    }
}
