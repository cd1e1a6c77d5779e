/*
 * Hosts a swipeable set of timeline tabs whose titles and child fragments are built in matching
 * order from two stored flags: an optional essentials tab, an optional news tab, then the question
 * and study-group tabs. setupTabs builds both lists and wires the pager and tab strip. It runs
 * from onViewCreated and again whenever a ChangeEssentialTabEvent arrives on the event bus.
 * Selecting a tab updates currentTab, the back button and analytics, and AskVipEvent keeps isVip
 * current for the ask screen.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.databinding.TabPagerBaseBinding2;
import com.cybevel.cloudinstitute.event.AskVipEvent;
import com.cybevel.cloudinstitute.event.ChangeEssentialTabEvent;
import com.cybevel.cloudinstitute.event.SelectedToEssentialEvent;
import com.cybevel.cloudinstitute.ui.activity.askanswer.KBAddAskActivity;
import com.cybevel.cloudinstitute.ui.fragment.news.NewsContainerFragment;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 时空tab布局
 */
public class TimelineTabFragment extends BaseBindingFragment<TabPagerBaseBinding2> {
	public ViewPager viewPager;
	/**
	 * A per-tab code set by the show methods, not the pager index: the question tab sets 3 whether
	 * it sits at position 0, 1 or 2.
	 */
	public int currentTab = 0;
	public boolean tabReady = false;
	/**
	 * Kept parallel to tabFragments: title i names the page at position i, and getPageTitle and
	 * the tab listener read titles by pager position.
	 */
	protected ArrayList<String> tabTitles = new ArrayList<>();
	protected ArrayList<Fragment> tabFragments = new ArrayList<>();
	private XTabLayout tabLayout;
	/**
	 * The study-group page from the last setupTabs run; setChildPosition forwards to it.
	 */
	StudyGroupFragment contentFragment;
	/**
	 * Updated from AskVipEvent and passed to the ask screen as 1 or 0.
	 */
	private boolean isVip;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tab_timeline;
	}

	@Override
	protected boolean isLazyLoad() {
		return true;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		registerEventBus();
		tabLayout = (XTabLayout) view.findViewById(R.id.tabLayoutTimeLine);
		setupTabs();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
	}

	private void registerEventBus() {
		// The check keeps a second onViewCreated on the same instance from registering it twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void unregisterEventBus() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 设置顶部tab
	 */
	private void setupTabs() {
		// Both flags come from SharedPreferences and default to false, which makes the question
		// tab the first page. Example: essentials off and news on gives the titles 资讯, 问答, 学习小组
		// and starts with showNewsTab.
		boolean hasEssential = SpUtils.getBoolean(getActivity(), "hasEssential", false);
		boolean hasNewsContainer = SpUtils.getBoolean(getActivity(), "hasNewsContainer", false);
		// Cleared first because setupTabs runs again on ChangeEssentialTabEvent.
		tabTitles.clear();
		if (hasEssential) {
			showEssentialTab();//选中干货tab
			tabTitles.add("干货");
		} else {
			if (hasNewsContainer) {
				showNewsTab();//选中资讯tab
			} else {
				showQuestionTab();//选中问答tab
			}
		}
		if (hasNewsContainer) {
			tabTitles.add("资讯");
		}
		tabTitles.add("问答");
		tabTitles.add("学习小组");
		binding.backButton.setOnClickListener(this);
		viewPager = binding.viewPager;
		tabFragments.clear();
		if (hasEssential) {
			tabFragments.add(EssentialTabFragment.newInstance());
		}
		if (hasNewsContainer) {
			tabFragments.add(NewsContainerFragment.newInstance());
		}
		tabFragments.add(QuestionAnswerFragment.newInstance());
		// The assignment keeps a handle for setChildPosition.
		tabFragments.add(contentFragment = StudyGroupFragment.newInstance());
		// The child fragment manager makes the pages belong to this fragment.
		TimelinePagerAdapter adapter = new TimelinePagerAdapter(getChildFragmentManager());
		binding.viewPager.setAdapter(adapter);
		binding.viewPager.setCurrentItem(0, true);
		// With at most four tabs, a limit of 3 keeps every page alive instead of rebuilding it on
		// swipes.
		binding.viewPager.setOffscreenPageLimit(3);
		// Linked after setAdapter so the strip can take its tabs and titles from getPageTitle.
		tabLayout.setupWithViewPager(binding.viewPager);
		adapter.notifyDataSetChanged();

		//设置tab切换监听
		tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				// The shown tab's title says which page it is, also when the flags have changed
				// since the tabs were built.
				int position = tab.getPosition();
				binding.viewPager.setCurrentItem(position, true);
				switch (tabTitles.get(position)) {
					case "干货":
						showEssentialTab();//选中干货tab
						break;
					case "资讯":
						showNewsTab();//选中资讯tab
						break;
					case "问答":
						showQuestionTab();//选中问答tab
						break;
					case "学习小组":
						showLearnGroupTab();//选中学习小组tab
						break;
					default:
						break;
				}
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {
			}
		});

		//初次显示提示语
		if (hasEssential) {
			// The hint shows only once: the flag is written false at once, and the label is hidden
			// after 5000 ms.
			boolean isFirst = SpUtils.getBoolean(getActivity(), "isFirstEssential", true);
			if (isFirst) {
				binding.tvTitle.setVisibility(View.VISIBLE);
				binding.tvTitle.setText("发干货，最高奖励1000学金币");
				new DelayTask().postDelayed(5000L, () -> binding.tvTitle.setVisibility(View.GONE));
				SpUtils.putBoolean(getActivity(), "isFirstEssential", false);
			} else {
				binding.tvTitle.setVisibility(View.GONE);
			}
		} else {
			binding.tvTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 打开提问页
	 */
	private void openAskActivity() {
		// A user id above 0 means signed in; otherwise a toast and the sign-in screen appear
		// instead of the ask screen.
		if (BaseApplication.getInstance().getUserId() > 0) {
			getActivity().startActivity(KBAddAskActivity.createIntent(getActivity(), isVip ? 1 : 0));
		} else {
			ToastUtil.show(getActivity(), R.string.unlogin);
			SignInNavigator.startSignIn(getActivity());
		}
	}

	/**
	 * 选中干货tab
	 */
	private void showEssentialTab() {
		// Posted on the shared bus both during setup and on tab selection.
		EventBus.getDefault().post(new SelectedToEssentialEvent());
		binding.backButton.setVisibility(View.VISIBLE);
		currentTab = 0;
	}

	/**
	 * 选中动态tab
	 */
	public void showDynamicsTab() {
		binding.backButton.setVisibility(View.VISIBLE);
		currentTab = 2;
		AnalyticsTracker.onEvent("bkt_community_Topnavigationbar_dynamics_click");
	}

	/**
	 * 选中资讯tab
	 */
	public void showNewsTab() {
		currentTab = 1;
		binding.backButton.setVisibility(View.GONE);
		AnalyticsTracker.onEvent("xiaoxi_discover_infotab_click");
	}

	/**
	 * 选中问答tab
	 */
	private void showQuestionTab() {
		binding.backButton.setVisibility(View.VISIBLE);
		currentTab = 3;
		XiaoxiAnalytics.onEvent("question");
	}

	/**
	 * 选中学习小组tab
	 */
	public void showLearnGroupTab() {
		currentTab = 5;
		binding.backButton.setVisibility(View.GONE);
		XiaoxiAnalytics.onEvent("find_new_learn_group_tab_click");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the ask button is handled here after the base handling; the back button also sends
		// its clicks to this method.
		if (v.getId() == R.id.fb_timeline) {//提问
			openAskActivity();
		}
	}

	/**
	 * 修改顶部tab
	 */
	public void onEventMainThread(ChangeEssentialTabEvent event) {
		if (event == null) {
			return;
		}
		// Rebuilds titles, fragments and adapter from the current flags and shows the first page
		// again.
		setupTabs();
	}

	/**
	 * 用户是否是会员
	 */
	public void onEventMainThread(AskVipEvent event) {
		if (event == null) {
			return;
		}
		isVip = event.isVip();
	}

	/**
	 * 设置子页面
	 */
	public void setChildPosition(int position) {
		// Null until setupTabs has run, so an earlier call does nothing.
		if (contentFragment != null) {
			contentFragment.selectTab(position);
		}
	}

	/**
	 * Serves pages straight from tabFragments and titles from tabTitles, so both lists must stay
	 * the same length.
	 */
	private class TimelinePagerAdapter extends FragmentPagerAdapter {
		public TimelinePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return tabFragments.get(position);
		}

		@Override
		public int getCount() {
			return tabFragments.size();
		}

		@Override
		public long getItemId(int position) {
			super.getItemId(position);
			// Each fragment's hash serves as its id, so the ids change when setupTabs makes new
			// instances; FragmentPagerAdapter finds existing pages by tags built from the id, so
			// the new fragments are attached instead of the ones cached for that position.
			if (tabFragments != null && position < tabFragments.size()) {
				return tabFragments.get(position).hashCode();
			}
			return super.getItemId(position);
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}
}
