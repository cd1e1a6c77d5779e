/*
 * setMyText first shows the whole text, then posts a check that runs after layout, since the line
 * count and line ends exist only once the text is laid out. When the text takes more lines than
 * mMaxShowLines, it is replaced by a shortened copy ending in the ellipsis and a clickable "全部"
 * span that calls the listener. setMaxShowLines should come before setMyText; the default
 * Integer.MAX_VALUE never shortens the text.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.cybevel.cloudinstitute.util.span.ListenerClickSpan;

/**
 * A text cut to at most maxShowLines lines; a cut text ends in "...全部", a link that goes to the
 * listener set with setOnAllSpanClickListener.
 */
public class ShowAllTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String SHOW_ALL = "全部";

    private int mMaxShowLines = Integer.MAX_VALUE;
    /**
     * Read when the span is clicked rather than when it is made, so it may be set after setMyText.
     */
    private ListenerClickSpan.OnSpanClickListener mAllSpanClickListener;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowLines(int maxShowLines) {
        mMaxShowLines = maxShowLines;
    }

    public void setOnAllSpanClickListener(ListenerClickSpan.OnSpanClickListener listener) {
        mAllSpanClickListener = listener;
    }

    /**
     * Shows the text and, once laid out, cuts it to maxShowLines lines with the "全部" link.
     */
    public void setMyText(final String text) {
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                // Without a layout yet, or with the text within the limit, the full text stays as
                // set.
                if (text == null || layout == null || getLineCount() <= mMaxShowLines) {
                    return;
                }
                // End of the last allowed line minus room for the five suffix characters, so the
                // suffix can fit on that line; a line end of 120 keeps 115 characters. Math.max
                // stops a negative cut.
                int end = layout.getLineEnd(mMaxShowLines - 1) - ELLIPSIS.length() - SHOW_ALL.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, Math.max(0, end)));
                builder.append(ELLIPSIS);
                int start = builder.length();
                builder.append(SHOW_ALL);
                // The span covers only the "全部" characters, not the ellipsis.
                builder.setSpan(new ListenerClickSpan(getContext(), view -> {
                    if (mAllSpanClickListener != null) {
                        mAllSpanClickListener.onClick(view);
                    }
                }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(builder);
                // Without LinkMovementMethod the span would not receive taps.
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }
}
