/*
 * Shows one study group list page, for the unit type given at creation, on top of
 * BaseListFragment's paged request flow. On creation it seeds its rows from data the parent
 * StudyGroupFragment already fetched. Each onResume then refreshes through the base class, which
 * builds the request from getUrl and getParams and reads the reply through parseResponse,
 * checkResponse and parseList. EventBus events remove, rename or recount rows in place, or reload
 * the list. Row actions from the adapter lead to a VIP dialog, a join confirmation, or joinGroup,
 * which adds the user, updates the row and opens the group chat.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.StudyGroupAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddUserJoinStudyGroupData;
import com.cybevel.cloudinstitute.data.StudyGroupData;
import com.cybevel.cloudinstitute.event.RefreshStudyGroupListEvent;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.JoinGroupTipDialog;
import com.cybevel.cloudinstitute.view.dialog.OpenVipTipDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonHolder;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.dorrivex.baselibrary.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.event.GroupEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyGroupListFragment extends BaseListFragment<StudyGroupData, StudyGroupData.DataBean.ItemsBean> {

	/**
	 * Replaced in initArguments, where a missing key gives 0. The parent uses 1 for recommended
	 * groups and 0 for the user's own groups.
	 */
	private int unitType = 1;
	private StudyGroupAdapter adapter;
	private StudyGroupData groupData;
	private JoinGroupTipDialog joinGroupDialog;
	private OpenVipTipDialog openVipDialog;
	private StudyGroupModel studyGroupModel;

	public static StudyGroupListFragment newInstance(int unitType) {
		StudyGroupListFragment fragment = new StudyGroupListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("unitType", unitType);
		bundle.putInt("unitType", unitType);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	protected boolean isDividerEnabled() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A page size of 20 matches the size the parent uses for its first requests.
		setRefreshEnabled(true);
		setPageSize(20);
		registerEventBus();
		// Must run before setupAdapter and the seeding below, because both depend on unitType and
		// groupData.
		initArguments();
		setupViews(view);
		studyGroupModel = new StudyGroupModel();
		emptyLayout.setNoDataContent("暂无数据");
		getRecyclerView().setBackgroundColor(UiUtils.getColor(R.color.white));
		emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		// The adapter is given getDataList() itself, so later in-place edits such as removeGroup
		// show after a notify. Without seed data, an empty list and the no-data state are shown.
		if (groupData != null) {
			getDataList().clear();
			addData(groupData.getData().getItems());
			setupAdapter(getDataList());
			emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
		} else {
			addData(new ArrayList<>());
			setupAdapter(getDataList());
			emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
		}
	}

	private void setupViews(View view) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume, including the first, replaces the seeded rows with a fresh server fetch.
		refresh(false);
	}

	private void initArguments() {
		if (getArguments() != null) {
			unitType = getArguments().getInt("unitType", 0);
			// The cast requires this page to be a child of StudyGroupFragment.
			groupData = ((StudyGroupFragment) getParentFragment()).getGroupData(unitType);
		}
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
	public void onDestroyView() {
		// Paired with the registration in onViewCreated, so events stop once the view is gone.
		unregisterEventBus();
		super.onDestroyView();
	}

	public void onEventMainThread(RefreshStudyGroupListEvent event) {
		if (event == null) {
			return;
		}
		// Only the recommended list (type 1) reloads on this event.
		if (unitType == 1) {
			refreshList();
		}
	}

	public void onEventMainThread(GroupEvent event) {
		if (event == null) {
			return;
		}
		// Event types 0, 1 and 5 remove the row, 2 renames it, and 6 lowers its member count.
		// Types 3 and 4 reload only the type-0 list, so the GroupEvent(4) posted by joinGroup
		// refreshes the user's own list.
		switch (event.getEventType()) {
			case 0:
			case 1:
			case 5:
				removeGroup(event.getGroupId());
				break;
			case 2:
				updateGroupTitle(event.getGroupId(), event.getEditGroupName());
				break;
			case 3:
			case 4:
				if (unitType == 0) {
					refreshList();
				}
				break;
			case 6:
				updateGroupMemberCount(event.getGroupId(),
						event.getDeleteGroupCount());
				break;
			default:
				break;
		}
	}

	@Override
	public String getEmptyText() {
		return "暂无数据";
	}

	private void setupAdapter(List<StudyGroupData.DataBean.ItemsBean> items) {
		// The adapter receives unitType and reports row actions through the listener below.
		adapter = new StudyGroupAdapter(context, R.layout.item_study_group, items, unitType);
		adapter.setOnGroupClickListener(new StudyGroupAdapter.OnGroupClickListener() {
			@Override
			public void onVipRequired(int position, String groupId) {
				// A new VIP dialog is made on each call, carrying this page's type and the group
				// id.
				openVipDialog = OpenVipTipDialog.getInstance(unitType, groupId);
				openVipDialog.show(getFragmentManager(), "openVipTip");
				dismissLoading();
			}

			@Override
			public void onRequestStart() {
				showLoading();
			}

			@Override
			public void onRequestEnd() {
				dismissLoading();
			}

			@Override
			public void onGroupDetail(String groupId, String conversionTitle, int position) {
				joinGroup(groupId, conversionTitle, position);
			}

			@Override
			public void onChatOpen(String groupId, String conversionTitle, int position) {
				dismissLoading();
				if (joinGroupDialog == null) {
					joinGroupDialog = JoinGroupTipDialog.getInstance();
				}
				// The dialog is reused, but its click listener is replaced each time, so
				// confirming joins the row tapped most recently.
				joinGroupDialog.setmOnJoinClickListener(() ->
						joinGroup(groupId, conversionTitle, position));
				joinGroupDialog.show(getFragmentManager(), "joinGroupTip");
			}
		});
		setAdapter(adapter);
	}

	/**
	 * 刷新列表
	 */
	public void refreshList() {
		refresh(false);
	}

	/**
	 * Searches for the first row with a matching id. With no match nothing changes; removing the
	 * last row shows the no-data state.
	 */
	private void removeGroup(String groupId) {
		List<StudyGroupData.DataBean.ItemsBean> listDatas = getDataList();
		int size = listDatas.size();
		int index = -1;
		for (int i = 0; i < size; i++) {
			if (listDatas.get(i).getGroupId().equals(groupId)) {
				index = i;
				break;
			}
		}
		if (index < 0 || index >= size) {
			return;
		}
		listDatas.remove(index);
		refreshAdapter();
		if (listDatas.isEmpty()) {
			emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
		}
	}

	private void updateGroupTitle(String groupId, String groupName) {
		List<StudyGroupData.DataBean.ItemsBean> listItems = getDataList();
		int size = listItems.size();
		for (int i = 0; i < size; i++) {
			// Only the first matching row is renamed and redrawn.
			if (listItems.get(i).getGroupId().equals(groupId)) {
				listItems.get(i).setGroupTitle(groupName);
				adapter.notifyItemChanged(i);
				break;
			}
		}
	}

	// 更新groupId的成员数量
	private void updateGroupMemberCount(String groupId, int delCount){
		int size = getDataList().size();
		for(int index = 0; index < size; index++){
			if (getDataList().get(index).getGroupId().equals(groupId)) {
				// Example: a group showing 12 members with delCount 3 is set to 9.
				int surplusNum = getDataList().get(index).getGroupNum() - delCount;
				getDataList().get(index).setGroupNum(surplusNum);
				adapter.notifyItemChanged(index);
				break;
			}
		}
	}

	@Override
	public String getUrl() {
		return ApiUrls.findUserGroupListUrl;
	}

	@Override
	public List<StudyGroupData.DataBean.ItemsBean> parseList(StudyGroupData bean) {
		// A missing data object or item list yields null, which is handed back to the base class.
		ArrayList<StudyGroupData.DataBean.ItemsBean> items = bean.getData() != null ? bean.getData().getItems() : null;
		if (items == null) {
			return null;
		}
		return items;
	}

	@Override
	public int getStartPage() {
		return 0;
	}

	@Override
	public StudyGroupData parseResponse(String result) {
		StudyGroupData studyGroupData = new StudyGroupData();
		try {
			studyGroupData = GsonHolder.getGson().fromJson(result, StudyGroupData.class);
		} catch (JsonSyntaxException e) {
			// malformed JSON keeps the empty object
		}
		return studyGroupData;
	}

	@Override
	public HashMap<String, String> getParams() {
		HttpParamsMap params = new HttpParamsMap();
		// The page number and page size come from the base class, and the type sent is this page's
		// unitType.
		params.put("userId", String.valueOf(BaseApplication.getInstance().getCurrentUser().getId()));
		params.put("type", String.valueOf(unitType));
		params.put("page", String.valueOf(getPage()));
		params.put("pageSize", String.valueOf(getPageSize()));
		return params;
	}

	/**
	 * 检查返回的数据是否有错
	 */
	@Override
	public boolean[] checkResponse(StudyGroupData bean) {
		// Returns {noMoreToLoad, noData}. Codes 1 and 20002 mean no more pages. Code 0 allows more
		// pages only when getPage() is 1. Other codes, or a null bean, leave noMoreToLoad false.
		boolean noMoreToLoad = false;
		boolean noData = false;
		if (bean != null) {
			if (bean.getCode() == 1 || bean.getCode() == 20002) {
				noMoreToLoad = true;
			} else if (bean.getCode() == 0) {
				if (getPage() == 1) {
					noMoreToLoad = false;
				} else {
					noMoreToLoad = true;
				}
			}
		}

		// True only for a non-null bean that lacks a data object, so a null bean gives false here
		// as well.
		noData = bean != null && bean.getData() == null;

		return new boolean[]{noMoreToLoad, noData};
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		super.onItemClick(adapter, view, position);
		if (DoubleClickUtils.isFastDoubleClick(view, 1000L)) {
			return;
		}
	}

	/**
	 * 加入小组
	 */
	private void joinGroup(String groupId, String conversationTitle, int position) {
		// On success it posts GroupEvent(4), marks the row as joined, adds one to its count (for
		// example 8 becomes 9), and opens the chat. On failure it shows the server message for
		// 1000 ms.
		showLoading();
		String userId = String.valueOf(BaseApplication.getInstance().getUserId());
		studyGroupModel.addGroupUser(groupId, userId, new StudyGroupModel.OnAddUserJoinGroupListener() {
			@Override
			public void onSuccess(AddUserJoinStudyGroupData addUserJoinStudyGroupData) {
				dismissLoading();
				EventBus.getDefault().post(new GroupEvent(4));
				// position is the adapter index captured when the row was tapped, and it is used
				// to update that same row.
				adapter.getData().get(position).setJoined(1);
				int groupNum= adapter.getData().get(position).getGroupNum() + 1;
				adapter.getData().get(position).setGroupNum(groupNum);
				adapter.notifyItemChanged(position);
				ImManager.openGroupChat(context, groupId, conversationTitle);
			}

			@Override
			public void onFailure(String result) {
				ToastUtils.show(result, 1000);
				dismissLoading();
			}
		});
	}

}
