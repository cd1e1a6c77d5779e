/*
 * Shows one question, picked by the questionId extra, for AI correction and submits the user's
 * answer. Whenever onLoadFailed runs, the question is fetched from testItemsQuestionList and the
 * response goes to handleLearningResponse. dismissCorrectPopWindow confirms submission, builds
 * parameters from answeredMap and posts them to submitAiCorrect; a response code of 1 opens
 * IntelligentChangeDetailActivity with the counted answer bean. When a submission request ends,
 * onLoadFailed runs again and reloads the question.
 */
package com.cybevel.cloudinstitute.ui.activity.blacktechnology;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.ui.activity.IntelligentChangeDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能批改测试
 */
public class IntelligentCorrectionActivity extends DoExameBaseActivity {

    /**
     * The cast means context must be an Activity, and the result returns to it with request code
     * 0. BlackTechnologyHomeActivity passes its menu index here.
     */
    public static void start(Context context, int questionId) {
        Intent intent = new Intent(context, IntelligentCorrectionActivity.class);
        intent.putExtra("questionId", questionId);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 0 when the extra is missing; sent as questionId in both the fetch and the submission.
     */
    private int questionId;//接收题号
    /**
     * Set while the submission parameters are built, and handed to the detail page on success.
     */
    protected DoExameBean doExameBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read after super.onCreate, and questionId is used by the requests that
        // follow.
        readIntentExtras();
        setTitle("智能批改");
        setTimerVisible(false);

    }

    @Override
    public boolean isCustomPaper() {
        return true;
    }

    private void readIntentExtras() {
        Intent intentData = getIntent();
        if (null != intentData) {
            questionId = intentData.getIntExtra("questionId", 0);
            Log.i("getIntentData: ", questionId + " - ");
        }
    }

    /**
     * Reloads through loadPaperData without re-reading extras, so the questionId from the creating
     * intent stays in use.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadPaperData();
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    /**
     * Each call asks the server for the question again, on top of the base handling.
     */
    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        requestServerTime();
    }

    /**
     * 获取题目
     */
    private void requestServerTime() {
        // Posts questionId, uid and version 4.0. A network error switches errorLayout to
        // NETWORK_ERROR and the page stays there.
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(questionId));
        params.put("uid", String.valueOf(userId));
        params.put("version", String.valueOf("4.0"));
        HttpUtil.post(ApiEndpoints.testItemsQuestionList, params, new HttpUtil.HttpCallback<DoExameLearningBean>() {
            @Override
            public void onResponse(DoExameLearningBean response) {
                onLearningResult(response);
            }

            public void onLearningResult(DoExameLearningBean response) {
                handleLearningResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected boolean isShareEnabled() {
        return true;
    }

    /**
     * Returning false without calling super skips the framework's default back-key handling, so
     * the hardware back key does not close this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The bottom menu is hidden whatever enabled says.
     */
    @Override
    public void onSetCurrentItemFinished(boolean enabled) {
        binding.bottomMenu.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(0);
    }
    /**
     * 智能批改
     */
    public void dismissCorrectPopWindow() {
        // The submission request starts only from confirmSubmit's onConfirm callback, with false
        // as its first argument.
        confirmSubmit(false,new SubmitCallback() {
            @Override
            public void onConfirm() {
                updateShareButtonVisibility();
            }
        });
    }


    @Override
    protected boolean isSheetOnly() {
        return true;
    }

    private void updateShareButtonVisibility() {
        // The wait dialog shown here is closed in onAfter.
        showWaitDialog(R.string.progress_postdata);
        HttpUtil.post(ApiEndpoints.submitAiCorrect, updateTitleText(), new HttpUtil.HttpCallback<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean response) {
                onSubmitResult(response);
            }

            public void onSubmitResult(SmartLearningPostBean smartLearningPostBean) {
                // Only code 1 counts as success; a null body or any other code shows the network
                // toast.
                if (null != smartLearningPostBean && smartLearningPostBean.getCode() == 1) {
                    //成功之后需要跳转
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_do_exame_bean", doExameBean);
                    bundle.putString("key_pager_name", "");
                    ActivityUtils.startActivity(bundle, IntelligentChangeDetailActivity.class);
                    EventAnalytics.recordEvent("subjective_questions_ai_check_detail_click");
                } else {
                    ToastUtil.showText(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Auth errors get no toast here.
                if (!HttpUtil.isAuthError(error)) {
                    ToastUtil.showText(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
                // After the dialog is hidden, onLoadFailed fetches the question again.
                onLoadFailed();
            }
        });
    }

    /**
     * 请求参数
     */
    private HashMap<String, String> updateTitleText() {
        int userId = BaseApplication.getInstance().getUserId();
        BaseApplication.getInstance().getSecondCategoryId();
        countAnswers(true);
        countAnswers(false);
        getTotalCount();
        getAnsweredCount();
        List<Mydata> mydatas = new ArrayList<>();
        String myanswer="";
        for (Map.Entry<Integer, DoExameBean> answeredEntry : answeredMap.entrySet()) {
            DoExameBean answeredExameBean = answeredEntry.getValue();
            // doExameBean takes only counted entries, so it ends as the last counted entry
            // in answeredMap's iteration order.
            // Only type 4 entries with a non-empty answer count. If there are none, userAnswer is
            // sent as "".
            if (answeredExameBean.getType() != 4 || TextUtils.isEmpty(answeredExameBean.getMyanswer())) {
                continue;
            }
            Mydata mydata = new Mydata();
            mydata.setId(answeredExameBean.getId());
            mydata.setCheck(answeredExameBean.getMyanswer());
            mydatas.add(mydata);
            //只需要做答最后一条
            myanswer=answeredExameBean.getMyanswer();
            doExameBean = answeredExameBean;
        }
        // Take entries A (type 4, answer x), B (type 1) and C (type 4, empty answer): only A
        // counts, so userAnswer is x and doExameBean becomes A. If no entry counts, doExameBean
        // keeps its previous value, which may be null.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("userAnswer", String.valueOf(myanswer));
        params.put("questionId",String.valueOf(questionId));
        return params;
    }

    @Override
    protected String getModuleType() {
        return "10";
    }

    @Override
    public boolean isPositionMark() {
        return true;
    }
}
