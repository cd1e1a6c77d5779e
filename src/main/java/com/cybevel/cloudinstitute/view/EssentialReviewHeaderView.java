/*
 * Builds in code a padded vertical banner with a fixed title line and a content line that
 * setReviewContent fills.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner above a post that is still under review, with the reviewer's note.
 */
public class EssentialReviewHeaderView extends LinearLayout {

    private final TextView mContentText;

    public EssentialReviewHeaderView(Context context) {
        this(context, null);
    }

    public EssentialReviewHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EssentialReviewHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Padding is 12 dp converted to px and truncated toward zero, e.g. 36 px at density 3.0 or
        // 15 px at density 1.3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFFFFF4E5);
        TextView title = new TextView(context);
        title.setText("审核中");
        title.setTextColor(0xFFE67E22);
        addView(title);
        // Only the content line is kept in a field, because the title never changes after
        // construction.
        mContentText = new TextView(context);
        mContentText.setTextColor(Color.DKGRAY);
        addView(mContentText);
    }

    public void setReviewContent(String content) {
        mContentText.setText(content);
    }
}
