/*
 * Shows a notice or news detail screen: a web page header on top of a list of top-level comments,
 * each with nested replies. onCreate registers for EventBus, reads the intent extras, builds the
 * title bar, the bottom comment composer and the web header, attaches the adapter, then starts the
 * first load. Each response is parsed by Gson; checkResponse and parseList then read it, and
 * extractComments pushes the comment count, like list, like count and current like state into the
 * header and composer. Main-thread EventBus handlers then patch the shared data list,
 * commentCount, likeUsers and likeCount in place after replies, likes and deletions, so the list
 * shown and the counters stay in step without reloading.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.KBActivityDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.KBCommentData;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.KBCommentReplyBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentReplySuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.newcomment.AddReplyCommentDeliverSuccessEvent;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.CommonDetailHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.nav.StatusBarUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告/资讯详情
 */
public class KBCybevelNoticeActivity extends BaseSmartRefreshActivity implements KBActivityDetailAdapter.CommentActionListener {
    /**
     * Id of the shown notice, 0 when the extra is missing. It is sent as typeId when listing
     * comments, used as the like-list id, and set as the announce id on every composer target.
     */
    public int announceId; //评论对象Id
    /**
     * Page URL from the "url" extra, with "&app=1" appended when non-empty. It is loaded again
     * after a login.
     */
    protected String url;
    protected CommonDetailHeaderView detailHeaderView; //详情头部
    protected CommentReplyView commentReplyView;//底部评论工具栏

    /**
     * Only 1 and 2 set a title; any other value leaves the title bar text as it is.
     */
    private int type;//类型1为公告 2为资讯
    private TitleBar titleBar;

    private KBActivityDetailAdapter adapter; //适配器
    /**
     * Starts from the "count" extra, is replaced by the server's msgCount on every parsed page,
     * and is adjusted locally by the reply and delete handlers in between.
     */
    private int commentCount;//评论条数
    /**
     * Rebuilt on every parsed page. It stays null until the first page arrives, and while it is
     * null updateLikeState does nothing.
     */
    private List<TimelineLikeUserBean> likeUsers;
    private int likeCount;
    /*==============================================================
    *
    * Base
    *
    * ==============================================================*/
    @Override
    public Object parseResponse(String result) {
        // The object returned here is what checkResponse and parseList later cast back to
        // TimelineUpdatingCommentBean.
        return parseTimelineBean(result);
    }

    @Override
    public List parseList(Object response) {
        TimelineUpdatingCommentBean bean = (TimelineUpdatingCommentBean) response;
        return extractComments(bean);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        TimelineUpdatingCommentBean bean = (TimelineUpdatingCommentBean) response;
        return computeLoadState(bean);
    }

