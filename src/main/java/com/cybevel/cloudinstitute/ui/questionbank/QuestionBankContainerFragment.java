/*
 * Hosts the question bank's top level: a two-page ViewPager holding an ExamPointFragment and a
 * QuestionBankFragment, driven by an XTabLayout. Selecting a tab records an analytics event and
 * moves the pager. onViewCreated registers with EventBus, builds the views and pager, creates the
 * OverYearPopwindowModel and requests its data; onDestroy unregisters. The first page shown comes
 * from selectedPosition, while QuestionBankPositionEvent switches pages later. A customer-service
 * button reports its loading through this fragment's loading indicator and refreshes its unread
 * count on each resume.
 */
package com.cybevel.cloudinstitute.ui.questionbank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.indicator.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.OverYearPopWindowData;
import com.cybevel.cloudinstitute.databinding.CustomerServiceBaseBinding;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.menu.NewMenuRefreshEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemFreshEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankPositionEvent;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.model.OverYearPopwindowModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsRecorder;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 题库模块主界面
 */
public class QuestionBankContainerFragment extends BaseBindingFragment<CustomerServiceBaseBinding> implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener, OverYearPopwindowModel.LoadOverYearPopwindowListener {

    private ArrayList<Integer> positions;
    public ViewPager viewPager;
    private XTabLayout tabLayout;
    private QuestionBankPagerAdapter pagerAdapter;

    /**
     * 跳转页面的位置
     */
    private int selectedPosition;
    /**
     * Read live by QuestionBankPagerAdapter. Its size sets the page count, so it must not grow
     * past tabTitles, which supplies titles by the same index.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"考点", "题库"};

    private OverYearPopwindowModel popWindowModel;

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank_container_new;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected boolean isFragmentCached() {
        return super.isFragmentCached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterEventBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Registering here rather than in onCreate means events arrive only from the first view
        // creation onward. The isRegistered check keeps a recreated view from registering twice.
        registerEventBus();

        initViews(view);
        initModel();
        loadPopWindow();
    }

    @Override
    public void onResume() {
        // Refreshes the unread count on every resume, using the last connected service id that
        // CustomerServiceModel keeps in a static field.
        if(binding.clServer != null) {
            binding.clServer.updateUnReadNum(CustomerServiceModel.sLastConnectServerId);
        }
        super.onResume();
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

    private void initModel() {
        popWindowModel = new OverYearPopwindowModel();
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    /**
     * 获取分类对应的历年真题
     */
    private void loadPopWindow() {
        // The guard skips the request until initModel has created the model.
        // SelectedCategoryIdEvent also reaches this method.
        if (null == popWindowModel) {
            return;
        }
        popWindowModel.loadOverYearWindowLists(this, 0);
    }

    private void initViews(View view) {

        applyHeaderStyle();

        // The empty layout starts in its network-loading state.
        binding.emptyLayoutQuestionBank.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayoutQuestionBank.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {

            }
        });
        positions = new ArrayList<>();

        viewPager = binding.vpQuestionBankContainer;
        tabLayout = (XTabLayout) view.findViewById(R.id.tabLayoutQuestionBank);
        // Uses the child fragment manager, so both pages belong to this fragment. getItem and
        // getCount read the fragments list on demand, so the list only has to be filled before
        // setAdapter asks for the count.
        pagerAdapter = new QuestionBankPagerAdapter(getChildFragmentManager());

        // Cleared first so that a second view creation rebuilds exactly two new pages instead of
        // appending more.
        fragments.clear();
        fragments.add(new ExamPointFragment());
        fragments.add(new QuestionBankFragment());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions 0 and 1 record different analytics events. Any other position records
                // none but still moves the pager.
                switch (position) {
                    case 0:
                        AnalyticsRecorder.recordEvent("kaoba_questionbank_true_tab_click",
                                "xiaoxi_questionbank_true_tab_click", null);
                        break;
                    case 1:
                        AnalyticsRecorder.recordEvent("kaoba_questionbank_simulate_tab_click",
                                "xiaoxi_questionbank_simulate_tab_click", null);
                        break;
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });

        // Applied only here, so setSelectedPosition takes effect only if called before the view is
        // created.
        viewPager.setCurrentItem(selectedPosition);

        binding.clServer.setEntranceType(1);//客服入口参数
        // Links the button's own loading to this fragment's loading indicator.
        binding.clServer.setOnLoadListener(new CustomerServiceBtnView.OnLoadListener() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                dismissLoading();
            }
        });
    }

    private void applyHeaderStyle() {
        binding.line.setBackground(UiUtils.getDrawable(R.drawable.bg_question_bank_header_xiaoxi));
        binding.line2.setBackgroundColor(UiUtils.getColor(R.color.bg_question_bank_header_line_xiaoxi));
        binding.tab_bg.setBackground(UiUtils.getDrawable(R.drawable.bg_question_bank_header_xiaoxi));
    }

    /**
     * 设置加载完毕后应当显示的TAB位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 切换分类后重新加载历年真题数据
     */
    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (null == event) {
            return;
        }

        loadPopWindow();
    }

    /**
     * 切换到事件指定的页面
     */
    public void onEventMainThread(QuestionBankPositionEvent event) {
        if (null == event) {
            return;
        }

        // Scrolls smoothly. The position is passed on unchecked; ViewPager clamps values outside 0
        // to 1 to the nearest page.
        int position = event.getPosition();
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * getItem and getPageTitle both index by position, while getCount comes from fragments, so the
     * list and tabTitles must match in length.
     */
    private class QuestionBankPagerAdapter extends FragmentPagerAdapter {

        public QuestionBankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void loadOverYearPopWindowSuccess(OverYearPopWindowData data, int modelType) {

    }

    @Override
    public void loadOverYearPopWindowFailure() {

    }

    public void onEventMainThread(NewMenuRefreshEvent event) {
        if (null == event) {
            return;
        }
    }

    public void onEventMainThread(QuestionBankItemFreshEvent event) {
        if (null == event) {
            return;
        }
    }
}
