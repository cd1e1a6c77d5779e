/*
 * Shows one user's timeline posts as a paged list on top of PullToRefreshListFragment, supplying
 * the URL, request parameters, JSON parsing and response checks that the base class calls. The
 * viewed user's id comes from the arguments set by newInstance. Each response is parsed into
 * UserHomeData; the first page is also broadcast as a UserHomeEvent, and the posts become list
 * items. A TimelineUpdateItemEvent updates matching items in place and redraws them.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamNoteAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UserHomeEvent;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户主页
 */
public class UserHomeTimelineFragment extends PullToRefreshListFragment {

	/**
	 * Id of the user whose page is shown; read from the arguments in onViewCreated, so it is 0
	 * before that.
	 */
	private int uid;

	/**
	 * @param uid 用户ID
	 * @return fragment
	 */
	public static UserHomeTimelineFragment newInstance(int uid) {
		Bundle args = new Bundle();
		UserHomeTimelineFragment fragment = new UserHomeTimelineFragment();
		args.putInt("uid", uid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paired with the unregister in onDestroyView, so the subscription lasts as long as the
		// view.
		EventBus.getDefault().register(this);
		uid = getArguments().getInt("uid");

		ExamNoteAdapter adapter = new ExamNoteAdapter(context, getDataList());
		adapter.setShowFollow(false);
		ListView listView = getListView();
		listView.setDivider(new ColorDrawable(UiUtils.getColor(R.color.divider_line_color)));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(adapter);
		adapter.setUserHomePage(true);
		adapter.setFragment(this);

		setAdapter(adapter);
		reload(false);
		// Matches the pageSize parameter that getParams sends.
		setPageSize(15);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getUrl() {
		return ApiEndpoints.personalHomepage;
	}

	@Override
	public List parseList(final Object bean) {
		return parseHomeData((UserHomeData) bean);
	}

	/**
	 * 解析返回的数据
	 *
	 * @param bean 解析生成的对象
	 * @return 列表类型数据
	 */
	public List<TimeLineNewDataBean.DataBean.ListBean> parseHomeData(UserHomeData bean) {
		// Only page 1 broadcasts the whole response, so later pages do not send it again.
		if (getPageNum() == 1) {
			UserHomeEvent event = new UserHomeEvent();
			event.homeData = bean;
			EventBus.getDefault().post(event);
		}
		// Null means this page has no list; the base class decides what that means.
		if (bean.getMsgPage() == null) {
			return null;
		}
		return convertTimelineList(bean.getMsgPage().getList());
	}

	/**
	 * 将新时空数据源头转换为列表数据源
	 */
	private ArrayList<TimeLineNewDataBean.DataBean.ListBean> convertTimelineList(List<TimelineDataBean.TimelineBean> timelineList) {
		// Null entries are skipped, so the result can be shorter than the input.
		if (timelineList == null) {
			return null;
		}
		ArrayList<TimeLineNewDataBean.DataBean.ListBean> list = new ArrayList<>();
		for (TimelineDataBean.TimelineBean timeline : timelineList) {
			if (timeline == null) {
				continue;
			}
			list.add(TimelineDataConverter.toListBean(timeline));//转化为列表item数据
		}
		return list;
	}

	/**
	 * 解析数据
	 */
	@Override
	public Object parseResponse(String data) {
		return parseUserHomeData(data);
	}

	/**
	 * 利用gson解析对应bean
	 *
	 * @param data 返回的数据
	 * @return UserHomeData
	 */
	public UserHomeData parseUserHomeData(String data) {
		UserHomeData userHomeData = GsonProvider.getGson().fromJson(data, UserHomeData.class);
		return userHomeData;
	}

	@Override
	public HashMap<String, String> getParams() {
		// uid is the profile being viewed and suid the signed-in user; the page size of 15 matches
		// setPageSize.
		int toUid = BaseApplication.getInstance().getUserId();
		HttpParamsMap paramsMap = new HttpParamsMap();
		paramsMap.put("uid", String.valueOf(uid));
		paramsMap.put("suid", String.valueOf(toUid));
		paramsMap.put("pageSize", String.valueOf(15));
		paramsMap.put("yidian", "1");
		paramsMap.put("vtype", String.valueOf(1));
		return paramsMap;
	}

	@Override
	public boolean[] checkResponse(Object data) {
		UserHomeData userHomeData = (UserHomeData) data;
		boolean[] result = buildLoadResult(userHomeData);
		return result;
	}

	public boolean[] buildLoadResult(UserHomeData userHomeData) {
		// 加载的数据有效性和加载完成性
		boolean[] result = new boolean[2];
		// Slot 0 marks the response as usable: not null and code 1 or 20002. Slot 1 is always
		// false here. Example: code 20002 gives {true, false}; a null response gives {false,
		// false}.
		if (userHomeData != null && (userHomeData.getCode() == 1 || userHomeData.getCode() == 20002)) {
			result[0] = true;
		} else {
			result[0] = false;
		}
		result[1] = false;// 加载完成
		return result;
	}

	@Override
	public String getEmptyText() {
		return "该用户还未发表动态";
	}

	@Override
	public String getNoMoreText() {
		return "已加载全部";
	}

	@Override
	protected void showError(VolleyError error) {
		// Auth errors get no network toast.
		if (!HttpUtil.isAuthError(error)) {
			ToastUtil.show(getActivity(), getResources().getString(R.string.error_network_request));
		}

		// 第一页且列表为空时才发送消息
		if (getPageNum() == 1 && getDataList().size() == 0) {
			// The event carries no home data, so listeners still get a reply when the first load
			// fails.
			EventBus.getDefault().post(new UserHomeEvent());
		}
		// Both indicators are completed whichever direction started the load.
		refreshLayout.onPullDownRefreshComplete();
		refreshLayout.onPullUpRefreshComplete();
	}

	/**
	 * 接收时空更新的对象，并刷新界面item
	 *
	 * @param event 更新动态item事件：赞、关注、置顶
	 */
	public void onEventMainThread(TimelineUpdateItemEvent event) {
		TimeLineNewDataBean.DataBean.ListBean listBean = event.timeNewLineBean;
		for (int i = 0; i < getDataList().size(); i++) {
			TimeLineNewDataBean.DataBean.ListBean bean = (TimeLineNewDataBean.DataBean.ListBean) getDataList().get(i);
			// When the list holds the very instance from the event, it is already updated. It only
			// needs redrawing, and the scan goes on to later items by the same author.
			if (bean == listBean) {//若修改对象为单条item
				refreshItemView(i);
				continue;
			}
			//赞状态被改变
			if (bean.getId() == listBean.getId()) {
				bean.setIs_follow(listBean.getIs_follow());
				bean.localIsFollow = listBean.localIsFollow;
				bean.setPraiseCount(listBean.getPraiseCount());
				bean.setPraiseCount(listBean.getPraiseCount());
				bean.setCommentCount(listBean.getCommentCount());
				bean.setTop_status(listBean.getTop_status());
				refreshItemView(i);//刷新此条item视图
			}

			//关注状态被改变
			if (bean.getUser_id() == listBean.getUser_id() && bean.getUser_id() != uid) {
				if (listBean.getIs_follow() == 1) {
					bean.setIs_follow(1);
				} else if (listBean.getIs_follow() == 0) {
					bean.setIs_follow(0);
				}
				bean.localIsFollow = listBean.localIsFollow;
				refreshItemView(i);//刷新此条item视图
			}
		}
	}
}