    /*==============================================================
        *
        * 生命周期回调
        *
        * ==============================================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // Must run before initViews3, which reads type, announceId and url.
        readIntentExtras();
        initViews3();
        // Must run after initViews3, because the adapter takes detailHeaderView as a header and
        // that view is created there.
        setupAdapter();

        reload(false);
    }

    @Override
    public void setContentView(View view) {
        // Every content view set on the activity goes through wrapContentView, which wraps it with
        // a title bar via TitleBarUtils.
        super.setContentView(wrapContentView(view));
    }

    public View wrapContentView(View child) {
        return TitleBarUtils.wrapWithTitleBar(child);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults: type 0, announceId 0, url null and
        // commentCount 0.
        if (intent == null) return;
        type = intent.getIntExtra("type", 0);
        announceId = intent.getIntExtra("announ_id", 0);
        // Despite its name, initViews only builds the page URL from the intent.
        url = initViews();
        commentCount = intent.getIntExtra("count", 0);
    }
    /**
     * Reads the "url" extra and appends "&app=1" with an ampersand, so the URL is expected to
     * already carry a query. For example "page?id=5" becomes "page?id=5&app=1". Null or empty
     * values come back unchanged.
     */
    public String initViews() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (!StringUtils2.isEmpty(url)) {
            url += "&app=1";
        }
        return url;
    }

    /**
     * Invoked from {@link #onCreate(Bundle)}
     */
    private void initViews3() {
        titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        switch (type) {
            case 1:
                titleBar.setTitle("公告详情");
                break;
            case 2:
                titleBar.setTitle("资讯详情");
                break;
            default:
                break;
        }
        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        // The composer posts top-level comments with type 4, while clickComment and replyToComment
        // build reply targets with type 3.
        commentReplyView.setCommentType(4);
        commentReplyView.setActivity(this);
        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        deliverNoticeComment.setAnnounceId(announceId);
        deliverNoticeComment.setType(4);
        commentReplyView.setNoticeDeliver(deliverNoticeComment, false);
        // The listener expects a return value, so the lambda returns null after asking the
        // composer for its share data.
        titleBar.setOnShareButtonListener(() -> {
            commentReplyView.getShareData();
            return null;
        });

        // Keyboard visibility switches the composer between its input mode (shown) and its click
        // mode (hidden).
        SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
            @Override
            public void onKeyboardHidden() {
                commentReplyView.showClickOrInput(false);
            }
            @Override
            public void onKeyboardShown() {
                commentReplyView.showClickOrInput(true);
            }
        });

        //详情
        detailHeaderView = new CommonDetailHeaderView(new JavaScriptinterface.LoadFailureCallback() {
            @Override
            public void onLoadFailure() {
                super.onLoadFailure();
                // post runs the view changes from the header view's message queue rather than from
                // the thread that reported the failure.
                detailHeaderView.post(() -> {
                    JeaLightEmptyLayout jeaLightEmptyLayout = (JeaLightEmptyLayout) findViewById(R.id.errorLayout222);
                    jeaLightEmptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    KBCybevelNoticeActivity.this.getTitleBar().getBackButton().setColorFilter(Color.BLACK);
                    KBCybevelNoticeActivity.this.getTitleBar().getShareButton().setColorFilter(Color.BLACK);
                    KBCybevelNoticeActivity.this.getTitleBar().getOtherButton().setColorFilter(Color.BLACK);
                    KBCybevelNoticeActivity.this.getTitleBar().getTitleTextView().setVisibility(View.VISIBLE);

                    StatusBarUtils.setStatusBarDark(true, KBCybevelNoticeActivity.this);
                });
            }
        }, this);
        detailHeaderView.setWebViewActivity(this);
        detailHeaderView.hideLikeAll();
        detailHeaderView.setLikeListId(announceId);
        // Loads the page URL, which may be null if the intent had no "url" extra.
        detailHeaderView.loadWebViewUrl(this.url);
    }
    /**
     * Invoked from {@link #onCreate(Bundle)}
     */
    protected void setupAdapter() {
        // The adapter is built over getDataList(); the event handlers below change that list and
        // then notify this adapter.
        adapter = new KBActivityDetailAdapter(mContext, R.layout.activity_comment_detail_item, getDataList());
        adapter.setCommentType(4);
        // getHeaderView returns null here, so by default detailHeaderView is the only header. That
        // single header is why data indexes and adapter positions differ by 1 in the handlers
        // below.
        if (getHeaderView() == null) {
        } else {
            adapter.addHeaderView(getHeaderView(), 0);
        }
        adapter.addHeaderView(detailHeaderView);
        adapter.setListener(this);
        setAdapter(adapter);
    }

    /**
     * Hook for a second header placed before the web header at index 0.
     */
    public View getHeaderView() {
        return null;
    }

    /*==============================================================
        *
        * 构造List<T>数据
        *
        * ==============================================================*/
    @Override
    public String getUrl() {
        return ApiUrls.getCommentListUrl;
    }

    /**
     * Returns null when the page or its comment list is missing; otherwise it returns that page's
     * top-level comments. As side effects it refreshes commentCount, likeUsers, likeCount and the
     * current like state, pushes them into the header and composer, and resets the composer
     * target.
     */
    public List<KBCommentDataBean> extractComments(TimelineUpdatingCommentBean bean) {
        TimelineUpdatingCommentBean.AskMsgPageBean pageBean = bean.getData();
        if (pageBean == null) return null;
        KBCommentData data = pageBean.getCommentList();
        if (data == null) return null;
        // The server count replaces any local adjustments made by the event handlers since the
        // last page.
        commentCount = pageBean.getMsgCount();
        if (detailHeaderView != null) {
            detailHeaderView.setCommentCount(commentCount);  //给详情页传参
        }
        List<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> likeUserList = pageBean.getLikeList();
        likeUsers = convertLikeUsers(likeUserList);
        likeCount = pageBean.getLikeCount();
        detailHeaderView.setLikeList(likeUsers);
        detailHeaderView.setLikeCount(likeCount); //给详情页传参
        // Replaces the composer target with a fresh top-level comment on this notice, so a reply
        // target chosen earlier is dropped.
        updateCommentComposer();

        int commentStatus = pageBean.getCurrentLike();  //当前是否点赞
        commentReplyView.setLikeStatus(commentStatus);

        detailHeaderView.setLikeListId(announceId);

        return data.getList();
    }

    private void updateCommentComposer() {
        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        deliverNoticeComment.setAnnounceId(announceId);
        deliverNoticeComment.setType(4);
        commentReplyView.setNoticeDeliver(deliverNoticeComment, false);
    }

    /**
     * Never returns null: a null input gives an empty list, and null entries are skipped. For
     * example, three entries with one null give two users, each with the avatar and id copied.
     */
    private List<TimelineLikeUserBean> convertLikeUsers(List<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> likeUserList) {
        List<TimelineLikeUserBean> users = new ArrayList<>();
        if (likeUserList == null) return users;
        for (TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean bean : likeUserList) {
            if (bean == null) {
                continue;
            }
            TimelineLikeUserBean userBean = new TimelineLikeUserBean();
            String avatar = bean.getAvatar();
            int id = bean.getId();
            userBean.setAvatar(avatar);
            userBean.setUserId(id);
            users.add(userBean);
        }
        return users;
    }

    public TimelineUpdatingCommentBean parseTimelineBean(String result) {
        // Gson throws JsonSyntaxException on malformed JSON and returns null for empty input,
        // which computeLoadState treats as a failed load.
        return GsonProvider.getGson().fromJson(result, TimelineUpdatingCommentBean.class);
    }

    /*==============================================================
        *
        * Http参数
        *
        * ==============================================================*/
    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        //使用封装过的
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        // The comment list is requested with type 3 and the notice id as typeId.
        params.put("type", String.valueOf(3)); //此评论类型
        params.put("typeId", String.valueOf(announceId));
        return params;
    }

    /**
     * Index 0 is true when the code is 1 or 20002. Index 1 is always false. Index 2 copies the
     * last-page flag, and stays false when the data or comment list is missing. For example, code
     * 20002 with no data gives {true, false, false}.
     */
    public boolean[] computeLoadState(TimelineUpdatingCommentBean response) {
        boolean[] loadState = new boolean[3];
        loadState[0] = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        loadState[1] = false;
        if (response != null && response.getData() != null && response.getData().getCommentList() != null)
            loadState[2] = response.getData().getCommentList().isIsLastPage();
        return loadState;
    }


    /*==============================================================
        *
        * 生命周期
        *
        * ==============================================================*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Releases the header's web view after unregistering from EventBus.
        if (detailHeaderView != null) detailHeaderView.releaseWebView();
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (detailHeaderView != null) {
            // Reloads the same page URL after a login.
            detailHeaderView.loadWebViewUrl(url);
        }
    }

    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        // Acts only on events whose isReplay is false: it clears the composer, reloads the list,
        // and 500 ms later scrolls to getHeaderLayoutCount(), the first comment row below the
        // headers.
        if (event != null && !event.isReplay) {
            commentReplyView.clearStatus(true, false);
            reload(false);
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition2(getRecyclerView(), adapter.getHeaderLayoutCount());
                }
            }, 500);
        }
    }

    public void onEventMainThread(AddReplyCommentDeliverSuccessEvent event) { //对评论的评论
        if (event == null) {
            return;
        }
        commentReplyView.clearStatus(true, false);
        KBCommentBean bean = event.getReplySuccessData();  //评论成功,待显示的数据
        if (bean == null) {
            return;
        }
        // This is an adapter position, so subtracting 1 for the single header gives the data
        // index. For example, adapter position 3 maps to top-level comment index 2.
        int positionList = bean.getCommentAdapterPosition();
        KBCommentDataBean bullsEyeCommentDataBean = (KBCommentDataBean) getDataList().get(positionList - 1);
        if (bullsEyeCommentDataBean != null) {
            List<KBCommentBean> messagesList = bullsEyeCommentDataBean.getList();
            if (messagesList != null && messagesList.size() >= 0) {
                int size = messagesList.size();
                // If a "more replies" placeholder exists, the reply goes in at size - 1, which is
                // before the last entry. For example, with four entries ending in the placeholder,
                // the reply lands at index 3 and the placeholder moves to index 4. Otherwise the
                // reply is appended.
                if (hasMoreCommentPlaceholder(messagesList)) {
                    messagesList.add(size - 1, bean);
                } else {
                    messagesList.add(size, bean);
                }
            }
        }

        adapter.setForceShowMore(true);
        adapter.notifyItemChanged(positionList);
        // Each delivered reply adds 1 to the count shown in the header, and the composer is then
        // reset to a top-level comment target.
        commentCount++;
        detailHeaderView.setCommentCount(commentCount);
        updateCommentComposer();
    }

    /*判断是否存在占位评论*/
    private boolean hasMoreCommentPlaceholder(List<KBCommentBean> l) {
        if (l == null) {
            return false;
        }
        int size = l.size();
        for (int index = 0; index < size; index++) {
            KBCommentBean bean = l.get(index);
            if (bean == null) {
                continue;
            }
            if (bean.getParentId() == KBCommentBean.MORE_COMMENT) {
                return true;
            }
        }
        return false;
    }

    public void onEventMainThread(NewPraiseBottomEvent event) {
        int likeStatus = event.getLike();
        int praiseId = event.getPraiseId();
        User user = event.getUser();
        commentReplyView.setLikeStatus(likeStatus);
        updateLikeState(likeStatus, praiseId, user);
    }

    /**
     * Does nothing before the first page sets likeUsers. An unlike removes the first entry whose
     * user id matches and decrements likeCount; if no entry matches, the count is left alone. A
     * like adds an entry and increments likeCount.
     */
    private void updateLikeState(int likeStatus, int praiseId, User user) {
        if (likeUsers == null) return;
        if (likeStatus != 1) {
            for (TimelineLikeUserBean bean : likeUsers) {
                if (bean == null) continue;
                if (bean.getUserId() == user.getId()) {
                    // The break right after the removal ends the for-each before it could touch
                    // the changed list.
                    likeUsers.remove(bean);
                    likeCount--;
                    break;
                }
            }
        } else {
            //添加头像到集合
            TimelineLikeUserBean bean = new TimelineLikeUserBean();
            if (user != null) {
                bean.setAvatar(user.getAvatar());
                bean.setUserId(user.getId());
            }
            // Index 0 puts the newest liker first.
            likeUsers.add(0, bean);
            likeCount++;
        }

        //更新到UI层
        detailHeaderView.setLikeList(likeUsers);
        detailHeaderView.setLikeCount(likeCount);
    }

    public void onEventMainThread(NewCommentPraiseEvent event) { //评论的点赞事件
        int id = event.getPraiseId(); //评论的Id
        boolean like = event.isLike();
        int likeStatus;
        if (like) {
            likeStatus = 1;  //是否点赞
        } else {
            likeStatus = 0;
        }
        // Searches the top-level comments for the event's id; the first null entry ends the whole
        // search. A match changes its likeCount by +1 or -1 and sets its like status.
        List<KBCommentDataBean> l = getDataList();
        if (l == null) return;
        int size = l.size();
        for (int i = 0; i < size; i++) {
            KBCommentDataBean bean = l.get(i);
            if (bean == null) return;
            if (bean.getId() != id) continue;

            int count = bean.getLikeCount();
            if (likeStatus != 0) {
                bean.setLikeCount(++count);
            } else {
                bean.setLikeCount(--count);
            }
            bean.setLikeStatus(likeStatus);
            // For example, data index 2 is adapter row 3, because the web header occupies row 0.
            adapter.notifyItemChanged(i + 1);//1的偏移量
            break;
        }
    }

    /**
     * Removes the first top-level comment with the deleted id. The break after the removal ends
     * the for-each over the changed list, and a null entry ends the search.
     */
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        List<KBCommentDataBean> dataList = getDataList();
        if (dataList == null) return;
        int deleteId = event.getDeleteId();
        for (KBCommentDataBean bean : dataList) {
            if (bean == null) return;
            if (bean.getId() != deleteId) continue;
            dataList.remove(bean);
            adapter.notifyDataSetChanged();

            int replyCount = bean.getReplyCount(); //获取二级评论个数
            commentCount--;

            // Deleting a top-level comment subtracts the comment itself plus its reply count.
            // Example: a comment with 3 replies lowers commentCount by 4.
            commentCount -= replyCount;

            detailHeaderView.setCommentCount(commentCount);

            break;
        }
    }

    /**
     * Searches the reply list of every top-level comment, and each match removes one reply and
     * lowers the count by 1. The inner break only ends that comment's reply loop, so the outer
     * loop goes on to the remaining comments. A null top-level entry ends the search, and each
     * reply list must be non-null.
     */
    public void onEventMainThread(DeleteCommentReplySuccessEvent event) {
        List<KBCommentDataBean> dataList = getDataList();
        if (dataList == null) return;
        int deleteReplyId = event.getDeleteId();
        for (KBCommentDataBean commentData : dataList) { //一级评论
            if (commentData == null) return;
            List<KBCommentBean> l = commentData.getList(); //二级评论
            for (KBCommentBean bean : l) {
                if (bean.getId() != deleteReplyId) continue;
                l.remove(bean);
                adapter.notifyDataSetChanged();

                commentCount--;
                detailHeaderView.setCommentCount(commentCount);
                break;
            }
        }

    }

    /**
     * greenrobot EventBus throws if a subscriber registers twice, so registration happens only
     * when it is not already registered.
     */
    protected void registerEventBus() { //防止注册多个次
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain commentReplyTimeLine and errorLayout222, which initViews3 looks
        // up.
        return R.layout.activity_active_detail;
    }

    @Override
    public boolean isErrorViewEnabled() {
        return false;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    /**
     * 禁用刷新
     */
    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    protected int getStartPage() {
        // Comment paging starts at page 0.
        return 0;
    }

    /*==============================================================
     *
     * 回调方法
     *
     * ==============================================================*/

    @Override
    public void clickComment(KBCommentDataBean data, int type, int position) { //评论
        // Targets a top-level comment: msgId is that comment's id and atUserId its author. The
        // type is 3 with the reply flag and list position set, and the nickname is set only when
        // it is non-empty.
        if (data == null) return;
        int commentId = data.getId();
        int atUserId = data.getUserId();
        String nickName = data.getUserNickname();
        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        deliverNoticeComment.setAtUserId(atUserId);
        deliverNoticeComment.setMsgId(commentId);  //父评论的id
        deliverNoticeComment.setAnnounceId(announceId);
        deliverNoticeComment.setType(3);
        deliverNoticeComment.setReply(true);
        deliverNoticeComment.setPosition(position);
        if (!StringUtils2.isEmpty(nickName)) {
            deliverNoticeComment.setToUserName(nickName);
        }
        commentReplyView.setNoticeDeliver(deliverNoticeComment, true); //即将回复的评论
    }

    @Override
    public void replyToComment(KBCommentBean data, int type, int position) {
        if (data == null) return;
        int commentId = data.getCommentId();
        int atUserId = data.getReplyer();
        String nickName = data.getReplyerNickname();
        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        deliverNoticeComment.setAtUserId(atUserId);
        deliverNoticeComment.setMsgId(commentId); //父评论的id
        deliverNoticeComment.setAnnounceId(announceId);
        deliverNoticeComment.setType(3);
        deliverNoticeComment.setReply(true);
        deliverNoticeComment.setPosition(position);
        deliverNoticeComment.setParentId(data.getId()); //子评论的id
        if (!StringUtils2.isEmpty(nickName)) {
            deliverNoticeComment.setToUserName(nickName);
        }
        commentReplyView.setNoticeDeliver(deliverNoticeComment, true);
    }

    @Override
    public void viewMoreReplies(KBCommentBean data, int type, int position) { //loadMore
        List<KBCommentDataBean> l = getDataList();
        String lastTime = "";
        if (l != null) {
            KBCommentDataBean bean = l.get(position - 1); //一级评论
            if (bean != null) {
                List<KBCommentBean> commentList = bean.getList(); //二级评论
                if (commentList != null) {
                    // Needs at least two entries in the reply list.
                    KBCommentBean messagesBean = commentList.get(commentList.size() - 2);
                    if (messagesBean != null) {
                        String lastTimeTmp = messagesBean.getCreateTime();
                        lastTime = StringUtils2.isEmpty(lastTimeTmp) ? "" : lastTimeTmp;
                    }
                }
            }
        }

        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        deliverNoticeComment.setType(3);
        int commentId = data.getCommentId();
        int page = data.getPage();
        deliverNoticeComment.setPage(page);
        deliverNoticeComment.setCommentId(data.getCommentId());
        deliverNoticeComment.setCreateTime(lastTime);
        // Runs asynchronously; failures leave the list unchanged.
        NoticeCommentModel.getCommentMore(deliverNoticeComment, new NoticeCommentModel.OnCommentMoreListener() {
            @Override
            public void getCommentMoreCommentFailure() {

            }

            @Override
            public void getCommentMoreSuccess(KBCommentReplyBean bean) {
                List<KBCommentBean> replyList = bean.getData();  //获取下一个部分的数据
                // On an empty or null page only a full refresh is issued, and the placeholder
                // stays in place.
                if (replyList == null || replyList.size() <= 0) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                List<KBCommentDataBean> listData = getDataList();

                if (listData == null) return;

                // Finds the top-level comment with the requested commentId and stops after it
                // whether or not a placeholder was found; a null entry ends the search.
                for (KBCommentDataBean commentData : listData) { //一级评论
                    if (commentData == null) return;
                    if (commentData.getId() != commentId) continue;

                    List<KBCommentBean> l = commentData.getList(); //二级评论
                    for (KBCommentBean reply : l) {
                        int parentId = reply.getParentId();
                        if (parentId != KBCommentBean.MORE_COMMENT) continue;
                        // Once a placeholder is found, it is removed and the fetched page is
                        // appended. The break right after is required, because continuing the
                        // for-each over a modified list would throw
                        // ConcurrentModificationException.
                        l.remove(reply);
                        l.addAll(replyList);
                        // Refreshes the row at the position the click came from.
                        adapter.notifyItemChanged(position);
                        break;
                    }
                    break;
                }
            }
        });
    }
}
