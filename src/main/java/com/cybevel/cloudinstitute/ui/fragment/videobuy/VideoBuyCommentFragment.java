package com.cybevel.cloudinstitute.ui.fragment.videobuy;

import android.os.Bundle;

import com.cybevel.cloudinstitute.ui.fragment.video.VideoCommentFragment;

/**
 * The "评论" tab of VideoBuyActivity: the comments on the video package, as VideoCommentFragment
 * lists them; the count reaches the tab title through VideoBuyCommentNumEvent.
 */
public class VideoBuyCommentFragment extends VideoCommentFragment {

    public static VideoBuyCommentFragment newInstance() {
        VideoBuyCommentFragment fragment = new VideoBuyCommentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
