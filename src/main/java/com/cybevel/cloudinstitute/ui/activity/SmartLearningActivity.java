/*
 * Runs a smart-practice paper on top of DoExameBaseActivity, with no timer. Questions come from
 * one of three sources. With a non-empty questionIdList, practiceList1 is called with those ids.
 * With no ids and no new-set flag, the cached previous paper is reused with its answers cleared.
 * Otherwise extractInfo is called. buildSubmitParams turns answeredMap and mainQuestions into the
 * request for both the submit and the answer card. A successful submit caches the paper under
 * "temp_test_paper_list" before opening the result page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为你定制 (smart practice): the questions picked in SmartLearningSettingNewActivity
 * ("questionIdList"), a new set ("intent_key_smart_learning_again" true, from the analysis page's
 * "换一组题") or the same set again, answers cleared ("重新做题"). Submitting opens
 * SmartLearningResultActivity; the answer card goes to SmartLearningSheetActivity.
 */
public class SmartLearningActivity extends DoExameBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("为你定制");
        // This paper shows no timer.
        setTimerVisible(false);
    }

    /**
     * Called once the question style sheet is loaded.
     */
    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        // Questions are requested only after the base class has handled this hook.
        loadQuestions();
    }

    private void loadQuestions() {
        ArrayList<Integer> questionIds = getIntent().getIntegerArrayListExtra("questionIdList");
        boolean newSet = getIntent().getBooleanExtra("intent_key_smart_learning_again", false);
        // The cache is tried only with no ids and no new-set flag, the "重新做题" case. If the cache
        // is empty, the code falls through to extractInfo.
        if ((questionIds == null || questionIds.isEmpty()) && !newSet) {
            // The cast relies on the stored value being an ArrayList of DoExameBean, as submit
            // stores it.
            ArrayList<DoExameBean> cached = (ArrayList<DoExameBean>) CacheManager.getInstance(activity)
                    .get("temp_test_paper_list");
            if (cached != null && !cached.isEmpty()) {
                for (DoExameBean bean : cached) {
                    // The cached objects are reset in place: the typed answer is emptied and every
                    // option is unchecked.
                    bean.setMyanswer("");
                    if (bean.getOpts() != null) {
                        for (DoExameBean.OptsBean option : bean.getOpts()) {
                            option.checked = false;
                        }
                    }
                }
                // Returning here skips the network request entirely.
                showQuestionList(cached);
                return;
            }
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        // Used when no ids were passed, for example for a new set.
        String url = ApiEndpoints.extractInfo;
        if (questionIds != null && !questionIds.isEmpty()) {
            // Ids are comma-joined, so [12, 7, 30] becomes "12,7,30", and the id-based endpoint is
            // used instead.
            params.put("question_id_list", TextUtils.join(",", questionIds));
            url = ApiEndpoints.practiceList1;
        }
        HttpUtil.post(url, params, new HttpUtil.HttpCallback<DoExameLearningBean>() {
            @Override
            public void onResponse(DoExameLearningBean response) {
                if (response != null && response.getCode() == 1) {
                    handleLearningResponse(response);
                } else {
                    // A null reply or a non-1 code shows the no-data state.
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void showQuestionList(List<DoExameBean> questions) {
        // The cached list is wrapped in a list bean with code 1, so handlePaperResponse treats it
        // like a successful server reply.
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(questions);
        DoExameListBean listBean = new DoExameListBean();
        listBean.setCode(1);
        listBean.setData(dataBean);
        handlePaperResponse(listBean);
    }

    @Override
    public void onSetCurrentItemFinished(boolean allQuestionsAnswered) {
        super.onSetCurrentItemFinished(allQuestionsAnswered);
        // confirmSubmit is told whether every question was answered, and submit runs only when the
        // user confirms.
        confirmSubmit(allQuestionsAnswered, new SubmitCallback() {
            @Override
            public void onConfirm() {
                submit();
            }
        });
    }

    /**
     * The answer card posts the same parameters from SmartLearningSheetActivity.
     */
    @Override
    protected HashMap<String, String> buildTestPostParams(Intent intent) {
        // The caller's intent is pointed at the answer-card screen, which receives the same
        // parameters as submit.
        intent.setClass(activity, SmartLearningSheetActivity.class);
        return buildSubmitParams();
    }

    private void submit() {
        // The dialog is hidden in onAfter.
        showWaitDialog(R.string.progress_postdata);
        HttpUtil.post(ApiEndpoints.practicePostExam, buildSubmitParams(), new HttpUtil.HttpCallback<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean response) {
                // Both code 1 and a non-null result are needed before moving on.
                if (response != null && response.getCode() == 1 && response.getResult() != null) {
                    // SmartLearningAnalysisActivity and "重新做题" read the paper back from here.
                    CacheManager.getInstance(activity).put("temp_test_paper_list", mainQuestions);
                    Intent intent = new Intent(activity, SmartLearningResultActivity.class);
                    // The whole response goes to the result page as an extra.
                    intent.putExtra("intent_key_smart_learning_result", response);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    // Closes this paper once the result page has been started.
                    finish();
                } else {
                    ToastUtil.show(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Auth errors produce no notice here.
                if (!HttpUtil.isAuthError(error)) {
                    ToastUtil.show(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }

    /**
     * One Mydata per answered question: the typed answer of a subjective question, otherwise the
     * checked option letters in option order.
     */
    private HttpParamsMap buildSubmitParams() {
        List<Mydata> answers = new ArrayList<>();
        // Only entries in answeredMap become Mydata, so unanswered questions send no answer.
        for (Map.Entry<Integer, DoExameBean> entry : answeredMap.entrySet()) {
            DoExameBean bean = entry.getValue();
            Mydata mydata = new Mydata();
            mydata.setId(bean.getId());
            // A type-4 question with a typed answer sends that text. A type-4 question with an
            // empty answer falls through to the option branch, which gives "" when nothing is
            // checked.
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                mydata.setCheck(bean.getMyanswer());
            } else {
                StringBuilder check = new StringBuilder();
                if (bean.getOpts() != null) {
                    for (DoExameBean.OptsBean option : bean.getOpts()) {
                        if (option.checked) {
                            // Checked options are appended in option order, so if getOpt returns
                            // "A" and "C" for the checked options, check is "AC".
                            check.append(option.getOpt());
                        }
                    }
                }
                mydata.setCheck(check.toString());
            }
            answers.add(mydata);
        }
        // question_ids lists every question in mainQuestions, answered or not, in paper order.
        int[] questionIds = new int[mainQuestions.size()];
        for (int i = 0; i < mainQuestions.size(); i++) {
            questionIds[i] = mainQuestions.get(i).getId();
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        // All the answers are sent as a single JSON string.
        params.put("answer_data", GsonProvider.getInstance().toJson(answers));
        params.put("question_ids", StringUtils2.arrayToString(questionIds));
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page "为你定制" starts here and ends in onPause.
        MobclickAgent.onPageStart("为你定制");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("为你定制");
        MobclickAgent.onPause(this);
    }

    /**
     * These overrides return fixed values for the base classes' hooks: module type "9", position
     * marking on, not sequential, and no swipe-back.
     */
    @Override
    public boolean isPositionMark() {
        return true;
    }

    @Override
    protected boolean isSequential() {
        return false;
    }

    @Override
    protected String getModuleType() {
        return "9";
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
