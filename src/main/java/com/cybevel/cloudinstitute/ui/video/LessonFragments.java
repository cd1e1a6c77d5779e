/*
 * Makes a classification tab of the pre-exam video list. Positive classification and group-buying
 * ids go into the fragment's arguments.
 */
package com.cybevel.cloudinstitute.ui.video;

import android.os.Bundle;

import com.cybevel.cloudinstitute.ui.fragment.video.PreWarVideoFragment;

/**
 * One classification tab of PreWarListActivity: its pre-exam videos, as PreWarVideoFragment lists
 * them.
 */
public class LessonFragments extends PreWarVideoFragment {

    public static LessonFragments newInstance(int classifyId, int groupBuyingId) {
        Bundle args = new Bundle();
        // Ids of zero or less are left out, so those keys are absent rather than 0; e.g.
        // newInstance(5, 0) stores only classifyId = 5.
        if (classifyId > 0) {
            args.putInt("classifyId", classifyId);
        }
        if (groupBuyingId > 0) {
            args.putInt("groupBuyingId", groupBuyingId);
        }
        LessonFragments fragment = new LessonFragments();
        fragment.setArguments(args);
        return fragment;
    }
}
