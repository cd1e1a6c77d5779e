/*
 * Builds a wrap-content, focusable popup from a layout holding two clickable rows, and sends
 * clicks on both rows to the one listener the caller passes in. The constructor inflates the view,
 * looks up the rows, sets the window size and touch behaviour, then wires the listener in init.
 * The caller's listener must tell the two rows apart by view id.
 */
package com.cybevel.cloudinstitute.view.intelligentdetection;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class IntelligentRightTopPopWindow extends PopupWindow {

    private View mRootView;
    private RelativeLayout mRelInstruction,mRelShare;

    public IntelligentRightTopPopWindow(Activity activity, View.OnClickListener mOnClickListener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.pop_right_top_intelligent, null);

        // Both ids must exist in the inflated layout, or the lookup gives null and init fails on
        // it.
        mRelInstruction = (RelativeLayout) mRootView.findViewById(R.id.relRankInstruction);
        mRelShare = (RelativeLayout) mRootView.findViewById(R.id.relShareBottom);

        //设置弹出窗体的View
        this.setContentView(mRootView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体背景和动画效果
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.AnimHead);

        // Touches outside the window are allowed, so together with the background drawable set
        // above they dismiss the popup.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);

        init(mOnClickListener,activity);
    }

    /**
     * Both rows share the listener, so passing null leaves both rows with no click handling.
     */
    private void init(View.OnClickListener mOnClickListener, Activity activity){
        mRelShare.setOnClickListener(mOnClickListener);
        mRelInstruction.setOnClickListener(mOnClickListener);
    }

}
