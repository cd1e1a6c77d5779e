/*
 * Lists the posts of one learning group and opens a post's detail screen when a row is tapped.
 * Loading runs through the base list fragment's hooks with the group id and the current user id as
 * parameters. The fragment subscribes to the default EventBus from onViewCreated until onDestroy.
 * While subscribed, a LearningGroupSuccessEvent or a DeleteNoteSuccessEvent reloads the list from
 * the start page. Refresh requests also broadcast a RemoveGroupMemberEvent.
 */
package com.cybevel.cloudinstitute.ui.fragment.learngroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.learngroup.LearningGroupDynamicAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.learngroup.DynamicData;
import com.cybevel.cloudinstitute.data.learngroup.DynamicListData;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.LearningGroupSuccessEvent;
import com.cybevel.cloudinstitute.event.RemoveGroupMemberEvent;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class LearningGroupDynamicFragment extends BaseListFragment<DynamicListData, DynamicData> {

    /**
     * Group whose posts are requested; it is read from the arguments in onViewCreated.
     */
    private int groupId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes before the first load so that success or delete events posted from then on
        // trigger a reload.
        registerEventBus();
        Bundle bundle = getArguments();
        // Bundle.getInt without a default gives 0 when the key newInstance writes is absent.
        groupId = bundle.getInt("");
        // The adapter shares the base class's data list, which onItemClick also indexes by
        // position.
        setAdapter(new LearningGroupDynamicAdapter(context, R.layout.item_learninggroup_dynamic, getDataList()));
        refresh(false);
    }

    public static LearningGroupDynamicFragment newInstance(int groupId) {
        LearningGroupDynamicFragment fragment = new LearningGroupDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getStartPage() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ApiUrls.dynamicListUrl;
    }

    @Override
    public List<DynamicData> parseList(DynamicListData jsonData) {
        if (jsonData == null) {
            return null;
        }
        if (jsonData.getData() == null) {
            return null;
        }
        DynamicListData.DataEntity data = jsonData.getData();
        if (data.getItems() == null || data.getItems().size() <= 0) {
            return null;
        } else {
            return data.getItems();
        }
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        // The isRegistered check stops a second register call for the same subscriber when
        // onViewCreated runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销eventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onViewCreated, so the event handlers stop receiving events
        // for a destroyed fragment.
        unregisterEventBus();
    }

    @Override
    public DynamicListData parseResponse(String json) {
        return GsonProvider.getGson().fromJson(json, DynamicListData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        params.put("groupId", String.valueOf(groupId));
        return params;
    }

    @Override
    public boolean[] checkResponse(DynamicListData jsonData) {
        // The first flag is true for codes 1 and 20002, the second only for 20004; both are false
        // for a null response.
        return new boolean[]{jsonData != null && (jsonData.getCode() == 1
                || jsonData.getCode() == 20002), jsonData != null && jsonData.getCode() == 20004};
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        // Every refresh request also notifies RemoveGroupMemberEvent subscribers.
        EventBus.getDefault().post(new RemoveGroupMemberEvent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The position is used directly as an index into the shared data list; a null entry ends
        // the handler without logging or navigation.
        DynamicData clickItem = getDataList().get(position);
        if (null == clickItem) {
            return;
        }
        // Logs the analytics event before the detail screen opens, so it is only recorded for
        // non-null items.
        EventAnalytics.recordEvent("study_group_detailinfo");
        Intent intent = new Intent(context, LearningGroupDynamicDetailActivity.class);
        // The post id goes to the detail activity under a fixed extra key.
        intent.putExtra("", clickItem.getId());
        context.startActivity(intent);
    }

    /**
     * 收到学习小组成功事件后刷新数据
     */
    public void onEventMainThread(LearningGroupSuccessEvent event) {
        if (event != null) {
            refresh(false);
        }
    }

    /**
     * 删除帖子成功
     */
    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        // A successful post deletion reloads from the start page, so the deleted post drops out of
        // the list.
        if (null != event) {
            refresh(false);
        }
    }
}
