/*
 * Binds comment rows in a detail list. Each row gets the author header with its follow button
 * hidden, a comment body with collapsible text, and the upvote and reply bar, and all three are
 * told which comment type (1 or 3) they serve. Expand flags live in one SparseBooleanArray keyed
 * by adapter position: the content view receives it while binding, and the expand callback writes
 * it back. Row taps go out through the click listener, and expand toggles are sent to the
 * analytics tracker.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;

import java.util.List;

public class ActivityDetailAdapter extends CommonRecyclerAdapter implements ExpandableTextView.OnExpandStateChangeListener {

    // 1 动态详情 3 讨论区
    private int commentType = 1;
    /**
     * Per-position expand flags, set to true for every index of the list passed in.
     * initExpandStates builds a new map rather than merging, so after the list is replaced it has
     * to run again or the new positions have no stored flag.
     */
    private SparseBooleanArray expandStates;

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnCommentClickListener listener;

    public ActivityDetailAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
        initExpandStates(data);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    // 设置评论类型 1 动态详情 3 讨论区
    public void setCommentType(int type) {
        commentType = type;
    }

    // 初始化所有评论的展开状态
    public void initExpandStates(List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> listData) {
        expandStates = new SparseBooleanArray();
        // A null list leaves the new map empty.
        if (listData == null) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            expandStates.put(i, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean) item);
    }

    protected void bindComment(BaseViewHolder helper,
                                      final TimelineUpdatingCommentBean.AskMsgPageBean.ListBean data) {
        // The base binding runs before the null check, so a null item still gets it but nothing
        // else.
        super.convert(helper, data);
        if (data == null) {
            return;
        }
        // The position is taken at bind time. It becomes the key in the expand map through the
        // text view's tag, and it is also what the click listener receives.
        final int position = helper.getPosition();
        int user_id = data.getUser_id();
        int toUserId = data.getTo_user_id();
        String toContentId = data.getTo_content();
        String content = data.getContent();
        String toName = data.getTo_user_name();

        UserInfoView v_user_info = (UserInfoView) helper.getView(R.id.userInfoView);
        if (v_user_info != null) {
            v_user_info.getFollowButton().setVisibility(View.GONE);
            v_user_info.setData(data);
            v_user_info.setCommentType(commentType);
        }

        // 初始化评论内容并处理展开评论逻辑
        CommentCommonContentData contentData = new CommentCommonContentData(content, toContentId, toUserId, user_id,
                toName);
        CommentAllContentView v_contentAll = (CommentAllContentView) helper.getView(R.id.commentAllView);
        // Passes the adapter's own map object together with this row's position.
        v_contentAll.setData(contentData, expandStates, position);
        v_contentAll.setCommentType(commentType);
        // The adapter itself handles the toggle. The tag set next is how onExpandStateChanged
        // finds the changed position, so the listener and the tag must be set together.
        v_contentAll.getMyExpandView().setOnExpandStateChangeListener(this);
        // 设置position tag方便外面处理
        v_contentAll.getMyExpandView().setTag(position);

        // 点赞和回复数
        CommentUpVoteReplyView v_upVoteReply = (CommentUpVoteReplyView) helper.getView(R.id.commentUpVoteReply);
        v_upVoteReply.setData(data);
        v_upVoteReply.setCommentType(commentType);

        helper.getConvertView().setTag(R.string.tag_key, data);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(data, position);
                }
            }
        });
    }

    // 展开收起文本回调
    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // Relies on the Integer tag set in bindComment.
        int position = (int) textView.getTag();
        // Stores the inverse of the reported flag: a callback with isExpanded true records false
        // for this position, and the reverse.
        expandStates.put(position, !isExpanded);
        // 数据统计
        trackExpandState(isExpanded);
    }

    /**
     * Chooses one of four events from the flag and the comment type. For example, isExpanded true
     * with type 3 sends the discussion "whole" event. Types other than 1 and 3 send nothing.
     */
    private void trackExpandState(boolean originState) {
        if (originState) {
            if (commentType == 1) {
                AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_whole_click");
            } else if (commentType == 3) {
                AnalyticsTracker.onEvent("bkt_discuss_whole_click");
            }
        }
        else {
            if (commentType == 1) {
                AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_open_click");
            } else if (commentType == 3) {
                AnalyticsTracker.onEvent("bkt_discuss_open_click");
            }
        }
    }

    /**
     * Implemented by the host to handle a tap on a whole comment row. It receives the bean and its
     * bind-time position.
     */
    public interface OnCommentClickListener {
        void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean commentData, int position);
    }

}
