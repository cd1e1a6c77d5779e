package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The follow button of user rows: its owner sets the follow status (0 none, 1 following, 2 mutual)
 * with the text, background and text colour that go with it.
 */
public class FollowView extends AppCompatTextView {

    private int mStatus;

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setFollow(int status, String text, int backgroundRes, int textColorRes) {
        mStatus = status;
        setText(text);
        setBackgroundResource(backgroundRes);
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    public int getFollowStatus() {
        return mStatus;
    }
}
