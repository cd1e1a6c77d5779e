/*
 * Lists video courses for the current second-level category, fetched page by page from the
 * course-list endpoint through the pull-to-refresh base activity. onCreate registers this screen
 * with EventBus and a broadcast receiver, sets the adapter, and only reloads once the Polyv video
 * SDK reports it has initialised. The broadcast marks one course as bought in place; EventBus
 * events either show an upgrade dialog or scroll to the top and refresh. Tapping a course opens
 * the player for signed-in users and sends others to sign in. onDestroy undoes both registrations.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.demo.PolyvUtil;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.adapter.VideoListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.data.CoursePage;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.VideoIndexData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.VideoListRefreshEvent;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends BasePullToListViewActivity {
	public static final String TAG = "VideoListActivity";

	private boolean isAutoPlay = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is skipped if this instance is already registered, so a second call cannot
		// subscribe it twice.
		registerEventBus();
		// onDestroy unregisters updateReceiver without checking, so this registration must stay
		// paired with it in onCreate.
		updateRefreshTime();
		setTitle("视频");
		// The window draws no background of its own, leaving that to the layout.
		getWindow().setBackgroundDrawable(null);
		VideoListAdapter adapter = new VideoListAdapter(this, getDataList());
		setAdapter(adapter);
		// 初始化Polyv视频SDK，完成后加载列表
		PolyvUtil.initPolyvCilent(new PolyvDevMountInfo.OnLoadCallback() {
			@Override
			public void callback() {
				// The first load waits for this callback, so the list stays empty until the Polyv
				// SDK has finished initialising.
				reload(false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking is paired by the same page name: start and resume here, end and
		// pause in onPause.
		MobclickAgent.onPageStart("视频列表");
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("视频列表");
		MobclickAgent.onPause(mContext);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public Object parseResponse(String response) {
		return parseVideoIndex(response);
	}
	
	@Override
	public String getUrl() {
		return ApiEndpoints.baseUrl + ApiEndpoints.courseList;
	}

	@Override
	public List parseList(Object response) {
		return getVideoList((VideoIndexData) response);
	}

	/**
	 * Returns the course page's list as is; a missing course page gives null.
	 */
	public List<CoursePageList> getVideoList(VideoIndexData response) {
		CoursePage cursePage = response.getCoursePage();
		if (cursePage == null) {
			return null;
		}
		List<CoursePageList> recommendlist = cursePage.getList();
		return recommendlist;
	}

	public VideoIndexData parseVideoIndex(String response) {
		return GsonProvider.getGson().fromJson(response, VideoIndexData.class);
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		// categoryId is sent only when the selected category is zero or more, so a negative id
		// such as -1 requests the list unfiltered; uid is always sent.
		int selectCategory = BaseApplication.getInstance().getSecondCategoryId();
		int cleanId = BaseApplication.getInstance().getUserId();
		HttpParamsMap params = new HttpParamsMap();
		if (selectCategory >= 0) {
			params.put("categoryId", String.valueOf(selectCategory));
		}
		params.put("uid", String.valueOf(cleanId));
		return params;
	}

	@Override
	public boolean[] checkResponse(Object response) {
		return checkVideoResult((VideoIndexData) response);
	}

	public boolean[] checkVideoResult(VideoIndexData response) {
		// Codes 1 and 20002 both count as success; anything else, or a null response, gives the
		// failure array.
		if (response != null && (response.getCode() == 1 || response.getCode() == 20002)) {
			return new boolean[] { true, false };
		}
		return new boolean[] { false, false };
	}

	@Override
	public String getEmptyMessage() {
		return "视频内容为空";
	}

	/**
	 * 更新刷新界面
	 */
	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Finds the first course whose course id equals packageId, sets its buy status to 1
			// and redraws only that row; a zero or missing packageId, or no match, changes
			// nothing.
			if (intent.getAction().equals("INTENT_ACTION_UPDATA_VIDEO_LIST")) {
				List<CoursePageList> courses = getDataList();
				int packageId = intent.getIntExtra("packageId", 0);
				if (courses != null && packageId != 0) {
					int size = courses.size();
					for (int i = 0; i < size; i++) {
						CoursePageList bean = courses.get(i);
						if (bean.getCourse_id() == packageId) {
							bean.setBuyStatus(1);
							refreshItem(i);
							break;
						}
					}
				}
			}
		}
	};
	private void updateRefreshTime() {
		IntentFilter filter = new IntentFilter("INTENT_ACTION_UPDATA_VIDEO_LIST");
		registerReceiver(updateReceiver, filter);
	}
	/* eventbus begin */
	private void registerEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
		// Only events with id 8 that carry a Base are acted on; the upgrade dialog is built from
		// that Base.
		if (event != null && event.getId() == 8) {
			Base base = event.getBase();
			if (base != null) {
				UpgradeDialogUtils.showUpgradeDialog(VideoListActivity.this, base);
			}
		}
	}
	/* eventbus end */

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		boolean isLogin = BaseApplication.getInstance().isLoggedIn();
		if (isLogin) {
			List<CoursePageList> datas = getDataList();
			// Position 0 is ignored and later positions are shifted by one to index the data list,
			// so position 3 opens the course at data index 2.
			if (position == 0) {
				return;
			} else {
				if (!isAutoPlay) {
					isAutoPlay = true;
				}
				int dataPosition = position - 1;
				if (datas != null && dataPosition >= 0) {
					CoursePageList course = datas.get(dataPosition);
					if (course != null) {
						int courseId = course.getCourse_id();
						// The player receives the course id as a string extra under "courseId".
						Intent intent = new Intent(mContext, IjkVideoActicity.class);
						intent.putExtra("courseId", String.valueOf(courseId));
						startActivity(intent);
						overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
					}
				}
			}
		} else {
			// Signed-out users get a toast and the sign-in screen instead of the player.
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.startSignIn(mContext);
		}
	}

	public void onEventMainThread(VideoListRefreshEvent event) {
		if (event != null) {
			refreshList();
		}
	}

	private void refreshList() {
		// Jumps back to the first row before the base class's delayed refresh, so the refreshed
		// list is shown from the top.
		getListView().setSelection(0);
		refreshDelayed();
	}
}
