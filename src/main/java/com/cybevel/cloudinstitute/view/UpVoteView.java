/*
 * Builds a horizontal row of a thumb image and a text label in code, vertically centred.
 * setUpVoteViewLink reads the like count from whichever comment object the link carries and shows
 * either the number or the default label. The thumb switches between two drawables according to
 * the link's own flag.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;

/**
 * The like count of a comment: a thumb (filled once the user has liked the comment) and the count,
 * or "点赞" while nobody has liked it.
 */
public class UpVoteView extends LinearLayout {

    private final ImageView mUpVoteImg;
    private final TextView mUpVoteText;

    public UpVoteView(Context context) {
        this(context, null);
    }

    public UpVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mUpVoteImg = new ImageView(context);
        mUpVoteImg.setImageResource(R.drawable.icon_fabulous);
        addView(mUpVoteImg);
        mUpVoteText = new TextView(context);
        mUpVoteText.setText("点赞");
        // Gap of 4dp between the thumb and the label, converted to pixels with the screen density.
        mUpVoteText.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(mUpVoteText);
    }

    /**
     * Shows the like state and count of the linked comment.
     */
    public void setUpVoteViewLink(UpVoteLinkData linkData) {
        int count = 0;
        // The ask-comment data wins when both are present; with neither, the count stays 0 and the
        // default label is shown.
        if (linkData.getAskCommentData() != null) {
            count = linkData.getAskCommentData().getTop_count();
        } else if (linkData.getCommentData() != null) {
            count = linkData.getCommentData().getTop_count();
        }
        // A count of 0 or below shows the label instead of a number, e.g. 3 shows "3" and 0 shows
        // the label.
        setUpVoteText(count > 0 ? String.valueOf(count) : "点赞");
        setUpVoteImg(linkData.isContainMsgId() ? R.drawable.icon_fabulous2 : R.drawable.icon_fabulous);
    }

    public void setUpVoteText(String text) {
        mUpVoteText.setText(text);
    }

    /**
     * Returns whatever is displayed, so it can be the label rather than a number.
     */
    public String getUpVoteText() {
        return mUpVoteText.getText().toString();
    }

    public void setUpVoteImg(int resId) {
        mUpVoteImg.setImageResource(resId);
    }
}
