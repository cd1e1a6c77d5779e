/*
 * Submits a smart-practice answer sheet to the practice post endpoint and, on success, closes the
 * sheet and opens the result screen. A response counts as success only when it is non-null, has
 * code 1 and has a non-null result; any other response, or a network error, shows a toast and
 * leaves the sheet open.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SmartLearningSheetActivity extends DoExameSheetBaseActivity {
    @Override
    public void postExam(HashMap<String, String> params, List<DoExameBean> doExameBeans, int pattern) {
        HttpUtil.post(ApiEndpoints.practicePostExam, params, new HttpUtil.HttpCallback<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean bean) {
                handlePostResult(bean);
            }

            public void handlePostResult(SmartLearningPostBean examePostBean) {
                if (examePostBean == null || examePostBean.getCode() != 1 || examePostBean.getResult() == null) {
                    ToastUtil.show(activity, "获取信息失败,请检查网络!");
                } else {
                    // The finish event is posted and this sheet is finished before the result
                    // screen starts; the whole response bean goes along as the intent extra.
                    EventBus.getDefault().post(new DoExameFinishEvent());
                    finish();
                    Intent intent = new Intent(activity, SmartLearningResultActivity.class);
                    intent.putExtra("intent_key_smart_learning_result", examePostBean);
                    startActivity(intent);
                }
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The wait dialog is hidden in onAfter rather than in each response branch.
                hideWaitDialog();
            }
        });
    }
}
