/*
 * Fetches purchase information for prep-exam videos and submits comments, each reporting back
 * through its own listener interface. getVideoBuyInfo posts the user id and maps the reply to
 * success or failure. The static addComment builds its parameters from a DeliverVideoBuyData and
 * sends them by GET. On success it also posts a VideoBuyAddCommentSuccessEvent on the default
 * EventBus, so subscribers other than the listener learn of the new comment. Neither method keeps
 * state between calls.
 */
package com.cybevel.cloudinstitute.model.prewar;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.prewar.DeliverVideoBuyData;
import com.cybevel.cloudinstitute.data.prewar.VideoBuyInfoData;
import com.cybevel.cloudinstitute.event.prewar.VideoBuyAddCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 *@Description:备考大礼包视频购买Model
 */

public class VideoBuyModel {
    public interface GetVideoBuyInfoListener{
        void getVideoBuyInfoSuccess(VideoBuyInfoData buyInfoData);

        void getVideoBuyInfoFailure();
    }

    public interface VideoBuyAddCommentListener{
        void addVideoBuyCommentSuccess();

        void addVideoBuyCommentFailure();
    }

    /**
     * 获取备考视频购买数据
     */
    public void getVideoBuyInfo(final GetVideoBuyInfoListener listener) {
        // Without a listener the request is skipped entirely.
        if (listener == null) {
            return;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // As in the home-data request, a non-positive id leaves userId out of the parameters.
        if (userId > 0) {
            paramsMap.put("userId",String.valueOf(userId));
        }
        HttpUtil.post(ApiUrls.prepareExamBuyingInfoUrl, paramsMap, new HttpUtil.HttpCallback<VideoBuyInfoData>() {
            @Override
            public void onResponse(VideoBuyInfoData videoBuyInfoData) {
                if (videoBuyInfoData != null){
                    int code = videoBuyInfoData.getCode();
                    // Code 20002 is accepted alongside 1 as success; all other codes and a null
                    // reply are failures.
                    if (code == 1 || code == 20002){
                        listener.getVideoBuyInfoSuccess(videoBuyInfoData);
                    } else {
                        listener.getVideoBuyInfoFailure();
                    }
                } else {
                    listener.getVideoBuyInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getVideoBuyInfoFailure();
            }
        });
    }

    /**
     * 评论
     *
     * @param deliverVideoBuyData 视频购买提交数据
     */
    public static void addComment(DeliverVideoBuyData deliverVideoBuyData,final VideoBuyAddCommentListener listener) {
        // Without a listener the comment is not sent at all.
        if (listener == null) {
            return;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        String userContent = deliverVideoBuyData.getContent();
        int type = deliverVideoBuyData.getType();
        int typeId = deliverVideoBuyData.getTypeId();
        // userId is sent here even when it is zero or below, unlike in getVideoBuyInfo.
        paramsMap.put("userId", String.valueOf(userId));
        // Content is optional: when StringUtils2.isEmpty reports it empty, the content parameter
        // is omitted, while type and typeId are always sent.
        if (!StringUtils2.isEmpty(userContent)) {
            paramsMap.put("content", userContent);
        }
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("typeId", String.valueOf(typeId));
        HttpUtil.get(ApiUrls.insertCommentUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null){
                    if (1 == baseCodeMsg.getCode()){
                        // The listener is called before the event is posted, and only code 1 leads
                        // to either of them.
                        listener.addVideoBuyCommentSuccess();
                        EventBus.getDefault().post(new VideoBuyAddCommentSuccessEvent());
                    }else {
                        listener.addVideoBuyCommentFailure();
                    }
                } else {
                    listener.addVideoBuyCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.addVideoBuyCommentFailure();
            }
        });
    }
}
