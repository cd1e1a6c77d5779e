/*
 * Shows the paged comment list for one group buying, hosted inside GroupBuyingActivity.
 * BaseListFragment drives loading through getUrl, getParams, parseResponse, checkResponse and
 * parseList. parseList also sets up the activity's shared reply view, which is visible only when
 * the activity's current tab was 0 at setup. It also posts a TabNameEvent carrying the comment
 * count. EventBus handlers react to replies, deletions and evaluation events by reloading or
 * editing the list and posting count updates. Registration happens in onViewCreated and is undone
 * in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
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
import com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonManager;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyingCommentFragment extends BaseListFragment<TimelineUpdatingCommentBean,TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>{
    private String payTime;
    /**
     * Owned by the host activity, not by this fragment; it is shared with the activity's other
     * content.
     */
    private CommentReplyView commentReplyView;
    private int groupBuyingId;
    /**
     * Taken from the latest parsed page and sent back as begin_time when requesting pages after
     * the first.
     */
    private String beginTime;
    private TimelineDetailAdapter adapter;
    private DeliverTestPaperComment testPaperDeliver;
    /**
     * Comment count from the server, also decremented locally when a deletion removes a row.
     */
    private int totalRow;
    /**
     * The activity's tab index, read once in initViews; 0 means the reply view is shown.
     */
    private int groupBuyingState;
    private int listSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.buyMsgList2;
    }

    public static GroupBuyingCommentFragment newInstance(int group_buying_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("group_buying_id", group_buying_id);
        GroupBuyingCommentFragment fragment = new GroupBuyingCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadArguments() {
        groupBuyingId = getArguments().getInt("group_buying_id");
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        registerEventBus();
        loadArguments();
        initViews(v);
    }

    /**
     * If a page has already been parsed, the existing deliver object is updated too. The next
     * request sends the new id.
     */
    public void setGroupBuyingId(int groupBuyingId){
        this.groupBuyingId = groupBuyingId;
        if(testPaperDeliver != null){
            testPaperDeliver.setGroupingId(groupBuyingId);
        }
    }

    private void initViews(View v) {
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);

        emptyLayout.setEmptyImageResource(R.drawable.icon_comment_not);
        LinearLayout linearTitleBar = (LinearLayout) v.findViewById(R.id.linearTitleBar);
        linearTitleBar.setVisibility(View.GONE);

        // Casting to GroupBuyingActivity means this fragment throws ClassCastException in any
        // other host.
        commentReplyView = ((GroupBuyingActivity)getActivity()).getCommentReplyView();
        groupBuyingState = ((GroupBuyingActivity)getActivity()).getCurrentTab();

        // The layout's own reply view is hidden and reset; the activity's shared one is used
        // instead.
        CommentReplyView timelineReplyView = (CommentReplyView) v.findViewById(R.id.commentReplyTimeLine);
        timelineReplyView.setVisibility(View.GONE);
        timelineReplyView.clearStatus(true, false);

        commentReplyView.setCommentType(6);
        commentReplyView.clearStatus(true, false);

        adapter = new TimelineDetailAdapter(context,
                getDataList(),
                R.layout.activity_timeline_detail_item);
        adapter.setCommentType(6);
        setAdapter(adapter);
        refresh(false);
    }

    @Override
    public String getEmptyText() {
        return "大家都期待你的见解哦！";
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> parseList(TimelineUpdatingCommentBean bean) {
        TimelineUpdatingCommentBean.AskMsgPageBean data = bean.getData();
        if (data == null) {
            return null;
        }
        beginTime = data.getBegin_time();
        listSize = data.getList().size();
        TimelineUpdatingCommentBean.AskMsgPageBean.GroupBuying groupBuying = data.getGroup_buying();
        if(groupBuying != null){
            payTime = groupBuying.getPay_time();
        }
        testPaperDeliver = new DeliverTestPaperComment();
        testPaperDeliver.setGroupingId(groupBuyingId);
        if(groupBuyingState == 0){
            commentReplyView.setTestPaperDeliver(testPaperDeliver);
            commentReplyView.setVisibility(View.VISIBLE);
        }else{
            commentReplyView.setVisibility(View.GONE);
        }
        commentReplyView.clearStatus(false, false);
        totalRow = data.getTotalRow();
        EventBus.getDefault().post(new TabNameEvent(totalRow));
        return data.getList();
    }

    @Override
    public boolean[] checkResponse(TimelineUpdatingCommentBean bean) {
        // Only codes 1 and 20002 count as a normal response, and a null bean counts as abnormal.
        // The empty flag is always false here.
        boolean isDataNormal = bean != null && (bean.getCode() == 1 || bean.getCode() == 20002);
        boolean isDataEmpty = false;
        return new boolean[]{isDataNormal, isDataEmpty};
    }

    @Override
    public TimelineUpdatingCommentBean parseResponse(String response) {
        return parseBean(response);
    }

    public TimelineUpdatingCommentBean parseBean(String response) {
        return GsonManager.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        // Page 1 sends only group_buying_id. Page 2 with a non-empty beginTime also sends
        // begin_time.
        int page = getPage();
        HttpParamsMap params = new HttpParamsMap();
        params.put("group_buying_id", String.valueOf(groupBuyingId));
        if (page > 1 && !StringUtils2.isEmpty(beginTime)) {
            params.put("begin_time", beginTime);
        }
        return params;
    }

    /**
     * The tab shows totalRow+1 right away. refresh then reloads the list, and parseList posts the
     * server's new count.
     */
    public void onEventMainThread(ReplyCommentSuccessEvent replyCommentSuccessEvent) {
        commentReplyView.clearStatus(true, false);
        getRecyclerView().scrollToPosition(0);
        EventBus.getDefault().post(new TabNameEvent(totalRow+1));
        refresh(false);
    }

    /**
     * totalRow-1 is posted immediately. If the id is found, totalRow is decremented and posted
     * again; with totalRow 5, both posts carry 4. If the id is absent, only the first post
     * happens.
     */
    public void onEventMainThread(DeleteCommentSuccessEvent deleteCommentSuccessEvent){
        listSize = 0;
        commentReplyView.setVisibility(groupBuyingState == 0 ? View.VISIBLE : View.GONE);
        commentReplyView.clearStatus(false, true);
        EventBus.getDefault().post(new TabNameEvent(totalRow-1));
        // The cast requires the base class's data list to be an ArrayList.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentList = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
        if(commentList == null){
            return;
        }
        int dataLength = commentList.size();

        int commentId = deleteCommentSuccessEvent.getDeleteId();
        for(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean:commentList){
            if(bean == null){
                // A null entry ends the whole handler, skipping the deliver re-install below.
                return;
            }
            if(bean.getId()== commentId){
                commentList.remove(bean);
                adapter.notifyDataSetChanged();
                totalRow--;
                EventBus.getDefault().post(new TabNameEvent(totalRow));
                EventBus.getDefault().post(new BoughtCommentSucceedEvent());
                EventBus.getDefault().post(new RefreshCommentEvent(1));
                GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet();
                groupBuyEvnet.setType(0);
                EventBus.getDefault().post(groupBuyEvnet);
                // dataLength was measured before removal, so 1 means the list is now empty and the
                // empty layout switches to NO_DATA.
                if(dataLength == 1){
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
                // Breaking right after remove stops iteration over the modified list, which would
                // otherwise throw ConcurrentModificationException.
                break;
            }
        }
        // A fresh deliver object with the current id is given to the reply view when the tab is 0,
        // as in parseList.
        DeliverTestPaperComment testPaperDeliver = new DeliverTestPaperComment();
        testPaperDeliver.setGroupingId(groupBuyingId);
        if(groupBuyingState == 0){
            commentReplyView.setTestPaperDeliver(testPaperDeliver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    protected void registerEventBus() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any non-null evaluation event reloads the list.
     */
    public void onEventMainThread(EvluateListEvnet eventMessage) {
        if (eventMessage != null) {
            refresh(false);
        }
    }
}
