/*
 * Loads pages of comments for a group-buying package and posts new ones, reporting to listeners.
 * loadData is an instance method: it builds the list query from an EvaluteParameter and passes
 * that parameter's refresh flag back with the answer. addComment is static and sends one comment
 * with the package and test paper ids. Both send the signed-in uid through HttpUtil.post.
 */
package com.cybevel.cloudinstitute.model.results;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 团购/试卷评价：评价列表与发表评价
 */
public class EvaluateListModel {
    private Context mContext;

    public interface LoadDataListener {
        void loadSuccess(EvaluateDetailBean data, boolean isRefresh);

        void loadFailure();
    }

    public interface AddCommentListener {
        void loadAddCommentSuccess();

        void loadAddCommentFailure();
    }

    public EvaluateListModel(Context context) {
        this.mContext = context;
    }

    /**
     * Every answer goes to loadSuccess (the caller reads code 1 and data); a null answer or a
     * network error is a failure.
     */
    public void loadData(final EvaluteParameter parameter, final LoadDataListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("group_buying_id", String.valueOf(parameter.getGroupBuyingId()));
        params.put("page", String.valueOf(parameter.getPage()));
        params.put("type", String.valueOf(parameter.getType()));
        // The timeStamp field is left out of the form entirely when the parameter's value is
        // empty.
        if (!StringUtils2.isEmpty(parameter.getTimeStamp())) {
            params.put("timeStamp", parameter.getTimeStamp());
        }
        HttpUtil.post(ApiEndpoints.buyMsgList, params, new HttpUtil.HttpCallback<EvaluateDetailBean>() {
            @Override
            public void onResponse(EvaluateDetailBean response) {
                if (response != null) {
                    // The refresh flag comes from the parameter captured when the request was
                    // made, so it always matches this answer.
                    listener.loadSuccess(response, parameter.isRefresh());
                } else {
                    // A null answer counts as a failure here, unlike a non-null answer with a bad
                    // code.
                    listener.loadFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFailure();
            }
        });
    }

    /**
     * 发表评价。Code 1 is success; any other code or a network error is a failure.
     */
    public static void addComment(DeliverTestPaperComment deliver, final AddCommentListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // The ids come from the deliver object and are sent as decimal strings; for example, group
        // 7 with paper 12 sends "7" and "12".
        params.put("group_buying_id", String.valueOf(deliver.getGroupingId()));
        params.put("testpaper_id", String.valueOf(deliver.getTestPaperId()));
        params.put("content", deliver.getContent());
        HttpUtil.post(ApiEndpoints.buyMsgAdd, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                // Here the code is checked in the model, so a non-1 code reaches the listener as a
                // plain failure with no message.
                if (response != null && response.getCode() == 1) {
                    listener.loadAddCommentSuccess();
                } else {
                    listener.loadAddCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadAddCommentFailure();
            }
        });
    }
}
