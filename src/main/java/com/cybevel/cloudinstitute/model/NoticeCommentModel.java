/*
 * Sends comments and replies on announcements and ads, and pages through the replies under one
 * comment. addComment posts to one of two endpoints chosen by which id is set, while
 * addNewComment, addCommentReply and getCommentMore use GET requests on ApiUrls addresses. The
 * write paths report the outcome with toasts, using BaseApplication as context, and on success
 * post EventBus events so other screens can refresh. All request methods are static and take their
 * inputs from a DeliverNoticeComment plus the signed-in user id.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AddReplyCommentSuccessData;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.KBCommentReplyBean;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.newcomment.AddReplyCommentDeliverSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class NoticeCommentModel {

    /**
     * Used by addComment, addNewComment and addCommentReply; in addCommentReply the object handed
     * to the success method is an AddReplyCommentSuccessData, which is therefore a BaseCodeMsg.
     */
    public interface OnCommentChangeListener {
        void addNoticeCommentSuccess(BaseCodeMsg baseIntDataBean);

        void addNoticeCommentFailure();
    }


    /**
     * Callback for getCommentMore; it receives the whole reply page, or no detail on failure.
     */
    public interface OnCommentMoreListener {
        void getCommentMoreSuccess(KBCommentReplyBean kbCommentReplyBean);

        void getCommentMoreCommentFailure();
    }

    private Context context;


    public NoticeCommentModel(Context context) {
        this.context = context;
    }

    /**
     * vtype is always 0. announ_id wins over adver_id: with announceId 5 and adId 9 only
     * announ_id=5 is sent, to announcementMsgAdd. With both at 0 neither id is sent and the
     * request goes to adMsgAdd. content, msg_id and at_user_id are always added.
     */
    public static void addComment(final DeliverNoticeComment deliver, final OnCommentChangeListener listener) {
        final BaseApplication baseApplication = BaseApplication.getInstance();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int announceId = deliver.getAnnounceId();
        int advertId = deliver.getAdId();
        String content = deliver.getContent();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("vtype", String.valueOf(0));

        if (announceId > 0) {
            httpParamsMap.put("announ_id", String.valueOf(announceId));
        } else if (advertId > 0) {
            httpParamsMap.put("adver_id", String.valueOf(advertId));
        }

        httpParamsMap.put("content", content);
        httpParamsMap.put("msg_id", String.valueOf(deliver.getMsgId()));
        httpParamsMap.put("at_user_id", String.valueOf(deliver.getAtUserId()));

        // Uses the same announceId > 0 test as the id choice above, so the endpoint and the id key
        // stay matched.
        String insertUrl = announceId > 0 ? ApiEndpoints.announcementMsgAdd : ApiEndpoints.adMsgAdd;

        HttpUtil.post(insertUrl, httpParamsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.addNoticeCommentSuccess(response);
                        ToastUtil.show(baseApplication, "发布成功！");
                        // The event's flag is true when msgId is positive, that is when this
                        // comment answers an existing message.
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent(deliver.getMsgId() > 0));
                    } else if (code == 10020) { //用户对该公告回复数量已经达到上限
                        listener.addNoticeCommentFailure();
                        ToastUtil.show(baseApplication, "您对该公告/资讯的评论\n已经达系统上限(3条)");
                    } else {
                        listener.addNoticeCommentFailure();
                        ToastUtil.show(baseApplication, "请求出错！");
                    }
                } else {
                    // A null body here shows the network-error toast; only a non-1, non-10020 code
                    // shows the request-error toast.
                    listener.addNoticeCommentFailure();
                    ToastUtil.show(baseApplication, "网络出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addNoticeCommentFailure();
                ToastUtil.show(baseApplication, "网络出错！");
            }
        });
    }


    /**
     * Returns before any request when the listener is null. createTime and content are sent only
     * when non-empty, and type and typeId (the announce id) are always sent. There is no 10020
     * branch, so every non-1 code gets the generic request-error toast.
     */
    public static void addNewComment(final DeliverNoticeComment deliver, final OnCommentChangeListener listener) {
        if (listener == null) {
            return;
        }
        HttpParamsMap map = new HttpParamsMap();
        final BaseApplication baseApplication = BaseApplication.getInstance();
        int userId = BaseApplication.getInstance().getUserId();

        String content = deliver.getContent();
        int type = deliver.getType();
        int typeId = deliver.getAnnounceId();
        String createTime = deliver.getCreateTime();
        if (!StringUtils2.isEmpty(createTime)) {
            map.put("createTime", createTime);
        }
        map.put("userId", String.valueOf(userId));

        if (!StringUtils2.isEmpty(content)) {
            map.put("content", content);
        }
        map.put("type", String.valueOf(type));
        map.put("typeId", String.valueOf(typeId));

        HttpUtil.get(ApiUrls.insertCommentUrl, map, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.addNoticeCommentSuccess(response);
                        ToastUtil.show(baseApplication, "发布成功！");
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent(deliver.getMsgId() > 0));
                    } else {
                        listener.addNoticeCommentFailure();
                        ToastUtil.show(baseApplication, "请求出错！");
                    }
                } else {
                    listener.addNoticeCommentFailure();
                    ToastUtil.show(baseApplication, "网络出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.addNoticeCommentFailure();
                ToastUtil.show(baseApplication, "网络出错！");
            }
        });
    }


    //添加回复
    public static void addCommentReply(final DeliverNoticeComment deliver, final OnCommentChangeListener listener) {
        // The reply is sent with GET to insertCommentReplyUrl; content is added without an
        // emptiness check.
        final BaseApplication baseApplication = BaseApplication.getInstance();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();

        String content = deliver.getContent();

        int atUserId = deliver.getAtUserId();
        int type = deliver.getType();
        int announceId = deliver.getAnnounceId();
        int commentId = deliver.getMsgId();
        int parentId = deliver.getParentId();

        // userId carries the at-user id and replyId the signed-in uid, the reverse of
        // addNewComment, where userId is the signed-in user.
        httpParamsMap.put("userId", String.valueOf(atUserId));
        httpParamsMap.put("type", String.valueOf(type));

        httpParamsMap.put("content", content);
        httpParamsMap.put("typeId", String.valueOf(announceId));
        // commentId is filled from getMsgId, whereas getCommentMore fills it from getCommentId.
        httpParamsMap.put("commentId", String.valueOf(commentId));
        httpParamsMap.put("replyId", String.valueOf(uid));
        httpParamsMap.put("parentId", String.valueOf(parentId));

        HttpUtil.get(ApiUrls.insertCommentReplyUrl, httpParamsMap, new HttpUtil.HttpCallback<AddReplyCommentSuccessData>() {
            @Override
            public void onResponse(AddReplyCommentSuccessData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.addNoticeCommentSuccess(response);
                        ToastUtil.show(baseApplication, "发送成功！");
                        AddReplyCommentDeliverSuccessEvent addReplyCommentDeliverSuccessEvent = new AddReplyCommentDeliverSuccessEvent();
                        //将服务器返回的回复成功后的信息传递给页面
                        KBCommentBean replySuccessData = response.getData();
                        // The adapter position from the request is stamped on the returned comment
                        // only when data is present; the event is posted even with null data, so
                        // its receiver must handle that case.
                        if (replySuccessData != null) {
                            replySuccessData.setCommentAdapterPosition(deliver.getPosition());
                        }
                        addReplyCommentDeliverSuccessEvent.setReplySuccessData(replySuccessData);
                        EventBus.getDefault().post(addReplyCommentDeliverSuccessEvent);
                        // The flag is always true here, since every call to this method is a
                        // reply.
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent(true));

                    } else {
                        listener.addNoticeCommentFailure();
                        ToastUtil.show(baseApplication, "请求出错！");
                    }
                } else {
                    listener.addNoticeCommentFailure();
                    ToastUtil.show(baseApplication, "网络出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addNoticeCommentFailure();
                ToastUtil.show(baseApplication, "网络出错！");
            }
        });

    }


    /**
     * Returns at once when the listener is null. Unlike the write methods it shows no toasts;
     * failures only reach the listener. The page number and createTime (only when non-empty)
     * control which slice of replies comes back.
     */
    public static void getCommentMore(final DeliverNoticeComment commentReply, final OnCommentMoreListener listener) {
        if (listener == null) {
            return;
        }
        HttpParamsMap map = new HttpParamsMap();
        BaseApplication.getInstance();
        int userId = BaseApplication.getInstance().getUserId();

        int type = commentReply.getType();
        int typeId = commentReply.getAnnounceId();
        int page = commentReply.getPage();
        String createTime = commentReply.getCreateTime();
        if (!StringUtils2.isEmpty(createTime)) {
            map.put("createTime", createTime);
        }
        map.put("userId", String.valueOf(userId));

        map.put("type", String.valueOf(type));
        map.put("typeId", String.valueOf(typeId));
        map.put("commentId", String.valueOf(commentReply.getCommentId()));
        map.put("page", String.valueOf(page));

        HttpUtil.get(ApiUrls.getCommentReplyUrl, map, new HttpUtil.HttpCallback<KBCommentReplyBean>() {

            @Override
            public void onResponse(KBCommentReplyBean response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.getCommentMoreSuccess(response);
                    } else {
                        listener.getCommentMoreCommentFailure();
                    }
                } else {
                    listener.getCommentMoreCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getCommentMoreCommentFailure();
            }
        });

    }

}
