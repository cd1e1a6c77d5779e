/*
 * Hosts two EssentialListFragment pages, types 0 and 1, in a ViewPager linked to an XTabLayout
 * whose tabs are rebuilt with custom views. Selecting a tab restyles its view, moves the pager and
 * logs an analytics event. For the second tab it also posts EssentialTabFreshEvent, so list
 * fragments that have no data load it, and it may show a timed tip. Publish success and
 * SelectedToEssentialEvent, received on the event bus, both return the pager to the first page.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.databinding.TimeLineInnerBinding;
import com.cybevel.cloudinstitute.event.EssentialTabFreshEvent;
import com.cybevel.cloudinstitute.event.PublishEssentialSuccessEvent;
import com.cybevel.cloudinstitute.event.SelectedToEssentialEvent;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EssentialTabFragment extends BaseBindingFragment<TimeLineInnerBinding> {
    private XTabLayout tabLayout;
    private ArrayList<EssentialListFragment> tabFragments;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Limits the weekly tip to one showing per fragment instance. The "isFirstWeekEssential"
     * preference limits it across sessions.
     */
    private boolean tipShown = false;
    @Override protected int getLayoutId() {
        return R.layout.fragment_tag_time_line_inner1;
    }

    @Override protected boolean isLazyLoad() {
        return true;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration is guarded, so a second onViewCreated on the same instance does not
        // register twice.
        registerEventBus();
        tabLayout = (XTabLayout) view.findViewById(R.id.tabLayoutTimeLineInner);
        tabLayout.setCanScrollOnScrollMode(false);
        initTabs();
    }

    @Override public void onDestroy() {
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

    private void initTabs() {
        // Titles are added in the same order as the fragments, so index i of both lists describes
        // the same page. TabPagerAdapter reads both lists by position.
        tabTitles.add("全部");
        tabTitles.add("周榜");

        tabFragments = new ArrayList<>();
        tabFragments.add(EssentialListFragment.newInstance(0));
        tabFragments.add(EssentialListFragment.newInstance(1));

        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // Links the tab layout to the pager, so page changes and tab selection follow each other.
        tabLayout.setupWithViewPager(binding.viewPager);

        // The count is read before removeAllTabs clears the tabs. The loop then adds that many
        // tabs, each with a custom view from createTabView.
        int tabCount = tabLayout.getTabCount();
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i)));
        }

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tvItemNewsTab);
                    if (textView != null) {
                        // Uses the same selected styling that createTabView gives position 0 at
                        // creation.
                        textView.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_selected));
                        textView.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                    }
                }

                int position = tab.getPosition();
                // The second argument requests an animated page change.
                binding.viewPager.setCurrentItem(position, true);

                switch (position) {
                    case 0:
                        AnalyticsTracker.onEvent("bkt_community_finequality_whole_click");
                        break;
                    case 1:
                        AnalyticsTracker.onEvent("bkt_community_finequality_weeklylist_click");
                        break;
                }

                // Only the second tab triggers the refresh event. The tip check runs on every such
                // selection, but tipShown and the preference decide whether anything shows.
                if(position == 1){
                    //请求周榜数据
                    EventBus.getDefault().post(new EssentialTabFreshEvent(position));
                    showWeeklyTip();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tvItemNewsTab);
                    if (textView != null) {
                        textView.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_unselected));
                        // Uses the same grey that createTabView uses for unselected tabs.
                        textView.setTextColor(Color.parseColor("#89969B"));
                    }

                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    public static EssentialTabFragment newInstance() {
        EssentialTabFragment fragment = new EssentialTabFragment();
        return fragment;
    }

    public View createTabView(int pos) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_news, null);
        TextView textView = (TextView) view.findViewById(R.id.tvItemNewsTab);
        int selectedColor = UiUtils.getColor(R.color.shape_text_color);
        int unselectedColor = Color.parseColor("#89969B");
        // Position 0 starts styled as selected to match the pager's first page; every other tab
        // starts unselected.
        if (pos == 0) {
            textView.setTextColor(selectedColor);
            textView.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_selected));
        } else {
            textView.setTextColor(unselectedColor);
            textView.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_unselected));
        }

        String title = tabTitles.get(pos);
        // A title that StringUtils2 reports as empty is replaced by an empty string.
        if (!StringUtils2.isEmpty(title)) {
            textView.setText(title);
        } else {
            textView.setText("");
        }
        return view;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            // Returns the instances built in initTabs. FragmentPagerAdapter calls getItem only
            // when no fragment for that position is already attached in the child manager.
            return tabFragments.get(position);
        }

        @Nullable @Override public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override public int getCount() {
            // Fixed at 2 to match the two fragments and two titles added in initTabs.
            return 2;
        }
    }

    private void showWeeklyTip(){
        // The preference defaults to true, so the tip appears until the delayed callback below has
        // stored false.
        boolean isFirstWeek = SpUtils.getBoolean(getActivity(), "isFirstWeekEssential",true);
        if(!tipShown){
            if(isFirstWeek){
                tipShown = true;
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText("每周一凌晨12:00更新榜单");
                DelayTask task = new DelayTask();
                // After 5000 ms the tip is hidden and false is stored. The preference is written
                // only in this callback, so a timer that never fires leaves the tip due for the
                // next session.
                task.postDelayed(5000, () -> {
                    binding.tvTip.setVisibility(View.GONE);
                    SpUtils.putBoolean(getActivity(),"isFirstWeekEssential",false);
                });
            } else {
                // When the tip has already been seen, tvTip is hidden. tipShown stays false, so
                // this check repeats on each selection of the second tab.
                binding.tvTip.setVisibility(View.GONE);
            }
        }
    }


    //发布成功了  切换到全部界面
    public void onEventMainThread(PublishEssentialSuccessEvent event){
        binding.viewPager.setCurrentItem(0);
    }

    public void onEventMainThread(SelectedToEssentialEvent event){
        // Also returns the pager to the first page.
        binding.viewPager.setCurrentItem(0);
    }
}
