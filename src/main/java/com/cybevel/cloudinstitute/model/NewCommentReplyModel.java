/*
 * Posts a reply to a question thread as the current user. The request carries the reply text, the
 * question ID and the ID of the user being replied to, each added only when it is set. The outcome
 * reaches the caller through CommentReplyListener, along with a toast shown on the application
 * context. On code 1 it also posts ReplyCommentSuccessEvent so open comment lists can reload.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 新版评论空间回复接口
 */
public class NewCommentReplyModel {

    public interface CommentReplyListener {
        void replySuccess();

        void replyFailure();
    }

    /**
     * 回复提问接口
     *
     * @param replyType 区分回复提问 还是 回复他人
     * @param msgId     提问的问题ID
     * @param followId  被回复人的 ID
     * @param content   回复内容
     */
    public static void replyComment(int replyType, int msgId, int followId, String content, final CommentReplyListener listener) {
        // The application context is used for toasts because no Activity is passed in, so the
        // toasts show even if the calling screen has closed.
        final BaseApplication baseApplication = BaseApplication.getInstance();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(userId));
        // Empty or null content is not sent.
        if (!StringUtils2.isEmpty(content)) {
            map.put("content", content);
        }
        //type 为 1 时表示回复提问   无论是直接回复帖子还是回复用户均不用传 type 可不填
        //联网  回复提问贴或回复他人，都传提问 ID 和被回复人 ID
        if (msgId > 0) {
            map.put("", String.valueOf(msgId));
        }
        // IDs of 0 or below are omitted; for example, a direct reply to the question with followId
        // 0 sends no followId.
        if (followId > 0) {
            map.put("followId", String.valueOf(followId));
        }
        String url = ApiEndpoints.baseUrl + ApiEndpoints.addAskMsg;
        HttpUtil.post(url, map, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    int code = response.getCode();
                    // Only code 1 is success; code 20004 and every other code go through
                    // replyFailure in the same way.
                    if (code == 1) {
                        listener.replySuccess();
                        ToastUtil.showToast(baseApplication, "");
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                    } else if (code == 20004) {
                        listener.replyFailure();
                        ToastUtil.showToast(baseApplication, "");
                    } else {
                        listener.replyFailure();
                        ToastUtil.showToast(baseApplication, "");
                    }
                } else {
                    listener.replyFailure();
                    ToastUtil.showToast(baseApplication, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors report failure the same way as a bad response code.
                listener.replyFailure();
                ToastUtil.showToast(baseApplication, "");
            }
        });
    }
}
