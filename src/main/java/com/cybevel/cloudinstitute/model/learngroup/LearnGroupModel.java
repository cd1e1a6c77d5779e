/*
 * Wraps the learning-circle HTTP endpoints: most methods read the current user id from
 * BaseApplication, pack it with their own arguments into an HttpParamsMap, and send a GET, POST or
 * DELETE through HttpUtil. Most response callbacks treat a non-null body with code 1 as success,
 * and turn a null body, another code or a Volley error into the failure call of a listener
 * interface declared beside the method. The class holds no fields, so the calls share no state and
 * need no particular order. Adding a comment also posts an EventBus event after the server
 * confirms it.
 */
package com.cybevel.cloudinstitute.model.learngroup;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeBean;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverLearningGroupDynamic;
import com.cybevel.cloudinstitute.data.DeliverLearningGroupDynamicComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.TimeLineAddReplyCommentSuccessData;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.learngroup.DynamicDaliyData;
import com.cybevel.cloudinstitute.data.learngroup.DynamicDetailData;
import com.cybevel.cloudinstitute.data.learngroup.DynamicPraiseList;
import com.cybevel.cloudinstitute.data.learngroup.LearnGroupBaseData;
import com.cybevel.cloudinstitute.data.learngroup.RankingPraiseData;
import com.cybevel.cloudinstitute.data.learngroup.ReplyListData;
import com.cybevel.cloudinstitute.event.NewTimeLineAddReplySuccessEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Has no fields; the static methods need no instance, and any instance works the same as another.
 */
public class LearnGroupModel {

