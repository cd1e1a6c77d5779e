/*
 * Builds a tabbed ViewPager with one page per question from a bean list supplied through setBeans,
 * and titles each tab from the bean's mark. In onViewCreated the fragment registers on EventBus,
 * reads the arguments and then builds the pages. setBeans must therefore be called before the view
 * is created, or no pages appear. isSingleMode chooses the page type: ExamAnalysisFragment in
 * single mode and DoExameChildFragment otherwise. A page change made by the user posts a
 * PageSelectedEvent with the bean id. A jump requested by a DoExameChildSetCurrentItemEvent sets
 * suppressPageSelect, so the selection it causes posts nothing.
 */
package com.cybevel.cloudinstitute.ui.exame.pager;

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
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameContentBinding;
import com.cybevel.cloudinstitute.event.DoExameChildSetCurrentItemEvent;
import com.cybevel.cloudinstitute.event.PageSelectedEvent;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameContentFragment;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DoExameContentPagerFragment extends DoExameContentFragment {

    private List<DoExameBean> beanList;
    protected int position;
    private int totalPage;
    private boolean defaultAnalysisDisplay;
    private String testPaperName;
    /**
     * Set just before a pager jump that an incoming event asks for, and consumed by the next
     * onPageSelected so the jump does not echo back as a PageSelectedEvent.
     */
    protected boolean suppressPageSelect;
    private DoExameChildFragment.OnAnswerEditListener analysisListener;
    /**
     * Holds only the last DoExameChildFragment that setupPages created in non-single mode.
     */
    private DoExameChildFragment analysisFragment;
    private ArrayList<String> tabTitles = new ArrayList<>();
    protected ArrayList<BaseFragment> fragments;
    protected int displayMode = 1;
    private DoExameBaseActivity activity;
    private int overYearsIndex;

    @Override
    public void readArguments() {
        position = getArguments().getInt("intent_key_position");
        totalPage = getArguments().getInt("intent_key_total_page");
        // Defaults to false when the key is absent, whereas DoExameReadBaseFragment defaults the
        // same key to true.
        defaultAnalysisDisplay = getArguments().getBoolean("intent_key_default_analysis_display", false);
        testPaperName = getArguments().getString("intent_key_test_paper_name");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_content;
    }

    @Override
    protected boolean isFragmentCached() {
        return true;
    }

    @Override
    public boolean isSingleMode() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DoExameBaseActivity) {
            this.activity = (DoExameBaseActivity) activity;
        }
    }

    @Override
    public void setBeans(List<DoExameBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();
        readArguments();
        setupPages();
    }

    private void setupPages() {

        // With a null or empty list the method returns before fragments is created or an adapter
        // is set. fragments then stays null, which the current-item event handler allows for by
        // leaving suppressPageSelect false.
        if (beanList == null || (beanList != null && beanList.size() <= 0)) return;
        ((FragmentDoExameContentBinding) binding).tabLayout.setCanScrollOnScrollMode(true);
        fragments = new ArrayList<>();
        tabTitles.clear();
        for (int i = 0; i < beanList.size(); i++) {
            LogUtils.logInfo("---------------mPosition=" + position + "-----i=" + i);
            // A bean with mark 3 gets the tab title 第3题. In non-single mode that title is also
            // written into the bean as its titleTopic.
            String tabTitle = "第" + beanList.get(i).getMark() + "题";
            tabTitles.add(tabTitle);
            if (isSingleMode()) {
                // Each analysis child receives the outer position, not its index i. The
                // default-analysis flag is put into the child's own arguments after newInstance
                // has created them.
                ExamAnalysisFragment childFragment = ExamAnalysisFragment.newInstance(testPaperName, beanList.get(i), totalPage, position, false);
                childFragment.getArguments().putBoolean("intent_key_default_analysis_display", defaultAnalysisDisplay);
                childFragment.setAnalysisMode(isSingleMode());
                fragments.add(childFragment);
            } else {
                DoExameBean childBean = beanList.get(i);
                childBean.setTitleTopic(tabTitle);
                analysisFragment = DoExameChildFragment.newInstance(childBean, totalPage, position);
                analysisFragment.setOnAnswerEditListener(analysisListener);

                //设置显示状态
                analysisFragment.setDisplayState(position);
                fragments.add(analysisFragment);
            }
        }
        ((FragmentDoExameContentBinding) binding).vpRoot.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));

        // overYearsIndex is filled only when the host is OverYearsAnalysisActivity, and otherwise
        // keeps its previous value, which starts at zero.
        if (getActivity() instanceof OverYearsAnalysisActivity)
            overYearsIndex = ((OverYearsAnalysisActivity) getActivity()).getPosition();
        Log.i("mBinding: ", testPaperName + " - " + position);
        ((FragmentDoExameContentBinding) binding).vpRoot.setCurrentItem(0);
        ((FragmentDoExameContentBinding) binding).tabLayout.setupWithViewPager(((FragmentDoExameContentBinding) binding).vpRoot);
        ((FragmentDoExameContentBinding) binding).tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tabItem) {
                // This local variable shadows the field, so selecting a tab changes the pager page
                // but not the fragment's own position.
                int position = tabItem.getPosition();
                ((FragmentDoExameContentBinding) binding).vpRoot.setCurrentItem(position, true);
                switch (position) {
                    default:
                        return;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tabItem) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tabItem) {

            }
        });

        ((FragmentDoExameContentBinding) binding).vpRoot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The index is checked against fragments before beanList is read at the same
                // index. Both lists were filled in one loop, so equal indexes refer to the same
                // question.
                if (fragments.size() > position) {
                    LogUtils.logInfo("-----Root---New-onPageSelected----position=" + position);
                    // The flag is copied and cleared at once, so it affects only this one
                    // selection and a later user swipe posts normally.
                    boolean suppressed = suppressPageSelect;

                    suppressPageSelect = false;
                    // 由 DoExameChildSetCurrentItemEvent 触发的切换不再发送选中通知
                    if (suppressed) {
                        suppressPageSelect = false;
                        LogUtils.logInfo("-----Root---New-onPageSelected----flag=");
                        return;
                    }

                    EventBus.getDefault().post(new PageSelectedEvent(beanList.get(position).getId()));
                }


            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(DoExameChildSetCurrentItemEvent event) {
        LogUtils.logInfo("----DoExameChildSetCurrentItemEvent----postionChild=" + event.position);
        // Negative positions are ignored and leave both the pager and the flag unchanged.
        if (event.position < 0) return;
        // Only a real page change calls onPageSelected; the pager clamps positions past its end.
        suppressPageSelect = fragments != null && Math.min(event.position, fragments.size() - 1) != ((FragmentDoExameContentBinding) binding).vpRoot.getCurrentItem();
        ((FragmentDoExameContentBinding) binding).vpRoot.setCurrentItem(event.position);
    }

    /**
     * Reads the pager's index directly, so the result is valid even before any page change has
     * been reported.
     */
    @Override
    public int getCurrentPosition() {
        return ((FragmentDoExameContentBinding) binding).vpRoot.getCurrentItem();
    }

    @Override
    public void setAnswerListener(DoExameChildFragment.OnAnswerEditListener listener) {
        analysisListener = listener;
    }

    @Override
    public void onDestroy() {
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

    @Override
    public void setPageType(int displayMode) {
        this.displayMode = displayMode;
    }



    /**
     * Serves the prebuilt fragments list. It can only be set as adapter after setupPages fills
     * that list, because getCount reads its size.
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // 以 Fragment 的 hashCode 作为条目 id
            if (fragments != null && position < fragments.size()) {
                // FragmentPagerAdapter looks up existing pages by item id. Using the fragment's
                // hashCode means a rebuilt list of new fragment objects gets new ids, and stale
                // pages cached under old ids are not reused.
                return fragments.get(position).hashCode();
            }
            // Falls back to the default id, which is the position itself, when the list is missing
            // or the index is out of range.
            return super.getItemId(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles is filled in the same loop and order as fragments, so the title index
            // always matches the page.
            return tabTitles.get(position);
        }
    }
}
