/*
 * Binds one discussion entry per row: the author's info, the answered question and answer text, an
 * upvote/reply bar and a nested list of replies. Taps on the row or reply button, and menu taps on
 * nested replies, go out through ItemActionListener. A menu tap on the user's own reply opens a
 * delete sheet and calls DeleteCommentModel, whose callbacks only close the loading dialog. Expand
 * and collapse changes are kept per adapter position in expandedStates and reported to
 * AnalyticsTracker. The context used for dialogs and sign-in is taken from the row view during
 * bindItem, so menu actions depend on at least one row having been bound.
 */
package com.cybevel.cloudinstitute.adapter.test;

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

public class TimelineDetailAdapter extends CommonRecyclerAdapter implements DeleteCommentModel.DeleteCommentReplyListener, ExpandableTextView.OnExpandStateChangeListener, OnItemClickMenuListener {

    /**
     * Passed to the user, content and upvote views and to the delete request; trackExpandEvent
     * treats 1 and 3 as the two known types.
     */
    private int commentType;

    /**
     * Overwritten on every bind, so it only ever holds the replies of the most recently bound row.
     */
    private List<KBCommentBean> comments;

    /**
     * Keyed by adapter position and shared with each CommentAllContentView, so a row re-bound at
     * the same position gets its earlier expand state back.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * Refreshed from the row view on each bind; used later by the delete sheet, the loading dialog
     * and the sign-in navigation.
     */
    private Context context;
    /**
     * Created lazily on the first delete and reused for every later delete.
     */
    private LoadingDialog loadingDialog;
    /**
     * May be null; every call site checks it before forwarding.
     */
    private ItemActionListener listener;

    public interface ItemActionListener {
        /**
         * Fired both by a tap on the content area and by the reply button of the upvote bar.
         */
        void onListItemAction(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item, int position); // 处理整个Item的点击及回复事件

        /**
         * Fired from onItemClickMenu when the tapped nested reply was not written by the current
         * user.
         */
        void onCommentAction(KBCommentBean comment, int position); // 用于处理带位置信息的评论回复
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * @param item 代表一条list数据类型
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Every item in this adapter's data must be a ListBean or the cast throws.
        TimelineUpdatingCommentBean.AskMsgPageBean.ListBean _item = (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean) item;
        bindItem(helper, _item);
    }

