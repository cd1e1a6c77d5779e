package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * Practice page of an exam point or of the daily practice: answered like a chapter page, with
 * the answer and analysis behind the host's "see answer" button.
 */
public class AnswerAnalysisFragment extends DoExameChapterAnalysisFragment {

    public static AnswerAnalysisFragment newInstance(String peepType, DoExameBean bean, int totalPage, int position) {
        return newInstance(peepType, bean, null, null, totalPage, position);
    }

    public static AnswerAnalysisFragment newInstance(String peepType, DoExameBean bean, String titleName,
                                                     String chapterTitle, int totalPage, int position) {
        AnswerAnalysisFragment fragment = new AnswerAnalysisFragment();
        fragment.setArguments(buildArguments(peepType, bean, titleName, chapterTitle, totalPage, position));
        return fragment;
    }
}
