// Stand-in for the tab indicator library the app ships as com.indicator.view (shizhefei ViewPagerIndicator, repackaged): only the members the app calls.
package com.indicator.view.indicator.slidebar;

import android.view.View;

/** The bar drawn under the selected tab. */
public interface ScrollBar {

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();
}