    /**
     * A null item leaves the row exactly as it was last bound.
     */
    protected void bindItem(BaseViewHolder helper, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item) {
        if (item == null) {
            return;
        }
        // Always 0 here, so the content data built below never carries a replier id.
        int replier=0;
        // Captured as final so the anonymous listeners below report the position this row had when
        // it was bound.
        final int position = helper.getPosition();
        int id = item.getUser_id();

        String mContent = item.getTo_content();
        String mAnswer = item.getContent();

        comments = item.getList();
        context = helper.getConvertView().getContext();

        //评论的一级和二级的实现
        //这里是作为评论的实现
        VerticalCommentWidget vertical_comment_widget = helper.getView(R.id.vertical_comment_widget);
        // Gives the widget this row's reply list; the widget's menu taps come back to
        // onItemClickMenu through the listener set next.
        vertical_comment_widget.addComments(context, comments, false);
        vertical_comment_widget.setOnItemClickMenuListener(this);

        //用户信息
        UserInfoView userInfoView = (UserInfoView) helper.getView(R.id.userInfoView);
        if (userInfoView != null) {
            // The follow button is hidden on every row before the user data is applied.
            userInfoView.getFollowButton().setVisibility(View.GONE);
            userInfoView.setData(item);
            userInfoView.setCommentType(commentType);
        }

        //问题回复部分
        CommentCommonContentData commentCommonContentData = new CommentCommonContentData(
                mAnswer, mContent, replier, id, "");

        CommentAllContentView commentAllContentView = (CommentAllContentView) helper.getView(R.id.commentAllView);
        // Passing the shared map and the position lets the view read back whether this row was
        // left expanded.
        commentAllContentView.setData(commentCommonContentData, expandedStates, position);
        commentAllContentView.setCommentType(commentType);
        // 设置展开/收起状态监听器
        commentAllContentView.getMyExpandView().setOnExpandStateChangeListener(this);
        // onExpandStateChanged reads this tag back; setTag boxes the int, which the later (int)
        // cast unboxes.
        commentAllContentView.getMyExpandView().setTag(position); // 保存位置以便在展开状态回调中获取
        //顶和回复
        CommentUpVoteReplyView commentUpVoteRelpy = (CommentUpVoteReplyView) helper.getView(R.id.commentUpVoteReply);
        commentUpVoteRelpy.setData(item);
        commentUpVoteRelpy.setCommentType(commentType);
        // The reply button and the content-area tap both send the whole item and its bind-time
        // position to onListItemAction.
        commentUpVoteRelpy.setOnReplyCommentLister(new CommentUpVoteReplyView.OnReplyCommentLister() {
            @Override
            public void onReplyComment() {
                if (listener != null) {
                    listener.onListItemAction(item, position);
                }
            }
        });

        // 设置整个Item的点击事件
        helper.getConvertView().setTag(R.string.tag_key, item);
        commentAllContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onListItemAction(item, position);
                }
            }
        });
    }


    /**
     * Runs for whichever row's text view toggled, identified only by the position tag set in
     * bindItem.
     */
    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // 获取存储的位置
        int position = (int) textView.getTag();
        // 更新展开状态集合，注意这里要取反，因为展开/收起状态是相反的
        expandedStates.put(position, !isExpanded);

        // 上报展开/收起的统计事件
        trackExpandEvent(isExpanded);
    }

    /**
     * Maps type and direction to an event name: an expand of type 1 sends the dynamic-details
     * whole event and of type 3 the discuss whole event; a collapse sends the matching open
     * events. Any other type sends nothing.
     */
    private void trackExpandEvent(boolean isExpand) {
        if (isExpand) {
            if (commentType == 1) {
                AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_whole_click");
            } else if (commentType == 3) {
                AnalyticsTracker.onEvent("bkt_discuss_whole_click");
            }
        } else {
            if (commentType == 1) {
                AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_open_click");
            } else if (commentType == 3) {
                AnalyticsTracker.onEvent("bkt_discuss_open_click");
            }
        }
    }

    /**
     * A user id above 0 counts as signed in; otherwise the sign-in screen opens. A signed-in user
     * tapping a reply whose replyer matches their id gets the delete sheet, any other reply goes
     * to onCommentAction, and a null comment does nothing. The menu argument is not read.
     */
    @Override
    public void onItemClickMenu(int position, KBCommentBean comment, int menu) {
        //菜单点击
        int userId = BaseApplication.getInstance().getUserId();
        if (userId > 0) {
            if (comment != null) {
                if (userId == comment.getReplyer()) {
                    //删除
                    showDeleteMenu(comment);
                    LogUtils.logInfo("----tOnItemClickMenuListener--删除");
                } else {
                    //回复
                    if (listener != null) {
                        listener.onCommentAction(comment, position);
                    }
                    LogUtils.logInfo("----tOnItemClickMenuListener--回复");
                }
            }
        } else {
            //登录
            SignInNavigator.startSignIn(context);
        }
    }

    /**
     * 显示删除评论菜单
     */
    private void showDeleteMenu(final KBCommentBean comment) {
        // Uses the context from the last bind; only sheet index 0 leads to a delete, any other
        // index just closes the sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setTitle("", R.color.text_12);
        dialog.setCancel("", R.color.black_c);
        dialog.setmOnSheetItemClickListener(new BottomSheetDialog.onSheetItemClickListener() {
            @Override
            public void onSheetItemClickListener(int which) {
                if (which == 0) { //删除
                    deleteComment(comment);
                }
            }
        });
        dialog.show();
    }

    private void deleteComment(KBCommentBean comment) {
        int deleteCommentId = 0;
        // With a null comment the request goes out with id 0.
        if (comment != null) deleteCommentId = comment.getId();
        //删除评论
        if (loadingDialog == null) loadingDialog = DialogFactory.createLoadingDialog(context, "");
        loadingDialog.show();
        // This adapter is the callback, so either outcome ends in dismissLoading.
        DeleteCommentModel.deleteCommentReply(commentType, deleteCommentId, this);
    }

    @Override
    public void deleteCommentReplySuccess(int deleteCommentId) {
        // The deleted id is not used; the row list stays unchanged here.
        dismissLoading();
    }

    @Override
    public void deleteCommentReplyFailure() {
        dismissLoading();
    }

    private void dismissLoading() {
        // Guards against a dialog never created or already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected TimelineDetailAdapter() {
        super(null, 0, null);
    }
}
