/*
 * Shows a whole list of questions as one analysis pager. newInstance puts the paper name, position
 * and total page count in the arguments and hands the bean list over directly through setBeans.
 * The parent class then builds the tabbed pages from that list. Because isSingleMode returns true,
 * the parent creates ExamAnalysisFragment pages rather than DoExameChildFragment ones.
 */
package com.cybevel.cloudinstitute.ui.exame.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.DoExameBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DoExameAnalysisPageFragment extends DoExameContentPagerFragment {

    public static DoExameAnalysisPageFragment newInstance(String testPaperName, List<DoExameBean> beanList, int totalPage, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_test_paper_name", testPaperName);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page", totalPage);
        DoExameAnalysisPageFragment fragment = new DoExameAnalysisPageFragment();
        fragment.setArguments(bundle);
        // The list is kept only in a field, not in the Bundle, so it is not restored with the
        // arguments when the fragment is recreated.
        fragment.setBeans(beanList);
        return fragment;
    }


    @Override
    public boolean isSingleMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent's onViewCreated has already filled position through readArguments, and this
        // reads the same key again after super returns.
        position = getArguments().getInt("intent_key_position");
        // The parent has already registered this object, so the isRegistered guard turns this call
        // into a no-op rather than a second registration.
        registerEventBus();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterEventBus();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void registerEventBus() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
