/*
 * Shows one learning-group post and its comments on top of the shared timeline detail screen. The
 * post id is read from the "id" intent extra; loadDetail then makes two independent requests
 * through LearnGroupModel, one for the like list and one for the post detail. The detail is
 * converted into the timeline detail shape so the inherited header, image and comment code can
 * work on it. Comment pages come from ApiUrls.dynamicMsgUrl and are re-wrapped into
 * TimelineUpdatingCommentBean. Share, delete, follow and reply-target actions are wired here;
 * their callbacks update askBean, detailBean, likeUserList and followState and then rebind the
 * header.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.ExperMuseUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.DeliverLearningGroupDynamicComment;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean.AskMsgPageBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean.AskMsgPageBean.ListBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.learngroup.DynamicDetailData;
import com.cybevel.cloudinstitute.data.learngroup.LearningGroupCommentData;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.LearningGroupSuccessEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.util.DynamicDetailConverter;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.ShareDeletePopWindow;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.widgets.CommentDataUtils;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class LearningGroupDynamicDetailActivity extends TimelineDetailActivity {

    private ImageView avatarView;
    private TextView userNameView;
    private TextView timeView;
    private TextView followTextView;
    private RelativeLayout followLayout;
    private CommentAllContentView contentView;

    private ShareModel shareModel;
    private ShareBean shareBean;

    /**
     * Post id taken from the intent, 0 when the extra is absent; used for the detail, like,
     * comment and delete requests and for the share link.
     */
    private int dynamicId = 0;
    private LearnGroupModel learnGroupModel;

    /**
     * Users who liked the post, newest first after a local like. Null until the like list loads;
     * updateLikeList swaps null for an empty list before changing it.
     */
    private ArrayList<TimelineLikeUserBean> likeUserList;

    /**
     * Last known follow state of the post's author. It stays 1 until updateFollowButton stores the
     * server value. onFollowClick sends a follow only when this is 0 and an unfollow for any other
     * value.
     */
    private int followState = 1;

    /**
     * The same array is passed on every header rebind with position 0, so the post content always
     * uses that one key for its expanded state.
     */
    private SparseBooleanArray expandStates = new SparseBooleanArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("动态详情");
        initModel();
        //分享/删除
        shareDeletePopWindow.setOnMenuClickListener(new ShareDeletePopWindow.OnDeleteClickListener() {
            @Override
            public void share() {
                XiaoxiAnalytics.onEvent("study_group_shareinfo");
                shareDynamic();
            }

            @Override
            public void delete() {
                AnalyticsTracker.onEvent("bkt_community_dynamic_details_delete_click");
                //删除
                String s_ok = "取消";
                String cancel = "确定";
                DeleteSubjectDialog deleteSubjectDialog = new DeleteSubjectDialog(mContext);
                deleteSubjectDialog.setEnsureBackground(R.drawable.shape_big_white_black);
                deleteSubjectDialog.setCancelBackground(R.drawable.shape_big_white_blue);
                deleteSubjectDialog.setEnsureTextColor(R.color.black);
                deleteSubjectDialog.setCancelTextColor(R.color.y_bg_main_blue);

                deleteSubjectDialog.setTexts(getDeleteMessage(), s_ok, cancel);
                deleteSubjectDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
                    @Override
                    public void bindRight() {
                        onDeleteConfirmed();
                    }
                });
                deleteSubjectDialog.show();
            }
        });
    }

    private void shareDynamic() {
        shareBean = new ShareBean();
        // The share link is studyGroup.html on the ExperMuseUrls base, with the current user's id,
        // the post id and appFlag 2 added as query parameters.
        String myUserId = String.valueOf(BaseApplication.getInstance().getUserId());
        HashMap<String, String> parmMap = new HashMap<String, String>();

        parmMap.put("userId", myUserId);
        parmMap.put("id", String.valueOf(getAskId()));
        parmMap.put("appFlag", String.valueOf(2));
        String shareUrl = UrlParamHelper.appendParams(ExperMuseUrls.baseUrl + "/studyGroup.html", parmMap);

        String iconUrl = ApiEndpoints.baseUrl + "/images/icons/app_icon_gse.png";
        String subTitle = "";

        shareBean.setShowTitle("动态详情");
        shareBean.setLinkShowTitle("");
        shareBean.setWxTimelineTitle("");
        shareBean.setIconUrl(iconUrl);
        shareBean.setCode(1);
        shareBean.setShareUrl(shareUrl);
        shareBean.setShowSubtitle(subTitle);

        shareModel = new ShareModel(shareBean, LearningGroupDynamicDetailActivity.this);
        shareModel.showCopyLink();
        shareModel.setIsWeiBoOnlyPic(false);
        shareModel.setShowWeiboTitle(true);
        shareModel.setDismiss(true);
        // The share panel is shown anchored to the comment reply bar.
        shareModel.show(commentReplyView);
    }

    @Override
    protected View createHeaderView() {
        // Builds the header and fills the view fields that the base class reads, such as the
        // up-vote bar, image grid, cover, video icon and the share and goods views. They must be
        // assigned here before any bind method uses them.
        headerView = getLayoutInflater().inflate(R.layout.activity_dynamic_detail_header, null);

        commentUpVoteList = (CommentUpVoteListView) headerView.findViewById(R.id.commentUpVoteList);
        commentUpVoteList.setNewData(false);
        // The number from initViews (15) is passed as the comment type of the up-vote bar.
        commentUpVoteList.setCommentType(initViews());
        commentUpVoteList.hideLikeAll();

        multiRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerMultiple);
        coverImage = (ImageView) headerView.findViewById(R.id.imgOnly);
        videoPlayImage = (ImageView) headerView.findViewById(R.id.imgVideoPlay);

        avatarView = (ImageView) headerView.findViewById(R.id.avatar);
        userNameView = (TextView) headerView.findViewById(R.id.user_name);
        timeView = (TextView) headerView.findViewById(R.id.tvTime);
        followTextView = (TextView) headerView.findViewById(R.id.tvAnswerFollow);
        followLayout = (RelativeLayout) headerView.findViewById(R.id.rlAnswerFollow);

        emptyView = headerView.findViewById(R.id.relEmpty);
        contentView = (CommentAllContentView) headerView.findViewById(R.id.tv_content);

        sharePointText = (TextView) headerView.findViewById(R.id.tv_share_point);
        goodsLayout = headerView.findViewById(R.id.ll_buy_goods);
        goodsCoverImage = (ImageView) headerView.findViewById(R.id.iv_goods_cover);
        goodsNameText = (TextView) headerView.findViewById(R.id.tv_goods_name);
        salePriceText = (TextView) headerView.findViewById(R.id.tv_sale_price);
        origPriceText = (TextView) headerView.findViewById(R.id.tv_orig_price);

        shareTypeLayout = (RelativeLayout) headerView.findViewById(R.id.relShareType);
        shareLockImage = (ImageView) headerView.findViewById(R.id.imgShareLock);
        shareTypeText = (TextView) headerView.findViewById(R.id.tvShareType);
        shareLinkImage = (ImageView) headerView.findViewById(R.id.imgShareLink);

        followLayout.setOnClickListener(view -> onFollowClick());
        return headerView;
    }

    @Override
    protected void bindHeaderData() {
        // The like-list callback also calls this method and may finish before the detail arrives.
        // Returning here keeps the header empty until handleDetailResult has set askBean.
        if (askBean == null) {
            return;
        }
        userNameView.setText(askBean.getUser_name());
        String passDate = StringUtils2.toRelativeTimeShort(askBean.getCreate_time());
        timeView.setText(passDate);
        ImageLoader.loadWithDfacePlaceholder(mContext, askBean.getUser_img(), avatarView);

        // updateFollowButton also stores the state in followState, so the next follow click sends
        // the matching request.
        updateFollowButton(askBean.getFollow_state());

        int userId = askBean.getUser_id();
        String content = askBean.getContent();
        // Only the text and author id are real here; the other fields are filled with empty
        // strings and 0.
        CommentCommonContentData commentCommonContentData =
                new CommentCommonContentData(content, "", 0, userId, "");
        contentView.setData(commentCommonContentData, expandStates, 0);
        contentView.hideMarinLeft();

        refreshEmptyView();
        // askBean is assigned in this class only from detailBean.getAsk(), so reaching this line
        // means detailBean was set as well.
        commentUpVoteList.updateCommentCount(detailBean.getCommentSum());

        bindImages();

        refreshTopLikes();
    }

    @Override
    protected void refreshTopLikes() {
        commentUpVoteList.updateStretchListView(likeUserList);
    }

    @Override
    protected void onDeleteConfirmed() {
        deleteDynamic();
    }

    /**
     * Shows a wait dialog and asks the model to delete the post. Success requires code 1: it hides
     * the dialog, shows a toast, posts DeleteNoteSuccessEvent on EventBus so other screens can
     * react, and closes the activity. A null response, any other code or a network error only
     * hides the dialog and shows the failure toast.
     */
    private void deleteDynamic() {
        showWaitDialog("");
        learnGroupModel.delectDynamic(dynamicId, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                handleDeleteResult(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.show(mContext, "删除失败,请检查网络");
            }

            public void handleDeleteResult(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null && baseCodeMsg.getCode() == 1) {
                    hideWaitDialog();
                    ToastUtil.show(mContext, "删除成功");
                    DeleteNoteSuccessEvent event = new DeleteNoteSuccessEvent();
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    hideWaitDialog();
                    ToastUtil.show(mContext, "删除失败,请检查网络");
                }
            }
        });
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        dynamicId = intent.getIntExtra("id", 0);
    }

    private void initModel() {
        learnGroupModel = new LearnGroupModel();
    }

    @Override
    protected int getAskId() {
        return dynamicId;
    }

    @Override
    protected int getStartPage() {
        // Comment paging for this screen starts at page 0.
        return 0;
    }

    @Override
    public String getUrl() {
        return ApiUrls.dynamicMsgUrl;
    }

    @Override
    public List<ListBean> extractList(TimelineUpdatingCommentBean bean) {
        // Returns null when the response carries no page data. Otherwise the comment list and the
        // page's own list are merged by CommentDataUtils, and the empty view is updated to match
        // before the result goes to the list.
        AskMsgPageBean pageBean = bean.getData();
        if (pageBean == null) {
            return null;
        }

        ArrayList<ListBean> result = CommentDataUtils.convertListData(pageBean.getCommentList().getList(),
                (ArrayList) pageBean.getList(), true);
        updateEmptyView(result);
        return result;
    }

    @Override
    public Object parseResponse(String result) {
        return parseUpdatingComment(result);
    }

    @Override
    public TimelineUpdatingCommentBean parseUpdatingComment(String result) {

        // The raw JSON is parsed as LearningGroupCommentData, which does not have the timeline
        // response shape.
        LearningGroupCommentData updatingCommentData = GsonProvider.getGson().fromJson(result, LearningGroupCommentData.class);

        // Re-wraps the parse result: the code is copied, and the data is set as the commentList of
        // a new AskMsgPageBean, which is where extractList reads it.
        TimelineUpdatingCommentBean _list = new TimelineUpdatingCommentBean();
        TimelineUpdatingCommentBean.AskMsgPageBean _askMsgPageBean = new TimelineUpdatingCommentBean.AskMsgPageBean();
        _list.setCode(updatingCommentData.getCode());
        _askMsgPageBean.setCommentList(updatingCommentData.getData());
        _list.setData(_askMsgPageBean);

        return _list;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Each comment request sends the post id and the current user's id.
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        params.put("id", String.valueOf(dynamicId));
        params.put("userId", String.valueOf(userId));
        return params;
    }

    /**
     * Called when a reply is deleted. The new sum is written to timelineBean (as a string, when
     * present), to detailBean and to the counter. For example, 3 becomes 2 and the empty hint
     * stays hidden; 1 becomes 0 and hideCommentEmpty(false) shows it.
     */
    private void decrementCommentCount() {
        int commentSum = detailBean.getCommentSum() - 1;
        if (timelineBean != null) {
            timelineBean.setCommentCount(String.valueOf(commentSum));
        }
        detailBean.setCommentSum(commentSum);
        commentUpVoteList.updateCommentCount(commentSum);
        if (commentSum == 0) {
            commentUpVoteList.hideCommentEmpty(false);
        } else {
            commentUpVoteList.hideCommentEmpty(true);
        }
    }

    @Override
    protected void onFollowClick() {
        // A guest gets a login toast and is sent to sign-in; no follow request is made.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            ToastUtil.showRes(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        } else {
            // Both branches update the button from getAttentionStatus only when the response has
            // code 1. Any other outcome leaves the button and followState as they were.
            if (followState == 0) {
                //关注
                TimelineActions.sendFollow(mContext, askBean.getUser_id(),
                        TimelineActions.FollowType.follow, new TimelineActions.SuccessCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                FollowBean followBean = (FollowBean) result;
                                handleFollowResult(followBean);
                            }

                            public void handleFollowResult(FollowBean followBean) {
                                if (followBean != null && followBean.getCode() == 1) {
                                    updateFollowButton(followBean.getAttentionStatus());
                                }
                            }
                        });
            } else {
                //取消关注
                TimelineActions.sendFollow(mContext, askBean.getUser_id(),
                        TimelineActions.FollowType.unfollow, new TimelineActions.SuccessCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                FollowBean followBean = (FollowBean) result;
                                handleFollowResult(followBean);
                            }

                            public void handleFollowResult(FollowBean followBean) {
                                if (followBean != null && followBean.getCode() == 1) {
                                    updateFollowButton(followBean.getAttentionStatus());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Stores the state, then hides the button when the current user wrote the post. Otherwise 0
     * shows the follow style with no left icon, and any other value shows the followed style.
     */
    private void updateFollowButton(int followStateCode) {
        followState = followStateCode;
        int userId = BaseApplication.getInstance().getUserId();
        if (askBean.getUser_id() == userId) {
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
            if (followStateCode == 0) {
                followLayout.setBackground(UiUtils.getDrawable(R.drawable.bg_ask_follow));
                followTextView.setText("关注");
                UiUtils.setLeftDrawable(followTextView, -1);
                followTextView.setTextColor(UiUtils.getColor(R.color.shape_text_color));
            } else {
                followLayout.setBackground(UiUtils.getDrawable(R.drawable.bg_ask_follow_check));
                followTextView.setText("已关注");
                UiUtils.setLeftDrawable(followTextView, R.drawable.group_icon_yiguangzhu);
                followTextView.setTextColor(UiUtils.getColor(R.color.text_11));
            }
        }
    }

    @Override
    protected boolean isFollowEnabled() {
        return true;
    }

    @Override
    protected void onReplyDeleted() {
        decrementCommentCount();
    }

    @Override
    protected void loadDetail() {
        // Creates the model here too in case this runs before initModel has set it.
        if (learnGroupModel == null) {
            learnGroupModel = new LearnGroupModel();
        }
        //点赞列表
        learnGroupModel.dynamicLikeList(getAskId(), new LearnGroupModel.OnLikeListener() {
            @Override
            public void getPraiseListSuccess(ArrayList<TimelineLikeUserBean> praiseBeans) {
                likeUserList = praiseBeans;
                bindHeaderData();
            }

            @Override
            public void getPraiseListFaiure() {
            }

            @Override
            public void onLike() {
            }

            @Override
            public void onCancelLike() {
            }
        });
        //加载动态详情
        learnGroupModel.getDynamicDetail(getAskId(), new LearnGroupModel.GetLearningGroupDynamicDetailListener() {
            @Override
            public void getDynamicDetailSuccess(DynamicDetailData dynamicDetailData) {
                handleDetailResult(dynamicDetailData);
            }

            @Override
            public void getDynamicDetailFailure(DynamicDetailData dynamicDetailData) {
                // Code 20002 shows the "post not found" no-data layout. Any other failure code,
                // and the error callback below, show the network-error layout.
                if (dynamicDetailData.getCode() == 20002) {
                    emptyLayout.setNoDataContent("动态找不到了");
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                } else {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void getDynamicDetailError() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }


    @Override
    protected void updateLikeList(int praiseType, User user) {
        // Posts LearningGroupSuccessEvent on each change. A praise puts the user at the front of
        // the list. Any other type removes the first entry with the user's id; the loop stops
        // right after the removal because continuing a for-each over a list it just changed would
        // generally throw ConcurrentModificationException.
        EventBus.getDefault().post(new LearningGroupSuccessEvent());
        likeState = praiseType;
        likeUserList = likeUserList == null ? new ArrayList<>() : likeUserList;
        if (likeState == TimelineActions.PraiseType.praise) {
            TimelineLikeUserBean likeUserBean = new TimelineLikeUserBean();
            likeUserBean.setAvatar(user.getAvatar());
            likeUserBean.setUserId(user.getId());
            likeUserList.add(0, likeUserBean);
        } else {
            for (TimelineLikeUserBean likeUserBean : likeUserList) {
                if (likeUserBean.getUserId() == user.getId()) {
                    likeUserList.remove(likeUserBean);
                    break;
                }
            }
        }
        refreshTopLikes();
    }

    /**
     * Only code 1 is handled; any other code leaves the screen unchanged. Menu visibility is set
     * before the null check, so a missing ask turns the delete entry off. isOwnDynamic also copies
     * top_status into likeState, and a null ask shows the network-error layout instead of the
     * header.
     */
    private void handleDetailResult(DynamicDetailData dynamicDetailData) {
        if (dynamicDetailData.getCode() == 1) {
            //刷新动态详情页
            detailBean = DynamicDetailConverter.toTimelineDetail(dynamicDetailData);
            boolean isOwner = false;
            TimelineDetailBean.AskBean bean = null;
            if (detailBean != null) {
                bean = detailBean.getAsk();
                isOwner = isOwnDynamic(bean);
            }
            updateMenuVisibility(isOwner);
            askBean = bean;
            if (askBean == null) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            } else {
                commentReplyView.setLikeStatus(askBean.getTop_status());
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                bindHeaderData();
            }
        }
    }


    //是否是自己的动态
    private void updateMenuVisibility(boolean isOwner) {
        // The title bar's menu view is always shown. Inside the pop window the share entry is
        // shown and the delete entry only for the author. When the delete view is null, neither
        // entry is changed.
        getTitleBar().getIndexView().setVisibility(View.VISIBLE);
        //设置分享和删除按钮是否显示
        if (shareDeletePopWindow != null) {
            View view = shareDeletePopWindow.getDeleteView();
            View shareView = shareDeletePopWindow.getShareView();
            if (view != null) {
                shareView.setVisibility(View.VISIBLE);
                if (isOwner) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Returns true only when the post's author id equals the current user id. As a side effect it
     * sets likeState from the post's top_status whenever the ask is not null.
     */
    private boolean isOwnDynamic(TimelineDetailBean.AskBean askBean) {
        boolean state = false;
        if (askBean != null) {
            likeState = askBean.getTop_status();
            int userId = BaseApplication.getInstance().getUserId();
            if (askBean.getUser_id() == userId) {
                state = true;
            }
        }
        return state;
    }


    @Override
    public void onCommentSelected(ListBean bean, int groupPosition) {
        if (bean == null) {
            return;
        }
        DeliverLearningGroupDynamicComment deliverLearningGroupDynamicComment = new DeliverLearningGroupDynamicComment();
        deliverLearningGroupDynamicComment.setGroupId(getAskId());
        deliverLearningGroupDynamicComment.setRootId(bean.getId());
        deliverLearningGroupDynamicComment.setReplyUserName(bean.getUser_name());
        deliverLearningGroupDynamicComment.setPosition(groupPosition);
        commentReplyView.setLearningGroupDeliver(deliverLearningGroupDynamicComment, true);
    }

    @Override
    public void onReplyMenuClick(KBCommentBean bean, int groupPosition, int subPosition) {
        if (bean == null) {
            return;
        }
        DeliverLearningGroupDynamicComment deliverLearningGroupDynamicComment = new DeliverLearningGroupDynamicComment();
        deliverLearningGroupDynamicComment.setGroupId(getAskId());
        deliverLearningGroupDynamicComment.setRootId(bean.getCommentId());
        deliverLearningGroupDynamicComment.setFlowId(bean.getId());
        deliverLearningGroupDynamicComment.setReplyUserName(bean.getReplyerNickname());
        deliverLearningGroupDynamicComment.setPosition(subPosition);
        commentReplyView.setLearningGroupDeliver(deliverLearningGroupDynamicComment, true);
    }

    @Override
    public void onCommentMenuClick(KBCommentBean bean, int groupPosition, int subPosition) {
        // Loads every reply of the comment and puts them in place of its shortened reply list. An
        // empty or null result only refreshes the adapter. Otherwise the matching top-level
        // comment is found in the data list; only when its replies contain the MORE_COMMENT
        // placeholder are they all replaced and the item at subPosition refreshed. Failure only
        // hides a wait dialog.
        LearnGroupModel.getReplyList(bean.getCommentId(), new LearnGroupModel.GetReplyListener() {
            @Override
            public void onGetReplySuccess(ArrayList<KBCommentBean> list) {
                if (list == null || (list != null && list.size() <= 0)) {
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
                List<ListBean> dataList = getDataList();
                if (dataList == null) {
                    return;
                }
                int commentId = bean.getCommentId();
                for (ListBean listBean : dataList) {
                    // The search ends at the first null entry, so comments after it are not
                    // checked.
                    if (listBean == null) {
                        return;
                    }
                    if (listBean.getId() == commentId) {
                        List<KBCommentBean> kbCommentBeens = listBean.getList();
                        for (KBCommentBean bean : kbCommentBeens) {
                            if (bean.getParentId() == KBCommentBean.MORE_COMMENT) {
                                // Clearing the list changes the collection being iterated, so the
                                // break right after is needed to leave the loop before the next
                                // iteration.
                                kbCommentBeens.clear();
                                kbCommentBeens.addAll(list);
                                commentAdapter.notifyItemChanged(subPosition);
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onGetReplyFailure() {
                hideWaitDialog();
            }
        });

    }

    @Override
    protected int initViews() {
        // Passed to the up-vote bar as its comment type in createHeaderView.
        return 15;
    }

    @Override
    protected String getDeleteMessage() {
        return "删除后将无法继续查看该动态及评论，您确定要删除吗？";
    }

}
