/*
 * Wraps the note network calls: publishing, fetching, editing and deleting a note, replying under
 * a note, and loading a note's detail. Each method reads the signed-in user id and second-level
 * category id from BaseApplication, builds an HttpParamsMap, posts it through HttpUtil, and turns
 * the reply into exactly one success or failure call on that operation's own listener interface.
 * The only shared value is the LIMIT constant; getShowNote alone looks at ExamPointCache before
 * going to the network. The category key is spelled "categoryId" in commitNote and getShowNote but
 * "category_id" in the other calls.
 */
package com.cybevel.cloudinstitute.model;

import android.util.Log;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.GsonUtils;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNoteComment;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class NoteModel {

    /**
     * Page size sent as "limit" by getNoteDetail, its only use here.
     */
    private static final int LIMIT = 10;

    /**
     * Callback for commitNote; the success method receives the server code so a caller can tell
     * code 1 from code 20001.
     */
    public interface CommitNoteListener {
        void commitNoteSuccess(int code);

        void commitNoteFailure();
    }

    /**
     * uid, categoryId and show_status are always sent; content and img_info go only when
     * non-empty, and question_id and testitems_id only when positive, so a note with questionId 12
     * and testItemsId 0 carries question_id=12 and no testitems_id.
     */
    public void commitNote(final CommitNoteListener listener, DeliverPublishNote deliverPublishNote) {
        int testItemsId = deliverPublishNote.getTestItemsId();
        int questionId = deliverPublishNote.getQuestionId();
        String noteContent = deliverPublishNote.getContent();
        String noteImg = deliverPublishNote.getImg();
        int showStatus = deliverPublishNote.getShowStatus();

        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();

        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("categoryId", String.valueOf(categoryId));
        if (!StringUtils2.isEmpty(noteContent)) {
            httpParamsMap.put("content", noteContent);
        }
        if (!StringUtils2.isEmpty(noteImg)) {
            httpParamsMap.put("img_info", noteImg);
        }
        httpParamsMap.put("show_status", String.valueOf(showStatus));
        if (questionId > 0) {
            httpParamsMap.put("question_id", String.valueOf(questionId));
        }
        if (testItemsId > 0) {
            httpParamsMap.put("testitems_id", String.valueOf(testItemsId));
        }

        HttpUtil.post(ApiEndpoints.addNote, httpParamsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Codes 1 and 20001 both count as success; any other code, a null body or a
                    // Volley error all end in commitNoteFailure, which carries no detail.
                    if (1 == code || 20001 == code) {
                        listener.commitNoteSuccess(code);
                    } else {
                        listener.commitNoteFailure();
                    }
                } else {
                    listener.commitNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitNoteFailure();
            }
        });
    }

    public interface GetShowNoteListener {
        void getNoteSuccess(ExamPointNoteData examPointNoteData);

        void getNoteFailure();
    }

    /**
     * testItemsId is both the cache key and the id sent, as testitems_id when isTestItems is true
     * and as question_id otherwise. Nothing here writes the response back into ExamPointCache.
     */
    public void getShowNote(boolean showProgressDialog, final GetShowNoteListener listener
            , boolean isTestItems, int testItemsId) {
        ExamPointNoteData cacheData = ExamPointCache.getInstance().getNote(testItemsId);
        // The cache answers only when showProgressDialog is true and the cached entry has non-null
        // data; with showProgressDialog false a request is always made, even when a cached entry
        // exists.
        if (showProgressDialog && cacheData != null && cacheData.getData() != null) {
            listener.getNoteSuccess(cacheData);
            return;
        }

        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("categoryId", String.valueOf(categoryId));

        if (isTestItems) {
            httpParamsMap.put("testitems_id", String.valueOf(testItemsId));
        } else {
            httpParamsMap.put("question_id", String.valueOf(testItemsId));
        }

        String url = ApiEndpoints.showNote;
        // Logs the URL and the full parameter map, including uid, at info level.
        Log.i("getShowNote: ", url);
        Log.i("getShowNote: ", GsonUtils.toJson(httpParamsMap));
        HttpUtil.post(url, httpParamsMap, new HttpUtil.HttpCallback<ExamPointNoteData>() {
            @Override
            public void onResponse(ExamPointNoteData response) {
                int code;
                if (response != null) {
                    code = response.getCode();
                    // Code 20002 is passed to getNoteSuccess along with 1, so a listener receives
                    // the response object for both and must check the code itself if it needs to
                    // tell them apart.
                    if (1 == code || 20002 == code) {
                        listener.getNoteSuccess(response);
                    } else {
                        listener.getNoteFailure();
                    }
                } else {
                    listener.getNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getNoteFailure();
            }
        });
    }


    public interface UpdateNoteListener {
        void updateNoteSuccess(int code);

        void updateNoteFailure();
    }

    /**
     * note_id and show_status are always sent; empty content or image is left out of the request
     * rather than sent as an empty value. Unlike commitNote, only code 1 counts as success here.
     */
    public void updateNote(DeliverUpdateNote deliverUpdateNote, final UpdateNoteListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int noteId = deliverUpdateNote.getNote_id();
        int showStatus = deliverUpdateNote.getShowStatus();
        String noteContent = deliverUpdateNote.getContent();
        String noteImg = deliverUpdateNote.getImg();

        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("category_id", String.valueOf(categoryId));
        httpParamsMap.put("note_id", String.valueOf(noteId));
        httpParamsMap.put("show_status", String.valueOf(showStatus));
        if (!StringUtils2.isEmpty(noteContent)) {
            httpParamsMap.put("content", noteContent);
        }
        if (!StringUtils2.isEmpty(noteImg)) {
            httpParamsMap.put("img_info", noteImg);
        }

        HttpUtil.post(ApiEndpoints.updateNote, httpParamsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                int code;
                if (response != null) {
                    code = response.getCode();
                    if (1 == code) {
                        listener.updateNoteSuccess(code);
                    } else {
                        listener.updateNoteFailure();
                    }
                } else {
                    listener.updateNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.updateNoteFailure();
            }
        });
    }


    public interface ReplyNoteCommentListener {
        void replyNoteCommentSuccess();

        void replyNoteCommentFailure();
    }

    public void replyNoteComment(DeliverNoteComment deliverNoteComment, final ReplyNoteCommentListener listener) {
        // Held final so the callbacks can use it as the toast context after this method has
        // returned.
        final BaseApplication baseApplication = BaseApplication.getInstance();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("category_id", String.valueOf(categoryId));

        String noteContent = deliverNoteComment.getContent();
        int noteId = deliverNoteComment.getNote_id();
        int follow_id = deliverNoteComment.getFollow_id();

        if (!StringUtils2.isEmpty(noteContent)) {
            httpParamsMap.put("content", noteContent);
        }
        httpParamsMap.put("note_id", String.valueOf(noteId));
        // follow_id is added only when positive; with 0 the request carries just note_id.
        if (follow_id > 0) {
            httpParamsMap.put("follow_id", String.valueOf(follow_id));
        }

        HttpUtil.post(ApiEndpoints.noteAddMsg, httpParamsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                int code;
                if (response != null) {
                    code = response.getCode();
                    // On success the listener runs first, then ReplyCommentSuccessEvent is posted
                    // on the default EventBus, then a toast is shown. A non-1 code or a null body
                    // gives the request-error toast, while a Volley error gives the network-error
                    // toast.
                    if (1 == code) {
                        listener.replyNoteCommentSuccess();
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                        ToastUtil.show(baseApplication, "发布成功！");
                    } else {
                        listener.replyNoteCommentFailure();
                        ToastUtil.show(baseApplication, "请求出错！");
                    }
                } else {
                    listener.replyNoteCommentFailure();
                    ToastUtil.show(baseApplication, "请求出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.replyNoteCommentFailure();
                ToastUtil.show(baseApplication, "网络出错！");
            }
        });
    }

    public interface DeleteNoteCommentListener {
        void deleteNoteSuccess();

        void deleteNoteFailure();
    }

    /**
     * Sends only uid, category_id and the given id as note_id to the delNote endpoint; only code 1
     * leads to deleteNoteSuccess.
     */
    public void deleteComment(final DeleteNoteCommentListener listener, int noteId) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("category_id", String.valueOf(categoryId));

        httpParamsMap.put("note_id", String.valueOf(noteId));

        HttpUtil.post(ApiEndpoints.delNote, httpParamsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                int code;
                if (response != null) {
                    code = response.getCode();
                    if (1 == code) {
                        listener.deleteNoteSuccess();
                    } else {
                        listener.deleteNoteFailure();
                    }
                } else {
                    listener.deleteNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteNoteFailure();
            }
        });
    }

    public interface GetNoteDetailListener {
        void getNoteDetailSuccess(NoteDetailData noteDetailData);

        void getNoteDetailFailure();
    }

    /**
     * Requests the detail with a page size of LIMIT (10). No code is checked: any non-null parsed
     * response goes to getNoteDetailSuccess, so the listener must look at the code inside
     * NoteDetailData itself.
     */
    public void getNoteDetail(final GetNoteDetailListener listener, int noteId) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("category_id", String.valueOf(categoryId));
        httpParamsMap.put("note_id", String.valueOf(noteId));
        httpParamsMap.put("limit", String.valueOf(LIMIT));

        HttpUtil.post(ApiEndpoints.noteItem, httpParamsMap, new HttpUtil.HttpCallback<NoteDetailData>() {
            @Override
            public void onResponse(NoteDetailData response) {
                if (response != null) {
                    listener.getNoteDetailSuccess(response);
                } else {
                    listener.getNoteDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getNoteDetailFailure();
            }
        });
    }
}
