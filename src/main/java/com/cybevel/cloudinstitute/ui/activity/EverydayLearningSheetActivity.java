/*
 * Posts a finished daily practice answer sheet to the EVERYDAY_POST_OPT endpoint. When the server
 * answers code 1, it broadcasts DoExameFinishEvent, opens EverydayLearningResultActivity with the
 * saved answers and the result, and closes itself. Any other outcome leaves the sheet open with a
 * toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每日一练答题卡：submits the daily practice (the same parameters EverydayLearningActivity
 * sends) and opens its result.
 */
public class EverydayLearningSheetActivity extends DoExameSheetBaseActivity {

    @Override
    public void submitSheet(HashMap<String, String> params, final List<DoExameBean> savedDoExameBeanList, int submitType) {
        HttpUtil.post(ApiEndpoints.BASE_URL + ApiEndpoints.EVERYDAY_POST_OPT, params, new HttpUtil.HttpCallback<TestResultBean>() {
            @Override
            public void onResponse(TestResultBean result) {
                // Only code 1 counts as success; a null result or any other code keeps the sheet
                // open so the user can submit again.
                if (result != null && result.getCode() == 1) {
                    EventBus.getDefault().post(new DoExameFinishEvent());
                    Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
                    Bundle bundle = new Bundle();
                    if (savedDoExameBeanList != null) {
                        // The list is copied into an ArrayList because putSerializable needs a
                        // Serializable type; with a null list the extra is simply absent.
                        bundle.putSerializable("intent_key_do_exame_bean", new ArrayList<>(savedDoExameBeanList));
                    }
                    bundle.putSerializable("TestResultBean", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    // Finishing removes the sheet, so Back from the result screen does not return
                    // to a sheet that was already submitted.
                    finish();
                } else {
                    ToastUtil.show(activity, "提交失败，请重新提交");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Authentication failures get no network toast from this callback.
                if (!HttpUtil.isAuthError(error)) {
                    ToastUtil.show(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                // The dialog is hidden here rather than in onResponse or onErrorResponse, so
                // hiding it is not tied to either outcome.
                super.onAfter();
                hideWaitDialog();
            }
        });
    }

    @Override
    public boolean isShowAnswerSheet() {
        return true;
    }
}
