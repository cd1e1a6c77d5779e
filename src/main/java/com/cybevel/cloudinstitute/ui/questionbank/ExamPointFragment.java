/*
 * Shows exam-point practice as a tab strip over a ViewPager, with one LearningFragment page for
 * each detail entry of the first block returned by LearningModel.getBlock. onViewCreated runs a
 * fixed sequence: read the bookLevel argument, wire the tab views, fill the request params, create
 * the model, then load. The load callback refills the fragments list, bumps loadGeneration and
 * installs a fresh ExamPointPagerAdapter whose item ids carry that generation, so each reload gets
 * new pages. EventBus handlers, live from onCreate to onDestroy, rewrite the params map on
 * category and refresh events and reload the blocks when the home channel changes.
 */
package com.cybevel.cloudinstitute.ui.questionbank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointNewBinding;
import com.cybevel.cloudinstitute.data.home.LearningData;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.data.home.LearningListData;
import com.cybevel.cloudinstitute.event.ChangeHomeTitleEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankFinishFreshEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemFreshEvent;
import com.cybevel.cloudinstitute.model.learning.LearningModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新的考点练习
 */

public class ExamPointFragment extends BaseBindingFragment<FragmentExamPointNewBinding> {

    public ViewPager viewPager;

    private TabLayout tabLayout;

    /**
     * 课程等级
     */
    private int bookLevel;
    /**
     * 分类id
     */
    private int categoryId;
    /**
     * Request parameters keyed by uid, type and category_id. buildRequestParams adds or overwrites
     * keys without clearing, while selectCategory clears the map and writes all three.
     */
    private HashMap<String, String> params = new HashMap<>();
    private LearningModel learningModel;

