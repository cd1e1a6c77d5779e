// Stand-in for the tab indicator library the app ships as com.indicator.view (shizhefei ViewPagerIndicator, repackaged): only the members the app calls.
package com.indicator.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/** A plain colored bar; its width is the tab's width unless set. */
public class ColorBar implements ScrollBar {

    private final View view;
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.height = height;
        view.setBackgroundColor(color);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height == 0 ? tabHeight : height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
    }

    @Override
    public View getSlideView() {
        return view;
    }
}
