/*
 * Sends like and unlike requests for comments and for the bottom like button of content items.
 * praiseComment picks the endpoint, and for some types the HTTP method, from praiseType and
 * likeOrCancel. On code 1 it calls the listener and posts NewCommentPraiseEvent.
 * praiseCommentBottom picks the endpoint and ID key from commentType and always uses POST. It has
 * no listener; instead it posts NewPraiseBottomEvent, and for essential items it also updates the
 * praise count locally and posts EssentialItemUpdateEvent. Both methods show failures as toasts on
 * the application context.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNewPraise;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.EssentialItemUpdateEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 提问--点赞/取消点赞
 */
public class NewPraiseCommentModel {
    /**
     * Named praiseType codes 1 to 5; the other handled types (6, 7, 9, 10, 13, 15) appear as
     * literals in praiseComment.
     */
    private static final int COMMENT_DYNAMIC_TYPE = 1;
    private static final int COMMENT_NOTE_TYPE = 2;
    private static final int COMMENT_TALK_TYPE = 3;
    private static final int COMMENT_NOTICE_TYPE = 4;
    private static final int COMMENT_TEST_PAPER_TYPE = 5;

    public interface NewCommentPraiseListener {
        void praiseSuccess(BaseCodeMsg msg);

        void praiseFailure();
    }

