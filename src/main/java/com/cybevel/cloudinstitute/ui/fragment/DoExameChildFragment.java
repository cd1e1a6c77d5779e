package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * One question page of the paged exam screens (exame.pager). It is the answer page of
 * DoExameAnalysisFragment under the name the pager classes use.
 */
public class DoExameChildFragment extends DoExameAnalysisFragment {

    public static DoExameChildFragment newInstance(DoExameBean doExameBean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", doExameBean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameChildFragment fragment = new DoExameChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAnswerEditListener(OnAnswerEditListener listener) {
        setAnswerListener(listener);
    }
}
