/*
 * Chapter variant of the reading page. It carries a title, a chapter title and a peep action in
 * its arguments, and swaps in a chapter analysis fragment built from them through the base class's
 * createAnalysisFragment hook.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class DoExameReadChapterFragment extends DoExameReadFragment {
    /**
     * Stores no bean list, so unless setBeanList is called, the base onViewCreated takes the
     * single-bean path and adds the analysis fragment.
     */
    public static DoExameReadFragment newInstance(String peepType, DoExameBean bean, String titleName,
                                                  String chapterTitle, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        args.putString("titleName", titleName);//传递title
        args.putString("chapterTitle", chapterTitle);
        args.putString("peep_action", peepType);
        DoExameReadFragment fragment = new DoExameReadChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private DoExameChapterAnalysisFragment chapterFragment;

    @Override
    protected DoExameAnalysisFragment createAnalysisFragment(DoExameBean bean, int totalPage, int position) {
        String titleName = getArguments().getString("titleName");
        String chapterTitle = getArguments().getString("chapterTitle");
        chapterFragment = DoExameChapterAnalysisFragment.newInstance(getArguments().getString("peep_action"),
                bean, titleName, chapterTitle, totalPage, position);
        return chapterFragment;
    }
}
