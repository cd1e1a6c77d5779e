/*
 * Shows one study note with its comment threads on top of TimelineDetailActivity: the note id
 * comes from the launching intent, the note itself is loaded through NoteModel, and comments are
 * paged from the comment-list endpoint. Each page is flattened by CommentDataUtils, and the last
 * comment id and the server's begin time are kept as a cursor for the next request. Main-thread
 * EventBus handlers patch the in-memory list and keep the comment count in step across detailBean,
 * timelineBean and the comment bar when comments or replies are deleted or added. Note deletion
 * goes through NoteModel and reports back through deleteNoteSuccess or deleteNoteFailure.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.KBCommentReplyBean;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.newcomment.AddReplyCommentDeliverSuccessEvent;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.TimelineDataMapper;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.widgets.CommentDataUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both NoteModel listener interfaces, so detail-load and note-delete results are
 * delivered straight to this activity.
 */
public class KBNoteDetailActivity extends TimelineDetailActivity implements NoteModel.DeleteNoteCommentListener, NoteModel.GetNoteDetailListener {


    /**
     * Read from the "note_id" extra and 0 when absent; used as the comment typeId, the like-list
     * id, the ask id and the follow target.
     */
    private int noteId;
    /**
     * Paging cursor: updatePagingState rewrites this and lastCommentId after every page, and
     * getRequestParams sends them only for later pages.
     */
    private String beginTime;
    private int lastCommentId;
    /**
     * testItemId and questionId are filled by isAuthor when the detail loads and stay 0 before
     * that; bindShareInfo picks one by note type, and testItemId also rides on
     * DeleteNoteSuccessEvent.
     */
    private int testItemId;
    private int questionId;
    /**
     * Created in loadDetail when still null, so it exists once a detail load has started.
     */
    private NoteModel noteModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        setTitle("笔记详情");
        initCommentViews();
        TitleBar titleBar = (TitleBar) findViewById(R.id.id_title_bar);
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getAskId() {
        return noteId;
    }

    @Override
    public void onInit() {
        // Binds the like list to this note and hands the reply view this activity.
        commentUpVoteList.setLikeListId(noteId);
        commentReplyView.setActivity(this);

    }

    @Override
    protected void onDeleteConfirmed() {
        registerEventBus();
    }

    private void initCommentViews() {
        if (noteModel != null) {
            noteModel = new NoteModel();
        }
    }

    @Override
    public void readIntent() {
        // The base intent handling runs first; a null intent leaves noteId at its current value.
        super.readIntent();
        Intent intent = getIntent();
        if (intent != null) {
            noteId = intent.getIntExtra("note_id", 0);
        }
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getCommentListUrl;
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(TimelineUpdatingCommentBean timelineUpdatingCommentBean) {
        // Returns null when the response has no data; otherwise the nested comment list and
        // data.getList() are merged into one list, and the cursor is updated before the list is
        // returned.
        TimelineUpdatingCommentBean.AskMsgPageBean data = timelineUpdatingCommentBean.getData();
        if (data == null) {
            return null;
        }
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = CommentDataUtils.convertListData(data.getCommentList().getList(), (ArrayList) data.getList());
        updatePagingState(timelineUpdatingCommentBean, dataList);
        return dataList;
    }


    /**
     * The begin time is refreshed whenever data is present, even for an empty page, while
     * lastCommentId changes only when the page has at least one item. For example, a page of 10
     * ending in id 537 sets lastCommentId to 537, and an empty page afterwards keeps 537.
     */
    private void updatePagingState(TimelineUpdatingCommentBean timelineUpdatingCommentBean, ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList) {
        TimelineUpdatingCommentBean.AskMsgPageBean data = timelineUpdatingCommentBean.getData();
        if (data != null) {
            beginTime = data.getBegin_time();
        }
        if (dataList != null) {
            int listSize = dataList.size();
            if (listSize >= 1) {
                lastCommentId = dataList.get(listSize - 1).getId();
            }
        }
    }


    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int currentPage = getPage();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("category_id", String.valueOf(categoryId));
        // Fixed page size of 10 and type 1; typeId ties the request to this note.
        paramsMap.put("limit", String.valueOf(10));
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("typeId", String.valueOf(noteId));
        paramsMap.put("userId", String.valueOf(userId));

        // Cursor values are added only when getPage() exceeds 1, and each only when set:
        // lastCommentId above 0 and a non-empty beginTime.
        if (currentPage > 1) {
            if (lastCommentId > 0) {
                paramsMap.put("begin_id", String.valueOf(lastCommentId));
            }
            if (!StringUtils2.isEmpty(beginTime)) {
                paramsMap.put("begin_time", beginTime);
            }
        }
        return paramsMap;
    }


