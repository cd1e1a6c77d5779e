package com.cybevel.cloudinstitute.view.learnlikeview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The like count beside a ThumbsUpView: the sum set from the server, then one up or down for each
 * like or unlike by the user.
 */
public class LikeNumTextView extends AppCompatTextView implements Like {

    private int mSumLike;
    private boolean mSelfLiked;

    public LikeNumTextView(Context context) {
        super(context);
    }

    public LikeNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSumLike(int sumLike) {
        mSumLike = Math.max(0, sumLike);
        setText(String.valueOf(mSumLike));
    }

    /**
     * The user liked (true: one more) or took back the like (false: one less).
     */
    public void changeSelfLike(boolean like) {
        mSelfLiked = like;
        setSumLike(like ? mSumLike + 1 : mSumLike - 1);
    }

    @Override
    public void changeLike() {
        changeSelfLike(!mSelfLiked);
    }
}
