/*
 * Builds the request parameters for a category label list: label_type is fixed at 1 by the
 * constructor, and the getSecondCategoryId and user id values are read from BaseApplication on
 * every call and sent as strings.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

public class CategoryLabelListFragment extends BaseParamsFragment {
    private int labelType;

    public CategoryLabelListFragment() {
        labelType = 1;
    }

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("label_type", String.valueOf(labelType));
        params.put("category_id", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        return params;
    }
}
