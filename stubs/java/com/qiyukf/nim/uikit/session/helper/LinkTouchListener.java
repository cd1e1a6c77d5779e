// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.nim.uikit.session.helper;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Lets a tap on a link inside a TextView open it, and leaves other touches to the view. */
public class LinkTouchListener implements View.OnTouchListener {

    private static final LinkTouchListener INSTANCE = new LinkTouchListener();

    public static LinkTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spannable)) {
            return false;
        }
        TextView textView = (TextView) v;
        return LinkMovementMethod.getInstance().onTouchEvent(textView, (Spannable) textView.getText(), event);
    }
}
