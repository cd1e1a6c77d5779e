/*
 * Lists the comments of one group buying inside GroupBuyingActivity, paging through buyMsgList1
 * with the group id from the arguments and a begin_time anchor taken from each response. It uses
 * the activity's shared CommentReplyView and hides the copy in its own layout. While the user has
 * not commented, that reply view toggles with the keyboard. Each parsed page updates beginTime,
 * isComment, payTime and the total, and posts TabNameEvent with the count. Reply and delete events
 * adjust the count, the local list and the reply view, then post further events.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.EvluateListEvnet;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimelineDetailFragment extends BaseListFragment {
    /**
     * Read from the arguments; getParams sends it only when it is positive.
     */
    private int groupBuyingId;
    private CommentReplyView replyView;
    /**
     * Set from each response; 0 enables keyboard toggling and the deliver setup. A deletion resets
     * it to 0.
     */
    private int isComment;
    private String payTime;
    private String beginTime;
    /**
     * Shared by page parsing and the reply and delete handlers; each change is announced through
     * TabNameEvent.
     */
    private int totalCount;
    private TimelineDetailAdapter adapter;
    private int buyingStatus;

    @Override protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    public static TimelineDetailFragment newInstance(int groupBuyingId) {
        Bundle bundle = new Bundle();
        bundle.putInt("group_buying_id", groupBuyingId);
        TimelineDetailFragment fragment = new TimelineDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        // Requires the arguments set by newInstance; with no arguments, getArguments returns null
        // and this line throws.
        groupBuyingId = bundle.getInt("group_buying_id");
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // Must run before initViews, whose refresh(false) builds parameters from groupBuyingId.
        readArguments();
        initViews(view);
    }

    private void initViews(View view) {
        // The host activity must be a GroupBuyingActivity, or this cast throws ClassCastException.
        GroupBuyingActivity activity = (GroupBuyingActivity) getActivity();
        replyView = activity.getCommentReplyView();
        buyingStatus = activity.getGroupType();

        // The layout's own reply view is hidden; the activity's shared one is used instead.
        CommentReplyView hideReplyView = (CommentReplyView) view.findViewById(R.id.commentReplyTimeLine);
        hideReplyView.setVisibility(View.GONE);
        // Comment type 6 is set on both the reply view and the adapter below.
        replyView.setCommentType(6);
        //键盘监听
        SoftKeyboardHelper.register(getActivity(), new SoftKeyboardHelper.VisibilityListener() {
            @Override public void onKeyboardShown() {
                // Switches the reply view between its click and input states only while the server
                // reports no comment from the user.
                if (isComment == 0) {
                    replyView.showClickOrInput(false);
                }
            }

            @Override public void onKeyboardHidden() {
                if (isComment == 0) {
                    replyView.showClickOrInput(true);
                }
            }
        });
        adapter = new TimelineDetailAdapter(context, getDataList(), R.layout.activity_timeline_detail_item);
        adapter.setCommentType(6);
        setAdapter(adapter);
        // Pull-to-refresh is turned off; refresh(false) loads the first page once.
        setRefreshEnabled(false);
        refresh(false);
    }

    @Override public String getUrl() {
        return ApiEndpoints.buyMsgList1;
    }

    @Override public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int page = getPage();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("uid", String.valueOf(userId));
        // A groupBuyingId of 0 or less sends no group_buying_id parameter.
        if (groupBuyingId > 0) {
            paramsMap.put("group_buying_id", String.valueOf(groupBuyingId));
        }
        // begin_time goes only on pages after the first. For example, page 2 uses the begin_time
        // from page 1's response.
        if (page > 1 && !StringUtils2.isEmpty(beginTime)) {
            paramsMap.put("begin_time", beginTime);
        }

        return paramsMap;
    }

    @Override public Object parseResponse(String response) {
        return parseBean(response);
    }

    @Override public boolean[] checkResponse(Object data) {
        return checkResponse((TimelineUpdatingCommentBean) data);
    }

    @Override public List parseList(Object data) {
        return extractList((TimelineUpdatingCommentBean) data);
    }

    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(
            TimelineUpdatingCommentBean bean) {
        TimelineUpdatingCommentBean.AskMsgPageBean pageBean = bean.getData();
        if (pageBean == null) return null;
        // Overwritten on every page, even when the response's value is null.
        beginTime = pageBean.getBegin_time();
        isComment = pageBean.getIs_comment();

        TimelineUpdatingCommentBean.AskMsgPageBean.GroupBuying buyingBean =
                pageBean.getGroup_buying();
        if (buyingBean != null) {
            // When group_buying is absent, payTime keeps its value from an earlier page.
            payTime = buyingBean.getPay_time();
        }

        // Every branch ends with the reply view hidden. It also receives a DeliverTestPaperComment
        // for this group only when payTime is set, the user has not commented and buyingStatus is
        // 0.
        if (!StringUtils2.isEmpty(payTime) && isComment == 0) {
            DeliverTestPaperComment comment = new DeliverTestPaperComment();
            comment.setGroupingId(groupBuyingId);
            if (buyingStatus == 0) {
                replyView.setTestPaperDeliver(comment);
                replyView.setVisibility(View.GONE);
            } else {
                replyView.setVisibility(View.GONE);
            }
        } else {
            replyView.setVisibility(View.GONE);
        }

        // The server's total row count replaces the local total on each page.
        totalCount = pageBean.getTotalRow();
        EventBus.getDefault().post(new TabNameEvent(totalCount));
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = pageBean.getList();
        return list;
    }

    public TimelineUpdatingCommentBean parseBean(String response) {
        TimelineUpdatingCommentBean bean =
                GsonProvider.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
        return bean;
    }

    public boolean[] checkResponse(TimelineUpdatingCommentBean data) {
        boolean success = (data != null && (data.getCode() == 1 || data.getCode() == 20002));
        return new boolean[] { success, false };
    }

    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        replyView.clearStatus(true, false);
        getRecyclerView().scrollToPosition(0);
        // Pre-increment updates the field before posting, so 4 becomes 5 and 5 is posted.
        EventBus.getDefault().post(new TabNameEvent(++totalCount));
        // Keeps pull-to-refresh off after a reply.
        setRefreshEnabled(false);
    }

    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        // After a deletion the user counts as not having commented, which re-enables the keyboard
        // toggling.
        isComment = 0;
        replyView.setVisibility(View.GONE);
        replyView.clearStatus(false,true);
        // Posts totalCount - 1 without changing the field. With 5 it posts 4. If a matching row is
        // then removed, the field becomes 4 and 4 is posted again. With no match, the field stays
        // at 5.
        EventBus.getDefault().post(new TabNameEvent(totalCount - 1));
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list =
                (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
        if (list == null) return;
        int preCount = list.size();
        int deleteId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean : list) {
            // A null element returns from the whole method, so the reply view is not given its
            // comment below.
            if (listBean == null) return;
            if (listBean.getId() == deleteId) {
                // The break right after removal ends the for-each before its iterator advances.
                // Continuing would throw ConcurrentModificationException.
                list.remove(listBean);
                adapter.notifyDataSetChanged();
                totalCount--;
                EventBus.getDefault().post(new TabNameEvent(totalCount));
                EventBus.getDefault().post(new BoughtCommentSucceedEvent());
                RefreshCommentEvent commentEvent = new RefreshCommentEvent(1);
                EventBus.getDefault().post(commentEvent);
                GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet();
                groupBuyEvnet.setType(0);
                EventBus.getDefault().post(groupBuyEvnet);
                // A list that held one item before the removal is now empty, so the empty layout
                // shows NO_DATA.
                if (preCount == 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
                break;
            }
        }

        // Reached after the loop with or without a match, so the reply view gets a fresh
        // DeliverTestPaperComment for this group.
        DeliverTestPaperComment comment = new DeliverTestPaperComment();
        comment.setGroupingId(groupBuyingId);
        replyView.setTestPaperDeliver(comment);
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override public String getEmptyText() {
        return "暂无评论";
    }

    public void onEventMainThread(EvluateListEvnet event){
        if(event!=null){
            // Any non-null EvluateListEvnet only keeps pull-to-refresh off.
            setRefreshEnabled(false);
        }
    }

}
