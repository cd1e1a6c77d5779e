/*
 * Inflates a popup with two rows and sends the clicks of both rows to the single listener the
 * caller passes, so that listener must tell them apart by view id.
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
 * The exam screens' top-right menu: error feedback (relCorrect) and share (relCorrectShare), both
 * handled by the caller's listener.
 */
public class ExamCorrectPopWindow extends PopupWindow {

    public ExamCorrectPopWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_exam_correct, null);
        rootView.findViewById(R.id.relCorrect).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.relCorrectShare).setOnClickListener(onClickListener);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, a non-null background and outside touches together let a tap outside the popup or
        // the back key dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }
}
