/*
 * Posts content for the current user and second-level category: posts with optional media, share
 * and topic fields, notes, and asks with a gold reward, plus a lookup of topics related to a
 * shared item. Each public method builds an HttpParamsMap and sends it with HttpUtil.post. The
 * result goes to its own listener interface, which has one success and one failure callback. For
 * the three posting calls, success needs a non-null response with code 1; a different code, a null
 * response or a network error all go to failure.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DynamicData;
import com.cybevel.cloudinstitute.data.ShareCorrelationData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 动态model类
 */
public class DynamicModel {
    private Context mContext;

    public DynamicModel(Context context) {
        mContext = context;
    }

    /**
     * uid, categoryId, type, shareId and shareType are always sent, zeros included; the text and
     * media fields are added only when StringUtils2 reports them non-empty. The request goes to
     * the same addAsk endpoint that addAsk uses, and on code 1 the parsed DynamicData is handed to
     * the listener.
     */
    public void sendDynamic(String urlPath, int type, DeliverDynamic deliverDynamic, final SendDynamicListener listener) {
        String img = deliverDynamic.getImg();
        String videoInfo = deliverDynamic.getVideoInfo();
        String at = deliverDynamic.getAt();
        String topic = deliverDynamic.getTopicIds();
        String content = deliverDynamic.getContent();
        int shareId = deliverDynamic.getShareId();
        int shareType = deliverDynamic.getShareType();
        String shareTitle = deliverDynamic.getShareTitle();
        String shareSummary = deliverDynamic.getShareSummary();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("type", String.valueOf(type));
        params.put("shareId", String.valueOf(shareId));
        params.put("shareType", String.valueOf(shareType));
        if (!StringUtils2.isEmpty(content)) {
            params.put("content", content);
        }
        if (!StringUtils2.isEmpty(img)) {
            params.put("img_info", img);
        }
        if (!StringUtils2.isEmpty(videoInfo)) {
            params.put("video_info", videoInfo);
        }
        if (!StringUtils2.isEmpty(at)) {
            params.put("at", deliverDynamic.getAt());
        }
        if (!StringUtils2.isEmpty(topic)) {
            params.put("topicList", topic);
        }
        if (!StringUtils2.isEmpty(shareTitle)) {
            params.put("shareTitle", shareTitle);
        }
        if (!StringUtils2.isEmpty(shareSummary)) {
            params.put("shareSummary", shareSummary);
        }

        HttpUtil.post(ApiEndpoints.addAsk, params, new HttpUtil.HttpCallback<DynamicData>() {
            @Override
            public void onResponse(DynamicData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.sendDynamicSuccess(response);
                    } else {
                        listener.sendDynamicFailure();
                    }
                } else {
                    listener.sendDynamicFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendDynamicFailure();
            }
        });
    }

    /**
     * Overload that fixes type at 5 and passes an empty path to the full sendDynamic.
     */
    public void sendDynamic(DeliverDynamic deliverDynamic, final SendDynamicListener listener) {
        String urlPath = "";
        int type = 5;
        sendDynamic(urlPath, type, deliverDynamic, listener);
    }

    /**
     * sendDynamic calls exactly one of these for each outcome, and the failure callback carries no
     * reason.
     */
    public interface SendDynamicListener {
        void sendDynamicSuccess(DynamicData response);

        void sendDynamicFailure();
    }

    /**
     * Sends uid, the id from getSecondCategoryId and the note, under the keys NoteModel.commitNote
     * uses: content and img_info only when non-empty, the question and test item ids only when
     * positive. As in sendDynamic, success needs a non-null response with code 1; anything else,
     * or a network error, reports failure.
     */
    public void publishNote(DeliverPublishNote deliverPublishNote, final PublishNoteListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        if (!StringUtils2.isEmpty(deliverPublishNote.getContent())) {
            params.put("content", deliverPublishNote.getContent());
        }
        if (!StringUtils2.isEmpty(deliverPublishNote.getImg())) {
            params.put("img_info", deliverPublishNote.getImg());
        }
        // show_status is sent on every call, even when it is zero, unlike the optional fields
        // around it.
        params.put("show_status", String.valueOf(deliverPublishNote.getShowStatus()));
        if (deliverPublishNote.getQuestionId() > 0) {
            params.put("question_id", String.valueOf(deliverPublishNote.getQuestionId()));
        }
        if (deliverPublishNote.getTestItemsId() > 0) {
            params.put("testitems_id", String.valueOf(deliverPublishNote.getTestItemsId()));
        }
        HttpUtil.post(ApiEndpoints.addNote, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        listener.publishNoteSuccess();
                    } else {
                        listener.publishNoteFailure();
                    }
                } else {
                    listener.publishNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.publishNoteFailure();
            }
        });
    }

    /**
     * A non-1 code, a null response and a network error all reach the same failure callback, so
     * the caller cannot tell them apart.
     */
    public interface PublishNoteListener {
        void publishNoteSuccess();

        void publishNoteFailure();
    }

    /**
     * Posts a question to the same addAsk endpoint with type 0 and testitemsId 0 fixed. rewardGold
     * is always sent, so no reward goes out as "0". The image uses the key img here, not img_info
     * as in sendDynamic and publishNote.
     */
    public void addAsk(DeliverExamPointAddAnswer deliverAnswer, final AddQuestionAddAskListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        String content = deliverAnswer.getContent();
        String img = deliverAnswer.getImg();
        int rewardGold = deliverAnswer.getReward();
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("type", String.valueOf(0));
        params.put("testitemsId", String.valueOf(0));
        params.put("rewardGold", String.valueOf(rewardGold));
        if (!StringUtils2.isEmpty(content)) {
            params.put("content", content);
        }
        if (!StringUtils2.isEmpty(img)) {
            params.put("img", img);
        }

        HttpUtil.post(ApiEndpoints.addAsk, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.addQuestionAddAskSuccess(response);
                    } else {
                        listener.addQuestionAddAskFailure();
                    }
                } else {
                    listener.addQuestionAddAskFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addQuestionAddAskFailure();
            }
        });
    }

    /**
     * The success callback gets the parsed Base, so the caller can read fields of the reply beyond
     * its code.
     */
    public interface AddQuestionAddAskListener {
        void addQuestionAddAskSuccess(Base response);

        void addQuestionAddAskFailure();
    }

    /**
     * Sends no uid and checks no response code, so any non-null parsed response counts as success;
     * only a null response or a network error reports failure.
     */
    public void loadCorrelationTopic(int keyId, int type, final LoadShareCorrelationListener listener) {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("type", String.valueOf(type));
        params.put("keyId", String.valueOf(keyId));
        HttpUtil.post(ApiEndpoints.shareTopic, params, new HttpUtil.HttpCallback<ShareCorrelationData>() {
            @Override
            public void onResponse(ShareCorrelationData response) {
                if (response != null) {
                    listener.loadShareCorrelationSuccess(response);
                } else {
                    listener.loadShareCorrelationFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadShareCorrelationFailure();
            }
        });
    }

    /**
     * Callbacks for loadCorrelationTopic; the success callback receives the parsed
     * ShareCorrelationData as it is.
     */
    public interface LoadShareCorrelationListener {
        void loadShareCorrelationSuccess(ShareCorrelationData response);

        void loadShareCorrelationFailure();
    }

}
