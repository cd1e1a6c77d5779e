// Stand-in for the tab indicator library the app ships as com.indicator.view (shizhefei ViewPagerIndicator, repackaged): only the members the app calls.
package com.indicator.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.indicator.view.indicator.slidebar.ScrollBar;

/** A row of tabs with a selected one, a slide bar under it and a transition between tabs. */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    View getItemView(int item);

    /** Follows a pager's scroll: the bar and the transition move between two tabs. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /** selectPercent goes from 0 (not selected) to 1 (selected). */
        void onTransition(View view, int position, float selectPercent);
    }

    /** Makes the tab views. */
    abstract class IndicatorAdapter {

        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
