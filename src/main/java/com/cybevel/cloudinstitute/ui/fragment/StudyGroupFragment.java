/*
 * Shows the study group screen as tabbed pages of group lists, with an optional create-group
 * button. Data is fetched in a fixed chain: the recommended list (type 1) is requested first, and
 * its callback requests the user's own list (type 0). Only the second callback calls setupTabs,
 * with both results; a failed request passes null. The child list pages read their seed data back
 * from this fragment through getGroupData, so the stored results must be set before the pages are
 * created. Login and category events clear everything and run the same chain again.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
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
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.CreateGroupSwitchData;
import com.cybevel.cloudinstitute.data.StudyGroupData;
import com.cybevel.cloudinstitute.databinding.StudyGroupBaseBinding;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.ui.activity.selectfriends.CreateGroupActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习小组
 */
public class StudyGroupFragment extends BaseBindingFragment<StudyGroupBaseBinding> {

	/**
	 * Kept parallel to groupListFragments: index i holds the title of the page at index i, because
	 * getPageTitle indexes this list with the adapter position.
	 */
	private ArrayList<String> tabTitles = new ArrayList<>();
	private StudyGroupPagerAdapter pagerAdapter;
	protected ArrayList<StudyGroupListFragment> groupListFragments;
	private StudyGroupModel studyGroupModel;
	/**
	 * Written by selectTab even before the tabs exist, so a page asked for early is still applied
	 * at the end of setupTabs.
	 */
	private int currentTabIndex = 0;
	/**
	 * Set by setupTabs and read by the child pages through getGroupData; null when that request
	 * failed or after reloadData.
	 */
	private StudyGroupData recommendGroupData;
	private StudyGroupData myGroupData;

