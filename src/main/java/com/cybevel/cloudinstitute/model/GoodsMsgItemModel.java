/*
 * Fetches one page of comments for a goods item with a GET to the shared comment-list URL. The
 * goods id is sent twice, as goods_id and as typeId, together with a fixed type of 5. The user id
 * is likewise sent twice, as uid and as userId, and each page holds 20 entries. The success method
 * is called only when the nested comment list exists and holds at least one entry. Anything else
 * calls the failure method with null.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 获取商品留言的Model
 *
 */
public class GoodsMsgItemModel {

    /**
     * 根据typeId和page(页码) 获取商品留言列表
     *
     * @param typeId (商品id)
     * @param page   (页码)
     */
    public void getGoodsMsg(String typeId, int page, final GetGoodsMsgInterface getGoodsMsgInterface) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("goods_id", typeId);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("userId", String.valueOf(uid));
        paramsMap.put("type", String.valueOf(5));
        paramsMap.put("typeId", String.valueOf(typeId));
        // Page size is fixed at 20, so a caller can treat a page with fewer than 20 entries as the
        // last one.
        paramsMap.put("pageSize", String.valueOf(20));

        HttpUtil.get(ApiUrls.getCommentListUrl, paramsMap, new HttpUtil.HttpCallback<TimelineUpdatingCommentBean>() {
            @Override
            public void onResponse(TimelineUpdatingCommentBean response) {
                // Each level of the nested data is null-checked in order before the size is read.
                // An empty page reports failure, so a caller cannot tell the end of the list apart
                // from a request error.
                if (response != null && response.getData() != null && response.getData().getCommentList() != null &&
                        response.getData().getCommentList().getList() != null && response.getData().getCommentList().getList().size() > 0) {
                    getGoodsMsgInterface.getGoodsMsgSucced(response);
                } else {
                    getGoodsMsgInterface.getGoodsMsgFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getGoodsMsgInterface.getGoodsMsgFaild(null);
            }
        });
    }


    public interface GetGoodsMsgInterface {
        void getGoodsMsgSucced(TimelineUpdatingCommentBean timelineUpdatingCommentBean);

        void getGoodsMsgFaild(TimelineUpdatingCommentBean timelineUpdatingCommentBean);
    }
}
