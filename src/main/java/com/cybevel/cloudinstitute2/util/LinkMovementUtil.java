/*
 * Maps a touch to the character under it and fires the first clickable span there on finger up. A
 * single lazily created instance is shared by all text views.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for text with clickable spans inside clickable rows: a touch on a span clicks
 * it, any other touch is left to the parent view.
 */
public class LinkMovementUtil extends LinkMovementMethod {

    private static LinkMovementUtil instance;

    public static LinkMovementUtil getInstance() {
        if (instance == null) {
            instance = new LinkMovementUtil();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels return false without calling the superclass, so no link highlight or
        // scrolling happens here.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Touch coordinates become layout coordinates: subtract the padding, add the scroll. For
        // example, x 50 with left padding 20 and scroll 0 gives layout x 30.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        }
        // Down returns true to claim the touch; the click fires only on up.
        return true;
    }
}
