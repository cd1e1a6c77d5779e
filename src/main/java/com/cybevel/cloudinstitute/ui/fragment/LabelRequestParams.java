/*
 * Builds the parameters for a label request: a fixed label type, plus the application's second
 * category id and user id, each converted to a string.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

public class LabelRequestParams extends BaseParamsFragment {
    private  int labelType = 2;

    @Override
    public HashMap<String, String> getParams() {
        // Both values are read from the application on every call, so each request uses the
        // current category and user.
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("label_type",String.valueOf(labelType));
        params.put("category_id",String.valueOf(categoryId));
        params.put("uid",String.valueOf(uid));
        return params;
    }
}
