/*
 * Provides the single-mode reading page. Because isSingleMode returns true, the parent builds an
 * ExamAnalysisFragment for one bean or a DoExameAnalysisPageFragment for a list. The two factories
 * differ only in how questions arrive: one bean under the bean key, or a list that is both copied
 * into the Bundle and set directly through setBeanList.
 */
package com.cybevel.cloudinstitute.ui.exame.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.DoExameBean;

import java.util.ArrayList;
import java.util.List;

public class DoExameReadPageFragment extends DoExameReadBaseFragment {

    public static DoExameReadPageFragment newInstance(String testPaperName, DoExameBean bean, int totalPage, int position){
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_test_paper_name", testPaperName);
        // With only a single bean, the list key is absent, so the parent uses this bean and places
        // the ExamAnalysisFragment.
        bundle.putSerializable("intent_key_do_exame_bean", bean);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page",totalPage);
        DoExameReadPageFragment fragment = new DoExameReadPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static DoExameReadPageFragment newInstance(String testPaperName, List<DoExameBean> beanList, int totalPage, int position){
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_test_paper_name", testPaperName);
        // Copying into an ArrayList gives the Bundle a Serializable list. The copy is read only
        // when the field set by setBeanList is null, for example after recreation.
        bundle.putSerializable("intent_key_do_exame_bean_list", beanList == null ? null : new ArrayList<>(beanList));
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page",totalPage);
        DoExameReadPageFragment fragment = new DoExameReadPageFragment();
        fragment.setArguments(bundle);
        // The original list is kept as well, and the parent prefers it over the Bundle copy while
        // this instance lives.
        fragment.setBeanList(beanList);
        return fragment;
    }

    @Override
    public boolean isSingleMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
