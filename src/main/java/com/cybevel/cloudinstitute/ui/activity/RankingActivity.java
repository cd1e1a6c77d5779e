/*
 * Shows two ranking pages, a learning board and a Q&A board, in a ViewPager tied to an XTabLayout,
 * opening on the tab given by the intent's "index" extra. Selecting a tab records an analytics
 * event and fetches that fragment's share bitmap bean. Share results coming back through
 * onActivityResult go to the learning fragment and the title bar, and onDestroy asks both
 * fragments to recycle their share bitmaps.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.databinding.TitleTabViewPagerBinding;
import com.cybevel.cloudinstitute.ui.fragment.RankingKnowFragment;
import com.cybevel.cloudinstitute.ui.fragment.RankingLearningFragment;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.yidian.util.WindowFlagUtil;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.util.ArrayList;

/**
 * 排行榜主界面
 *
 */

public class RankingActivity extends DataBindingBaseActivity<TitleTabViewPagerBinding> {

    /**
     * Page shown first; it stays 0, the learning board, when the intent carries no "index" extra.
     */
    private int initialIndex = 0;

    private RankingLearningFragment studyFragment;
    private RankingKnowFragment askFragment;
    private ShareBitmapBean studyShareBean;
    private ShareBitmapBean askShareBean;
    /**
     * The order of adds sets page order: position 0 is the learning board and 1 the Q&A board,
     * matching tabTitles and the position check in onTabSelected.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private String[] tabTitles = new String[]{"学习榜", "问答榜"};

    private XTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index has to be read here, before setCurrentItem at the end of onCreate uses it.
        readIntentIndex();
        studyFragment = RankingLearningFragment.newInstance();
        askFragment = RankingKnowFragment.newInstance();

        fragments.add(studyFragment);
        fragments.add(askFragment);

        tabLayout = (XTabLayout) findViewById(R.id.tabLayoutRank);

        getTitleBar().setIsCircle(false);
        getTitleBar().setVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);

        binding.viewPager.setAdapter(new RankingPagerAdapter(getSupportFragmentManager()));
        // Tabs take their labels from the adapter's getPageTitle, so the adapter is set before the
        // tab layout is linked to the pager.
        tabLayout.setupWithViewPager(binding.viewPager);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 is the learning board; any other position is treated as the Q&A
                // board.
                if (tab.getPosition() == 0) {
                    XiaoxiAnalytics.recordXiaoxiEvent("mine_ranking_studying");
                    studyShareBean = studyFragment.getShareBitmap();
                } else {
                    XiaoxiAnalytics.recordXiaoxiEvent("mine_ranking_asking");
                    askShareBean = askFragment.getShareBitmapBean();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown, and both stay available for the share and recycle calls.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setCurrentItem(initialIndex);

        WindowFlagUtil.setFlag(true, this);
    }

    /**
     * 读意图中的下标
     */
    private void readIntentIndex() {
        initialIndex = getIntent().getIntExtra("index", 0);
    }

    /**
     * 填充适配器
     */
    private class RankingPagerAdapter extends FragmentPagerAdapter {

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The list holds BaseFragment, so each entry is cast to the support Fragment that the
            // pager expects.
            return (Fragment) fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles directly, so the title array needs at least as many entries as the
            // fragments list.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each fragment frees its own share bitmap; the null checks cover the case where the
        // fields were never assigned.
        if (studyFragment != null) {
            studyFragment.recycleShareBitmap();
        }
        if (askFragment != null) {
            askFragment.recycleShareBitmapBean();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (studyFragment != null) {
            studyFragment.handleShareResult(requestCode, resultCode, data);
        }
        getTitleBar().setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_new;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
