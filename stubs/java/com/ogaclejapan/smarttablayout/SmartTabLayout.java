// Stand-in for SmartTabLayout 1.7 (com.ogaclejapan.smarttablayout), the view only: only the members the app calls.
// Its utils-v4 part is served (com.ogaclejapan.smarttablayout:utils-v4:1.7.0).
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of text tabs for a ViewPager, one per page title, with a bar under the
 * selected tab. Tapping a tab selects its page.
 */
public class SmartTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private OnTabClickListener onTabClickListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet is handed to the scroll view, but no tab styling is read from it. The
     * library takes indicator color, tab text colors, sizes and padding from its stl_ XML
     * attributes, while here they are fixed in code.
     */
    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(0xff666666);
            int padding = (int) (16 * density);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClicked(position);
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        tabStrip.select(viewPager.getCurrentItem());
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        /**
         * This only forwards the event, so the bar does not slide while a page is dragged. In the
         * library the indicator and the scroll position follow the page offset; here both jump in
         * onPageSelected.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            tabStrip.select(position);
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs; draws the bar under the selected one. */
    private static class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint();
        private int selected;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            indicatorPaint.setColor(0xff3d8af7);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                View tab = getChildAt(i);
                tab.setSelected(i == position);
                if (tab instanceof TextView) {
                    ((TextView) tab).setTextColor(i == position ? 0xff333333 : 0xff999999);
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            float thickness = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
