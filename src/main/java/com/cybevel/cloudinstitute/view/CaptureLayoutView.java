/*
 * Stacks the two capture-button drawings. A ring view, added with default params, sits underneath,
 * and a gradient circle on top fills the parent, centred and inset by 10 dp on every side, so the
 * ring shows around it. Only the attribute-set constructor builds the children; the one-argument
 * constructor leaves the layout empty.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;

public class CaptureLayoutView extends RelativeLayout {

    private Context mContext;
    private CaptureView captureView;
    private CaptureUcropView captureUcropView;

    public CaptureLayoutView(Context context) {
        super(context);
    }

    public CaptureLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initview();
    }

    private void initview() {
        captureUcropView = new CaptureUcropView(mContext);
        captureView = new CaptureView(mContext);
        LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutparams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        // Added first, so it draws beneath captureView.
        addView(captureUcropView);
        addView(captureView, layoutparams);
    }
}
