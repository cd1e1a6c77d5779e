/*
 * Sets up the analysis page of one question inside a reading question. The factory stores the
 * paper name, question, position and total page in the arguments. The singleMode flag is separate:
 * it starts false and is changed only through setSingleMode by the hosting fragment.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * Analysis page of one question inside a reading question (DoExameReadFragment and
 * DoExameContentFragment in single mode): the analysis page of ExamAnalysisFragment.
 */
public class DoExameSingleAnalysisFragment extends ExamAnalysisFragment {

    /**
     * Lives only on the instance; the argument bundle does not carry it.
     */
    private boolean singleMode;

    public static DoExameSingleAnalysisFragment newInstance(String paperName, DoExameBean data, int totalPage,
                                                            int position) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", paperName);
        args.putSerializable("intent_key_do_exame_bean", data);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameSingleAnalysisFragment fragment = new DoExameSingleAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public boolean isSingleMode() {
        return singleMode;
    }
}
