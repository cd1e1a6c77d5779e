package com.cybevel.yidian.view.swipebacklayout;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A screen the user can close by dragging it to the right from the left edge (unless isSwipeBack
 * says no).
 */
public class SwipeBackActivity extends RxAppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBack() && swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.attachToActivity(this);
        }
    }

    protected boolean isSwipeBack() {
        return true;
    }
}
