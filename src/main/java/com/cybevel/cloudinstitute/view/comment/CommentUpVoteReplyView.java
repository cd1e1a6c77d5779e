/*
 * Shows the footer row under one comment: its relative post time, a like checkbox with a count, a
 * reply checkbox and a delete label. Either setData overload stores a single ListBean, and that
 * bean then drives liking, the author check and deletion. Like and delete clicks first require a
 * signed-in user (id above zero) and otherwise open sign-in. A like sends a toggle request through
 * NewPraiseCommentModel, while delete asks for confirmation, shows a loading dialog and calls
 * DeleteCommentModel, whose callbacks only close that dialog. Call setCommentType before the user
 * can click, because the type picks the analytics events and is passed to both models.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.model.DeleteCommentModel;
import com.cybevel.cloudinstitute.model.NewPraiseCommentModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

/**
 * Implements both model listener interfaces so that like and delete requests report back to this
 * same view.
 */
public class CommentUpVoteReplyView extends RelativeLayout implements View.OnClickListener, DeleteCommentModel.DeleteCommentListener, NewPraiseCommentModel.NewCommentPraiseListener {
    /**
     * These constants are compared with mCommentType to choose analytics events and the delete
     * dialog message.
     */
    private static final int COMMENT_DYNAMIC_TYPE = 1; //动态评论
    private static final int COMMENT_NOTE_TYPE = 2;//笔记评论
    private static final int COMMENT_TALK_TYPE = 3;//话题评论
    private static final int COMMENT_NOTICE_TYPE = 4;//公告评论
    private static final int COMMENT_TEST_PAPER_TYPE = 5;//试卷评论
    private Context mContext;
    private CheckBox mCheckUpVote;
    private CheckBox mCheckReply;
    private TextView mTvDelete;
    /**
     * Null until setData receives a non-null bean; while it is null, liking sends nothing and
     * isCanDelete returns false.
     */
    private TimelineUpdatingCommentBean.AskMsgPageBean.ListBean mBean; //用于点赞，删除
    private OnReplyCommentLister mOnReplyCommentLister;
    private LoadingDialog mDeleteDialog;
    private TextView mTvTime;
    /**
     * Defaults to 1, the same value as COMMENT_DYNAMIC_TYPE.
     */
    private int mCommentType = 1;//评论类型
    private int mMobType = -1;

    public CommentUpVoteReplyView(Context context) {
        this(context, null);
    }

    public CommentUpVoteReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once whether the
     * view comes from XML or code.
     */
    public CommentUpVoteReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Types 5, 6, 8 and 12 hide the reply and like controls. Other values leave visibility
     * unchanged, so a later call with another type does not show them again.
     */
    public void setCommentType(int commentType) {
        mCommentType = commentType;
        if (mCommentType == 5 || mCommentType == 6
                || mCommentType == 8
                || commentType == 12) {
            mCheckReply.setVisibility(GONE);
            mCheckUpVote.setVisibility(GONE);
        }
    }

