/*
 * Shows the score screen for a finished smart practice set. onCreate sorts each cached question as
 * right, wrong or blank, collects the ids of each group and writes the result into is_do on the
 * question's first option. It builds a TestResultCommonBean from the serializable result extra and
 * the current user, then calls showResult. Finally it asks the server for recommended exercises,
 * and a dialog shows them when cognition is 1. Choosing to view answers opens
 * SmartLearningAnalysisActivity with the selected position and the is_all flag. The public hooks
 * getAnalysisClass, getShareTypeName and isShowExerciseDialog let subclasses change the target
 * screen, the share label and the recommendation step.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.smartlearning.SmartExerciseOutcomeBean;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.model.SmartLearningModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.SmartExerciseDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SmartLearningResultActivity extends TestResultActivity {

    /**
     * These lists are filled in onCreate before requestExerciseOutcome sends them, so the loop
     * must stay ahead of that call.
     */
    private ArrayList<Integer> rightIds;
    private ArrayList<Integer> wrongIds;
    private ArrayList<Integer> blankIds;
    private SmartLearningModel model;
    private SmartExerciseDialog exerciseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通知刷新智能练习设置
        EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());

        //认知程度
        int cognition = SpUtils.getInt(activity, "cognition");
        ArrayList<DoExameBean> sheetList = (ArrayList<DoExameBean>) CacheManager.getCacheUtils(activity)
                .getObject("temp_test_paper_list");
        rightIds = new ArrayList<>();
        wrongIds = new ArrayList<>();
        blankIds = new ArrayList<>();
        for (DoExameBean examBean : sheetList) {
            String myAnswer = examBean.getMyanswer();
            String answer = examBean.getPic_answer();
            int is_do;
            // The blank check comes first, so a question whose correct answer is empty counts as
            // blank even when the user answered it. The mapping is -1 for blank, 1 for right and 0
            // for wrong. For example, "AC" against "AC" gives 1 and adds the id to rightIds.
            if (TextUtils.isEmpty(myAnswer) || TextUtils.isEmpty(answer)) {//未做
                is_do = -1;
                blankIds.add(examBean.getId());
            } else if (answer.equals(myAnswer)) {//正确
                is_do = 1;
                rightIds.add(examBean.getId());
            } else {//错误
                is_do = 0;
                wrongIds.add(examBean.getId());
            }
            List<DoExameBean.OptsBean> opts = examBean.getOpts();
            // A question with no options gets a single placeholder option to carry is_do;
            // otherwise only the first option's is_do is overwritten.
            if (opts == null || opts.size() == 0) {
                opts = new ArrayList<>();
                DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                optsBean.is_do = is_do;
                opts.add(optsBean);
                examBean.setOpts(opts);
            } else {
                opts.get(0).is_do = is_do;
            }
        }
        SmartLearningPostBean postBean = (SmartLearningPostBean)
                getIntent().getSerializableExtra("intent_key_smart_learning_result");
        SmartLearningPostBean.ResultBean result = postBean.getResult();
        float correctRate = result.getRight_rate();
        int errorCount = result.getError_count();
        int rightCount = result.getRight_count();
        int noAnswerCount = result.getNot_count();
        // The total is summed from the server counts, not from the size of sheetList. For example,
        // 3 wrong, 5 right and 2 blank give a total of 10.
        int total = errorCount + rightCount + noAnswerCount;
        TestResultCommonBean commonBean = new TestResultCommonBean();
        commonBean.setCorrectRate(correctRate);
        commonBean.setErrorCategoryList(postBean.getErrorCategoryList());
        commonBean.setNoAnswerCount(noAnswerCount);
        commonBean.setTotal(total);
        commonBean.setRightCount(rightCount);
        commonBean.setSheetList(sheetList);
        commonBean.setShareTypeName(getShareTypeName());
        // Avatar and nickname are set only when a current user exists; otherwise they are left
        // unset on the bean.
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            commonBean.setUserAvatar(user.getAvatar());
            commonBean.setUserName(user.getNick_name());
        }
        showResult(commonBean);

        // This returns true here, so the request always runs unless a subclass overrides the hook.
        if (isShowExerciseDialog()) {
            //请求获取智能习题结果
            requestExerciseOutcome(cognition);
        }
    }

    public Class getAnalysisClass(Intent intent) {
        return SmartLearningAnalysisActivity.class;
    }

    @Override
    public String[] getAnalyticsParams() {
        return new String[]{"试题结果页", "action_share_test"};
    }

    /**
     * The analysis screen reads these extras as "position" and "is_all"; an isAll of 0 there means
     * wrong-only.
     */
    @Override
    public void loadTestitems(int isAll) {
        super.loadTestitems(isAll);
        Intent intent = new Intent();
        intent.putExtra("position", getSelectedPosition());
        intent.putExtra("is_all", isAll);
        intent.setClass(this, getAnalysisClass(intent));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("智能练习测试结果页");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("智能练习测试结果页");
        MobclickAgent.onPause(activity);
    }

    /**
     * 获取智能习题的推荐结果
     */
    public void requestExerciseOutcome(int cognition) {
        // When cognition is not 1 or the activity is no longer alive, no new dialog is created but
        // the request is still sent. The callbacks only update a dialog that is non-null and
        // currently showing.
        if (cognition == 1 && ActivityUtils2.isActivityAlive(activity)) {
            //认知程度为 1 时先弹出对话框
            exerciseDialog = new SmartExerciseDialog(activity);
            exerciseDialog.show();
        }
        model = new SmartLearningModel();
        model.getSmartExerciseOutcome(rightIds, wrongIds, blankIds, new HttpUtil.HttpCallback<SmartExerciseOutcomeBean>() {
            @Override
            public void onResponse(SmartExerciseOutcomeBean response) {
                handleExerciseOutcome(response);
            }

            public void handleExerciseOutcome(SmartExerciseOutcomeBean outcomeBean) {
                // A result is valid only with code 1 and a non-empty data list. A null response,
                // an empty list or another code shows the error page, just as a network error
                // does.
                boolean isValidResult = outcomeBean != null && outcomeBean.getCode() == 1 && outcomeBean.getData() != null && outcomeBean.getData().size() > 0;
                if (isValidResult) {//获取到有效的数据
                    if (exerciseDialog != null && exerciseDialog.isShow()) {
                        exerciseDialog.setData(outcomeBean.getData());
                    }
                } else {
                    if (exerciseDialog != null && exerciseDialog.isShow()) {
                        exerciseDialog.showErrorPage();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (exerciseDialog != null && exerciseDialog.isShow()) {
                    exerciseDialog.showErrorPage();
                }
            }
        });
    }

    @Override
    public boolean isSheetAnalysisEnabled() {
        return true;
    }

    @Override
    public boolean isAnswerSheetEnabled() {
        return false;
    }

    /**
     * This label is stored in the result bean as its share type name.
     */
    public String getShareTypeName() {
        return "智能练习";
    }

    /**
     * 是否显示智能推题页面(默认开启)
     */
    public boolean isShowExerciseDialog() {
        return true;
    }
}
