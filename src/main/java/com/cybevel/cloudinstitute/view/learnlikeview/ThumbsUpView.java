package com.cybevel.cloudinstitute.view.learnlikeview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cybevel.cloudinstitute.R;

/**
 * The thumb of a like button: filled when liked. A change made by the user (changeSelfLike) pops
 * the thumb with the LikeInInterpolator.
 */
public class ThumbsUpView extends AppCompatImageView implements Like {

    private boolean mLiked;

    public ThumbsUpView(Context context) {
        this(context, null);
    }

    public ThumbsUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbsUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unlike();
    }

    public void like() {
        mLiked = true;
        setImageResource(R.drawable.icon_fabulous2);
    }

    public void unlike() {
        mLiked = false;
        setImageResource(R.drawable.icon_fabulous);
    }

    /**
     * The user liked (true) or took back the like (false).
     */
    public void changeSelfLike(boolean like) {
        if (like) {
            like();
            setScaleX(0);
            setScaleY(0);
            animate().scaleX(1).scaleY(1).setDuration(500).setInterpolator(new LikeInInterpolator()).start();
        } else {
            unlike();
        }
    }

    @Override
    public void changeLike() {
        changeSelfLike(!mLiked);
    }
}