    private void initView() {
        // Passing this as the root attaches the inflated children straight into this
        // RelativeLayout.
        View rootView = View.inflate(mContext, R.layout.include_updating_footer, this);
        mCheckUpVote = (CheckBox) rootView.findViewById(R.id.cb_like);
        mCheckReply = (CheckBox) rootView.findViewById(R.id.checkCommentCount);
        mTvDelete = (TextView) rootView.findViewById(R.id.tvCommentDelete);
        mTvTime = (TextView) rootView.findViewById(R.id.tv_data);
        mCheckReply.setOnClickListener(this);
        mCheckUpVote.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    /**
     * A null bean is ignored, and the view keeps whatever it showed before.
     */
    public void setData(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean) {
        if (bean == null) {
            return;
        }
        mBean = bean;
        String createTime = mBean.getCreate_time();
        // An empty create time leaves the time text as it was, for example from an earlier bean.
        if (!StringUtils2.isEmpty(createTime)) {
            String relativeTime = StringUtils2.toRelativeTimeShort(createTime);
            mTvTime.setText(relativeTime);
        }
        int status = mBean.getParise_status();
        int count = mBean.getTop_count();
        // A count of 0 or less shows empty text instead of "0".
        if (count > 0) {
            mCheckUpVote.setText(String.valueOf(count));
        } else {
            mCheckUpVote.setText("");
        }

        // Only a status of exactly 1 shows as liked; any other value shows as not liked.
        if (status == 1) {
            mCheckUpVote.setChecked(true);
        } else {
            mCheckUpVote.setChecked(false);
        }
        if (isCanDelete()) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the knowledge-base comment into a ListBean, so praiseComment, isCanDelete and
     * deleteComment work on one type. Only the id, time, like status, like count and author id are
     * copied.
     */
    public void setData(KBCommentDataBean bean) {
        if (bean == null) {
            return;
        }
        TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean = new TimelineUpdatingCommentBean.AskMsgPageBean.ListBean();
        listBean.setCreate_time(bean.getCreateTime());
        listBean.setId(bean.getId());
        listBean.setParise_status(bean.getLikeStatus());
        listBean.setTop_count(bean.getLikeCount());
        listBean.setUser_id(bean.getUserId());
        mBean = listBean;
        String createTime = bean.getCreateTime();
        if (!StringUtils2.isEmpty(createTime)) {
            String relativeTime = StringUtils2.toRelativeTimeShort(createTime);
            mTvTime.setText(relativeTime);
        }
        int status = bean.getLikeStatus();
        int count = bean.getLikeCount();
        if (count > 0) {
            mCheckUpVote.setText(String.valueOf(count));
        } else {
            mCheckUpVote.setText("");
        }

        if (status == 1) {
            mCheckUpVote.setChecked(true);
        } else {
            mCheckUpVote.setChecked(false);
        }
        if (isCanDelete()) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
    }

    public void setOnReplyCommentLister(OnReplyCommentLister onReplyCommentLister) {
        mOnReplyCommentLister = onReplyCommentLister;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the child that was clicked. All three children were registered
        // in initView.
        switch (view.getId()) {
            case R.id.cb_like://点赞
                if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                    AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_commentlike_click");
                } else if (mCommentType == COMMENT_TALK_TYPE) {
                    AnalyticsTracker.onEvent("bkt_discuss_commentlike_click");
                }
                // A user id of 0 or less means nobody is signed in. The CheckBox has already
                // toggled itself before onClick runs, so it is unchecked again here.
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    mCheckUpVote.setChecked(false);
                    SignInNavigator.startSignIn(mContext);
                } else {
                    // The checkbox keeps its new checked state, but the count text is not changed
                    // here.
                    praiseComment();
                }
                break;
            case R.id.checkCommentCount://回复
                // With no listener set, a reply click does nothing.
                if (null != mOnReplyCommentLister) {
                    mOnReplyCommentLister.onReplyComment();
                }
                break;
            case R.id.tvCommentDelete://删除
                if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                    AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_delete_click");
                } else if (mCommentType == COMMENT_TALK_TYPE) {
                    AnalyticsTracker.onEvent("bkt_discuss_delete_click");
                }
                // The delete path also requires sign-in, but it has no checkbox state to undo.
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    SignInNavigator.startSignIn(mContext);
                } else {
                    showDeleteDialog();
                }
                break;
        }
    }

    /**
     * The request direction comes from the stored status. Status 0 gives isPraise true, meaning
     * like. Status 1 or any other value gives false.
     */
    private void praiseComment() {
        int commentId = 0;
        boolean isPraise = false;
        if (null != mBean) {
            commentId = mBean.getId();
            //status 0未点赞，1 赞过了
            int status = mBean.getParise_status();
            isPraise = status == 0 ? true : false;
        }
        // A missing bean or an id of 0 or less sends no request. The checkbox still shows the
        // toggle the click made.
        if (commentId <= 0) {
            return;
        }

        NewPraiseCommentModel.praiseComment(mCommentType, commentId, isPraise, this);

    }


    @Override
    public void praiseSuccess(BaseCodeMsg baseCodeMsg) {
    }

    @Override
    public void praiseFailure() {

    }

    /**
     * Builds a new confirmation dialog on each click. The confirm callback, bindRight, checks
     * authorship again against mBean as it is when the user confirms.
     */
    private void showDeleteDialog() {
        DeleteSubjectDialog deleteSubjectDialog = new DeleteSubjectDialog(mContext);
        String msg = builderMessage();
        deleteSubjectDialog.setTexts(msg, "", "");
        deleteSubjectDialog.setEnsureTextColor(R.color.text_11);
        deleteSubjectDialog.setCancelTextColor(R.color.white);
        deleteSubjectDialog.setEnsureBackground(R.drawable.shape_deleted_white_gray);
        deleteSubjectDialog.setCancelBackground(R.drawable.shape_deleted_white_red);
        deleteSubjectDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            @Override
            public void bindRight() {
                if (isCanDelete()) {
                    deleteComment();
                } else {
                    ToastUtil.show(mContext, "只能删除自己的评论呦");
                }
            }
        });
        deleteSubjectDialog.show();
    }

    /**
     * True only when the signed-in user id equals the comment's author id. A null bean gives
     * false.
     */
    private boolean isCanDelete() {
        if (mBean == null) {
            return false;
        }
        return BaseApplication.getInstance().getUserId() == mBean.getUser_id();
    }

    @SuppressWarnings("unused")
    private String builderTitle() {
        String title = "";
        switch (mCommentType) {
            case COMMENT_DYNAMIC_TYPE:
                title = "";
                break;
            case COMMENT_NOTE_TYPE:
                title = "";
                break;
            case COMMENT_TALK_TYPE:
                title = "";
                break;
            case COMMENT_NOTICE_TYPE:
                title = "";
                break;
            case COMMENT_TEST_PAPER_TYPE:
                title = "";
                break;
        }
        return title;
    }

    /**
     * Picks the dialog message by mCommentType. Types outside the five constants keep the initial
     * value.
     */
    private String builderMessage() {
        String message = "";
        switch (mCommentType) {
            case COMMENT_DYNAMIC_TYPE:
                message = "";
                break;
            case COMMENT_NOTE_TYPE:
                message = "";
                break;
            case COMMENT_TALK_TYPE:
                message = "";
                break;
            case COMMENT_NOTICE_TYPE:
                message = "";
                break;
            case COMMENT_TEST_PAPER_TYPE:
                message = "";
                break;
        }

        return message;
    }

    /**
     * If mBean is null, the request is still sent, with comment id 0.
     */
    private void deleteComment() {
        int commentId = 0;
        if (null != mBean) {
            commentId = mBean.getId();
        }

        // The loading dialog is created on the first delete and reused after that.
        if (mDeleteDialog == null) {
            mDeleteDialog = DialogFactory.create(mContext, "");
        }
        mDeleteDialog.show();
        DeleteCommentModel.deleteComment(mCommentType, commentId, this);
    }

    /**
     * Dismisses only while the dialog is showing, so extra or late callbacks do nothing.
     */
    private void hideDialog() {
        if (null != mDeleteDialog && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
    }

    /**
     * The position argument is not used; success only closes the loading dialog.
     */
    @Override
    public void deleteCommentSuccess(int position) {
        hideDialog();
    }

    @Override
    public void deleteCommentFailure() {
        hideDialog();
    }

    /**
     * Implemented by the host to handle a tap on the reply checkbox.
     */
    public interface OnReplyCommentLister {
        void onReplyComment();
    }
}
