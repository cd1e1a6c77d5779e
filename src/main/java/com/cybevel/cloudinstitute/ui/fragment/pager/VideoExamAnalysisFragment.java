package com.cybevel.cloudinstitute.ui.fragment.pager;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.ui.exame.pager.ExamAnalysisFragment;

/**
 * Analysis page with the explanation video, in the new-style exam screens. The host forwards its
 * configuration and window focus changes so the player follows the orientation.
 */
public class VideoExamAnalysisFragment extends ExamAnalysisFragment {

    public static VideoExamAnalysisFragment newInstance(String testPaperName, DoExameBean bean, int totalPage,
                                                        int currentPage, boolean showIcon) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", testPaperName);
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", currentPage);
        args.putInt("intent_key_total_page", totalPage);
        args.putBoolean("showIcon", showIcon);
        VideoExamAnalysisFragment fragment = new VideoExamAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void handleConfigurationChanged() {
        resetPlayerOrientation();
    }

    public void handleWindowFocusChanged() {
        resetPlayerOrientation();
    }
}
