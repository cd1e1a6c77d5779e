/*
 * Shows one item's detail page: a header with a web page, a like-user list and a comment list. The
 * header page is loaded from a URL built from the item id, user id and category, and comments are
 * loaded in pages through the refresh base class. onCreate runs in a fixed order: register with
 * EventBus, read the extras and build the URL, create the header and reply views and start the
 * detail load, then create the adapter with that header and load the first comment page. To fetch
 * comments, the base class calls getUrl and getRequestParams, parseResponse turns the JSON into a
 * TimelineUpdatingCommentBean, and parseList and checkResponse then work on that object. EventBus
 * events for likes, replies, deletions and login keep the counts, like list and web page current.
 * Changes to the passed-in item are re-posted as EssentialItemUpdateEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverEssentialComment;
import com.cybevel.cloudinstitute.data.EssentialDetailData;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.EssentialItemUpdateEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.EssentialDetailHeaderView;
import com.cybevel.cloudinstitute.view.EssentialReviewHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 考试精要详情
 */
public class EssentialDetailActivity extends BaseSmartRefreshActivity implements
        TimelineDetailAdapter.OnCommentClickListener, EssentialModel.EssentialDetailListener {

    /**
     * Starts at 1, but initViews overwrites it with the "id" extra, which falls back to -1 when
     * missing.
     */
    private int essentialId = 1;
    /**
     * The list item passed in by the opener, which may be null. Each of its counters changed here
     * (messages, views) is re-posted so subscribers receive the updated item.
     */
    private EssentialListData.DataBean.ListBean essentialItem;
    private EssentialDetailHeaderView headerView;
    private EssentialReviewHeaderView reviewHeaderView;
    private CommentReplyView commentReplyView;
    private TimelineDetailAdapter adapter;
    /**
     * Stays null until the detail load succeeds, so like events that arrive earlier leave the
     * header's like list alone.
     */
    private List<TimelineLikeUserBean> likeUsers;
    /**
     * True when the passed item has audit_status 0. It is handed to the reply view.
     */
    private boolean isReview;
    private int praiseStatus = 0;
    private String detailUrl;
    /**
     * Starts from the total of the latest comment response, drops by one on each local deletion,
     * and is shown in the header.
     */
    private int commentCount;

    @Override
    public Object parseResponse(String result) {
        return parseCommentBean(result);
    }

    /**
     * The casts here and in checkResponse expect the object parseResponse returns; changing the
     * parsed type means changing all three.
     */
    @Override
    public List parseList(Object result) {
        return getCommentList((TimelineUpdatingCommentBean) result);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkResultFlags((TimelineUpdatingCommentBean) result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    public boolean isErrorViewEnabled() {
        return false;
    }

    /**
     * 初始化参数
     */
    private void initViews() {
        Intent intent = getIntent();
        // The keys "id" and "essentialItem" must match the ones start() writes.
        essentialId = intent.getIntExtra("id", -1);
        essentialItem = (EssentialListData.DataBean.ListBean) intent.getSerializableExtra("essentialItem");
        if (essentialItem != null && essentialItem.getAudit_status() == 0) {
            isReview = true;
        }
        buildDetailUrl();
    }

    /** A later login builds it again with the new uid before reloading. */
    private void buildDetailUrl() {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        // Example: id 12, uid 3 and category 5 give drysalteryDetailH5 +
        // "?id=12&uid=3&category_id=5&appKey=GSE".
        this.detailUrl = ApiEndpoints.drysalteryDetailH5 + "?id=" + essentialId + "&uid=" + uid + "&category_id=" + categoryId + "&appKey=GSE";
    }

    /**
     * 启动考试精要详情页
     */
    public static void start(Context context, int essentialId, EssentialListData.DataBean.ListBean
            essentialItem) {
        Intent intent = new Intent(context, EssentialDetailActivity.class);
        intent.putExtra("id", essentialId);
        intent.putExtra("essentialItem", essentialItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initViews2, which needs detailUrl and essentialItem.
        // initViews2 must run before initAdapter, which adds the headerView that initViews2
        // creates.
        registerEventBus();
        initViews();
        initViews2();
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new TimelineDetailAdapter(this, getDataList(), R.layout.activity_timeline_detail_item);
        // Comment type 7 matches the value set on the reply view in initViews2.
        adapter.setCommentType(7);
        adapter.setOnCommentClickListener(this);
        // The header takes the first adapter position, which is why a successful reply scrolls to
        // position 1 to reach the comments.
        adapter.addHeaderView(headerView);
        setAdapter(adapter);
        // Starts the first comment load, which uses getUrl and getRequestParams.
        reload(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header's web view is released on destroy. The null check covers a destroy that
        // happens before initViews2 created the header.
        if (headerView != null) {
            headerView.destroyWebView();
        }
        unregisterEventBus();
    }

    /**
     * 注册
     */
    private void registerEventBus() {
        // The isRegistered check keeps a repeated call from registering twice; unregisterEventBus
        // uses the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 解注册
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化view(点赞列表，评论区域)
     */
    private void initViews2() {
        TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setSharePic(R.drawable.icon_more);
        titleBar.setVisibility(View.VISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
        reviewHeaderView = (EssentialReviewHeaderView) findViewById(R.id.reviewHeaderView);
        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setCommentType(7);
        commentReplyView.setActivity(this);
        if (essentialItem != null) {
            commentReplyView.setEssentialItem(essentialItem);
        }
        commentReplyView.setEssentialIsReview(isReview);
        headerView = new EssentialDetailHeaderView(this);
        headerView.setLikeListId(essentialId);
        headerView.setWebViewActivity(this);
        // buildDetailUrl always produces a non-empty string, so the page loads on every create.
        if (!StringUtils2.isEmpty(detailUrl)) {
            headerView.loadWebViewUrl(detailUrl);
        }
        // The reply view's showClickOrInput gets false while the soft keyboard is up and true once
        // it hides.
        SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
            @Override
            public void onKeyboardShown() {
                commentReplyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardHidden() {
                commentReplyView.showClickOrInput(true);
            }
        });
        DeliverEssentialComment essentialDeliver = new DeliverEssentialComment();
        essentialDeliver.setEssential_id(essentialId);
        // false for a new top-level comment; onCommentSelected passes true with a target message.
        commentReplyView.setEssentialDeliver(essentialDeliver, false);
        // The share button only asks the reply view for its share data and returns null instead of
        // a ShareBean.
        titleBar.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                commentReplyView.getShareData();
                return null;
            }

        });
        //加载考试精要详情
        new EssentialModel().loadEssentialDetail(essentialId, this);
    }

    /**
     * 读取评论接口地址
     */
    @Override
    public String getUrl() {
        return ApiEndpoints.drysalteryDetailComment;
    }

    /**
     * 处理评论的回调
     */
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> getCommentList(TimelineUpdatingCommentBean commentBean) {
        // A null response or null data returns null, leaving commentCount, the header count and
        // the reply target unchanged.
        if (commentBean == null) {
            return null;
        }
        TimelineUpdatingCommentBean.AskMsgPageBean data = commentBean.getData();
        if (data == null) {
            return null;
        }
        // The response's total row count replaces commentCount and is shown in the header.
        commentCount = data.getTotalRow();
        if (headerView != null) {
            headerView.setCommentCount(commentCount);
        }
        // Each load resets the reply view to a top-level comment, dropping any reply target set by
        // onCommentSelected.
        DeliverEssentialComment essentialDeliver = new DeliverEssentialComment();
        essentialDeliver.setEssential_id(essentialId);
        commentReplyView.setEssentialDeliver(essentialDeliver, false);
        return data.getList();
    }

    /**
     * 数据列表项被点赞
     */
    public void onEventMainThread(NewCommentPraiseEvent event) {
        // Example: a matching comment with top_count 4 becomes 5 with status 1 on a like, or 3
        // with status 0 on an unlike. Only that row is redrawn.
        int praiseId = event.getPraiseId();
        boolean isLike = event.isLike();
        int like = isLike ? 1 : 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = getDataList();
        if (dataList == null) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item = dataList.get(i);
            if (item == null) {
                return;
            }
            int id = item.getId();
            if (id == praiseId) {
                int praiseCount = item.getTop_count();
                if (like == 0) {
                    item.setTop_count(--praiseCount);
                } else {
                    item.setTop_count(++praiseCount);
                }
                item.setParise_status(like);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 主题items被点赞
     */
    public void onEventMainThread(NewPraiseBottomEvent event) {
        // The bottom like first updates the reply view's like state, then adds the user to or
        // removes them from the header's like list.
        int like = event.getLike();
        int praiseId = event.getPraiseId();
        User user = event.getUser();
        commentReplyView.setLikeStatus(like);
        updateLikeList(like, praiseId, user);
    }

    /**
     * 发表评论成功我们的提醒
     */
    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        reload(false);//刷新评论区域
        commentReplyView.clearStatus(true, false);//清空输入状态
        getRecyclerView().scrollToPosition(1);//滚动到评论区域
        //更新评论数
        if (essentialItem != null) {
            EssentialItemUpdateEvent e = new EssentialItemUpdateEvent();
            int msgCount = essentialItem.getMsg_count();
            essentialItem.setMsg_count(++msgCount);
            e.setItem(essentialItem);
            EventBus.getDefault().post(e);
        }
    }

    /**
     * 评论区域实际上也是这个列表中的项目，用评论id来判断删除的位置
     */
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = getDataList();
        if (dataList == null) {
            return;
        }
        // The cast assumes the base class keeps the comments in an ArrayList.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) dataList;
        int deleteId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item : list) {
            if (item == null) {
                continue;
            }
            int id = item.getId();
            if (id == deleteId) {
                // The removal inside the for-each is followed at once by break, so the iterator
                // never advances after the list changes.
                list.remove(item);
                adapter.notifyDataSetChanged();
                --commentCount;
                headerView.setCommentCount(commentCount);
                break;
            }
        }

        // For each delete event the passed item's msg_count drops by one, for example 9 to 8, and
        // the item is re-posted.
        if (essentialItem != null) {
            EssentialItemUpdateEvent e = new EssentialItemUpdateEvent();
            int msgCount = essentialItem.getMsg_count();
            essentialItem.setMsg_count(--msgCount);
            e.setItem(essentialItem);
            EventBus.getDefault().post(e);
        }
    }

    /**
     * 登陆成功后刷新精要详情
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        // A login changes the uid, so the URL is rebuilt before the header page reloads.
        buildDetailUrl();
        if (!StringUtils2.isEmpty(detailUrl)) {
            headerView.loadWebViewUrl(detailUrl);
        }
    }

    /**
     * 更新点赞用户列表
     */
    private void updateLikeList(int like, int praiseId, User user) {
        // Until bindDetail fills likeUsers, like changes are ignored here.
        if (likeUsers == null) {
            return;
        }
        // Any like value other than 1 counts as an unlike: the first entry with the user's id is
        // removed, and break stops the loop right after. A like appends a new entry whose avatar
        // and id are set only when user is non-null.
        if (like != 1) {
            for (TimelineLikeUserBean likeUser : likeUsers) {
                if (likeUser == null) {
                    continue;
                }
                int userId = likeUser.getUserId();
                if (userId == user.getId()) {
                    likeUsers.remove(likeUser);
                    break;
                }
            }
            headerView.setLikeList(likeUsers);
        } else {
            TimelineLikeUserBean newLikeUser = new TimelineLikeUserBean();
            if (user != null) {
                newLikeUser.setAvatar(user.getAvatar());
                newLikeUser.setUserId(user.getId());
            }
            likeUsers.add(newLikeUser);
            headerView.setLikeList(likeUsers);
        }
    }

    /**
     * 从字符串中读取评论列表
     */
    public TimelineUpdatingCommentBean parseCommentBean(String result) {
        // parseResponse sends every comment response here, and it is parsed with the shared Gson
        // instance.
        return GsonProvider.getGson().fromJson(result, TimelineUpdatingCommentBean.class);
    }

    /**
     * 刷新和加载携带参数
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        // Each comment request sends the item id, the current uid and a page size of 15.
        HttpParamsMap map = new HttpParamsMap();
        map.put("id", String.valueOf(essentialId));
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        map.put("pageSize", String.valueOf(15));
        return map;
    }

    public boolean[] checkResultFlags(TimelineUpdatingCommentBean dataBean) {
        // The first flag is true only for a non-null response with code 1 or 20002; the second
        // flag is always false.
        boolean isLogin = dataBean != null && (dataBean.getCode() == 1 || dataBean.getCode() == 20002);
        return new boolean[]{isLogin, false};
    }

    /**
     * 处理加载详情失败
     */
    @Override
    public void loadEssentialDetailFailure() {
    }

    /**
     * 处理加载详情成功
     */
    @Override
    public void loadEssentialDetailSuccess(EssentialDetailData essentialDetailData) {
        // The view count goes up by one on each successful detail load, for example 20 to 21, and
        // the item is re-posted.
        bindDetail(essentialDetailData);
        //更新浏览数量
        if (essentialItem != null) {
            EssentialItemUpdateEvent e = new EssentialItemUpdateEvent();
            int browseCount = essentialItem.getBrowse_count();
            essentialItem.setBrowse_count(++browseCount);
            e.setItem(essentialItem);
            EventBus.getDefault().post(e);
        }
    }

    /**
     * 显示主题数据
     */
    private void bindDetail(EssentialDetailData data) {
        // The server's praise status is sent to the reply view, and its praise list replaces
        // likeUsers, which the header then shows.
        praiseStatus = data.getData().getIsParise();
        commentReplyView.setLikeStatus(praiseStatus);
        likeUsers = convertPraiseList(data.getData().getEssential_praise());
        headerView.setLikeList(likeUsers);
        //显示需要审核的内容
        updateReviewVisibility(data);
    }

    /**
     * 更新审核提示内容
     *
     * @param data 考试精要数据源
     */
    private void updateReviewVisibility(EssentialDetailData data) {
        EssentialDetailData.DataBean dataBean = data.getData();
        if (dataBean == null) {
            reviewHeaderView.setVisibility(View.GONE);
            return;
        }
        int audit_status = dataBean.getAudit_status();
        String introduce = dataBean.getIntroduce();
        // With audit_status 0 and a non-empty introduce, the review header shows that text. With
        // audit_status 0 and an empty introduce, its visibility is left as it was. Any other
        // status hides it.
        if (audit_status == 0) {
            if (!StringUtils2.isEmpty(introduce)) {
                reviewHeaderView.setVisibility(View.VISIBLE);
                reviewHeaderView.setReviewContent(introduce);
            }
        } else {
            reviewHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * 转换点赞列表数据源
     */
    private List<TimelineLikeUserBean> convertPraiseList(List<EssentialDetailData.DataBean.EssentialPraiseBean> essentialPraise) {
        // A null praise list gives an empty list rather than null, so after the first successful
        // load, like events update the header. Null entries are skipped.
        List<TimelineLikeUserBean> likeUserList = new ArrayList<>();
        if (essentialPraise == null) {
            return likeUserList;
        }
        for (EssentialDetailData.DataBean.EssentialPraiseBean praiseBean : essentialPraise) {
            if (praiseBean == null) {
                continue;
            }
            TimelineLikeUserBean timelineLikeUserBean = new TimelineLikeUserBean();
            String userAvatar = praiseBean.getUser_img();
            int userId = praiseBean.getUser_id();
            timelineLikeUserBean.setAvatar(userAvatar);
            timelineLikeUserBean.setUserId(userId);
            likeUserList.add(timelineLikeUserBean);
        }
        return likeUserList;
    }

    /**
     * 点击评论回复其他项目
     */
    @Override
    public void onCommentSelected(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean commentBean, int position) {
        // The reply targets the selected comment: the deliver object carries its id as msg_id and,
        // when present, its author name, and passing true marks it as a reply.
        if (commentBean == null) {
            return;
        }
        int commentBeanId = commentBean.getId();
        int commentBeanUserId = commentBean.getUser_id();
        String commentBeanUserName = commentBean.getUser_name();
        //将数据源的所有数据保存到回复窗口中
        DeliverEssentialComment essentialDeliver = new DeliverEssentialComment();
        essentialDeliver.setEssential_id(essentialId);
        essentialDeliver.setMsg_id(commentBeanId);
        if (!StringUtils2.isEmpty(commentBeanUserName)) {
            essentialDeliver.setToUserName(commentBeanUserName);
        }
        commentReplyView.setEssentialDeliver(essentialDeliver, true);
        //滚动至当前项
        getRecyclerView().scrollToPosition(position);
    }

    /**
     * The adapter's menu callbacks are accepted but do nothing on this screen.
     */
    @Override
    public void onReplyMenuClick(KBCommentBean kbCommentBean, int type, int position) {
    }

    @Override
    public void onCommentMenuClick(KBCommentBean kbCommentBean, int type, int position) {

    }
}
