/*
 * Supplies the request parameters for a labelled learning list: a fixed label type, the current
 * second-level category id and the user id.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

public class LearningLabelFragment extends BaseParamsFragment {
    private int labelType = 3;

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("label_type", String.valueOf(labelType));
        map.put("category_id", String.valueOf(categoryId));
        map.put("uid", String.valueOf(userId));
        return map;
    }


}
