/*
 * Sets up the old-style analysis of a reading question. One factory stores a single question in
 * the arguments; the other stores a copied list of questions there and also hands the list to
 * setBeanList. isSingleMode always returns true.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Analysis of a reading question (old style): the reading text with the analysis of its
 * sub-question(s) below.
 */
public class DoExameReadSimpleFragment extends DoExameReadFragment {

    public static DoExameReadSimpleFragment newInstance(String testPaperName, DoExameBean bean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", testPaperName);
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameReadSimpleFragment fragment = new DoExameReadSimpleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DoExameReadSimpleFragment newInstance(String testPaperName, List<DoExameBean> beans, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", testPaperName);
        // Copied into an ArrayList because putSerializable needs a Serializable value, which an
        // arbitrary List need not be; a null list is stored as null.
        args.putSerializable("intent_key_do_exame_bean_list", beans == null ? null : new ArrayList<>(beans));
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameReadSimpleFragment fragment = new DoExameReadSimpleFragment();
        fragment.setArguments(args);
        // Also set on the instance, so the list is available without reading it back from the
        // arguments.
        fragment.setBeanList(beans);
        return fragment;
    }

    /**
     * Returns true unconditionally, putting the DoExameReadFragment base into single mode.
     */
    @Override
    public boolean isSingleMode() {
        return true;
    }
}
