/*
 * Sets up the old-style analysis of a reading question's sub-questions. The factory stores the
 * paper name, position and total page in the arguments and gives the sub-question list straight to
 * setBeans, so the list is not carried in the arguments. isSingleMode always returns true.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

import java.util.List;

/**
 * Analysis of the sub-questions of a reading question, one tab each (old style).
 */
public class DoExameChildListFragment extends DoExameContentFragment {

    public static DoExameChildListFragment newInstance(String testPaperName, List<DoExameBean> beans, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", testPaperName);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameChildListFragment fragment = new DoExameChildListFragment();
        fragment.setArguments(args);
        fragment.setBeans(beans);
        return fragment;
    }

    /**
     * Returns true unconditionally, putting the DoExameContentFragment base into single mode.
     */
    @Override
    public boolean isSingleMode() {
        return true;
    }
}