    /**
     * The removed comment counts once plus its reply count, so a sum of 12 with a comment
     * holding 3 replies becomes 12 - 1 - 3 = 8. The item is removed inside the for-each
     * loop, and the break right after it keeps the iterator from being advanced again, which would
     * throw a ConcurrentModificationException. A null entry ends the scan.
     */
    @Override
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        if (event != null) {
            ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
            if (dataList == null) {
                return;
            }
            // Only top-level entries are compared, so an id that belongs to a nested reply matches
            // nothing and leaves list and counts unchanged.
            int deleteId = event.getDeleteId();
            for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean subBean : dataList) {
                if (subBean == null) {
                    return;
                }
                int id = subBean.getId();
                if (id == deleteId) {
                    //要删除的数据
                    dataList.remove(subBean);
                    // 刷新adapter
                    commentAdapter.notifyDataSetChanged();
                    // The count starts from detailBean and is then written to timelineBean as a
                    // string, back to detailBean, and to the comment bar.
                    int before = detailBean.getCommentSum();
                    int after = before - 1;
                    int innerSize = subBean.getReplyCount();
                    after = after - innerSize;

                    if (timelineBean != null) {
                        timelineBean.setCommentCount(String.valueOf(after));
                    }
                    detailBean.setCommentSum(after);

                    commentUpVoteList.updateCommentCount(after);
                    // A count of 0 shows the empty-comment hint; any other value hides it.
                    if (after == 0) {
                        commentUpVoteList.hideCommentEmpty(false);
                    } else {
                        commentUpVoteList.hideCommentEmpty(true);
                    }
                    break;
                }
            }
        }
    }

    public void onEventMainThread(AddReplyCommentDeliverSuccessEvent event) {
        if (event != null) {
            // The reply input is reset before the null check, so it clears even when the event
            // carries no data.
            commentReplyView.clearStatus(true, false);
            KBCommentBean data = event.getReplySuccessData();
            if (data == null) {
                return;
            }
            int position = data.getCommentAdapterPosition();
            // The adapter position is one ahead of the data index; position 3 reads dataList entry
            // 2.
            int dataPosition = position - 1;
            List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = getDataList();
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean subList = dataList.get(dataPosition);
            if (subList != null) {
                LogUtils.logInfo("AddReplyCommentDeliverSuccessEvent---position=" + position);
                List<KBCommentBean> list = subList.getList();
                if (list != null && list.size() >= 0) {
                    int listInnerSize = list.size();
                    //首先判断是否有更多评论
                    boolean hasMoreComment = hasMoreComment(list);
                    // With a "more" marker present the reply goes just before the last element: a
                    // nested list of 4 gets it at index 3, pushing the last entry to 4. Otherwise
                    // it is appended.
                    if (hasMoreComment) {
                        //有更多评论，那么新添加的评论必须在更多评论上方
                        LogUtils.logInfo("AddReplyCommentDeliverSuccessEvent--  ---1 --listInnerSize=" + listInnerSize);
                        list.add(listInnerSize - 1, data);
                    } else {
                        //没有更多评论
                        LogUtils.logInfo("AddReplyCommentDeliverSuccessEvent---listInnerSize=" + listInnerSize);
                        list.add(listInnerSize, data);

                    }
                }
            }

            //刷新局部数据
            commentAdapter.setShowMore(true);
            commentAdapter.notifyItemChanged(position);

            // The reply target resets to the note itself with the replier as the at-user, marked
            // as not a reply, so the next typed comment addresses the note.
            DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
            deliverNoticeComment.setAnnounceId(getAskId());
            deliverNoticeComment.setAtUserId(data.getReplyer());
            deliverNoticeComment.setReply(false);
            commentReplyView.setNoticeDeliver(deliverNoticeComment, false);
            // initViews returns 2 here, so the comment type is always 2.
            int type = initViews();
            commentReplyView.setCommentType(type);
            if (timelineBean != null) {
                //更新广播通知列表，评论数量+1
                TimelineUpdateItemEvent updateItemEvent = new TimelineUpdateItemEvent();
                // The new count is the parsed timelineBean count plus one: "7" becomes 8, and an
                // unparsable value such as "" becomes 1. Counts change only when timelineBean is
                // set.
                int commentCount = 1;
                try {
                    commentCount = 1 + Integer.parseInt(timelineBean.getCommentCount());
                } catch (Exception e) {
                    // 数量无法解析时按1条计
                }
                detailBean.setCommentSum(commentCount);
                timelineBean.setCommentCount(String.valueOf(commentCount));
                updateItemEvent.timeNewLineBean = (timelineBean);
                // The event carries both bean forms; the converted one is attached only when
                // conversion returns non-null, then the event goes to other subscribers.
                TimelineDataBean.TimelineBean bean = TimelineDataConverter.toTimelineBean(timelineBean);
                if (bean != null) {
                    updateItemEvent.timelineBean = bean;
                }
                EventBus.getDefault().post(updateItemEvent);
                commentUpVoteList.updateCommentCount(commentCount);

            }
        }
    }

    /**
     * True as soon as any non-null entry has parentId MORE_COMMENT; a null or marker-free list
     * gives false.
     */
    private boolean hasMoreComment(List<KBCommentBean> list) {
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                KBCommentBean bean = list.get(i);
                if (bean != null) {
                    int parentId = bean.getParentId();
                    if (parentId == KBCommentBean.MORE_COMMENT) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }


    @Override
    protected void onReplyDeleted() {
        // A deleted nested reply lowers the total by exactly one, e.g. 8 to 7, unlike a thread
        // deletion that also subtracts its reply count.
        initWindow();
    }

    @Override
    public void onFollowClick() {
        // A signed-out user gets a toast and the sign-in screen. Otherwise the follow goes through
        // timelineBean when present, or by noteId, and either success hides the follow button.
        BaseApplication application = BaseApplication.getInstance();
        if (!application.isLoggedIn()) {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        } else {
            if (timelineBean != null) {
                TimelineActions.follow(mContext, false, TimelineActions.FollowType.follow, timelineBean, new TimelineActions.SuccessCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        userInfoView.getFollowButton().setVisibility(View.GONE);
                    }
                });
            } else {
                TimelineActions.sendFollow(mContext, noteId, TimelineActions.FollowType.follow, new TimelineActions.SuccessCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        userInfoView.getFollowButton().setVisibility(View.GONE);
                    }
                });
            }

        }
    }

    @Override
    public boolean isFollowEnabled() {
        // Always reports follow as disabled for notes.
        return false;
    }

    @Override
    public void bindShareInfo() {
        shareLockImage.setVisibility(View.GONE);
        // Without a loaded askBean the share row, point text and goods layout are all hidden.
        if (askBean != null) {
            shareTypeLayout.setVisibility(View.VISIBLE);
            int noteType = askBean.getNote_type();
            String noteTitle = askBean.getNote_title();
            sharePointText.setText(noteTitle);
            sharePointText.setVisibility(View.VISIBLE);
            goodsLayout.setVisibility(View.GONE);

            final TimelineDataBean.ShareInfoBean shareInfoBean = new TimelineDataBean.ShareInfoBean();
            // Type 0 shares testItemId as share type 3 and type 1 shares questionId as type 5; any
            // other note type leaves the key and type unset.
            if (noteType == 0) {
                shareInfoBean.setKey_id(testItemId);
                shareInfoBean.setType(3);
            } else if (noteType == 1) {
                shareInfoBean.setKey_id(questionId);
                shareInfoBean.setType(5);
            }

            shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are ignored so one share action starts per tap burst.
                    if (DoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    TimelineActions.handleShare(mContext, shareInfoBean);
                }
            });
            String typeName = "";
            // Type 1 uses the question icon and every other type the center icon; the label text
            // is the same for all types.
            int imgId = R.drawable.icon_center;
            //笔记类型 0试题 1问题
            switch (noteType) {
                case 1:
                    imgId = R.drawable.icon_questions;
                    break;
                default:
                    break;
            }
            typeName = "分享笔记";
            shareTypeText.setText(typeName);
            shareLinkImage.setImageResource(imgId);
        } else {
            shareTypeLayout.setVisibility(View.GONE);
            sharePointText.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
        }
        // The type-name label is set whether or not a note is loaded.
        String name = "分享笔记：";
        typeNameText.setText(name);
    }

    @Override
    public void loadDetail() {
        // Shows the loading state, then requests the note; the result arrives in
        // getNoteDetailSuccess or getNoteDetailFailure.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        if (noteModel != null) {
            noteModel.getNoteDetail(this, noteId);
        } else {
            noteModel = new NoteModel();
            noteModel.getNoteDetail(this, noteId);
        }
    }

    @Override
    protected String getDeleteMessage() {
        return "删除后将无法继续查看该笔记及评论，您确定要删除吗？";
    }

    private void registerEventBus() {
        // The wait dialog is hidden only in deleteNoteFailure; on success the activity finishes
        // instead.
        showWaitDialog("");
        noteModel.deleteComment(this, noteId);
    }

    @Override
    public void getNoteDetailSuccess(NoteDetailData data) {
        int code = data.getCode();
        // Code 1 is success, 20002 means the note was not found, 30008 means it is private, and
        // any other code shows the network error.
        if (code == 1) {
            detailBean = TimelineDataMapper.convertNoteDetail(data);
            TimelineDetailBean.AskBean ask = null;
            boolean isAuthor = false;
            if (detailBean != null) {
                ask = detailBean.getAsk();
                isAuthor = isAuthor(ask);
            }
            // The share/delete menu is set up even when the ask is missing; isAuthor is then false
            // and the delete entry is hidden.
            clearIfFirstPage(isAuthor);
            askBean = ask;
            // A missing ask shows the error layout and skips binding the header.
            if (askBean == null) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                return;
            }
            commentReplyView.setLikeStatus(askBean.getTop_status());
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            bindHeaderData();
        } else if (code == 20002) {
            emptyLayout.setNoDataContent("笔记找不到了");
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else if (code == 30008) {
            emptyLayout.setNoDataContent("笔记已被作者设置为私有");
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void getNoteDetailFailure() {
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onCommentMenuClick(KBCommentBean subBean, int position, final int adapterPosition) {
        final int commentId = subBean.getCommentId();
        // The tapped thread is found at adapterPosition minus one, the same offset used by the
        // reply handler.
        int dataPosition = adapterPosition - 1;
        String createTime = "";
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = getDataList();
        if (dataList != null) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean = dataList.get(dataPosition);
            if (listBean != null) {
                List<KBCommentBean> list = listBean.getList();
                if (list != null) {
                    // The create time comes from the second-to-last nested entry and is sent as
                    // the cursor for the next reply page; an empty value is left out of the
                    // notice.
                    KBCommentBean bean = list.get(list.size() - 2);
                    createTime = bean.getCreateTime();
                    if (StringUtils2.isEmpty(createTime)) {
                        createTime = "";
                    }
                }
            }
        }
        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        if (!StringUtils2.isEmpty(createTime)) {
            deliverNoticeComment.setCreateTime(createTime);
        }
        // Requests reply page type 1 for this comment, at the page stored on the tapped entry.
        deliverNoticeComment.setType(1);
        deliverNoticeComment.setPage(subBean.getPage());
        deliverNoticeComment.setCommentId(subBean.getCommentId());
        NoticeCommentModel.getCommentMore(deliverNoticeComment, new NoticeCommentModel.OnCommentMoreListener() {
            @Override
            public void getCommentMoreSuccess(KBCommentReplyBean kbCommentReplyBean) {
                List<KBCommentBean> subList = kbCommentReplyBean.getData();
                boolean b = subList == null || subList.size() <= 0;
                // An empty reply page only redraws the whole list.
                if (b) {
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
                ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
                if (dataList == null) {
                    return;
                }
                for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean subBean : dataList) {
                    if (subBean == null) {
                        return;
                    }
                    int id = subBean.getId();
                    // The "more" marker is replaced by the fetched page only when the nested
                    // list still holds one. Otherwise nothing changes.
                    if (id == commentId) {
                        List<KBCommentBean> list = subBean.getList();
                        for (KBCommentBean kbCommentBean : list) {
                            int parentId = kbCommentBean.getParentId();
                            if (parentId == KBCommentBean.MORE_COMMENT) {
                                // The removal happens inside the for-each loop, and the return
                                // right after it stops the iterator from advancing over the
                                // changed list.
                                list.remove(kbCommentBean);
                                list.addAll(subList);
                                // 刷新adapter
                                commentAdapter.notifyItemChanged(adapterPosition);
                                return;
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void getCommentMoreCommentFailure() {
            }
        });
    }

    @Override
    protected int getStartPage() {
        // Paging for this screen starts at page 0.
        return 0;
    }

    @Override
    protected int initViews() {
        return 2;
    }

    /**
     * 显示分享按钮，只有作者才显示删除按钮
     */
    private void clearIfFirstPage(boolean isAuthor) {
        // The title bar's index view is always shown, and the share and delete entries change only
        // when the popup and its delete view exist.
        TitleBar titleBar = getTitleBar();
        titleBar.getIndexView().setVisibility(View.VISIBLE);
        if (shareDeletePopWindow != null) {
            View deleteView = shareDeletePopWindow.getDeleteView();
            View shareView = shareDeletePopWindow.getShareView();
            if (deleteView != null) {
                shareView.setVisibility(View.VISIBLE);
                if (isAuthor) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 判断详情是否当前用户是作者
     */
    private boolean isAuthor(TimelineDetailBean.AskBean askBean) {
        if (askBean != null) {
            // Besides the author check, this stores likeState, testItemId and questionId from the
            // ask; the note counts as the user's own when its user_id equals the signed-in user
            // id.
            likeState = askBean.getTop_status();
            testItemId = askBean.getTestitems_id();
            questionId = askBean.getQuestion_id();
            BaseApplication application = BaseApplication.getInstance();
            int userId = application.getUserId();
            int user_id = askBean.getUser_id();
            return user_id == userId;
        }
        return false;
    }


    private void initWindow() {
        // Drops the total by one and propagates it like the thread-deletion handler, including the
        // empty-hint toggle at 0.
        int before = detailBean.getCommentSum();
        int after = before - 1;
        if (timelineBean != null) {
            timelineBean.setCommentCount(String.valueOf(after));
        }
        detailBean.setCommentSum(after);
        commentUpVoteList.updateCommentCount(after);
        if (after == 0) {
            commentUpVoteList.hideCommentEmpty(false);
        } else {
            commentUpVoteList.hideCommentEmpty(true);
        }
    }

    @Override
    public void deleteNoteSuccess() {
        // Posts DeleteNoteSuccessEvent carrying testItemId so other screens can react, then closes
        // this screen.
        ToastUtil.showMessage(mContext, "删除成功");
        DeleteNoteSuccessEvent event = new DeleteNoteSuccessEvent();
        event.testItemId = testItemId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void deleteNoteFailure() {
        // Failure closes the wait dialog and keeps the note open.
        hideWaitDialog();
        ToastUtil.showMessage(mContext, "删除失败,请检查网络");
    }

}