    /**
     * 获取学习圈数据
     */
    public void getLearnGroupBaseData(int groupId, final GetLearnGroupListener listener) {
        // A null listener makes the call a no-op: no request is sent at all.
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        params.put("groupId", String.valueOf(groupId));
        HttpUtil.get(ApiUrls.dynamicHomeUrl, params, new HttpUtil.HttpCallback<LearnGroupBaseData>() {

            @Override
            public void onResponse(LearnGroupBaseData learnGroupData) {
                if (learnGroupData != null) {
                    // Success needs both code 1 and a non-null payload, so a code-1 reply without
                    // data still reports failure and the listener never receives empty data.
                    if (learnGroupData.getCode() == 1 && learnGroupData.getData() != null) {
                        listener.getLearnGroupSuccess(learnGroupData);
                    } else {
                        listener.getLearnGroupFailure();
                    }
                } else {
                    // A null body gets the same failure call as a bad code, so the listener cannot
                    // tell the two apart.
                    listener.getLearnGroupFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors land on the same no-argument failure; the VolleyError itself is
                // dropped.
                listener.getLearnGroupFailure();
            }
        });
    }

    /**
     * 获取学习圈日历数据
     */
    public void getDnamicDaliyData(int groupId, final GetDnamicDaliyListener listener) {
        // Same guard and success rule as getLearnGroupBaseData; only the endpoint and the result
        // type differ.
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        params.put("groupId", String.valueOf(groupId));
        HttpUtil.get(ApiUrls.dynamicDaliyUrl, params, new HttpUtil.HttpCallback<DynamicDaliyData>() {

            @Override
            public void onResponse(DynamicDaliyData dynamicDaliyData) {
                if (dynamicDaliyData != null) {
                    if (dynamicDaliyData.getCode() == 1 && dynamicDaliyData.getData() != null) {
                        listener.getDnamicDaliySuccess(dynamicDaliyData);
                    } else {
                        listener.getDnamicDaliyFailure();
                    }
                } else {
                    listener.getDnamicDaliyFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getDnamicDaliyFailure();
            }
        });
    }

    /**
     * 点赞
     * @param rankingId 该学友对应日历排行数据id
     */
    public void giveThumbsUp(int rankingId,final GetThumbsUpListener listener) {
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        params.put("rankingId", String.valueOf(rankingId));
        // Sent as POST; success again needs code 1 and non-null data.
        HttpUtil.post(ApiUrls.rankingPraiseUrl, params, new HttpUtil.HttpCallback<RankingPraiseData>() {

            @Override
            public void onResponse(RankingPraiseData rankingPraiseData) {
                if (rankingPraiseData != null) {
                    if (rankingPraiseData.getCode() == 1 && rankingPraiseData.getData() != null) {
                        listener.getThumbsUpSuccess(rankingPraiseData);
                    } else {
                        listener.getThumbsUpFailure();
                    }
                } else {
                    listener.getThumbsUpFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getThumbsUpFailure();
            }
        });
    }

    public interface GetLearnGroupListener {
        void getLearnGroupSuccess(LearnGroupBaseData learnGroupData);

        void getLearnGroupFailure();
    }

    public interface GetDnamicDaliyListener {
        void getDnamicDaliySuccess(DynamicDaliyData dynamicDaliyData);

        void getDnamicDaliyFailure();
    }

    public interface GetThumbsUpListener{
        void getThumbsUpSuccess(RankingPraiseData rankingPraiseData);

        void getThumbsUpFailure();
    }

    /**
     * Unlike the other listeners, this one separates a server-side failure, which receives the
     * reply (possibly null), from a transport error.
     */
    public interface GetLearningGroupDynamicDetailListener {
        void getDynamicDetailSuccess(DynamicDetailData dynamicDetailData);

        void getDynamicDetailFailure(DynamicDetailData dynamicDetailData);

        void getDynamicDetailError();
    }

    /**
     * 获取学习圈动态
     */
    public void getDynamicDetail(int dynamicId, final GetLearningGroupDynamicDetailListener listener) {
        // The listener must be non-null, since it is called without a check when the reply
        // arrives.
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        // The dynamic id is appended to the base URL as a path segment, so id 42 requests
        // dynamicBaseUrl followed by "42", and only the user id travels as a parameter.
        HttpUtil.get(ApiUrls.dynamicBaseUrl + dynamicId, params, new HttpUtil.HttpCallback<DynamicDetailData>() {

            @Override
            public void onResponse(DynamicDetailData dynamicDetailData) {
                // Data is not checked here, so a code-1 reply with null data still counts as
                // success.
                if (dynamicDetailData != null && dynamicDetailData.getCode() == 1) {
                    listener.getDynamicDetailSuccess(dynamicDetailData);
                } else {
                    // Receives the raw reply, which is null when no body was parsed, so the
                    // listener must handle null.
                    listener.getDynamicDetailFailure(dynamicDetailData);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getDynamicDetailError();
            }
        });
    }

    public interface AddCommentListener {

        void addCommentSuccess();

        void addCommmentFailure();
    }


    /**
     * 新增学习圈的评论
     */
    public static void addDynamicComment(final DeliverLearningGroupDynamicComment deliver, final AddCommentListener listener) {
        // deliver must be non-null, as its fields are read both here and later inside the
        // callback.
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("rootId", String.valueOf(deliver.getRootId()));
        // flowId is sent only when positive, so 0 or a negative value omits the parameter; rootId
        // is always sent, even when 0.
        if (deliver.getFlowId() > 0) {
            params.put("flowId", String.valueOf(deliver.getFlowId()));
        }
        params.put("groupId", String.valueOf(deliver.getGroupId()));
        params.put("userId", String.valueOf(userId));
        params.put("content", String.valueOf(deliver.getContent()));
        HttpUtil.post(ApiUrls.dynamicMsgUrl, params, new HttpUtil.HttpCallback<TimeLineAddReplyCommentSuccessData>() {

            @Override
            public void onResponse(TimeLineAddReplyCommentSuccessData timeLineAddReplyCommentSuccessData) {
                if (timeLineAddReplyCommentSuccessData != null && timeLineAddReplyCommentSuccessData.getCode() == 1) {
                    //新增回复或者回复 成功后  向头部回复列表发送 成功了通知
                    int position = deliver.getPosition();
                    NewTimeLineAddReplySuccessEvent event = new NewTimeLineAddReplySuccessEvent();
                    event.setData(timeLineAddReplyCommentSuccessData);
                    event.setPosition(position);
                    // A positive rootId marks a reply under an existing comment: the event
                    // carrying the server data and list position is posted with reply set. A
                    // rootId of 0 or less posts only an empty ReplyCommentSuccessEvent, and the
                    // event built above is discarded.
                    if (deliver.getRootId() > 0) {
                        event.setReply(true);

                        EventBus.getDefault().post(event);
                    } else {

                        //更新动态列表返回的最后评论
                        ReplyCommentSuccessEvent replyCommentSuccessEvent = new ReplyCommentSuccessEvent();
                        EventBus.getDefault().post(replyCommentSuccessEvent);
                    }
                    // Called after the EventBus post in both branches.
                    listener.addCommentSuccess();
                } else {
                    listener.addCommmentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addCommmentFailure();
            }
        });

    }

    public interface DeleteCommentListener {
        void onDeleteSuccess();

        void onDeleteFailure();
    }

    /**
     * 删除学习圈评论
     */
    public static void delectDynamicComment(final int commentId, final DeleteCommentListener listener) {
        // The single id is wrapped in a list and serialised with Gson, so id 7 is sent as the text
        // [7].
        ArrayList<Integer> list = new ArrayList<>();
        list.add(commentId);
        String ids = GsonProvider.getGson().toJson(list);
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("ids", ids);
        params.put("userId", String.valueOf(userId));
        // Same endpoint as addDynamicComment, but sent with DELETE instead of POST.
        HttpUtil.delete(ApiUrls.dynamicMsgUrl, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {

            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null && baseCodeMsg.getCode() == 1) {
                    listener.onDeleteSuccess();
                } else {
                    listener.onDeleteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onDeleteFailure();
            }
        });
    }

    /**
     * 删除动态
     */
    public void delectDynamic(int id, HttpUtil.HttpCallback<BaseCodeMsg> callback) {
        // Passes the caller's callback straight to HttpUtil, so the caller must check the code and
        // handle errors itself.
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("id", String.valueOf(id));
        params.put("userId", String.valueOf(userId));
        HttpUtil.delete(ApiUrls.dynamicUrl, params, callback);
    }

    public interface AddLearningGroupDynamicListener {
        void addLearningGroupDynamicSuccess(BaseCodeMsg baseCodeMsg);

        void addLearningGroupDynamicFailure();
    }

    /**
     * 新增学习圈动态
     */
    public void addDynamic(DeliverLearningGroupDynamic deliverDynamic, final AddLearningGroupDynamicListener listener) {
        // A null request returns without calling the listener.
        if (deliverDynamic == null) return;

        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", String.valueOf(deliverDynamic.getGroupId()));
        params.put("userId", String.valueOf(userId));
        // content and img are put as returned, without the String.valueOf wrapping used for the
        // comment content.
        params.put("content", deliverDynamic.getContent());
        params.put("img", deliverDynamic.getImg());
        HttpUtil.post(ApiUrls.dynamicUrl, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {

            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null && baseCodeMsg.getCode() == 1) {
                    listener.addLearningGroupDynamicSuccess(baseCodeMsg);
                } else {
                    listener.addLearningGroupDynamicFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addLearningGroupDynamicFailure();
            }
        });
    }

    /**
     * Shared by likeDynamic (onLike, onCancelLike) and dynamicLikeList (the praise-list pair), so
     * one implementation answers both requests.
     */
    public interface OnLikeListener {
        void onLike();

        void onCancelLike();

        void getPraiseListSuccess(ArrayList<TimelineLikeUserBean> list);

        void getPraiseListFaiure();
    }

    /**
     * 动态点赞
     */
    public void likeDynamic(int id, final OnLikeListener likeListener) {
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("id", String.valueOf(id));
        params.put("userId", String.valueOf(userId));
        // Same URL that dynamicLikeList reads with GET; here it is POSTed.
        HttpUtil.post(ApiUrls.dynamicPraiseUrl, params, new HttpUtil.HttpCallback<BaseCodeBean>() {

            @Override
            public void onResponse(BaseCodeBean baseCodeBean) {
                if (baseCodeBean != null && baseCodeBean.getCode() == 1) {
                    BaseCodeBean.StatusData data = baseCodeBean.getData();
                    if (data != null) {
                        // The server's status decides the callback: status 1 calls onLike and any
                        // other value calls onCancelLike, so the listener learns the resulting
                        // state from the reply.
                        if (data.getStatus() == 1) {
                            likeListener.onLike();
                        } else {
                            likeListener.onCancelLike();
                        }
                    }
                }
            }

            // Errors are ignored; together with a non-1 code or null data above, the listener then
            // receives no callback at all.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    public interface GetReplyListener {
        void onGetReplySuccess(ArrayList<KBCommentBean> list);

        void onGetReplyFailure();
    }

    /**
     * Fetches the replies under one root comment; mID is sent as rootId and no user id is added.
     * An empty or null list counts as failure, so onGetReplySuccess always receives at least one
     * item.
     */
    public static void getReplyList(int mID, final GetReplyListener listener) {
        HttpParamsMap mapParams = new HttpParamsMap();
        mapParams.put("rootId", String.valueOf(mID));

        HttpUtil.get(ApiUrls.dynamicMsgReplyListUrl, mapParams, new HttpUtil.HttpCallback<ReplyListData>() {

            @Override
            public void onResponse(ReplyListData data) {
                if (data != null && data.getCode() == 1) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        listener.onGetReplySuccess(data.getData());
                    } else {
                        listener.onGetReplyFailure();
                    }
                } else {
                    listener.onGetReplyFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onGetReplyFailure();
            }
        });
    }

    /**
     * 学习圈动态点赞列表
     */
    public void dynamicLikeList(int id, final OnLikeListener likeListener) {
        final HttpParamsMap params = new HttpParamsMap();
        params.put("id", String.valueOf(id));
        // Only the first page is requested; nothing here fetches later pages.
        params.put("page", "1");
        HttpUtil.get(ApiUrls.dynamicPraiseUrl, params, new HttpUtil.HttpCallback<DynamicPraiseList>() {

            @Override
            public void onResponse(DynamicPraiseList list) {
                if (list != null && list.getCode() == 1) {
                    DynamicPraiseList.DynamicPraiseData data = list.getData();
                    // A code-1 reply with null data makes no callback, and a non-1 code makes none
                    // either, while an empty items list calls the failure method.
                    if (data != null) {
                        if (data.getItems() != null && data.getItems().size() > 0) {
                            likeListener.getPraiseListSuccess(data.getItems());
                        } else {
                            likeListener.getPraiseListFaiure();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                likeListener.getPraiseListFaiure();
            }
        });
    }

}
