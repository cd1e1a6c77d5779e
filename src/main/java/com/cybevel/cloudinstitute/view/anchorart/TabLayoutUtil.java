/*
 * Resizes the tab views inside a tab layout's private "mTabStrip" container, reached by
 * reflection, so the selection indicator spans a chosen width. The XTabLayout variant shrinks each
 * tab to its text width and centres it with margins inside an equal share of the screen width. The
 * TabLayout variant turns each tab into an equal-weight column with fixed dip margins. dip2px
 * converts density-independent pixels to pixels. The methods share no state, and both setIndicator
 * methods depend on the widget class declaring that private field.
 */
package com.cybevel.cloudinstitute.view.anchorart;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.lang.reflect.Field;

/**
 * Description: XTabLayout工具类，用于重新设置XTab控件设置tab指示器宽度
 */

public class TabLayoutUtil {

    /**
     * The context is cast to Activity to read the screen width, so any other Context type throws
     * ClassCastException here.
     */
    public static void setIndicator(Context context, XTabLayout tabs) {
        try {
            Activity activity = (Activity) context;
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();

            // Each tab gets an equal slice of the screen width; for example, 1080 px with 4 tabs
            // gives 270 px per tab.
            int indicatorWidth = width / tabs.getTabCount();

            //反射得到mTabStrip
            Field field = tabs.getClass().getDeclaredField("mTabStrip");
            // The field is private, so without setAccessible the get call throws
            // IllegalAccessException.
            field.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) field.get(tabs);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // getDeclaredField looks only at fields declared by the tab view's own runtime
                // class, not inherited ones.
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                // Padding is cleared so that the tab's width equals its text width.
                tabView.setPadding(0, 0, 0, 0);
                //因为想要的效果是，字多宽指示器就多宽，所以要得到字的宽度
                int tabTextWidth = mTextView.getWidth();
                // Before the first layout pass the width is 0, so measure(0, 0) (unspecified in
                // both directions) yields the text's natural width.
                if (tabTextWidth == 0) {
                    mTextView.measure(0, 0);
                    tabTextWidth = mTextView.getMeasuredWidth();
                }
                //设置字的左右边距平均分布宽度
                int leftRightMargin = (indicatorWidth - tabTextWidth) / 2 - 1;
                // With a 270 px slice and 90 px of text, each margin is (270 - 90) / 2 - 1 = 89,
                // so the tab occupies 268 px and the -1 leaves 2 px of slack.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                layoutParams.width = tabTextWidth;
                layoutParams.leftMargin = leftRightMargin;
                layoutParams.rightMargin = leftRightMargin;
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Conversion uses the system display metrics and truncates; at density 3, 10 dip becomes
        // 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Fresh params with width 0 and weight 1 split the strip equally among the tabs and
            // replace any existing params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; 15 dp at
        // density 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
        return (int) (dpValue * scale + 0.5f);
    }

}
