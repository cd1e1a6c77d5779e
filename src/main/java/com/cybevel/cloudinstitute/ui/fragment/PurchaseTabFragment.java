/*
 * Hosts two pages in a ViewPager, a PurchaseHistoryFragment and a GoldExpendFragment, under an
 * XTabLayout whose tabs are custom views titled from tabTitles. onViewCreated builds everything
 * through initView and setupViewPager. The adapter hands out the pre-built fragments by index, and
 * the tab listener restyles the chosen and released tabs and moves the pager to match. The order
 * of fragments, tabTitles and the adapter's fixed count of 2 must stay aligned, because all three
 * are read by the same position.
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
import com.cybevel.cloudinstitute.databinding.TabBinding;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.util.ArrayList;

public class PurchaseTabFragment extends BaseBindingFragment<TabBinding> {
    /**
     * Tab labels by position. Its length sets how many custom tabs are added, so it has to match
     * the adapter's count of 2.
     */
    private String[] tabTitles = {"购买", "兑换"};
    private ArrayList<Integer> tabIds;
    /**
     * Page fragments in pager order, filled in setupViewPager and read back by
     * PurchaseTabAdapter.getFragment.
     */
    protected ArrayList<BaseFragment> fragments;
    private PurchaseTabAdapter pagerAdapter;
    public PurchaseTabFragment() {
    }

    public static PurchaseTabFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseTabFragment fragment = new PurchaseTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        setupViewPager();
    }
    /**
     * Builds the pager and its custom tabs.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        PurchaseHistoryFragment myPurchaseHistoryFragment = new PurchaseHistoryFragment();
        GoldExpendFragment goldExpendFragment = new GoldExpendFragment();
        // Index 0 is the history list and index 1 the GoldExpendFragment, and the adapter returns
        // them in this order.
        fragments.add(myPurchaseHistoryFragment);
        fragments.add(goldExpendFragment);
        tabIds = new ArrayList<>();
        int tabId1 = 1;
        int tabId2 = 2;
        tabIds.add(tabId1);
        tabIds.add(tabId2);
        pagerAdapter = new PurchaseTabAdapter(getChildFragmentManager());
        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both fragments
        // stay created once shown.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Page 0 is shown first, which is why createTabView gives position 0 the selected style.
        binding.viewPager.setCurrentItem(0);
        // Whatever tabs setupWithViewPager produced are cleared here and replaced by custom-view
        // tabs in the same order, so tab i still maps to page i.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(i)));
        }
        // Selecting a tab gives its tvItemNewsTab the selected drawable, the theme text colour and
        // fake bold, then moves the pager to that tab's position. Unselecting restores the grey
        // #89969B look. A tab without that custom view or TextView only moves the pager.
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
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
                int position = tab.getPosition();
                binding.viewPager.setCurrentItem(position);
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
     * Inflates one tab view without a parent and styles it for the starting state: position 0 as
     * selected and every other position as unselected, matching what the listener applies later. A
     * title that StringUtils2 treats as empty is shown as an empty string. position must be a
     * valid index into tabTitles.
     */
    public View createTabView(int position) {
        // With a null root, the root layout parameters of item_tab_news are not applied to the
        // returned view.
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
        return R.layout.fragment_purchase_history;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private class PurchaseTabAdapter extends FragmentPagerAdapter {

        public PurchaseTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        /**
         * Returns the instance built in setupViewPager at this index, so repeated calls give the
         * same fragment. A position of 2 or more throws IndexOutOfBoundsException.
         */
        public BaseFragment getFragment(int position) {
            LogUtils.debug("----------position="+position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 rather than fragments.size(), so it must be kept equal to the sizes of
            // fragments and tabTitles.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
