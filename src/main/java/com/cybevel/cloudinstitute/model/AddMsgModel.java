/*
 * Posts a new comment or reply to ApiEndpoints.addMsg and reports the result twice: through
 * AddMsgListener and through a toast on the application context. Request fields come from
 * DeliverAddMsg plus the current user id. On success, a ReplyCommentSuccessEvent is also posted on
 * the default EventBus.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Describe:增加评论的Model
 */
public class AddMsgModel {
    /**
     * 添加评论
     *
     * @param deliverAddMsg 发表所需的评论内容
     * @param listener      回调接口
     */
    public static void addMsg(DeliverAddMsg deliverAddMsg, final AddMsgListener listener) {
        final BaseApplication bApplication = BaseApplication.getInstance();
        HttpParamsMap paramsMap = new HttpParamsMap();
        final int uid = BaseApplication.getInstance().getUserId();
        int questionId = deliverAddMsg.getQuestionId();
        String content = deliverAddMsg.getContent();
        int followId = deliverAddMsg.getFollowId();
        int toUserId = deliverAddMsg.getTo_user_id();
        String toUserName = deliverAddMsg.getTo_user_name();
        String firstId = deliverAddMsg.getFirst_id();

        // question_id, uid and content are always sent; the reply fields below are optional.
        paramsMap.put("question_id", String.valueOf(questionId));
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("content", content);
        // A zero id or an empty name means absent and is left out, so a top-level comment sends
        // only the three fields above; e.g. followId 12 adds followId=12.
        if (0 != followId) {
            paramsMap.put("followId", String.valueOf(followId));
        }
        if (0 != toUserId) {
            paramsMap.put("to_user_id", String.valueOf(toUserId));
        }
        if (!StringUtils2.isEmpty(toUserName)) {
            paramsMap.put("to_user_name", toUserName);
        }
        if (!StringUtils2.isEmpty(firstId)) {
            paramsMap.put("first_id", firstId);
        }
        HttpUtil.post(ApiEndpoints.addMsg, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base base) {
                // A null body and any code other than 1 both call addMsgFailure and toast a
                // request error; network errors show a separate toast.
                if (base == null) {
                    listener.addMsgFailure();
                    ToastUtil.show(bApplication, "请求出错！");
                    return;
                }
                if (base.getCode() != 1) {
                    listener.addMsgFailure();
                    ToastUtil.show(bApplication, "请求出错！");
                    return;
                }
                if (base.getCode() == 1) {
                    // The listener hears of success before the event is posted and the toast is
                    // shown.
                    listener.addMsgSuccess(base);
                    //发表成功
                    EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                    ToastUtil.show(bApplication, "发布成功！");
                } else {
                    listener.addMsgFailure();
                    ToastUtil.show(bApplication, "请求出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.addMsgFailure();
                ToastUtil.show(bApplication, "网络出错！");
            }
        });
    }

    /**
     * 增加评论接口监听类
     */
    public interface AddMsgListener {
        void addMsgSuccess(Base base);

        void addMsgFailure();
    }
}
