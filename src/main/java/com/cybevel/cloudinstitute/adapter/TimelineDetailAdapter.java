/*
 * Shows the comments on a timeline post, each with user info, expandable content, a like/reply bar
 * and a nested reply list, and handles taps on those replies. convertComment binds a row and sends
 * reply and content taps to the OnCommentClickListener. The adapter is also the expand listener
 * for each content view, keeping per-position expanded flags in expandStates. It is also the menu
 * listener for the reply widget: a reply by the signed-in user opens a delete sheet, and other
 * replies go to the listener. Deletion uses LearnGroupModel for comment type 15 and
 * DeleteCommentModel otherwise, and each outcome dismisses one shared loading dialog.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentReplySuccessEvent;
import com.cybevel.cloudinstitute.model.DeleteCommentModel;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;
import com.cybevel.cloudinstitute.view.dialog.BottomSheetDialog;
import com.cybevel.cloudinstitute.view.widgets.OnItemClickMenuListener;
import com.cybevel.cloudinstitute.view.widgets.VerticalCommentWidget;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TimelineDetailAdapter extends CommonRecyclerAdapter<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> implements DeleteCommentModel.DeleteCommentReplyListener, ExpandableTextView.OnExpandStateChangeListener, OnItemClickMenuListener {
    private Context context;
    /**
     * Overwritten on every bind, so it holds only the replies of the most recently bound comment.
     */
    private List<KBCommentBean> replies;
    /**
     * Selects the analytics events (types 1 and 3) and the delete endpoint (type 15), and is
     * passed to the child views.
     */
    private int commentType = 1;//动态详情页评论相关
    /**
     * Keyed by the position from holder.getPosition(); initExpandStates rebuilds it rather than
     * merging into it.
     */
    private SparseBooleanArray expandStates;
    /**
     * One-shot flag set by setShowMore and cleared at the end of the next convertComment, so it
     * forces showMore for that one bound row only.
     */
    private boolean showMorePending;
    /**
     * When false, every row's replies are added with showMore true regardless of the computed
     * value.
     */
    private boolean replyExpandable = true;                   //动态详情 收起列表/展开列表
    private OnCommentClickListener listener;
    private LoadingDialog loadingDialog;

    @Override
    protected void convert(BaseViewHolder helper, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item) {
        convertComment(helper, item);
    }

    /**
     * @param layoutResId 获取adapter子项对应 View 的 id*/
    public TimelineDetailAdapter(Context context, List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> data, int layoutResId) {
        super(context, layoutResId, data);
        this.context = context;
        initExpandStates(data);
    }

    public void setReplyExpandable(boolean replyExpandable) {//展开列表
        this.replyExpandable = replyExpandable;
    }

    public void setShowMore(boolean showMore) {
        showMorePending = showMore;//设置更多的状态待定
        LogUtils.logInfo("TimeLineDetailAdaper中的isShowMore1:" + showMorePending);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every index of the given list starts as true; a null list leaves the states empty, and rows
     * added later have no entry until this runs again.
     */
    public void initExpandStates(List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> data) {
        expandStates = new SparseBooleanArray();
        if (data == null)
            return;
        for (int i = 0; i < data.size(); i++) {
            expandStates.put(i, true);
        }
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    protected void convertComment(BaseViewHolder holder, final TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment) {
        if (comment == null)
            return;
        // getPosition() keys the expand state and the listener callbacks, while the reply widget
        // gets getAdapterPosition().
        int position = holder.getPosition();
        int to_id = comment.getUser_id();
        String to_name = comment.getTo_content();
        String content = comment.getContent();
        replies = comment.getList();
        int replyCount = comment.getReplyCount();
        boolean showMore = comment.isShowMore();
        // If the bean is not yet marked showMore, it becomes true once all replies are loaded: 3
        // loaded of replyCount 3 gives true, and 3 of 10 gives false.
        if (!showMore && replies != null) {
            showMore = replies.size() == replyCount ? true : false;
        }
        if (showMorePending) {
            showMore = true;
        }

        VerticalCommentWidget commentWidget = holder.getView(R.id.vertical_comment_widget);
        commentWidget.setAdapterPosition(holder.getAdapterPosition());
        commentWidget.setOnItemClickMenuListener(this);
        if (!replyExpandable) {//展开列表
            commentWidget.addComments(context, replies, true);
        } else {//收起列表
            commentWidget.addComments(context, replies, showMore);
        }
        // With ten or more loaded replies and showMore still false, the bean itself is marked, so
        // later binds of this comment start from showMore true.
        if (replies != null && replies.size() >= 10) {
            if (!showMore && !showMorePending) {
                comment.setShowMore(true);
            }
        }
        // Cleared after use, so later rows bind with only their own computed showMore.
        showMorePending = false;

        //设置用户信息
        UserInfoView userInfoView = holder.getView(R.id.userInfoView);
        if (userInfoView != null) {//用户信息
            userInfoView.getFollowButton().setVisibility(View.GONE);//不能关注
            userInfoView.setData(comment);
            userInfoView.setCommentType(commentType);
        }
        //设置评论内容
        CommentCommonContentData contentData = new CommentCommonContentData(content, to_name, 0, to_id, "");
        CommentAllContentView allContentView = holder.getView(R.id.commentAllView);
        allContentView.setData(contentData, expandStates, position);
        allContentView.setCommentType(commentType);
        allContentView.getMyExpandView().setOnExpandStateChangeListener(this);
        // The tag carries the position back to onExpandStateChanged, which casts it to int, so it
        // must stay an Integer.
        allContentView.getMyExpandView().setTag(position);

        //设置评论点赞回复信息
        CommentUpVoteReplyView commentUpVoteReply = holder.getView(R.id.commentUpVoteReply);
        commentUpVoteReply.setData(comment);
        commentUpVoteReply.setCommentType(commentType);
        commentUpVoteReply.setOnReplyCommentLister(new CommentUpVoteReplyView.OnReplyCommentLister() {
            @Override
            public void onReplyComment() {
                if (listener != null) {
                    listener.onCommentSelected(comment, position);
                }
            }
        });
        holder.getConvertView().setTag(R.string.tag_key, comment);
        allContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentSelected(comment, position);
                }
            }
        });
    }


    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // Stores the opposite of the reported state: isExpanded true writes false at that
        // position, and the array is handed to CommentAllContentView on the next bind.
        int position = (int) textView.getTag();
        expandStates.put(position, !isExpanded);
        //相关点击事件的数据统计
        trackExpandState(isExpanded);
    }

    /**
     * Only comment types 1 and 3 record an event; other types record nothing.
     */
    private void trackExpandState(boolean isExpanded) {
        if (isExpanded) {
            if (commentType == 1) {
                AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_whole_click");
            } else if (commentType == 3) {
                AnalyticsTracker.trackEvent("bkt_discuss_whole_click");
            }
        } else {
            if (commentType == 1) {
                AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_open_click");
            } else if (commentType == 3) {
                AnalyticsTracker.trackEvent("bkt_discuss_open_click");
            }
        }
    }


    @Override
    public void onItemClickMenu(int groupPosition, KBCommentBean reply, int childPosition) {
        int userId = BaseApplication.getInstance().getUserId();
        // A user id of 0 or below counts as signed out and goes to sign-in before the reply is
        // even checked.
        if (userId <= 0) {
            SignInNavigator.startSignIn(context);
        } else {
            if (reply == null) {
                return;
            }
            // The user's own reply opens the delete sheet. Otherwise, a positive replier id marks
            // a reply to a comment and goes to onReplyMenuClick, and anything else goes to
            // onCommentMenuClick.
            if (userId == reply.getReplyer()) {
                showCommentMenu(reply);
            } else {
                if (reply.getReplyer() > 0) {//回复评论
                    if (listener != null) {
                        listener.onReplyMenuClick(reply, groupPosition, childPosition);
                    }
                } else {//评论
                    if (listener != null) {
                        listener.onCommentMenuClick(reply, groupPosition, childPosition);
                    }
                }
            }
        }
    }

    /**
     * 弹出评论菜单
     */
    private void showCommentMenu(KBCommentBean reply) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setTitle("", R.color.text_12);
        mBottomSheetDialog.setCancel("", R.color.black_c);
        mBottomSheetDialog.setmOnSheetItemClickListener(index -> {
            // Only sheet index 0 deletes; other indices do nothing here.
            if (index == 0) {
                deleteComment(reply);
            }
        });
        mBottomSheetDialog.show();
    }

    private void deleteComment(KBCommentBean reply) {
        // id stays 0 for a null reply; the only caller here passes a non-null one.
        int id = 0;
        if (reply != null) {
            id = reply.getId();
        }
        // Created on the first delete and reused afterwards, so dismissLoading acts on the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(context, "");
        }
        loadingDialog.show();

        if (commentType == 15) {
            // A final copy is needed because id is reassigned above and the anonymous listener can
            // only capture a final value.
            final int commentId = id;
            LearnGroupModel.delectDynamicComment(id, new LearnGroupModel.DeleteCommentListener() {
                @Override
                public void onDeleteSuccess() {
                    ToastUtil.showToast(context, "删除留言成功！");
                    // Success is posted on EventBus with the deleted id; this adapter does not
                    // remove the item itself.
                    EventBus.getDefault().post(new DeleteCommentReplySuccessEvent(commentId));
                    dismissLoading();
                }

                @Override
                public void onDeleteFailure() {
                    ToastUtil.showToast(context, "");
                    dismissLoading();
                }
            });
        } else {
            // Other types delete through DeleteCommentModel with this adapter as its listener; its
            // two callbacks only dismiss the dialog, with no toast or event.
            DeleteCommentModel.deleteCommentReply(1, id, this);
        }
    }

    @Override
    public void deleteCommentReplySuccess(int id) {
        dismissLoading();
    }

    @Override
    public void deleteCommentReplyFailure() {
        dismissLoading();
    }

    private void dismissLoading() {
        // Skips dismiss when no dialog was created yet or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public interface OnCommentClickListener {
        void onReplyMenuClick(KBCommentBean reply, int groupPosition, int childPosition);

        void onCommentSelected(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment, int position);

        void onCommentMenuClick(KBCommentBean reply, int groupPosition, int childPosition);
    }
}
