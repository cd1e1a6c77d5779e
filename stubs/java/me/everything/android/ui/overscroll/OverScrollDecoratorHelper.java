// Stand-in for overscroll-decor (me.everything.android.ui.overscroll): only the members the app calls.
package me.everything.android.ui.overscroll;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bounce at the ends of a ViewPager: dragging past the first or last page moves the pager with
 * resistance, and it slides back on release.
 */
public class OverScrollDecoratorHelper {

    private static final float DRAG_RATIO = 0.33f;

    /**
     * This stub's setUpOverScroll returns nothing, while the library's returns the
     * IOverScrollDecor it attaches, so a caller here cannot keep the effect to detach it or to
     * listen to its state.
     */
    public static void setUpOverScroll(final ViewPager viewPager) {
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private boolean hasLast;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        if (hasLast) {
                            float dx = x - lastX;
                            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                            int current = viewPager.getCurrentItem();
                            boolean atStart = current == 0 && !viewPager.canScrollHorizontally(-1) && dx > 0;
                            boolean atEnd = current == count - 1 && !viewPager.canScrollHorizontally(1) && dx < 0;
                            if (atStart || atEnd || viewPager.getTranslationX() != 0) {
                                viewPager.setTranslationX(viewPager.getTranslationX() + dx * DRAG_RATIO);
                            }
                        }
                        lastX = x;
                        hasLast = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hasLast = false;
                        if (viewPager.getTranslationX() != 0) {
                            viewPager.animate().translationX(0).setDuration(200).start();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
