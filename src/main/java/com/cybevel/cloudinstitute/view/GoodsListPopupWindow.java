/*
 * Builds a wrap-sized, focusable popup from pop_goods_list and sends the clicks of its three
 * entries to one listener supplied by the caller, which tells them apart by view id. The popup
 * does not act on any click itself, and closing it on an outside touch depends on the settings
 * made at the end of the constructor.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;

/**
 * The goods list's top-right menu: publish (tv_publish_data_list), my sold goods (tv_soldgoods) and
 * my bought goods (tv_bought), all handled by the caller's listener.
 */
public class GoodsListPopupWindow extends PopupWindow {

    public GoodsListPopupWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        // Inflated with a null parent, so the layout's root parameters are not applied; the window
        // width and height set below decide the size.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_goods_list, null);
        rootView.findViewById(R.id.tv_publish_data_list).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_soldgoods).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_bought).setOnClickListener(onClickListener);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // An empty ColorDrawable is transparent; a non-null background is what lets outside
        // touches close the popup on older Android releases.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }
}
