/*
 * Loads comments of type 6 for the current user and shows them through a KBActivityDetailAdapter
 * set to comment type 12, with paging that starts at page 0. extractComments unpacks each parsed
 * reply, stores the user's comment flag and the total count, and posts both on the default
 * EventBus as a VideoBuyCommentNumEvent. computeStatus derives the status flags from the same
 * reply. The fragment is registered on EventBus from onViewCreated until onDestroy and reloads
 * after a comment is added or deleted.
 */
package com.cybevel.cloudinstitute.ui.fragment.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.KBActivityDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.KBCommentData;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.prewar.VideoBuyAddCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.prewar.VideoBuyCommentNumEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class VideoCommentFragment extends BaseListFragment {

    private KBActivityDetailAdapter adapter;

    /**
     * Both values are overwritten on every reply whose data and comment list are present, and left
     * as they were otherwise.
     */
    private int isComment;
    private int totalCount;

    public static VideoCommentFragment newInstance() {
        Bundle args = new Bundle();

        VideoCommentFragment fragment = new VideoCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getCommentListUrl;
    }

    @Override
    public List<KBCommentDataBean> parseList(Object result) {
        return extractComments((TimelineUpdatingCommentBean) result);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        // The id is sent even when it is 0 or less, unlike the optional ids in
        // PreWarVideoFragment.
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("type", String.valueOf(6));

        return params;
    }

    /**
     * A null reply, data block or comment list returns null at that level, and then neither the
     * fields nor the event are updated. A reply with data but no commentList returns null and
     * posts nothing.
     */
    public List<KBCommentDataBean> extractComments(TimelineUpdatingCommentBean kbCommentDataBean) {
        if (kbCommentDataBean == null) {
            return null;
        }

        TimelineUpdatingCommentBean.AskMsgPageBean data = kbCommentDataBean.getData();
        if(data == null) {
            return null;
        }

        KBCommentData commentList = data.getCommentList();
        if(commentList == null) {
            return null;
        }

        isComment = data.getIsComment();
        totalCount = commentList.getTotal();

        // A new event is posted on every parse that reaches this point, later pages included, so
        // subscribers get the totals from the latest reply.
        VideoBuyCommentNumEvent videoBuyCommentNumEvent = new VideoBuyCommentNumEvent();
        videoBuyCommentNumEvent.setIsComment(isComment);
        videoBuyCommentNumEvent.setTotalCount(totalCount);
        EventBus.getDefault().post(videoBuyCommentNumEvent);

        return commentList.getList();
    }

    @Override
    public TimelineUpdatingCommentBean parseResponse(String response) {
        return parseJson(response);
    }

    public TimelineUpdatingCommentBean parseJson(String result) {
        return GsonProvider.getGson().fromJson(result, TimelineUpdatingCommentBean.class);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return computeStatus((TimelineUpdatingCommentBean) result);
    }

    /**
     * st[0] is true for a reply with code 1 or 20002, and st[1] is always false. st[2] copies the
     * comment list's isLastPage flag and stays at the array default of false when the data or list
     * is missing. For example, code 1 with isLastPage true gives {true, false, true}.
     */
    public boolean[] computeStatus(TimelineUpdatingCommentBean kbCommentDataBean) {
        boolean[] st = new boolean[3];

        st[0] = kbCommentDataBean != null && (kbCommentDataBean.getCode() == 1
                || kbCommentDataBean.getCode() == 20002);
        st[1] = false;
        if (kbCommentDataBean != null && kbCommentDataBean.getData() != null) {
            st[2] = (kbCommentDataBean.getData().getCommentList() != null && kbCommentDataBean.getData().getCommentList().isIsLastPage());
        }

        return st;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setRefreshEnabled(false);
        registerEventBus();
        emptyLayout.setEmptyImageResource(R.drawable.comment_img_def);

        // The adapter and the base list share the list from getDataList.
        adapter = new KBActivityDetailAdapter(context, R.layout.activity_timeline_detail_item, getDataList());
        adapter.setCommentType(12);
        setAdapter(adapter);

        refresh(false);

    }

    /**
     * The first request asks for page 0.
     */
    @Override
    public int getStartPage() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁eventbus
        unregisterEventBus();
    }

    /**
     * 注册eventbus事件
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 销毁eventbus事件
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 此视频点评成功，刷新页面
     */
    public void onEventMainThread(VideoBuyAddCommentSuccessEvent event) {
        if (event != null) {
            // Reloads from the start page, so the new comment and the updated totals appear.
            refresh(false);
        }
    }

    /**
     * 删除点评成功，刷新页面
     */
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        if (event != null) {
            // Reloads after a deletion, which also posts fresh totals through extractComments.
            refresh(false);
        }
    }

}
