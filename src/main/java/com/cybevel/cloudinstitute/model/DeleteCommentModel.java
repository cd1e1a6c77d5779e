/*
 * Deletes a comment or a comment reply on the server and reports the outcome. Both static methods
 * map an integer content type to an endpoint, parameter names and an HTTP method for
 * HttpUtil.request. On code 1 they call the listener, show a toast and post a success event on
 * EventBus. A non-1 code, a null body or a network error calls the failure method with a toast.
 * Positive types that no branch matches are sent with the defaults set before the branches.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.event.DeleteCommentReplySuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.json.GsonHolder;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeleteCommentModel {

    /**
     * 动态评论的type
     */
    private static final int DELETE_DYNAMIC_COMMENT_TYPE = 1;

    /**
     * 笔记评论的type
     */
    private static final int DELETE_NOTE_COMMENT_TYPE = 2;

    /**
     * 交流评论的type
     */
    private static final int DELETE_TALK_COMMENT_TYPE = 3;

    /**
     * 答疑评论的type
     */
    private static final int DELETE_NOTICE_COMMENT_TYPE = 4;


    private static final int DELETE_TESTPAPER_TYPE = 5;

    /**
     * 删除评论
     *
     * @param type     删除的类型
     * @param deleteId 删除评论的id
     */
    public static void deleteComment(int type, final int deleteId, final DeleteCommentListener listener) {
        // Zero and negative types fail at once, before any request. The listener must be non-null,
        // since it is called without a check.
        if (type <= 0) {
            listener.deleteCommentFailure();
            return;
        }

        BaseApplication baseApplication = BaseApplication.getInstance();
        // These defaults apply to type 1 and to any positive type no branch matches, such as 11 or
        // 14: delAskMsg, method 1, and only uid unless a branch adds more.
        String url = ApiEndpoints.delAskMsg;
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        paramsMap.put("uid", String.valueOf(userId));

        // HTTP 请求方式
        int doMethod = 1;
        if (type == DELETE_DYNAMIC_COMMENT_TYPE) {
            /*动态评论*/
            paramsMap.put("msgId", String.valueOf(deleteId));
        } else if (type == DELETE_NOTE_COMMENT_TYPE) {
            /*笔记*/
            url = ApiUrls.delCommentUrl;
            // Notes and types 9, 12 and 13 all use delCommentUrl with method 0. They differ only
            // in the type sent: 1, 5, 6 and 2.
            paramsMap.put("id", String.valueOf(deleteId));
            paramsMap.put("type", String.valueOf(1));
            doMethod = 0;
        } else if (type == DELETE_TALK_COMMENT_TYPE) {
            /*交流*/
            url = ApiEndpoints.delQuestionMsg;
            paramsMap.put("id", String.valueOf(deleteId));
        } else if (type == DELETE_NOTICE_COMMENT_TYPE) {
            url = ApiEndpoints.announcementMsgDel;
            paramsMap.put("msg_id", String.valueOf(deleteId));
        } else if (type == 5 || type == 6) {
            url = ApiEndpoints.buyMsgDel;
            paramsMap.put("msg_id", String.valueOf(deleteId));
        } else if (type == 7) {
            url = ApiEndpoints.drysalteryDelMsg;
            paramsMap.put("msg_id", String.valueOf(deleteId));
        } else if (type == 8) {
            url = ApiEndpoints.buyMsgDel;
            paramsMap.put("msg_id", String.valueOf(deleteId));
        } else if (type == 9) {
            url = ApiUrls.delCommentUrl;
            paramsMap.put("id", String.valueOf(deleteId));
            paramsMap.put("type", String.valueOf(5));
            doMethod = 0;
        } else if (type == 10) {
            url = ApiEndpoints.adMsgDel;
            paramsMap.put("msg_id", String.valueOf(deleteId));
        } else if (type == 12) {
            url = ApiUrls.delCommentUrl;
            paramsMap.put("id", String.valueOf(deleteId));
            paramsMap.put("type", String.valueOf(6));
            doMethod = 0;
        } else if (type == 13) {
            url = ApiUrls.delCommentUrl;
            paramsMap.put("id", String.valueOf(deleteId));
            paramsMap.put("type", String.valueOf(2));
            doMethod = 0;
        } else if (type == 15) {
            // Type 15 sends the id list as "ids" in List.toString form, so deleteId 42 becomes
            // "[42]". It also adds userId beside uid and uses method 3.
            url = ApiUrls.dynamicMsgUrl;
            List<Integer> paramDeleteIds = new ArrayList<>();
            paramDeleteIds.add(deleteId);
            GsonHolder.getGson().toJson(paramDeleteIds);
            paramsMap.put("ids", paramDeleteIds.toString());
            paramsMap.put("userId", String.valueOf(userId));
            doMethod = 3;

        }

        // The listener and the event receive deleteId itself; nothing is taken from the reply.
        // Toasts use the application instance as their context.
        HttpUtil.request(doMethod, url, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                // A null body gets the same failure call and toast as a network error.
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.deleteCommentSuccess(deleteId);
                        ToastUtil.showShort(baseApplication, "删除评论成功！");
                        EventBus.getDefault().post(new DeleteCommentSuccessEvent(deleteId));
                    } else {
                        ToastUtil.showShort(baseApplication, "删除失败！");
                        listener.deleteCommentFailure();
                    }
                } else {
                    ToastUtil.showShort(baseApplication, "删除失败，网络错误！");
                    listener.deleteCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteCommentFailure();
                ToastUtil.showShort(baseApplication, "删除失败，网络错误！");
            }
        });
    }

    /**
     * 删除留言回复
     */
    public static void deleteCommentReply(int type, final int deleteId, final DeleteCommentReplyListener listener) {
        // Same guard as deleteComment. A positive type with no matching branch below, for example
        // 5, still sends the request, just without a type parameter.
        if (type <= 0) {
            listener.deleteCommentReplyFailure();
            return;
        }
        BaseApplication baseApplication = BaseApplication.getInstance();
        // Every reply deletion uses delReplyUrl, with method 0 passed below.
        String url = ApiUrls.delReplyUrl;
        int userId = BaseApplication.getInstance().getUserId();
        // Unlike deleteComment, a missing user fails here at once without a request.
        if (userId <= 0) {
            listener.deleteCommentReplyFailure();
            return;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();


        // Types 3 and 4 both send reply type 3; type 1 sends 1, 9 sends 5 and 13 sends 2.
        if (type == DELETE_TALK_COMMENT_TYPE) {
            /*交流*/
            paramsMap.put("type", String.valueOf(3));
        } else if (type == DELETE_DYNAMIC_COMMENT_TYPE) {
            /*动态评论*/
            paramsMap.put("type", String.valueOf(1));
        } else if (type == DELETE_NOTICE_COMMENT_TYPE) {
            /*答疑评论*/
            paramsMap.put("type", String.valueOf(3));
        } else if (type == 9) {
            paramsMap.put("type", String.valueOf(5));
        } else if (type == 13) {
            paramsMap.put("type", String.valueOf(2));
        }

        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("id", String.valueOf(deleteId));
        HttpUtil.request(0, url, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        // The listener is called before the toast and the
                        // DeleteCommentReplySuccessEvent, and all carry deleteId.
                        listener.deleteCommentReplySuccess(deleteId);
                        ToastUtil.showShort(baseApplication, "删除留言成功！");
                        EventBus.getDefault().post(new DeleteCommentReplySuccessEvent(deleteId));
                    } else {
                        ToastUtil.showShort(baseApplication, "删除失败！");
                        listener.deleteCommentReplyFailure();
                    }

                } else {
                    ToastUtil.showShort(baseApplication, "删除失败，网络错误！");
                    listener.deleteCommentReplyFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteCommentReplyFailure();
                ToastUtil.showShort(baseApplication, "删除失败，网络错误！");
            }
        });
    }

    /**
     * For each deleteComment call, exactly one of these methods runs: right away for a
     * non-positive type, otherwise when the reply or error arrives.
     */
    public interface DeleteCommentListener {
        void deleteCommentSuccess(int deleteId);

        void deleteCommentFailure();
    }

    /**
     * Failure also covers a non-positive type and a signed-out user, and both are reported before
     * any request.
     */
    public interface DeleteCommentReplyListener {
        void deleteCommentReplySuccess(int deleteId);

        void deleteCommentReplyFailure();
    }
}
