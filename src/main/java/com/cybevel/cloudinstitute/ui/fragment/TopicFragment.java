/*
 * Shows a topic's timeline posts as a pull-to-refresh list. It fills in
 * PullToRefreshListFragment's hooks: endpoint, request parameters, JSON decoding, response check
 * and list extraction. A list passed in the arguments is shown at once as page 1, followed by
 * reload(false); without one, reload(true) runs. Decoding a response also posts the topic header
 * through EventBus. Timeline update events copy follow, praise and comment state into matching
 * items, and a text post being sent triggers a reload.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamNoteAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateTopicDetailHeaderEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.lzy.widget.HeaderScrollHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicFragment extends PullToRefreshListFragment implements HeaderScrollHelper.ScrollableContainer {
    private ExamNoteAdapter noteAdapter;
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> dynamicList;
    private String topicId;
    private String type;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so events keep arriving while no
        // view exists.
        registerEventBus();
        // Reads the arguments into dynamicList, topicId and type. It must run before the adapter
        // and the reload use them.
        updateLastUpdateTime();
        if (dynamicList != null) {
            getDataList().addAll(dynamicList);
            // Preloaded posts go into the base list before the adapter is built and are counted as
            // page 1.
            setPageNum(1);
        }
        ColorDrawable colorDrawable = new ColorDrawable(UiUtils.getColor(R.color.divider_line_color));
        getListView().setDivider(colorDrawable);
        getListView().setDividerHeight(1);
        noteAdapter = new ExamNoteAdapter(getActivity(), getDataList());
        noteAdapter.setFragment(this);
        noteAdapter.setShowTopic(false);
        if (!StringUtils2.isEmpty(topicId)) {
            // A non-empty topicId must be numeric, otherwise parseInt throws a
            // NumberFormatException.
            noteAdapter.setTopicId(Integer.parseInt(topicId));
        }
        setAdapter(noteAdapter);
        getListView().setOnItemClickListener(noteAdapter);
        if (dynamicList != null) {
            reload(false);
        } else {
            reload(true);
        }
    }

    public static TopicFragment newInstance(String type, String topicId, ArrayList<TimeLineNewDataBean.DataBean.ListBean> dynamicList) {
        Bundle args = new Bundle();
        TopicFragment fragment = new TopicFragment();
        // Null or empty values are simply not stored, so their keys read back as null in
        // updateLastUpdateTime.
        if (dynamicList != null) {
            args.putSerializable("dynamicList", dynamicList);
        }
        if (!StringUtils2.isEmpty(topicId)) {
            args.putString("topicId", topicId);
        }
        if (!StringUtils2.isEmpty(type)) {
            args.putString("type", type);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void updateLastUpdateTime() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dynamicList = (ArrayList<TimeLineNewDataBean.DataBean.ListBean>) bundle.getSerializable("dynamicList");
            topicId = bundle.getString("topicId");
            type = bundle.getString("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getScrollableView() {
        // HeaderScrollHelper uses the list view to coordinate its scrolling with the header.
        return getListView();
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.topicDetail;
    }

    @Override
    public List<TimeLineNewDataBean.DataBean.ListBean> parseList(Object data) {
        return parseDynamicList((TopicDetailData) data);
    }

    public List<TimeLineNewDataBean.DataBean.ListBean> parseDynamicList(TopicDetailData dynamicListData) {
        // The header event is posted whenever a topic is present. The return value is the msg's
        // own list, which may be null, or null when msg is absent.
        TopicDetailData.MsgBean topicDetailDataBean = dynamicListData.getMsg();
        List<TimeLineNewDataBean.DataBean.ListBean> dynamicList = new ArrayList<>();
        TopicDetailData.TopicBean topicBean = dynamicListData.getTopic();
        if (topicBean != null) {
            EventBus.getDefault().post(new UpdateTopicDetailHeaderEvent(topicBean));
        }
        if (topicDetailDataBean != null) {
            List<TimeLineNewDataBean.DataBean.ListBean> list = topicDetailDataBean.getList();
            if (list != null) {
                dynamicList.addAll(list);
            }
            return list;
        }
        return null;
    }

    @Override
    public Object parseResponse(String response) {
        return parseTopicDetail(response);
    }

    public TopicDetailData parseTopicDetail(String json) {
        return GsonProvider.getGson().fromJson(json, TopicDetailData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        // uid and vtype 1 are always sent; topicId and type are sent only when non-empty.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils2.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        if (!StringUtils2.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("vtype", String.valueOf(1));
        return params;
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return checkTopicDetail((TopicDetailData) data);
    }

    public boolean[] checkTopicDetail(TopicDetailData dynamicListData) {
        // The first flag is true for codes 1, 20002 and 20004 on non-null data. The second flag is
        // true for null data, or when msg exists with a null list. For example, code 20002 with an
        // empty msg gives {true, true}, and null data gives {false, true}.
        boolean first = (dynamicListData != null && (dynamicListData.getCode() == 1 || dynamicListData.getCode() == 20002 || dynamicListData.getCode() == 20004));
        boolean second = (dynamicListData != null && dynamicListData.getMsg() != null && dynamicListData.getMsg().getList() == null) || dynamicListData == null;
        return new boolean[]{first, second};
    }

    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Events flagged userHome are ignored by this list.
        if(event.userHome) return;
        int userId = BaseApplication.getInstance().getUserId();
        TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = event.timeNewLineBean;

        for (int i = 0, size = getDataList().size(); i < size; i++) {
            TimeLineNewDataBean.DataBean.ListBean bean = (TimeLineNewDataBean.DataBean.ListBean) getDataList().get(i);
            // An identity match already holds the new state, so it is only refreshed and the scan
            // goes on to later items by the same author.
            if(bean == timeNewLineBean){
                refreshItemView(i);
                continue;
            }
            // A copy of the same post gets its follow, praise, comment and top state from the
            // event, and any share info is marked unlocked.
            if (bean.getId() == timeNewLineBean.getId()) {
                bean.localIsFollow = timeNewLineBean.localIsFollow;
                bean.setIs_follow(timeNewLineBean.getIs_follow());
                bean.setPraiseCount(timeNewLineBean.getPraiseCount());
                bean.setCommentCount(timeNewLineBean.getCommentCount());
                bean.setTop_status(timeNewLineBean.getTop_status());
                TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = bean.getShareInfo();
                if (shareInfo != null) {
                    shareInfo.setUnlock(true);
                }
                refreshItemView(i);
            }
            //更改此用户其他的动态中的关注状态
            if (bean.getUser_id() == timeNewLineBean.getUser_id() && bean.getUser_id() != userId) {
                // Other posts by the same author, except the current user's own, take the follow
                // value only when it is 1 or 0, while localIsFollow is always copied. An item that
                // matches both by id and by author is refreshed twice.
                if (timeNewLineBean.getIs_follow() == 1) {
                    bean.setIs_follow(1);
                } else if (timeNewLineBean.getIs_follow() == 0) {
                    bean.setIs_follow(0);
                }
                bean.localIsFollow = timeNewLineBean.localIsFollow;
                refreshItemView(i);
            }
        }
    }

    public void onEventMainThread(DynamicSendSuccessEvent event) {
        // Only sends without a video path reload the list here.
        if (event != null && StringUtils2.isEmpty(event.getVideoPath())) {
            reload(false);
        }
    }
}
