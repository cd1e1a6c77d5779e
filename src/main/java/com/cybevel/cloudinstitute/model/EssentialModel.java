/*
 * Talks to the server about the essentials feature: whether the current category offers it,
 * loading one item's detail, and posting comments or replies. hasEssentialModule and addMsg are
 * static and take the user and category from the BaseApplication singleton. loadEssentialDetail
 * keeps no state. hasEssentialModule shares its result with the rest of the app through the
 * "hasEssential" preference and ChangeEssentialTabEvent, and addMsg posts ReplyCommentSuccessEvent
 * after a successful comment.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverEssentialComment;
import com.cybevel.cloudinstitute.data.EssentialDetailData;
import com.cybevel.cloudinstitute.event.ChangeEssentialTabEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SpUtils;

import de.greenrobot.event.EventBus;

/**
 * 干货（考试精要）：模块开关、详情和评论
 */
public class EssentialModel {

    /**
     * Result of loadEssentialDetail; success gets the whole answer, and its data is already known
     * to be non-null.
     */
    public interface EssentialDetailListener {
        void loadEssentialDetailSuccess(EssentialDetailData essentialDetailData);

        void loadEssentialDetailFailure();
    }

    /**
     * Result of addMsg; failure gives no reason, whether the server refused or the network failed.
     */
    public interface EssentialCommentListener {
        void addEssentialCommentSuccess();

        void addEssentialCommentFailure();
    }

    /**
     * Stores the "hasEssential" flag for the current category: true only when the server answers
     * code 1 with data 1. When the flag changes, ChangeEssentialTabEvent rebuilds the community tabs.
     * A network error leaves the flag as it was.
     */
    public static void hasEssentialModule() {
        // Held in a final local so the callback can use the same application as its preferences
        // context.
        final BaseApplication application = BaseApplication.getInstance();
        HttpParamsMap params = new HttpParamsMap();
        // The second-level category is read when the call is made, so a later category change
        // needs another call.
        params.put("categoryId", String.valueOf(application.getSecondCategoryId()));
        params.put("uid", String.valueOf(application.getUserId()));
        HttpUtil.post(ApiEndpoints.existEssential, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                boolean hasEssential = response != null && response.getCode() == 1 && response.getData() == 1;
                // The old value is read before the write so the event fires only on a real change;
                // with nothing stored it counts as false, so a first answer of false posts
                // nothing.
                boolean old = SpUtils.getBoolean(application, "hasEssential", false);
                SpUtils.putBoolean(application, "hasEssential", hasEssential);
                if (old != hasEssential) {
                    // For example, stored false and an answer with code 1 and data 1 gives old
                    // false and new true, so the tabs are rebuilt once; the same answer again
                    // posts nothing.
                    EventBus.getDefault().post(new ChangeEssentialTabEvent());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 加载干货详情
     */
    public void loadEssentialDetail(int essentialId, final EssentialDetailListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        // The id is sent as a string.
        params.put("id", String.valueOf(essentialId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.drysalteryDetail, params, new HttpUtil.HttpCallback<EssentialDetailData>() {
            @Override
            public void onResponse(EssentialDetailData response) {
                // An answer whose data is null counts as failure, so the success listener only
                // ever gets usable data.
                if (response != null && response.getData() != null) {
                    listener.loadEssentialDetailSuccess(response);
                } else {
                    listener.loadEssentialDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadEssentialDetailFailure();
            }
        });
    }

    /**
     * 干货评论或回复（msg_id 大于 0 时为回复）
     */
    public static void addMsg(DeliverEssentialComment deliver, final EssentialCommentListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("id", String.valueOf(deliver.getEssential_id()));
        // The caller's msg_id goes out under the name followId, unchanged even when it is 0 or
        // negative.
        params.put("followId", String.valueOf(deliver.getMsg_id()));
        // The content is sent unchanged, with no trimming or empty check here.
        params.put("content", deliver.getContent());
        HttpUtil.post(ApiEndpoints.drysalteryAddMsg, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    // The listener runs before the event is posted, so a screen that does both
                    // sees its own callback first.
                    listener.addEssentialCommentSuccess();
                    EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                } else {
                    listener.addEssentialCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only reaches the listener; no event is posted.
                listener.addEssentialCommentFailure();
            }
        });
    }
}
