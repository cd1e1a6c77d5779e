/*
 * Requests three kinds of smart-learning data. Each request carries the current second-level
 * category id and user id from BaseApplication. The learning list is kept in CacheManager under
 * "temp_smart_learning_data". Any failed or rejected list response removes that entry, so no stale
 * list remains. The score-estimate and exercise-outcome requests hand their callbacks straight to
 * HttpUtil and keep no state. mContext is used only by getSmartLearningData, and the no-argument
 * constructor leaves it null.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.smartlearning.ScoreEstimateBean;
import com.cybevel.cloudinstitute.data.smartlearning.SmartExerciseOutcomeBean;
import com.cybevel.cloudinstitute.data.smartlearning.SmartLearningBean;
import com.cybevel.cloudinstitute.data.smartlearning.SmartLearningData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class SmartLearningModel {
    private Context mContext;

    public SmartLearningModel() {
    }

    public SmartLearningModel(Context context) {
        mContext = context;
    }

    /**
     * 获取智能学习列表
     */
    public void getSmartLearningData() {
        int bigId = BaseApplication.getInstance().getSecondCategoryId();
        int uid = BaseApplication.getInstance().getUserId();

        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(bigId));
        params.put("userId", String.valueOf(uid));
        HttpUtil.get(ApiUrls.smartLearningUrl, params, new HttpUtil.HttpCallback<SmartLearningBean>() {
            @Override
            public void onResponse(SmartLearningBean bean) {
                // learningData is null whenever bean is null. The cache is written only when the
                // code is 1 and the data is non-null.
                SmartLearningData learningData = bean != null ? bean.getData() : null;
                if (bean == null || bean.getCode() != 1 || bean.getData() == null) {
                    CacheManager.getInstance(mContext).remove("temp_smart_learning_data");
                } else {
                    CacheManager.getInstance(mContext).put("temp_smart_learning_data", learningData);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also removes the cache entry, so readers see the same absence as
                // with a rejected response.
                CacheManager.getInstance(mContext).remove("temp_smart_learning_data");
            }
        });
    }

    /**
     * 获取智能学习预估分数
     */
    public void getScoreEstimate(List<Integer> list, HttpUtil.HttpCallback<ScoreEstimateBean> callback) {
        int bigId = BaseApplication.getInstance().getSecondCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        // Gson turns a list such as [12, 34] into "[12,34]". That text goes through
        // StringUtils2.removeBrackets before it is sent as questionIdList.
        String jsonStr = GsonProvider.getGson().toJson(list);
        String idStr = StringUtils2.removeBrackets(jsonStr);

        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(bigId));
        params.put("questionIdList", idStr);
        params.put("userId", String.valueOf(uid));
        HttpUtil.get(ApiUrls.scoreEstimateUrl, params, callback);
    }

    /**
     * 获取智能学习结果
     */
    public void getSmartExerciseOutcome(List<Integer> rightList, List<Integer> errorList, List<Integer> notList, HttpUtil.HttpCallback<SmartExerciseOutcomeBean> callback) {
        // A null list is sent as "". A non-null list keeps its JSON brackets, so [1, 2] is sent as
        // "[1,2]" and an empty list as "[]", unlike the questionIdList built in getScoreEstimate.
        String rightIds = "";
        if (rightList != null) rightIds = GsonProvider.getGson().toJson(rightList);

        String errorIds = "";
        if (errorList != null) errorIds = GsonProvider.getGson().toJson(errorList);

        String notIds = "";
        if (notList != null) notIds = GsonProvider.getGson().toJson(notList);

        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int uid = BaseApplication.getInstance().getUserId();

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(uid));
        params.put("categoryId", String.valueOf(secondCategoryId));
        params.put("rightQuestionIds", String.valueOf(rightIds));
        params.put("errorQuestionIds", String.valueOf(errorIds));
        params.put("notQuestionIds", String.valueOf(notIds));
        // This request is a POST, while the other two requests in this class use GET. The outcome
        // is delivered only through the caller's callback.
        HttpUtil.post(ApiUrls.smartExerciseOutcomeUrl, params, callback);
    }

}
