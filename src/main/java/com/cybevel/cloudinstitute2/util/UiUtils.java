/*
 * Resource, color and view helpers that resolve resources against the context from
 * AppContext.getInstance(), so they need no activity. The left, right and top drawable setters
 * share setCompoundDrawable, which sizes the drawable and places it by a side index.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.app.AppContext;

public class UiUtils {

    public static Context getContext() {
        return AppContext.getInstance();
    }


    /**
     * 设置listview1px的分割线
     */
    public static void applyDivider(ListView listView) {
        if (listView == null) {
            return;
        }
        listView.setDivider(getDrawable(R.color.common_divider));
        listView.setDividerHeight(1);
    }

    /**
     * 加载Drawable
     */
    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static int parseColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it cannot read.
        return Color.parseColor(color);
    }

    public static ColorStateList getColorStateList(int colorRes) {
        return ContextCompat.getColorStateList(getContext(), colorRes);
    }

    private static void setCompoundDrawable(TextView tv, @DrawableRes int drawableId, int deratio) {
        if (drawableId != -1) {
            Drawable drawable = getDrawable(drawableId);
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds it is given, so the bounds are set to
                // the drawable's minimum size first. A drawable with empty bounds draws nothing.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                if (tv != null) {
                    // Side index 0 is left, 1 right, 2 top and 3 bottom; other values leave the
                    // TextView unchanged. Each call replaces all four drawables, so setting one
                    // side clears the others.
                    switch (deratio) {
                        case 0:
                            tv.setCompoundDrawables(drawable, null, null, null);
                            break;
                        case 1:
                            tv.setCompoundDrawables(null, null, drawable, null);
                            break;
                        case 2:
                            tv.setCompoundDrawables(null, drawable, null, null);
                            break;
                        case 3:
                            tv.setCompoundDrawables(null, null, null, drawable);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // Passing -1 clears all four drawables. This branch uses tv with no null check, so tv
            // must not be null here.
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setLeftDrawable(TextView tv, @DrawableRes int drawableId) {
        setCompoundDrawable(tv, drawableId, 0);
    }

    public static void setRightDrawable(TextView tv, @DrawableRes int drawableId) {
        setCompoundDrawable(tv, drawableId, 1);
    }

    public static void setTopDrawable(TextView tv, @DrawableRes int drawableId) {
        setCompoundDrawable(tv, drawableId, 2);
    }

    public static void setMargins2(View v, int l, int t, int r, int b) {
        // Margins change only when the current layout params support them; otherwise the call does
        // nothing. requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static void setFont(TextView tv, String fileName) {
        // The font is read from assets/fonts/<fileName>, and a new Typeface is created on every
        // call.
        Typeface fromAsset = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/" + fileName);
        tv.setTypeface(fromAsset);
    }
}
