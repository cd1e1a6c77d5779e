/*
 * Asks the server, through QuestionAnswerModel.hasRecommend, whether a recommended question list
 * should be offered, and builds the screen from the reply. While waiting, or after a failure, the
 * JeaLightEmptyLayout shows a loading or network-error state, and its reset action repeats the
 * request. A reply with data stores the VIP flag, posts it as an AskVipEvent, then shows either a
 * two-tab pager (list types 1 and 2) or a single type-2 list in flContent. A LoginSuccessEvent
 * repeats the whole request, so registration in onViewCreated and removal in onDestroy bracket
 * that reaction.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.NewsBaseBinding;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.RecommendAskBean;
import com.cybevel.cloudinstitute.event.AskVipEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.util.analysis.AnalysisUtils;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class QuestionAnswerFragment extends BaseBindingFragment<NewsBaseBinding> {

    private ArrayList<Integer> tabIds;
    private String[] tabTitles = {"推荐", "新问题"};
    protected ArrayList<BaseFragment> fragments;
    private QuestionTabAdapter pagerAdapter;
    private QuestionAnswerModel model;
    /**
     * Last VIP flag from a successful recommend reply, written only in recommendListener.
     */
    private boolean isVip;

    public QuestionAnswerFragment() {
    }

    public static QuestionAnswerFragment newInstance() {
        Bundle args = new Bundle();
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The isRegistered check lets this run more than once, since EventBus throws when the same
     * subscriber registers twice.
     */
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
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The empty layout is given its loading or error state and its retry hook before the first
        // request starts.
        initEmptyLayout();
        registerEventBus();
        loadRecommend();
    }

    private void initEmptyLayout() {
        binding.newsEmptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Goes back to the loading state before retrying, so the error view is not left up
                // during the new request.
                binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadRecommend();
            }
        });
        // Without a network the error state shows at once, yet loadRecommend still runs next and
        // can hide it if the reply succeeds.
        if (NetworkUtil.isNetworkAvailable()) {
            binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        } else {
            binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadRecommend() {
        // Creates a fresh model on each call, while the single recommendListener field receives
        // every reply.
        model = new QuestionAnswerModel();
        model.hasRecommend(recommendListener);
    }

    private QuestionAnswerModel.LoadAskIsRecommendListListener recommendListener =
            new QuestionAnswerModel.LoadAskIsRecommendListListener() {
                @Override
                public void loadRecommenSuccess(RecommendAskBean t) {
                    // A reply without a data block counts as a failure and shows the network-error
                    // state.
                    RecommendAskBean.DataBean data = t.getData();
                    if (data != null) {
                        binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        boolean isRecommend = data.isIsRecommend();
                        isVip = data.isIsVip();
                        // Sends the VIP flag to other EventBus subscribers, while this class keeps
                        // its own copy in isVip.
                        EventBus.getDefault().post(new AskVipEvent(data.isIsVip()));
                        setupRecommendTab(isRecommend);
                    } else {
                        binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void loadRecommenListFailure() {
                    binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }

                @Override
                public void loadRecommenListAfter() {
                }
            };

    /**
     * true makes rlContent visible and builds the two-tab pager; false hides it and puts one
     * type-2 QuestionAnswerListFragment into flContent. Each branch logs its own analytics event
     * name.
     */
    private void setupRecommendTab(boolean isRecommend) {
        if (isRecommend) {//展示推荐列表
            binding.rlContent.setVisibility(View.VISIBLE);
            setupViewPager();
            AnalysisUtils.onEvent("question_recommend_list");
        } else {//只展示最新列表
            binding.rlContent.setVisibility(View.GONE);
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            QuestionAnswerListFragment fragment = QuestionAnswerListFragment.newInstance(2);
            // replace removes whatever fragment flContent already holds, so a repeated reply, for
            // example after a LoginSuccessEvent, swaps the list instead of stacking another.
            ft.replace(R.id.flContent, fragment);
            ft.commit();
            AnalysisUtils.onEvent("question_new_list");
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        // Types 1 and 2 match the tabIds below; the pager pages themselves come from
        // QuestionTabAdapter.getFragment, which reads tabIds.
        QuestionAnswerListFragment recommendFragment = QuestionAnswerListFragment.newInstance(1);
        QuestionAnswerListFragment newFragment = QuestionAnswerListFragment.newInstance(2);
        fragments.add(recommendFragment);
        fragments.add(newFragment);
        tabIds = new ArrayList<>();
        int tabId1 = 1;
        int tabId2 = 2;
        tabIds.add(tabId1);
        tabIds.add(tabId2);
        pagerAdapter = new QuestionTabAdapter(getChildFragmentManager());
        // Two pages with a limit of 1 keep both list fragments alive once each has been shown.
        binding.viewPagerNews.setOffscreenPageLimit(1);
        binding.viewPagerNews.setAdapter(pagerAdapter);
        binding.tabLayoutNews.setupWithViewPager(binding.viewPagerNews);
        binding.viewPagerNews.setCurrentItem(0);
        // Tabs from setupWithViewPager are dropped and re-added as custom views in tabTitles
        // order, so tab position still equals pager position.
        binding.tabLayoutNews.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            binding.tabLayoutNews.addTab(binding.tabLayoutNews.newTab().setCustomView(createTabView(i)));
        }
        binding.tabLayoutNews.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvItemNewsTab = (TextView) customView.findViewById(R.id.tvItemNewsTab);
                    if (tvItemNewsTab != null) {
                        tvItemNewsTab.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_selected));
                        tvItemNewsTab.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                        tvItemNewsTab.getPaint().setFakeBoldText(true);
                    }
                }
                // The pager follows the tapped tab. Position 0 then logs
                // "question_recommend_list", and any other position logs "question_new_list".
                int position = tab.getPosition();
                binding.viewPagerNews.setCurrentItem(position);
                if (tabIds.size() > 0) {
                    if (position == 0) {
                        AnalysisUtils.onEvent("question_recommend_list");
                    } else {
                        AnalysisUtils.onEvent("question_new_list");
                    }
                }
            }
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvItemNewsTab = (TextView) customView.findViewById(R.id.tvItemNewsTab);
                    if (tvItemNewsTab != null) {
                        tvItemNewsTab.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_unselected));
                        tvItemNewsTab.setTextColor(Color.parseColor("#89969B"));
                        tvItemNewsTab.getPaint().setFakeBoldText(false);
                    }
                }
            }
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {}
        });
    }

    /**
     * Builds the custom tab for a position. Position 0 starts selected because the pager opens on
     * page 0, and the others start unselected in #89969B grey. A title that StringUtils2 treats as
     * empty is shown as an empty string.
     */
    public View createTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_news, null);
        TextView tvNewsTab = (TextView) v.findViewById(R.id.tvItemNewsTab);
        int colorSelected = UiUtils.getColor(R.color.shape_text_color);
        int colorUnSelected = Color.parseColor("#89969B");
        if (position == 0) {
            tvNewsTab.setTextColor(colorSelected);
            tvNewsTab.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_selected));
            tvNewsTab.getPaint().setFakeBoldText(true);
        } else {
            tvNewsTab.setTextColor(colorUnSelected);
            tvNewsTab.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_unselected));
            tvNewsTab.getPaint().setFakeBoldText(false);
        }
        String title = tabTitles[position];
        if (!StringUtils2.isEmpty(title)) {
            tvNewsTab.setText(title);
        } else {
            tvNewsTab.setText("");
        }
        return v;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_answer;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * After login the recommend request runs again. EventBus delivers this on the main thread
     * because of the onEventMainThread name, so touching views is allowed.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            loadRecommend();
        }
    }

    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (event == null) {
            return;
        }
    }

    private class QuestionTabAdapter extends FragmentPagerAdapter {
        public QuestionTabAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        /**
         * Creates a new list fragment with the id at tabIds[position], so position 0 gets 1 and
         * position 1 gets 2. FragmentPagerAdapter calls getItem only when its manager holds no
         * fragment for that position yet.
         */
        public QuestionAnswerListFragment getFragment(int position) {
            LogUtils.debug("----------position="+position);
            return QuestionAnswerListFragment.newInstance(tabIds.get(position));
        }

        @Override
        public int getCount() {
            // Fixed at 2, so tabIds and tabTitles both need at least two entries.
            return 2;
        }
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
