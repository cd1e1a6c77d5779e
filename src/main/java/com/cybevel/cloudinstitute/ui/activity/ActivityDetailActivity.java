/*
 * Shows one announcement or news item as a web page header above a paged list of comments, with a
 * bottom bar for liking, replying and sharing. The base refresh activity drives loading: it calls
 * getUrl and getRequestParams, then parseResponse, checkResponse and parseList on the reply.
 * handleCommentResponse copies the reply's counts, likers and like status into the header and
 * reply bar. EventBus events then patch this shared state in place, or reload the list, after
 * login, replies, likes and deletions. Registration in onCreate must be matched by the unregister
 * in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ActivityDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.CommonDetailHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityDetailActivity extends BaseSmartRefreshActivity
        implements ActivityDetailAdapter.OnCommentClickListener {
    private CommonDetailHeaderView headerView;

    private CommentReplyView commentReplyView;
    private TitleBar titleBar;

    private ActivityDetailAdapter adapter;

    /**
     * Set from the "type" extra: 1 titles the page as a notice and 2 as news; any other value
     * leaves the title unchanged.
     */
    private int type;
    /**
     * Item id taken from the "id" extra. It is sent as adver_id, used as the header's like-list id
     * and attached to every reply.
     */
    private int adId;
    /**
     * Stays null when the "url" extra is missing or empty, and the header is then asked to load
     * null.
     */
    private String webUrl;
    /**
     * Comment total from the last response's totalRow, decremented locally when a delete event
     * arrives.
     */
    private int totalCommentCount;
    private int likeCount;
    /**
     * Null until the first response arrives. While it is null, like events update only the bottom
     * bar, not the header.
     */
    private List<TimelineLikeUserBean> likeUsers;

    /**
     * parseList and checkResponse cast the parsed object, so this must keep returning a
     * TimelineUpdatingCommentBean.
     */
    @Override
    public Object parseResponse(String response) {
        return parseJson(response);
    }

    @Override
    public List parseList(Object response) {
        // The cast holds only because parseResponse always produces a TimelineUpdatingCommentBean.
        return handleCommentResponse((TimelineUpdatingCommentBean) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkResponseCode((TimelineUpdatingCommentBean) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: readIntent must fill type, adId and webUrl before the header uses
        // them, and the header must exist before initViews adds it to the adapter. Only after that
        // can reload request the first page.
        super.onCreate(savedInstanceState);
        registerEventBus();

        readIntent();
        initTitleAndHeader();
        initViews();
        reload(false);
    }

    /**
     * 读取intent数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Missing extras default to 0, so an intent without "id" requests comments for adver_id 0.
        type = intent.getIntExtra("type", 0);
        adId = intent.getIntExtra("id", 0);

        String url = intent.getStringExtra("url");
        if (!StringUtils2.isEmpty(url)) {
            webUrl = url;
        }
    }

    /**
     * 初始化标题栏和头部
     */
    private void initTitleAndHeader() {
        titleBar = getTitleBar();
        // Sets the share slot to a "more" icon. Its click is routed to the reply view below, not
        // to a ShareBean.
        titleBar.setSharePic(R.drawable.icon_more);
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);

        switch (type) {
            case 1:
                titleBar.setTitle("公告详情");
                break;
            case 2:
                titleBar.setTitle("资讯详情");
                break;
        }

        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        // Comment type 10 is also given to the adapter in initViews, so the list and the reply bar
        // use the same type value.
        commentReplyView.setCommentType(10);
        commentReplyView.setActivity(this);

        titleBar.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                // Returning null hands no ShareBean back to the title bar; the reply view fetches
                // and handles the share data itself.
                commentReplyView.getShareData();
                return null;
            }
        });

        // 注册键盘监听
        SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
            @Override
            public void onKeyboardShown() {
                // With the keyboard up, the reply view shows its input state (false); when the
                // keyboard hides it returns to the clickable state (true).
                commentReplyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardHidden() {
                commentReplyView.showClickOrInput(true);
            }
        });

        // 设置配置和显示
        headerView = new CommonDetailHeaderView(this);
        // The header's built-in like row is hidden; the like list and count are still pushed to it
        // from responses and events.
        headerView.hideLikeAll();
        headerView.setWebViewActivity(this);
        headerView.setLikeListId(adId);
        headerView.loadWebViewUrl(webUrl);
    }

    @Override
    protected boolean isRefreshDisabled() {
        // Pull-to-refresh is off. The list is reloaded only through reload calls, as in onCreate
        // and after a reply.
        return true;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    public boolean isErrorViewEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    protected void initViews() {
        adapter = new ActivityDetailAdapter(mContext, R.layout.activity_timeline_detail_item, getDataList());
        adapter.setCommentType(10);

        // Because the header takes adapter position 0, comment i sits at adapter position i + 1,
        // which the event handlers rely on.
        adapter.addHeaderView(headerView);
        adapter.setOnCommentClickListener(this);

        setAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.adMsgList;
    }

    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
    handleCommentResponse(TimelineUpdatingCommentBean response) {
        // A response without data returns null and leaves the header, counts and reply target from
        // the previous load unchanged.
        TimelineUpdatingCommentBean.AskMsgPageBean data = response.getData();
        if (data == null) return null;

        totalCommentCount = data.getTotalRow();
        if (headerView != null) {
            headerView.setCommentCount(totalCommentCount);
        }

        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> comments = data.getPariseList();
        likeCount = data.getPariseCount();
        // Replaces the like list on every load, which discards any entries that updateLikeState
        // added locally since the last load.
        likeUsers = convertPraiseList(comments);
        headerView.setLikeList(likeUsers);
        headerView.setLikeCount(likeCount);

        // 设置用于回复的初始默认数据
        DeliverNoticeComment comment = new DeliverNoticeComment();
        comment.setAdId(adId);
        commentReplyView.setNoticeDeliver(comment, false);

        // 初始化当前用户是否点赞
        int adver_parise_status = data.getAdver_parise_status();
        commentReplyView.setLikeStatus(adver_parise_status);

        // This list becomes the base class's data list, so getDataList later returns these beans
        // for the like and delete handlers to edit.
        return data.getList();
    }

    /**
     * Returns null for a null input and skips null entries. Each kept entry copies only the avatar
     * and the id into a TimelineLikeUserBean, keeping the server's order.
     */
    private List<TimelineLikeUserBean> convertPraiseList(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> praiseList) {
        if (praiseList == null) {
            return null;
        }

        List<TimelineLikeUserBean> likeUsers = new ArrayList<>();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean bean : praiseList) {
            if (bean == null) {
                continue;
            }

            TimelineLikeUserBean likeUser = new TimelineLikeUserBean();

            String avatar = bean.getAvatar();
            int id = bean.getId();

            likeUser.setAvatar(avatar);
            likeUser.setUserId(id);
            likeUsers.add(likeUser);
        }

        return likeUsers;
    }

    public TimelineUpdatingCommentBean parseJson(String jsonString) {
        // Uses the shared Gson from GsonProvider, so any custom adapters registered there apply to
        // this response as well.
        Gson gson = GsonProvider.getGson();
        return gson.fromJson(jsonString, TimelineUpdatingCommentBean.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // The current user id is sent as uid so the server can report adver_parise_status for this
        // user.
        int uid = BaseApplication.getInstance().getUserId();

        HttpParamsMap dataMap = new HttpParamsMap();
        dataMap.put("uid", String.valueOf(uid));
        dataMap.put("adver_id", String.valueOf(adId));

        return dataMap;
    }

    public boolean[] checkResponseCode(TimelineUpdatingCommentBean result) {
        // 返回码 1 和 20002 都视为请求成功
        boolean isRequestSuccess = result != null && (result.getCode() == 1
                || result.getCode() == 20002);
        // The second flag is always false, so no response is ever treated as the last page.
        boolean isLast = false;
        return new boolean[]{isRequestSuccess, isLast};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Releases the header web view after unregistering, so no late event can reach a released
        // header.
        if (headerView != null) {
            headerView.releaseWebView();
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (headerView != null) {
            // After a login the header page is loaded again from the same URL.
            headerView.loadWebViewUrl(webUrl);
        }
    }

    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        // Reloads the list from the server instead of inserting the new reply locally. It then
        // resets the reply bar and scrolls to position 1, the first comment below the header.
        reload(false);
        commentReplyView.clearStatus(true, false);
        getRecyclerView().scrollToPosition(1);
    }

    /**
     * 响应点赞更新事件
     */
    public void onEventMainThread(NewPraiseBottomEvent event) {
        int like = event.getLike();
        int praiseId = event.getPraiseId();
        User user = event.getUser();

        // The bottom bar's like state updates even when likeUsers is still null and the header is
        // left alone.
        commentReplyView.setLikeStatus(like);
        updateLikeState(like, praiseId, user);
    }

    /**
     * 更新点赞状态
     */
    private void updateLikeState(int like, int praiseId, User user) {
        if (likeUsers == null) {
            return;
        }

        // A like (1) puts a bean for the event's user at the front and raises the count; for
        // example, 5 likers become 6 with this user shown first. Any other value removes the first
        // entry whose id matches and lowers the count.
        if (like == 1) {
            TimelineLikeUserBean likeUser = new TimelineLikeUserBean();
            if (user != null) {
                likeUser.setAvatar(user.getAvatar());
                likeUser.setUserId(user.getId());
            }
            likeCount++;
            likeUsers.add(0, likeUser);
        } else {
            for (TimelineLikeUserBean likeUser : likeUsers) {
                if (likeUser == null) {
                    continue;
                }

                if (likeUser.getUserId() == user.getId()) {
                    likeUsers.remove(likeUser);
                    likeCount--;
                    // Breaking right after the remove stops the for-each before it steps again
                    // over the list it has just changed.
                    break;
                }
            }
        }

        headerView.setLikeList(likeUsers);
        headerView.setLikeCount(likeCount);
    }

    /**
     * 接收评论点赞事件更新评论的点赞数
     */
    public void onEventMainThread(NewCommentPraiseEvent event) {
        int praiseId = event.getPraiseId();
        int like = event.isLike() ? 1 : 0;

        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = getDataList();
        if (dataList == null) {
            return;
        }

        // Finds the comment with this id and moves its top_count by one up or down, then sets its
        // praise status. A null entry ends the search, so comments after it are not checked.
        for (int i = 0, size = dataList.size(); i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean = dataList.get(i);
            if (bean == null) {
                return;
            }

            if (bean.getId() == praiseId) {
                int top_count = bean.getTop_count();

                if (like != 0) {
                    top_count++;
                    bean.setTop_count(top_count);
                } else {
                    top_count--;
                    bean.setTop_count(top_count);
                }

                bean.setParise_status(like);
                // The index is offset by one because the header occupies adapter position 0;
                // comment 0 is redrawn at position 1.
                adapter.notifyItemChanged(i + 1);
                break;
            }
        }
    }

    /**
     * 删除评论成功的处理
     */
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList
                = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
        if (dataList == null) {
            return;
        }

        int deleteId = event.getDeleteId();

        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean : dataList) {
            if (bean == null) {
                return;
            }

            // Removes only the first comment with the deleted id. The comment total drops by one,
            // for example from 12 to 11, and the header is updated with it.
            if (bean.getId() == deleteId) {
                dataList.remove(bean);
                adapter.notifyDataSetChanged();
                totalCommentCount--;
                headerView.setCommentCount(totalCommentCount);
                // Leaving the loop at once avoids iterating any further over the list that was
                // just modified.
                break;
            }
        }
    }

    protected void registerEventBus() {
        // The isRegistered check keeps a second call from registering the same subscriber twice.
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
    public void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean commentBean, int position) {
        if (commentBean != null) {
            int id = commentBean.getId();
            int user_id = commentBean.getUser_id();
            String userName = commentBean.getUser_name();

            // Tapping a comment sets the reply target to that comment (msgId) and its author
            // (atUserId), within the same adId. The name is set only when it is not empty, and the
            // true flag marks a targeted reply.
            DeliverNoticeComment comment = new DeliverNoticeComment();
            comment.setAtUserId(user_id);
            comment.setMsgId(id);
            comment.setAdId(adId);

            if (!StringUtils2.isEmpty(userName)) {
                comment.setToUserName(userName);
            }

            commentReplyView.setNoticeDeliver(comment, true);
        }
    }
}
