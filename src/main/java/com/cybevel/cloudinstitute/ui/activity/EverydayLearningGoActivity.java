/*
 * Decides where the daily practice entry leads. It asks the result endpoint about the current user
 * and category, then opens the result screen when the server answers with code 1 and the practice
 * screen otherwise. It shows no content of its own and finishes after navigating or after a
 * request error.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.databinding.EverydayEmptyBinding;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

/**
 * 每日一练跳转页面(做过毎日一练做过则跳转到结果页，未做过则跳转到做题页)
 *
 */
public class EverydayLearningGoActivity extends DataBindingBaseActivity<EverydayEmptyBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkResultAndNavigate();
    }

    public void checkResultAndNavigate() {
        // The error layout is hidden, so the screen stays blank while the request runs.
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int studentId = BaseApplication.getInstance().getUserId();
        HashMap<String,String> params = new HashMap<>();
        params.put("category_id",String.valueOf(secondCategoryId));
        params.put("uid",String.valueOf(studentId));
        HttpUtil.post(ApiEndpoints.RESULT_LIST, params, new HttpUtil.HttpCallback<TestResultBean>() {
            @Override
            public void onResponse(TestResultBean result) {
                handleResult(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Auth errors skip the toast, but every error closes this screen.
                if (!HttpUtil.isAuthError(error)) {
                    ToastUtil.show(activity, "获取信息失败,请检查网络!");
                }
                finish();
            }

            public void handleResult(final TestResultBean result) {
                // Navigation is posted to the error layout view's message queue with a 100 ms
                // delay.
                binding.errorLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 1) {
                            Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
                            // The result is stored under TestResultBean's simple class name,
                            // "TestResultBean", the same key the analysis screen reads; "done" is
                            // set to true.
                            intent.putExtra("done", true);
                            intent.putExtra(TestResultBean.class.getSimpleName(),
                                    result);
                            startActivity(intent);
                        } else {
                            // Any other outcome, including a null result or a non-1 code, opens
                            // the practice screen.
                            Intent intent = new Intent(activity, EverydayLearningActivity.class);
                            startActivity(intent);
                        }
                        // Passing 0 for both animations switches off the transition, so this
                        // screen's brief appearance is not animated.
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, 100);
            }


        });
    }

}
