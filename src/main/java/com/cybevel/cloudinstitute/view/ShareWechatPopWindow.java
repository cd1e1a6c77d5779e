/*
 * Inflates share_wechat_pop_window and attaches the caller's listener only to share_wechat_layout,
 * then shows a full-width, wrap-height popup. The popup stays open after that click unless the
 * listener closes it.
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
 * A bottom popup with the single "share to WeChat" entry; the caller's listener does the sharing.
 */
public class ShareWechatPopWindow extends PopupWindow {

    public ShareWechatPopWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.share_wechat_pop_window, null);
        rootView.findViewById(R.id.share_wechat_layout).setOnClickListener(onClickListener);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null, transparent background is needed for outside touches to close the popup on
        // older Android releases.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }
}
