/*
 * Shows the daily practice analysis. Once the shared CSS has loaded, it reads the TestResultBean
 * passed by the caller. It then fetches the same daily question list as the practice screen and
 * copies the user's recorded answers onto it. The list is handed to the base activity opened at
 * the requested position. In wrong-answer mode, markUserAnswers also drops questions before
 * display. The left button restarts practice and broadcasts a FinishEvent, and the right button
 * returns to MainActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 每日一练解析界面
 *
 */
public class EverydayLearningAnalysisActivity extends DoExameBaseActivity {

    /** 1. 查看全部解析  0. 查看错题解析 */
    private int showAllMode;
    /**
     * Index read from the "position" extra, default 0, assigned to currentItem before the list is
     * handed to the base.
     */
    private int startPosition;
    private TestResultBean testResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "is_all" defaults to 1, so a missing extra means all analysis; any value other than 1
        // gets the wrong-answer title.
        showAllMode = getIntent().getIntExtra("is_all", 1);
        startPosition = getIntent().getIntExtra("position", 0);
        setTitle(showAllMode == 1 ? "全部解析" : "错题解析");
        // testResult is assigned only inside the CSS callback, and the first load starts from
        // there, because markUserAnswers reads it.
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean bean) {
                //获取做题结果界面传递过来的测试结果
                testResult = (TestResultBean) getIntent().getSerializableExtra("TestResultBean");
                loadAnalysisData();
            }
        });
        // Retrying from the error layout repeats the whole question request.
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                loadAnalysisData();
            }
        });
        trackAnalytics("试题解析页", "action_share_everyday");
    }

    private void loadAnalysisData() {
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        int studentId = BaseApplication.getInstance().getUserId();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(secondCategoryId));
        params.put("uid", String.valueOf(studentId));
        HttpUtil.post(ApiEndpoints.EVERYDAY_Q_LIST2, params, new HttpUtil
                .HttpCallback<DoExameLearningBean>() {

            @Override
            public void onResponse(DoExameLearningBean result) {
                onLearningLoaded(result);
            }

            public void onLearningLoaded(DoExameLearningBean result) {
                //获取测试题
                if (result != null && result.getCode() == 1) {
                    List<DoExameBean> lists = result.getList();
                    // Answers are marked, the list may shrink, and currentItem is set, all before
                    // handleLearningResponse, so the base receives the filtered list and start
                    // position.
                    markUserAnswers(lists);
                    currentItem = startPosition;
                    EverydayLearningAnalysisActivity.this.handleLearningResponse(result);
                } else {
                    EverydayLearningAnalysisActivity.this.handleLearningResponse(result);
                }
            }


            @Override
            public void onErrorResponse(VolleyError e) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected void onAnalysisLeftClicked() {
        // Opens a fresh practice screen and finishes this one, then posts a FinishEvent with type
        // 1 on the default EventBus for any subscribers.
        Intent intent = new Intent(this, EverydayLearningActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
        FinishEvent event = new FinishEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onAnalysisRightClicked() {
        super.onAnalysisRightClicked();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);

    }

    @Override
    protected String getModuleName() {
        return "everyday_practise_result_analysis";
    }

    @Override
    protected String getAnalysisLeftText() {
        return "重新做题";
    }

    @Override
    protected String getAnalysisRightText() {
        return "完成";
    }

    @Override
    protected String getDurationEventName() {
        return "xiaoxi_study_testingcentre_excercise_duration";
    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    protected String getModuleType() {
        return "2";
    }

    @Override
    protected boolean isSequential() {
        return false;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    /**
     * For each question in the test result, scans the whole fetched list for the same id and
     * copies its myanswer; fetched questions with no match keep their own value.
     */
    private void markUserAnswers(List<DoExameBean> allQuestions) {
        List<Question> qList = testResult.getQuestionList();
        for (Question question : qList) {
            int qId = question.getId();
            String userAnswer = question.getMyanswer();
            for (int i=0; i<allQuestions.size(); ++i) {
                DoExameBean item = allQuestions.get(i);
                if (item.getId() == qId) {
                    item.setMyanswer(userAnswer);
                    // In mode 0, matched questions whose is_do is non-zero are removed. The i--
                    // stops the loop skipping the element that shifts into slot i: in [q1, q2,
                    // q3], removing q2 at i=1 sets i to 0, ++i makes it 1, and q3 is checked next.
                    if (showAllMode == 0
                            && question.getIs_do() != 0) {
                        allQuestions.remove(i--);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean isExamMode() {
        return true;
    }
}
