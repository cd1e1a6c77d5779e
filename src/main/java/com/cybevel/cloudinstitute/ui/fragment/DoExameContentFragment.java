/*
 * Shows a list of question beans as a swipeable pager with one tab per question, labelled by each
 * bean's mark. The factory stores position and total page in the arguments and hands the bean list
 * over directly. onViewCreated registers with EventBus, reads the arguments and then builds one
 * child page per bean. A page swipe posts a PageSelectedEvent carrying the selected bean's id,
 * while a DoExameChildSetCurrentItemEvent moves the pager without that post. isSingleMode decides
 * which kind of page fragment is built.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.TimeLineBindingBase;
import com.cybevel.cloudinstitute.event.DoExameChildSetCurrentItemEvent;
import com.cybevel.cloudinstitute.event.PageSelectedEvent;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DoExameContentFragment extends BaseBindingFragment<TimeLineBindingBase> {
    /**
     * Held only in this field, not in the arguments bundle; setupPager shows no pages when it is
     * null or empty.
     */
    private List<DoExameBean> beanList;
    protected ArrayList<BaseFragment> pages;
    protected int position;
    private int totalPage;
    /**
     * Set just before a programmatic page change, so the next onPageSelected clears it instead of
     * posting a PageSelectedEvent.
     */
    protected boolean skipPageSelected;
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * The beans go through setBeans rather than the Bundle, so only position and total page are in
     * the arguments.
     */
    public static DoExameContentFragment newInstance(List<DoExameBean> beans, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameContentFragment fragment = new DoExameContentFragment();
        fragment.setArguments(args);
        fragment.setBeans(beans);
        return fragment;
    }

    private boolean displayDefaultAnalysis;
    private String testPaperName;

    /**
     * Keys that newInstance does not set read as false and null unless a caller adds them to the
     * arguments before the view is created.
     */
    public void readArguments() {
        position = getArguments().getInt("intent_key_position");
        totalPage = getArguments().getInt("intent_key_total_page");
        displayDefaultAnalysis = getArguments().getBoolean("intent_key_default_analysis_display", false);
        testPaperName = getArguments().getString("intent_key_test_paper_name");
    }

    private DoExameAnalysisFragment analysisFragment;
    private DoExameBaseActivity baseActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // baseActivity stays null when the host is any other activity.
        if (activity instanceof DoExameBaseActivity) {
            baseActivity = (DoExameBaseActivity) activity;
        }
    }

    public void setBeans(List<DoExameBean> beans) {
        beanList = beans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_content;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: readArguments fills position, totalPage and testPaperName before
        // setupPager passes them to every page.
        registerEventBus();
        readArguments();
        setupPager();
    }

    private void setupPager() {
        if (beanList == null || beanList.size() <= 0) {
            return;
        }
        binding.tabLayout.setCanScrollOnScrollMode(true);
        pages = new ArrayList<>();
        tabTitles.clear();
        // Each bean gets one tab title and one page at the same index, so tabTitles, pages and
        // beanList stay aligned; for example a bean with mark 3 gets the title 第3题.
        for (int i = 0; i < beanList.size(); i++) {
            LogUtils.logInfo("---------------mPosition=" + position + "-----i=" + i);
            String topicStr = "第" + beanList.get(i).getMark() + "题";
            tabTitles.add(topicStr);
            if (isSingleMode()) {
                // Every page receives this fragment's own position, not its index i, along with
                // the shared total page count.
                DoExameSingleAnalysisFragment bindFragment = DoExameSingleAnalysisFragment.newInstance(testPaperName, beanList.get(i),
                        totalPage, position);
                bindFragment.getArguments().putBoolean("intent_key_default_analysis_display", displayDefaultAnalysis);
                bindFragment.setSingleMode(isSingleMode());
                pages.add(bindFragment);
            } else {
                DoExameBean bean = beanList.get(i);
                bean.setTitleTopic(topicStr);
                // analysisFragment is overwritten on each pass, so after the loop it refers to the
                // last bean's page.
                analysisFragment = DoExameAnalysisFragment.newInstance(bean, totalPage, position);
                analysisFragment.setAnswerListener(answerListener);
                analysisFragment.setDisplayState(position);
                pages.add(analysisFragment);
            }
        }
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        ContentPagerAdapter adapter = new ContentPagerAdapter(getChildFragmentManager());
        binding.vpRoot.setAdapter(adapter);

        // analysisTab copies the host's position only when the host is OverYearsAnalysisActivity.
        if (getActivity() instanceof OverYearsAnalysisActivity) {
            analysisTab = ((OverYearsAnalysisActivity) getActivity()).getPosition();
        }
        Log.i("mBinding: ", testPaperName + " - " + position);
        //默认选中子fragment位置
        binding.vpRoot.setCurrentItem(0);
        binding.tabLayout.setupWithViewPager(binding.vpRoot);
        // Tapping a tab scrolls the pager to the same index with animation.
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int i = tab.getPosition();
                //滑动选中的页面
                binding.vpRoot.setCurrentItem(i, true);
                switch (i) {
                    case 0:
                        break;
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });
        binding.vpRoot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check keeps beanList.get within range; the event carries the bean id,
                // not the page index.
                if (pages.size() > position) {
                    LogUtils.logInfo("-----Root--onPageSelected----position=" + position);
                    //通知所有子页面 选中页面改变
                    if (skipPageSelected) {
                        skipPageSelected = false;
                    } else {
                        EventBus.getDefault().post(new PageSelectedEvent(beanList.get(position).getId()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoExameChildSetCurrentItemEvent event) {
        LogUtils.logInfo("----DoExameChildSetCurrentItemEvent----postionChild=" + event.position);
        if (event.position < 0) {
            return;
        }
        // Only a real page change calls onPageSelected; the pager clamps positions past its end.
        skipPageSelected = pages != null && Math.min(event.position, pages.size() - 1) != binding.vpRoot.getCurrentItem();
        binding.vpRoot.setCurrentItem(event.position);
    }

    public int getCurrentPosition() {
        return binding.vpRoot.getCurrentItem();
    }

    public class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            if (pages != null && position < pages.size()) {
                return pages.get(position).hashCode();
            }
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // pages must be filled before the adapter is queried; setupPager sets the adapter only
            // after its loop has built every page.
            return pages.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    private DoExameAnalysisFragment.OnAnswerEditListener answerListener;

    /**
     * Must be set before the view is created, because setupPager hands it to each multi-mode page
     * while building it.
     */
    public void setAnswerListener(DoExameAnalysisFragment.OnAnswerEditListener answerListener) {
        this.answerListener = answerListener;
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription across view
        // rebuilds; the isRegistered checks make the repeated register calls from onViewCreated
        // harmless.
        super.onDestroy();
        unregisterEventBus();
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

    private int analysisTab;

    protected int pageType = 1;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Returning false makes setupPager build DoExameAnalysisFragment pages wired to
     * answerListener; an override returning true builds DoExameSingleAnalysisFragment pages
     * instead.
     */
    public boolean isSingleMode() {
        return false;
    }
}
