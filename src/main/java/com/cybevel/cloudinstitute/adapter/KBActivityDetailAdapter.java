/*
 * Binds comment rows on a detail screen, each made of user info, expandable content, an
 * upvote/reply bar and a VerticalCommentWidget holding nested replies. Taps on content or the
 * reply button go to CommentActionListener.clickComment. Taps on nested replies come back through
 * onItemClickMenu, which sends signed-out users to sign-in, opens a delete menu for the user's own
 * reply, or forwards a reply or view-more request. A deletion shows a lazily created loading
 * dialog, calls DeleteCommentModel, and both of its callbacks close that dialog. Expand states
 * live in a SparseBooleanArray keyed by row position, filled by initExpandStates and updated by
 * onExpandStateChanged.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.model.DeleteCommentModel;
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
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import java.util.List;

public class KBActivityDetailAdapter extends CommonRecyclerAdapter implements DeleteCommentModel.DeleteCommentReplyListener, ExpandableTextView.OnExpandStateChangeListener, OnItemClickMenuListener {
    /**
     * Passed to the child views and the delete request; values 1 and 3 also pick the analytics
     * event names.
     */
    private int commentType = 1;
    /**
     * One-shot override: it is cleared after the next row whose reply list is non-null has been
     * bound.
     */
    private boolean forceShowMore = false;
    private LoadingDialog loadingDialog;
    private CommentActionListener listener;
    /**
     * Overwritten on every bind, so it holds only the reply list of the row bound last.
     */
    private List<KBCommentBean> comments;
    private SparseBooleanArray expandStates;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertComment(helper, (KBCommentDataBean) item);
    }

    public KBActivityDetailAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
        initExpandStates(data);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setForceShowMore(boolean forceShowMore) {
        this.forceShowMore = forceShowMore;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * Replaces the map and sets index 0 to size-1 to true; null data leaves it empty, so positions
     * added later have no entry until this is called again.
     */
    public void initExpandStates(List<KBCommentDataBean> data) {
        expandStates = new SparseBooleanArray();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            expandStates.put(i, true);
        }
    }

    protected void convertComment(BaseViewHolder helper, KBCommentDataBean item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }

        // The position is captured at bind time and reused as the expand-state key and in both
        // click callbacks.
        final int position = helper.getPosition();
        int userid = item.getUserId();
        String content = item.getContent();
        comments = item.getList();
        int count = item.getReplyCount();
        // showMore is true when the item is already flagged or all replies are loaded: 3 loaded
        // with a count of 3 gives true, 3 of 5 gives false.
        boolean showMore = item.isShowMore();
        if (!showMore && comments != null) {
            showMore = comments.size() == count;
        }

        if (forceShowMore) {
            showMore = true;
        }

        VerticalCommentWidget vcw = helper.getView(R.id.vertical_comment_widget);
        vcw.setAdapterPosition(helper.getAdapterPosition());
        vcw.setOnItemClickMenuListener(this);
        if (comments != null) {
            vcw.addComments(mContext, comments, showMore);
            // With 10 or more replies loaded and showMore false, the widget gets false this time,
            // but the item is flagged so that later binds pass true.
            if (comments.size() >= 10 && !showMore) {
                item.setShowMore(true);
            }
            // Resetting here limits forceShowMore to one row.
            forceShowMore = false;
        }

        UserInfoView userInfoView = helper.getView(R.id.userInfoView);
        if (userInfoView != null) {
            userInfoView.getFollowButton().setVisibility(View.GONE);
            userInfoView.setData(item);
            userInfoView.setCommentType(commentType);
        }

        CommentCommonContentData data = new CommentCommonContentData(content, "", 0, userid, "");
        CommentAllContentView commentAllContentView = helper.getView(R.id.commentAllView);
        commentAllContentView.setData(data, expandStates, position);
        commentAllContentView.setCommentType(commentType);
        commentAllContentView.getMyExpandView().setOnExpandStateChangeListener(this);
        // The tag lets onExpandStateChanged find which position's state to update.
        commentAllContentView.getMyExpandView().setTag(position);

        CommentUpVoteReplyView upVoteReplyView = helper.getView(R.id.commentUpVoteReply);
        upVoteReplyView.setData(item);
        upVoteReplyView.setCommentType(commentType);
        upVoteReplyView.setOnReplyCommentLister(new CommentUpVoteReplyView.OnReplyCommentLister() {
            @Override
            public void onReplyComment() {
                if (listener != null)
                    listener.clickComment(item, position, position);
            }
        });

        // Keeps the bound item on the row view under tag_key so it can be read back from the view.
        helper.getConvertView().setTag(R.string.tag_key, item);

        commentAllContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.clickComment(item, position, position);
            }
        });
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The map stores the inverse of isExpanded, so an expanded row is recorded as false and a
        // collapsed one as true, the same value initExpandStates gives each row.
        int position = (int) textView.getTag();
        expandStates.put(position, !isExpanded);
        trackExpandState(isExpanded);
    }

    /**
     * Expanding logs a "whole" event and collapsing an "open" event; commentType values other than
     * 1 or 3 log nothing.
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
    public void onItemClickMenu(int position, KBCommentBean kbCommentBean, int tagPos) {
        int uid = BaseApplication.getInstance().getUserId();
        if (uid > 0) {
            if (kbCommentBean != null) {
                if (uid == kbCommentBean.getReplyer()) {
                    showCommentMenu(kbCommentBean);
                } else if (kbCommentBean.getReplyer() > 0) {
                    if (listener != null) {
                        listener.replyToComment(kbCommentBean, position, tagPos);
                        LogUtils.logInfo("----tOnItemClickMenuListener--回复");
                    }
                } else {
                    if (listener != null) {
                        listener.viewMoreReplies(kbCommentBean, position, tagPos);
                        LogUtils.logInfo("----tOnItemClickMenuListener--查看更多");
                    }
                }
            }
        } else {
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * Only sheet index 0 starts a deletion; other indices are ignored.
     */
    private void showCommentMenu(KBCommentBean itemBean) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setTitle("", R.color.text_12);
        dialog.setCancel("", R.color.black_c);
        dialog.setmOnSheetItemClickListener(index -> {
            if (index == 0) {
                deleteComment(itemBean);
            }
        });
        dialog.show();
    }

    private void deleteComment(KBCommentBean itemBean) {
        // A null bean sends id 0 to the delete request.
        int commentID = 0;
        if (itemBean != null)
            commentID = itemBean.getId();
        // The dialog is created on the first delete and reused after that.
        if (loadingDialog == null)
            loadingDialog = DialogFactory.createLoadingDialog(mContext, "");
        loadingDialog.show();
        DeleteCommentModel.deleteCommentReply(commentType, commentID, this);

    }

    @Override
    public void deleteCommentReplySuccess(int position) {
        dismissLoading();
    }

    @Override
    public void deleteCommentReplyFailure() {
        dismissLoading();
    }

    /*关闭加载动画*/
    private void dismissLoading() {
        // The isShowing check skips dismiss when the dialog was never shown or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Callbacks to the host; clickComment gets the row position as both position and tagPos.
     */
    public interface CommentActionListener {
        void replyToComment(KBCommentBean kbCommentBean, int position, int tagPos);
        void clickComment(KBCommentDataBean kbCommentBean, int position, int tagPos);
        void viewMoreReplies(KBCommentBean kbCommentBean, int position, int tagPos);
    }
}
