/*
 * Builds the community news tab: it asks NoticeListModel for the announcement classifications and
 * shows loading, no data or network error in the empty layout meanwhile. On success it makes one
 * NoticeListFragment per classification and keeps each page and its title at the same index in two
 * lists. The inner adapter serves the ViewPager from those lists, and the tab layout follows the
 * pager. The empty layout's reset button reruns the same load.
 */
package com.cybevel.cloudinstitute.ui.fragment.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.ClassfyList;
import com.cybevel.cloudinstitute.data.ClassifyListData;
import com.cybevel.cloudinstitute.databinding.NewsBinding;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.ui.fragment.NoticeListFragment;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The community "资讯" tab: one notice list per announcement classification of the current
 * first-level category.
 */
public class NewsContainerFragment extends BaseBindingFragment<NewsBinding> implements NoticeListModel.LoadNoticeClassifyListListener {

    private final List<NoticeListFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private NoticeListModel noticeListModel;

    public static NewsContainerFragment newInstance() {
        return new NewsContainerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_container;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noticeListModel = new NoticeListModel();
        // A retry from the error or empty state goes back through loadClassifies, which shows
        // loading again first.
        binding.emptyLayout.setOnResetListener(this::loadClassifies);
        loadClassifies();
    }

    private void loadClassifies() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        noticeListModel.loadNoticeClassifyList(this);
    }

    @Override
    public void loadNoticeClassifyListSuccess(ClassifyListData classifyListData) {
        // The answer comes back asynchronously and may arrive after the fragment is detached or
        // its binding is gone; then it is dropped.
        if (!isAdded() || binding == null) {
            return;
        }
        // Missing data is treated like an empty list and shows the no-data state.
        ArrayList<ClassfyList> classifies = classifyListData.getData() == null ? null
                : classifyListData.getData().getAnncla_list();
        if (classifies == null || classifies.isEmpty()) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            return;
        }
        // Cleared first so a retry that succeeds does not append a second set of tabs.
        pages.clear();
        titles.clear();
        for (ClassfyList classify : classifies) {
            pages.add(NoticeListFragment.newInstance(classify.getId()));
            titles.add(classify.getName());
        }
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        // Child fragment manager, because the pages are nested inside this fragment.
        binding.viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        // The limit equals the page count, so with 4 classifications every page stays alive once
        // made and switching tabs does not recreate it.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        // Called after the adapter is set so the tabs are built from its page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void loadNoticeClassifyFailure(ClassifyListData classifyListData) {
        if (isAdded() && binding != null) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void loadNoticeClassifyAfter() {
    }

    /**
     * Serves pages and titles by the same position; both lists are filled in one loop, so index i
     * of each belongs to the same classification.
     */
    private class NewsPagerAdapter extends FragmentPagerAdapter {

        NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