	public static StudyGroupFragment newInstance() {
		Bundle args = new Bundle();
		StudyGroupFragment fragment = new StudyGroupFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_study_group;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	/**
	 * Serves pages straight from groupListFragments, so clearing that list and calling
	 * notifyDataSetChanged leaves the pager with zero pages.
	 */
	private class StudyGroupPagerAdapter extends FragmentPagerAdapter {

		public StudyGroupPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public StudyGroupListFragment getListFragment(int position) {
			return groupListFragments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter tags and finds attached pages by this id. Using the hash of the
			// fragment held in groupListFragments ties the id to that object rather than to
			// the position alone. When the list holds fewer fragments, the position is used.
			if (groupListFragments != null && groupListFragments.size() > position) {
				return groupListFragments.get(position).hashCode();
			}
			return super.getItemId(position);
		}

		@Override
		public int getCount() {
			// groupListFragments is created in onViewCreated, before any adapter exists, so it is
			// never null here.
			return groupListFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return getListFragment(position);
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The model and the page list must exist before setupErrorView and loadRecommendList run.
		// Both request paths use studyGroupModel, and setupTabs appends to groupListFragments.
		studyGroupModel = new StudyGroupModel();
		groupListFragments = new ArrayList<>();
		setupErrorView();
		loadRecommendList();
		registerEventBus();
		checkCreateGroupSwitch();
	}

	/**
	 * 判断开关状态
	 */
	private void checkCreateGroupSwitch() {
		// A status of 0 or a failed request hides the button. Any other status only attaches the
		// click handler and leaves the visibility as the layout sets it.
		studyGroupModel.createGroupSwitch(new StudyGroupModel.OnCreateGroupSwitchListener() {
			@Override
			public void onSuccess(CreateGroupSwitchData createGroupSwitchData) {
				if (createGroupSwitchData.getData().getStatus() == 0) {
					binding.ivCreateGroup.setVisibility(View.GONE);
				} else {
					binding.ivCreateGroup.setOnClickListener(v -> {
						EventAnalytics.record("find_new_learn_group_tab_create_group_click");
						// A logged-out user gets a toast and the sign-in screen; a logged-in user
						// goes on to the create-group screen.
						if (!BaseApplication.getInstance().isLoggedIn()) {
							ToastUtil.show(getActivity(), R.string.unlogin);
							SignInNavigator.startSignIn(getActivity());
						} else {
							Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onFailure(String result) {
				binding.ivCreateGroup.setVisibility(View.GONE);
			}
		});
	}

	private void setupErrorView() {
		// Retry from the error layout shows the loading state and restarts the whole two-request
		// chain.
		binding.newsEmptyLayout.setOnResetListener(() -> {
			binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
			loadRecommendList();
		});
		// This sets only the first state of the layout. The request chain runs whether or not a
		// network is available.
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

	/**
	 * Runs each time the chain finishes and appends to tabTitles and groupListFragments, so
	 * reloadData must clear both first or the tabs would pile up. Each call builds a fresh
	 * adapter.
	 */
	private void setupTabs(StudyGroupData recommendGroupData, StudyGroupData myGroupData) {
		this.recommendGroupData = recommendGroupData;
		this.myGroupData = myGroupData;

		// Example: if the recommended request failed, the result is one tab, "我的小组", at index 0.
		// If both requests succeeded, the recommended tab is at index 0 and "my groups" is at
		// index 1.
		if (recommendGroupData != null) {
			tabTitles.add("小组推荐");
			// The arguments 1 and 0 are the unit types that the child passes back to getGroupData,
			// which maps them to the matching stored data.
			recommendFragment = StudyGroupListFragment.newInstance(1);
			groupListFragments.add(recommendFragment);
		}

		tabTitles.add("我的小组");
		myGroupFragment = StudyGroupListFragment.newInstance(0);
		groupListFragments.add(myGroupFragment);

		pagerAdapter = new StudyGroupPagerAdapter(getChildFragmentManager());
		binding.viewPager.setOffscreenPageLimit(1);
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		// Clears whatever tabs the pager link produced, so that each tab is re-added with the
		// custom view built by createTabView.
		binding.tabLayout.removeAllTabs();

		for (int i = 0; i < tabTitles.size(); i++) {
			binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(i)));
		}
		binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view != null) {
					TextView textView = (TextView) view.findViewById(R.id.tvItemNewsTab);
					if (textView != null) {
						textView.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_selected));
						textView.setTextColor(UiUtils.getColor(R.color.shape_text_color));
						textView.getPaint().setFakeBoldText(true);
					}
				}
				int position = tab.getPosition();
				binding.viewPager.setCurrentItem(position);
				// The analytics event is chosen by the title text, not the index, because index 0
				// is either tab depending on whether the recommended data loaded.
				if (tabTitles.get(position).equals("小组推荐")) {
					EventAnalytics.record("find_new_learn_group_tab_group_recomm_tab_click");
				} else {
					EventAnalytics.record("find_new_learn_group_tab_my_group_tab_click");
				}
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view != null) {
					TextView textView = (TextView) view.findViewById(R.id.tvItemNewsTab);
					if (textView != null) {
						textView.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_unselected));
						// This unselected style must match what createTabView sets for tabs other
						// than the first.
						textView.setTextColor(Color.parseColor("#89969B"));
						textView.getPaint().setFakeBoldText(false);
					}
				}
			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {

			}
		});
		// Applies any index stored earlier by selectTab.
		binding.viewPager.setCurrentItem(currentTabIndex);
	}

	/**
	 * Tab 0 is drawn in the selected style and all the others in the unselected style. The
	 * listener restyles them on later changes. An empty title is shown as an empty string.
	 */
	public View createTabView(int i) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_news, null);
		TextView textview = view.findViewById(R.id.tvItemNewsTab);
		int selectedTxtColor = UiUtils.getColor(R.color.shape_text_color);
		int unselectedTxtColor = Color.parseColor("#89969B");
		if (i == 0) {
			textview.setTextColor(selectedTxtColor);
			textview.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_selected));
			textview.getPaint().setFakeBoldText(true);
		} else {
			textview.setTextColor(unselectedTxtColor);
			textview.setBackground(UiUtils.getDrawable(R.drawable.shape_news_tab_unselected));
			textview.getPaint().setFakeBoldText(false);
		}
		String tabTitle = tabTitles.get(i);
		if (!StringUtils2.isEmpty(tabTitle)) {
			textview.setText(tabTitle);
		} else {
			textview.setText("");
		}
		return view;
	}

	StudyGroupListFragment recommendFragment;
	StudyGroupListFragment myGroupFragment;

	/**
	 * A unitType of 0 returns the user's groups, and any other value returns the recommended
	 * groups. The result may be null.
	 */
	public StudyGroupData getGroupData(int unitType) {
		if (unitType == 0) {
			return myGroupData;
		}
		return recommendGroupData;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
	}

	/**
	 * The index is always stored. The pager is moved only when the position falls inside the
	 * current tabs, for example 0 or 1 when there are two tabs.
	 */
	public void selectTab(int position) {
		currentTabIndex = position;
		if (position >= 0 && position < tabTitles.size()) {
			binding.viewPager.setCurrentItem(position);
		}
	}

	public void onEventMainThread(SelectedCategoryIdEvent event) {
		if (event == null) {
			return;
		}
		reloadData();
	}

	/**
	 * Empties the pager first, then repeats the request chain, whose final setupTabs builds new
	 * pages and a new adapter.
	 */
	private void reloadData() {
		groupListFragments.clear();
		tabTitles.clear();
		myGroupData = null;
		recommendGroupData = null;
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		loadRecommendList();
	}

	public void onEventMainThread(LoginSuccessEvent event) {
		if (event == null) {
			return;
		}
		reloadData();
	}

	/**
	 * The check avoids registering twice if the view is created again. This is paired with
	 * onDestroy.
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

	public void loadRecommendList() {
		// The first argument is the same type value as the pages (1 for recommended). On failure
		// the chain still continues with null, so the user's groups load without the recommended
		// tab.
		studyGroupModel.requestGroupList(1, 1, 20, new StudyGroupModel.OnStudyGroupListListener() {
			@Override
			public void onSuccess(StudyGroupData studyGroupData) {
				loadMyGroups(studyGroupData);
			}

			@Override
			public void onFailure(String result) {
				loadMyGroups(null);
			}
		});
	}

	private void loadMyGroups(final StudyGroupData recommendGroupData) {
		studyGroupModel.requestGroupList(0, 1, 20, new StudyGroupModel.OnStudyGroupListListener() {
			@Override
			public void onSuccess(StudyGroupData studyGroupData) {
				// Both outcomes hide the loading layout and build the tabs. With null data, the
				// "my groups" page shows its own no-data state.
				binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
				setupTabs(recommendGroupData, studyGroupData);
			}

			@Override
			public void onFailure(String result) {
				binding.newsEmptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
				setupTabs(recommendGroupData, null);
			}
		});
	}


}
