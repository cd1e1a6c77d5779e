/*
 * Turns the daily practice result from the intent into the shared result view. onCreate maps
 * counts, rates and error categories from TestResultBean into a TestResultCommonBean. It adds the
 * answered questions and the current user's avatar and name, then hands the bean to the parent's
 * showResult. loadTestitems opens the analysis screen with the selected position and the same
 * result. The resume and pause methods report this page's start and end to Umeng analytics.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 每日一练结果：today's daily practice result ("TestResultBean" extra), after submitting it or when
 * it was already done ("done"). The answered questions ("intent_key_do_exame_bean") fill the
 * answer sheet when the practice was just submitted. The analysis buttons open
 * EverydayLearningAnalysisActivity.
 */
public class EverydayLearningResultActivity extends TestResultActivity {

    /**
     * Kept as a field because loadTestitems passes it on. It is null when the extra is missing,
     * and the bean then gets no counts or categories.
     */
    private TestResultBean testResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testResult = (TestResultBean) getIntent().getSerializableExtra("TestResultBean");
        List<DoExameBean> sheetList = (List<DoExameBean>) getIntent().getSerializableExtra("intent_key_do_exame_bean");

        TestResultCommonBean commonBean = new TestResultCommonBean();
        if (testResult != null) {
            Result result = testResult.getResult();
            if (result != null) {
                int rightCount = result.getRight_count();
                int noAnswerCount = result.getNot_count();
                commonBean.setCorrectRate(result.getRight_rate());
                commonBean.setDefeatRate(result.getBeatPercent());
                commonBean.setRightCount(rightCount);
                commonBean.setNoAnswerCount(noAnswerCount);
                // The total is the sum of right, wrong and unanswered, so 6 right, 3 wrong and 1
                // unanswered give 10.
                commonBean.setTotal(rightCount + result.getError_count() + noAnswerCount);
            }
            commonBean.setErrorCategoryList(testResult.getErrorCategoryList());
        }
        // Set even when the extra is absent, so the bean may carry a null sheet list.
        commonBean.setSheetList(sheetList);
        commonBean.setShareTypeName("每日一练");
        // Without a logged-in user the bean keeps no avatar or name.
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            commonBean.setUserAvatar(user.getAvatar());
            commonBean.setUserName(user.getNick_name());
        }
        showResult(commonBean);
    }

    @Override
    public void loadTestitems(int isAll) {
        super.loadTestitems(isAll);
        Intent intent = new Intent(this, EverydayLearningAnalysisActivity.class);
        intent.putExtra("position", getSelectedPosition());
        // 1 opens the full analysis and 0 only the wrong questions.
        intent.putExtra("is_all", isAll);
        // The same result object is passed on, so the analysis screen sees exactly what this
        // screen shows.
        intent.putExtra("TestResultBean", testResult);
        startActivity(intent);
    }

    @Override
    public String[] getAnalyticsParams() {
        return new String[]{"每日一练结果页", "action_share_everyday"};
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so Umeng can pair them; this name
        // differs from the one in getAnalyticsParams.
        MobclickAgent.onPageStart("每日一练测试结果页");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("每日一练测试结果页");
        MobclickAgent.onPause(activity);
    }
}
