package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.RecommendUrls;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 推荐系统行为上报
 */
public class RecommendSystemModel {

    /**
     * Reports a click on a question in a list: its id, its position, the action (1 share, 2 open)
     * and the list's unit type. The answer is not read.
     */
    public static void quesCommClick(int quesId, int position, int action, int unitType) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("quesId", String.valueOf(quesId));
        params.put("position", String.valueOf(position));
        params.put("action", String.valueOf(action));
        params.put("unitType", String.valueOf(unitType));
        HttpUtil.post(RecommendUrls.baseUrl + "/api/xxkb/ques_comm/click", params, null);
    }
}