    /**
     * Pages for the current load, indexed like the tab titles. The pager adapter reads this list
     * live through getItem, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Counts adapters built from loaded blocks, so each load gets its own page ids.
     */
    private int loadGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_point_new;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy lets the handlers run whenever the
        // fragment exists, not only while its view does.
        super.onCreate(savedInstanceState);

        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterEventBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // readArguments must run before buildRequestParams because the type parameter comes from
        // bookLevel. initViews and initModel must run before loadBlocks, whose callback uses
        // tabLayout, viewPager and learningModel.
        readArguments();
        initViews();
        buildRequestParams();
        initModel();
        loadBlocks();
    }

    private void initViews() {

        viewPager = binding.vpExamPoint;
        tabLayout = binding.tabLayoutExamPoint;

        // The tabs carry custom views, so selection changes restyle the TextView inside each view
        // rather than relying on the tab's default states.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                resetTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setTabBackground();
    }

    private void setTabBackground() {
        binding.tabLayoutExamPoint.setBackground(UiUtils.getDrawable(R.drawable.bg_question_bank_header_xiaoxi));
    }

    private void initModel() {
        learningModel = new LearningModel();
    }

    private void loadBlocks() {

        // Requests block 1. On success only the first LearningListData is used, and its detail
        // list decides the pages. An empty list, a null detail or zero entries hides the strip and
        // leaves the current adapter set.
        learningModel.getBlock(1, new LearningModel.GetBlockListtener() {
            @Override
            public void onGetBlockSuccess(LearningData data) {

                // Dismissed in both outcomes, so the loading indicator never outlives the request.
                dismissLoading();

                ArrayList<LearningListData> learningLists = data.getData();
                if (learningLists.isEmpty()) {
                    tabLayout.setVisibility(View.GONE);
                    return;
                }
                ArrayList<LearningDetailData> detail = learningLists.get(0).getDetail();

                int size = detail == null ? 0 : detail.size();
                if(detail == null || size <= 0) {
                    tabLayout.setVisibility(View.GONE);
                    return;
                }

                tabLayout.setVisibility(View.VISIBLE);

                // Cleared only once the detail list is known to be non-empty.
                fragments.clear();

                ArrayList<String> titles = new ArrayList<>();
                int valueId;
                int count;
                int graspCount;
                String title;

                // Each detail entry yields one title and one page, so titles and fragments stay
                // the same length; getCount and getItem rely on that. Index i goes into
                // newInstance so the page knows its own position.
                for (int i = 0; i < size; i++) {
                    valueId = detail.get(i).getValueId();

                    titles.add(detail.get(i).getValueTitle());

                    graspCount = detail.get(i).getTestitemInfo().getGraspCount();
                    count = detail.get(i).getTestitemInfo().getCount();

                    fragments.add(LearningFragment.newInstance(valueId, count, graspCount, i));
                }

                // Must be incremented before the adapter is constructed, because the constructor
                // copies loadGeneration. With a new generation, FragmentPagerAdapter looks up
                // fragments under new tags and adds the freshly created pages instead of
                // reattaching pages from an earlier load.
                loadGeneration++;
                ExamPointPagerAdapter adapter = new ExamPointPagerAdapter(getChildFragmentManager(), titles);
                viewPager.setAdapter(adapter);

                // setupWithViewPager fills the strip with plain tabs from getPageTitle. These are
                // then removed and replaced by custom views with the same titles in the same
                // order, so tab i still maps to page i.
                tabLayout.setupWithViewPager(viewPager);

                tabLayout.removeAllTabs();

                for (int i = 0; i < size; i++) {
                    title = titles.get(i);
                    tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i, title)));
                }
            }

            @Override
            public void onGetBlockFaild() {
                dismissLoading();
                tabLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pages come from the enclosing fragments list, while titles and generation are fixed when the
     * adapter is built.
     */
    private class ExamPointPagerAdapter extends FragmentPagerAdapter {

        ArrayList<String> titles;

        int generation;

        public ExamPointPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
            this.generation = loadGeneration;
        }

        @Override
        public long getItemId(int position) {
            // Puts the generation in the upper 32 bits and the position in the lower 32. For
            // example, generation 2 with position 3 gives 8589934595, which differs from position
            // 3 of generation 1 (4294967299). Positions are non-negative, so widening to long adds
            // no sign bits.
            return ((long) generation << 32) | position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    private void registerEventBus() {
        // EventBus throws when the same object registers twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void readArguments() {

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, or without the key, bookLevel stays 0.
            bookLevel = bundle.getInt("bookLevel", 0);
        }
    }

    private void buildRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();

        // category_id is written only for a non-negative second category id. Otherwise any
        // category_id already in the map, such as one set by selectCategory, stays as it was.
        if(secondCategoryId >= 0) {
            params.put("category_id", String.valueOf(secondCategoryId));
        }
        params.put("type", String.valueOf(bookLevel));
        params.put("uid", String.valueOf(userId));
    }

    /**
     * Replaces the whole params map with uid, type and the chosen category, and records the id so
     * repeated events for the same category can be skipped.
     */
    private void selectCategory(int id) {
        int userId = BaseApplication.getInstance().getUserId();

        categoryId = id;

        params.clear();
        params.put("uid", String.valueOf(userId));
        params.put("type", String.valueOf(bookLevel));
        params.put("category_id", String.valueOf(categoryId));
    }

    /**
     * 创建TabLayout的自定义View
     */
    public View createTabView(int position, String item) {
        // Inflated without a parent, so layout params declared on the root of
        // item_tab_question_bank are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_question_bank, null);
        TextView tvItemQuestionBankTab = (TextView) view.findViewById(R.id.tvItemQuestionBankTab);

        int mainColor = UiUtils.getColor(R.color.text_question_bank_tab_select);
        int minorColor = UiUtils.getColor(R.color.text_question_bank_tab_un_select);

        // Index 0 starts in the selected style, matching the first tab, which becomes selected
        // when added to the emptied strip. Later tabs start unselected, in the same style resetTab
        // applies.
        if (position == 0) {
            tvItemQuestionBankTab.setTextColor(mainColor);
            tvItemQuestionBankTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvItemQuestionBankTab.getPaint().setFakeBoldText(true);
        } else {
            tvItemQuestionBankTab.setTextColor(minorColor);
            tvItemQuestionBankTab.getPaint().setFakeBoldText(false);
        }
        // Fixed 16sp for every tab, in both states.
        tvItemQuestionBankTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

        if(!StringUtils2.isEmpty(item)) {
            tvItemQuestionBankTab.setText(item);
        } else {
            tvItemQuestionBankTab.setText("");
        }

        return view;
    }

    /**
     * 高亮某一个TabView
     */
    private void highlightTab(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped. This includes the plain ones setupWithViewPager
        // creates before they are replaced.
        View view = tab.getCustomView();
        if (null != view) {
            TextView textView = (TextView) view.findViewById(R.id.tvItemQuestionBankTab);
            if (null != textView) {
                int color = UiUtils.getColor(R.color.text_question_bank_tab_select);
                textView.setTextColor(color);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * 取消高亮TAb
     */
    private void resetTab(TabLayout.Tab tab) {
        // Reverses highlightTab: unselected color, normal typeface and fake bold off.
        View view = tab.getCustomView();
        if (null != view) {
            TextView textView = (TextView) view.findViewById(R.id.tvItemQuestionBankTab);
            if (null != textView) {
                int color = UiUtils.getColor(R.color.text_question_bank_tab_un_select);
                textView.setTextColor(color);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 当用户选择某一个课程的分类
     */
    public void onEventMainThread(QuestionBankItemFreshEvent event) {

        if (null == event) {
            return;
        }

        // Only the params are rewritten; the blocks are not reloaded.
        int id = event.getId();

        // The event is skipped only when a category is already set and equals the event id. With
        // categoryId 0, any id, including 0, is applied. With categoryId 7, id 7 is ignored while
        // 9 is applied.
        if (categoryId == 0) {
            selectCategory(id);
        } else {
            if (categoryId != id) {
                selectCategory(id);
            }
        }
    }


    /**
     * 做完一套题，这里刷新一次数据
     */
    public void onEventMainThread(QuestionBankFinishFreshEvent event) {
        if (null == event) {
            return;
        }

        // Re-reads uid and the second category from BaseApplication into the existing map without
        // clearing it; pages and tabs are not rebuilt. The two handlers below do the same.
        buildRequestParams();
    }

    /**
     * 历年真题提交成功，也需要刷新一次数据
     */
    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        if (null == event) {
            return;
        }

        buildRequestParams();
    }

    /**
     * 试卷更新后，这里更新数据
     */
    public void onEventMainThread(UpdateOverYearsItemEvnet event) {
        if (null == event) {
            return;
        }

        buildRequestParams();
    }

    /**
     * 频道切换了，需要刷新一次页面
     */
    public void onEventMainThread(ChangeHomeTitleEvent event) {
        if(null == event) {
            return;
        }

        // Emptied before the request so the list will hold only the new channel's pages;
        // loadBlocks refills it only on a non-empty response.
        fragments.clear();
        loadBlocks();
    }
}
