/*
 * Clickable text span that passes taps to an OnSpanClickListener and draws its text in the
 * y_tab_color resource with no underline. setPressed stores a flag that updateDrawState reads, and
 * the background is transparent in either state.
 */
package com.cybevel.cloudinstitute.util.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybevel.cloudinstitute.R;

/**
 * Description: 回调点击事件
 */

public class ListenerClickSpan extends ClickableSpan {
    private Context context;
    private boolean pressed = false;
    private OnSpanClickListener listener;

    public ListenerClickSpan(Context context, OnSpanClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener, a tap is ignored.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setPressed(boolean isPressed) {
        this.pressed = isPressed;
    }

    /**
     * Does not call super, so every paint setting comes from this method.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (pressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(R.color.y_tab_color));
        ds.setUnderlineText(false);
    }

    public interface OnSpanClickListener{
        void onClick(View view);
    }


}
