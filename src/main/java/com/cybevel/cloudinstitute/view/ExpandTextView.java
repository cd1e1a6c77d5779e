package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A text folded to a few lines; its owner unfolds it with expand() and folds it again with shrink() (the
 * "全文 / 收起" label of TopicDetailActivity), and shows that label only when the whole text needs more lines.
 */
public class ExpandTextView extends AppCompatTextView {

    // Lines shown while folded.
    private static final int SHRINK_LINES = 2;

    public ExpandTextView(Context context) {
        super(context);
        shrink();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shrink();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shrink();
    }

    public void expand() {
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
    }

    public void shrink() {
        setMaxLines(SHRINK_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The number of lines the whole text takes at this view's width (the screen width before the first layout).
     */
    public int getExpandShowTextLines() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int width = getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width <= 0) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
