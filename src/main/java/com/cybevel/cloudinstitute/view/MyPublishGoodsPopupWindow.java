package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * The bottom sheet for one of the user's published goods: put it on or take it off the shelf
 * (tv_putaway, by isGrounding), delete it (tv_delete) or cancel (tv_cancel), all handled by the
 * caller's listener.
 */
public class MyPublishGoodsPopupWindow extends PopupWindow {

    public MyPublishGoodsPopupWindow(Activity activity, View.OnClickListener onClickListener, boolean isGrounding) {
        super(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_my_publish_goods, null);
        TextView putaway = rootView.findViewById(R.id.tv_putaway);
        putaway.setText(isGrounding ? "上架" : "下架");
        putaway.setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_delete).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
    }
}
