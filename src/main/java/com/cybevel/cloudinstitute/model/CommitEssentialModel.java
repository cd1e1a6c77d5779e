/*
 * Submits a user's essential entry to the publish endpoint with the current user and second
 * category id, adding only the fields that are set. The static method keeps no state. Any outcome
 * other than a response with code 1 reports as a failure with no detail.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverCommitEssential;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class CommitEssentialModel {

    /**
     * commitEssential and listener must be non-null, because both are dereferenced without checks.
     */
    public static void commitEssential(DeliverCommitEssential commitEssential, final CommitEssentialListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        int courseCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int id = commitEssential.getId();
        String title = commitEssential.getTitle();
        String content = commitEssential.getContent();
        String imgInfo = commitEssential.getImgInfo();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("category_id", String.valueOf(courseCategoryId));
        // An id of 0 or less is left out of the request instead of being sent.
        if (id > 0) {
            params.put("id", String.valueOf(id));
        }
        // Empty title, content or image info is omitted rather than posted as an empty value.
        if (!StringUtils2.isEmpty(title)) {
            params.put("title", title);
        }
        if (!StringUtils2.isEmpty(content)) {
            params.put("content", content);
        }
        if (!StringUtils2.isEmpty(imgInfo)) {
            params.put("img_info", imgInfo);
        }
        HttpUtil.post(ApiEndpoints.publishEssential, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    // Only code 1 counts as success; any other code, a null body or a network
                    // error each calls commitEssentialFailure.
                    if (1 == response.getCode()) {
                        listener.commitEssentialSuccess();
                    } else {
                        listener.commitEssentialFailure();
                    }
                } else {
                    listener.commitEssentialFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitEssentialFailure();
            }
        });
    }


    public interface CommitEssentialListener {
        void commitEssentialSuccess();
        void commitEssentialFailure();
    }

}
