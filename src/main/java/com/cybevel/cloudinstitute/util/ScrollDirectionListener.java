/*
 * Turns RecyclerView scroll events into four overridable callbacks. onScrolled fires onReachTop or
 * onReachBottom at an edge; otherwise it treats moves of more than 10 px as directional, throttles
 * repeats within 400 ms and records the direction in reverseFlag. onScrollStateChanged then reads
 * and flips that flag when scrolling goes idle. Subclasses override the empty hooks, and
 * onScrolled is final, so the flag handling stays in place.
 */
package com.cybevel.cloudinstitute.util;

import android.support.v7.widget.RecyclerView;

/**
 * 滚动监听
 */

public class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    /**
     * Shared by both scroll methods: onScrolled sets it to true after an upward move (dy < -10)
     * and to false after a downward one, and every idle state inverts it.
     */
    public boolean reverseFlag;
    private long lastUpScrollTime;
    private long lastDownScrollTime;

    public void onScrollDown() {
    }

    public void onScrollUp() {
    }

    public void onReachTop() {
    }

    public void onReachBottom() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // With the flag true, onScrollDown fires if the list can still move down; with it
                // false, onScrollUp fires if the list can still move up. Either way the flag is
                // inverted for the next idle state.
                if (reverseFlag) {
                    if (recyclerView.canScrollVertically(1)) {
                        onScrollDown();
                    }
                    reverseFlag = false;
                } else {
                    if (recyclerView.canScrollVertically(-1)) {
                        onScrollUp();
                    }
                    reverseFlag = true;
                }
            }
            break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onReachBottom();
        } else if (dy < -10) {
            // An upward move within 400 ms of the previous one only refreshes the timestamp, so a
            // steady fling keeps extending the window and sets the flag just once.
            if (System.currentTimeMillis() - lastUpScrollTime < 400) {
                lastUpScrollTime = System.currentTimeMillis();
                return;
            }
            lastUpScrollTime = System.currentTimeMillis();
            reverseFlag = true;
        } else if (dy > 10) {
            if (System.currentTimeMillis() - lastDownScrollTime < 400) {
                lastDownScrollTime = System.currentTimeMillis();
                return;
            }
            lastDownScrollTime = System.currentTimeMillis();
            reverseFlag = false;
            onScrollUp();
        }
    }
}