    /**
     * id and likeOrCancel are final because the callback puts them into NewCommentPraiseEvent; the
     * listener must be non-null.
     */
    public static void praiseComment(int praiseType, final int id, final boolean likeOrCancel, final NewCommentPraiseListener listener) {
        final BaseApplication application = BaseApplication.getInstance();
        final HttpParamsMap map = new HttpParamsMap();
        final int userId = BaseApplication.getInstance().getUserId();
        map.put("uid", String.valueOf(userId));
        // Defaults used when no branch matches: a praiseType such as 8 POSTs to askMsgPraise
        // whether liking or unliking.
        int method = Method.POST;
        String url = ApiEndpoints.askMsgPraise;
        // The id is sent under both msg_id and commentId, and uid is repeated as userId, for every
        // type; the branches below only add keys or change the URL and method.
        map.put("msg_id", String.valueOf(id));
        map.put("commentId", String.valueOf(id));
        map.put("userId", String.valueOf(userId));

        if (praiseType == COMMENT_DYNAMIC_TYPE) {
            url = likeOrCancel ? ApiEndpoints.askMsgPraise : ApiEndpoints.askMsgCancelPraise;
        } else if (praiseType == COMMENT_NOTE_TYPE) {
            url = likeOrCancel ? ApiEndpoints.noteMsgPraise : ApiEndpoints.noteMsgCancelPraise;
        } else if (praiseType == COMMENT_TALK_TYPE) {
            url = likeOrCancel ? ApiEndpoints.questionMsgPraise : ApiEndpoints.questionMsgCancelPraise;
        } else if (praiseType == COMMENT_NOTICE_TYPE) {
            url = likeOrCancel ? ApiEndpoints.announcementMsgPraise : ApiEndpoints.announcementMsgCancelPraise;
        } else if (praiseType == COMMENT_TEST_PAPER_TYPE) {
            url = likeOrCancel ? ApiEndpoints.buyMsgPraise : ApiEndpoints.buyMsgCancelPraise;
        } else if (praiseType == 6) {
            // Type 6 shares type 5's endpoints; the type 7 branch after it uses one endpoint for
            // both like and unlike.
            url = likeOrCancel ? ApiEndpoints.buyMsgPraise : ApiEndpoints.buyMsgCancelPraise;
        } else if (praiseType == 7) {
            //评论干货空间
            url = ApiEndpoints.drysalteryMsgGive;
        } else if (praiseType == 9) {
            //评论字帖 和视频空间
            method = Method.GET;
            // Type 9 switches to GET against the shared ApiUrls like endpoints with type 5; type
            // 13 below does the same with type 2.
            map.put("type", String.valueOf(5));
            url = likeOrCancel ? ApiUrls.likeUrl : ApiUrls.cancelLikeUrl;
        } else if (praiseType == 10) {
            //回复广告空间
            url = likeOrCancel ? ApiEndpoints.adMsgPraise : ApiEndpoints.adMsgCancelPraise;
        } else if (praiseType == 13) {
            //电脑字帖--回复 点赞取消点赞 接口
            method = Method.GET;
            map.put("type", String.valueOf(2));
            url = likeOrCancel ? ApiUrls.likeUrl : ApiUrls.cancelLikeUrl;
        } else if (praiseType == 15) {
            //工作动态 点赞 通用接口
            method = Method.PUT;
            // Type 15 sends a PUT to dynamicMsgUrl with the id added, using the same URL for like
            // and unlike.
            map.put("", String.valueOf(id));
            url = ApiUrls.dynamicMsgUrl;
        }

        // Sends with whichever method the branches left: POST unless type 9, 13 or 15 changed it.
        HttpUtil.request(method, url, map, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.praiseSuccess(response);
                        // The event carries the new like state and the id so other views showing
                        // the same comment can update.
                        NewCommentPraiseEvent event = new NewCommentPraiseEvent(likeOrCancel, id);
                        EventBus.getDefault().post(event);
                        // These log markers tell the three outcomes apart: success, bad code and
                        // null response.
                        LogUtils.logInfo("------------0");
                    } else {
                        LogUtils.logInfo("------------1");
                        listener.praiseFailure();
                        // A code other than 1 reports failure and shows a try-again-later toast.
                        ToastUtil.showToast(application, "请稍后再试！");
                    }
                } else {
                    LogUtils.logInfo("------------2");
                    listener.praiseFailure();
                    ToastUtil.showToast(application, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.praiseFailure();
                ToastUtil.showToast(application, "");
            }
        });
    }

    /**
     * 底部点赞按钮
     *
     * @param deliverNewPraise 底部点赞按钮
     */
    public static void praiseCommentBottom(DeliverNewPraise deliverNewPraise) {
        // Like-button requests for the bottom bar of a content item; everything the callback needs
        // is read from deliverNewPraise up front.
        final BaseApplication baseApplication = BaseApplication.getInstance();
        HttpParamsMap map = new HttpParamsMap();
        final int userId = BaseApplication.getInstance().getUserId();
        final User user = deliverNewPraise.getUser();
        final int commentType = deliverNewPraise.getCommentType();
        final int praiseId = deliverNewPraise.getPraiseId();
        final boolean likeOrCancel = deliverNewPraise.isLikeOrCancel();
        final EssentialListData.DataBean.ListBean essentialItem = deliverNewPraise.getEssentialListBean();
        map.put("uid", String.valueOf(userId));

        // Default endpoint: an unmatched commentType POSTs to announcementPraise with only the
        // uid.
        String url = ApiEndpoints.announcementPraise;
        if (commentType == 4) {
            //资讯空间评论底部按钮
            url = likeOrCancel ? ApiEndpoints.announcementPraise : ApiEndpoints.announcementCancelPraise;
            // Type 4 sends the item ID as announ_id and switches between like and cancel
            // endpoints.
            map.put("announ_id", String.valueOf(praiseId));
        } else if (commentType == 7) {
            //干货空间的点赞
            map.put("essential_id", String.valueOf(praiseId));
            // Type 7 uses the same endpoint for both directions.
            url = ApiEndpoints.drysalteryGive;
        } else if (commentType == 10) {
            //广告空间评论底部按钮
            map.put("adver_id", String.valueOf(praiseId));
            // Type 10 sends the item ID as adver_id.
            url = likeOrCancel ? ApiEndpoints.adPraise : ApiEndpoints.adCancelPraise;
        } else if (commentType == 13) {
            //说课评论底部按钮
            map.put("userId", String.valueOf(userId));
            // Type 13 sends userId, type 2 and the item ID as typeId to the ApiUrls comment-love
            // endpoints.
            map.put("type", String.valueOf(2));
            map.put("typeId", String.valueOf(praiseId));
            url = likeOrCancel ? ApiUrls.insertCommentLoveUrl : ApiUrls.deleteCommentLoveUrl;
        }
        HttpUtil.request(Method.POST, url, map, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        // The event state is 1 for liked and 0 for unliked; the user from
                        // deliverNewPraise is attached for listeners that show who liked it.
                        NewPraiseBottomEvent event = new NewPraiseBottomEvent(praiseId, likeOrCancel ? 1 : 0);
                        event.setUser(user);
                        EventBus.getDefault().post(event);

                        //干货空间的底部点赞
                        if (essentialItem != null) {
                            EssentialItemUpdateEvent essentialEvent = new EssentialItemUpdateEvent();
                            int count = essentialItem.getPraise_count();
                            // Adjusts the shared item in place before posting it; for example, a
                            // count of 5 becomes 6 on like and 4 on unlike.
                            count = likeOrCancel ? (count + 1) : (count - 1);
                            essentialItem.setPraise_count(count);
                            essentialEvent.setItem(essentialItem);
                            EventBus.getDefault().post(essentialEvent);
                        }
                    } else {
                        // Failures here only show a toast; there is no callback to the caller.
                        ToastUtil.showToast(baseApplication, "");
                    }
                } else {
                    ToastUtil.showToast(baseApplication, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(baseApplication, "");
            }
        });
    }
}
