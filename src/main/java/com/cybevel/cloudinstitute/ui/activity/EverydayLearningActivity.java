/*
 * Runs the daily practice session on top of DoExameBaseActivity. It fetches the day's question
 * list for the current user and second category. It shows each question either in a chapter read
 * fragment or in an answer-analysis fragment, with the timer display hidden. Whenever the base
 * reports the current item finished, the user is asked to confirm. After a confirmed, successful
 * submission it opens the result screen with the questions and the server result, then closes
 * itself. buildPostParams is shared by submission and the answer-sheet hand-off, so both carry the
 * same answer payload.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.ui.fragment.AnswerAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadChapterFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadFragment;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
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
 * 每日一练界面
 *
 */
public class EverydayLearningActivity extends DoExameBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The timer display stays hidden even though postTimer is still sent once questions load.
        setTitle("每日一练");
        trackAnalytics("每日一练", "action_share_everyday");
        //隐藏中间的计时器
        setTimerVisible(false);
    }

    /**
     * Both fragment factories tag their fragment with the same action key,
     * "action_exercise_everyday".
     */
    @Override
    protected DoExameChildFragment createCustomFragment(DoExameBean doExameBean, int qSize, int
            position) {
        return AnswerAnalysisFragment.newInstance(
                "action_exercise_everyday", doExameBean, qSize, position);
    }

    @Override
    protected DoExameReadFragment createFragment(DoExameBean doExameBean, int qSize, int position) {
        return DoExameReadChapterFragment.newInstance("action_exercise_everyday",
                doExameBean, null, null, qSize, position);
    }

    /**
     * Redirects the caller's intent to the answer sheet screen and returns the same parameters
     * that submission posts, built from the current answeredMap and mainQuestions.
     */
    @Override
    protected HashMap<String, String> buildTestPostParams(Intent intent) {
        intent.setClass(activity, EverydayLearningSheetActivity.class);
        return buildPostParams();
    }

    /**
     * The base failure handling runs first, then the question list is requested again;
     * loadEverydayList is called only from this override in this class.
     */
    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        loadEverydayList();
    }

    /**
     * Called each time the base reports the current item finished; the network submission happens
     * only if the confirmation callback fires.
     */
    @Override
    public void onSetCurrentItemFinished(boolean allQuestionsAnswered) {
        super.onSetCurrentItemFinished(allQuestionsAnswered);
        confirmSubmit(allQuestionsAnswered, new SubmitCallback() {
            @Override
            public void onConfirm() {
                submitEverydayResult();
            }
        });
    }

    /**
     * 获取每日一练题目列表
     */
    private void loadEverydayList() {
        // User id and category id come from the application singleton and are sent as decimal
        // strings.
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
                    // Both branches pass the result, including null or a non-1 code, to
                    // handleLearningResponse; only a code-1 result also checks the list for the
                    // timer.
                    EverydayLearningActivity.this.handleLearningResponse(result);
                    //发送计时器指令
                    List<DoExameBean> lists = result.getList();
                    if (lists != null && lists.size() > 0) {
                        // The timer command is sent only when at least one question came back.
                        postTimer();
                    }
                } else {
                    EverydayLearningActivity.this.handleLearningResponse(result);
                }
            }


            @Override
            public void onErrorResponse(VolleyError e) {
                // A network failure switches the error layout to its network-error state.
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 提交每日一练结果
     */
    private void submitEverydayResult() {
        // The wait dialog shown here is hidden in onAfter.
        showWaitDialog();
        HttpUtil.post(ApiEndpoints.BASE_URL + ApiEndpoints.EVERYDAY_POST_OPT, buildPostParams(), new
                HttpUtil.HttpCallback<TestResultBean>() {
                    @Override
                    public void onResponse(TestResultBean result) {
                        handleResult(result);
                    }

                    public void handleResult(TestResultBean result) {
                        // Only code 1 moves on; any other result, including null, leaves the user
                        // on this screen with no message.
                        if (result != null && result.getCode() == 1) {
                            Map<String, String> params = new HashMap<>();

                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
                            // The questions travel under "intent_key_do_exame_bean" and the server
                            // result under "TestResultBean"; finish() afterwards drops the
                            // practice screen from the back stack.
                            bundle.putSerializable("intent_key_do_exame_bean", mainQuestions);
                            bundle.putSerializable("TestResultBean", result);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            finish();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Auth errors get no toast here.
                        if (!HttpUtil.isAuthError(e)) {
                            ToastUtil.show(activity, "获取信息失败,请检查网络!");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideWaitDialog();
                    }
                });
        // Runs right after post returns, without waiting for the callback, and reports the total
        // question count and the answered count.
        StatisticsUtil.reportDailyPractice(this, mainQuestions.size(), answeredMap.size());

    }

    /**
     * Builds category_id, uid, my_data and q_ids.
     */
    private HttpParamsMap buildPostParams(){
        List<Mydata> mapList = new ArrayList<>();
        for (Map.Entry<Integer, DoExameBean> itemEntry : answeredMap.entrySet()) {
            DoExameBean item = itemEntry.getValue();
            // A type-4 question with non-empty text sends that text unchanged; a type-4 question
            // with empty text falls through to the option branch.
            if (item.getType() == 4
                    && !TextUtils.isEmpty(item.getMyanswer())) {
                Mydata mydata = new Mydata();
                mydata.setId(item.getId());
                mydata.setCheck(item.getMyanswer());
                mapList.add(mydata);
            } else {
                // Otherwise the answer is the checked option labels joined in list order. For
                // example, options A, B, C, D with B and D checked give "BD", and none checked
                // gives "".
                List<DoExameBean.OptsBean> optList = item.getOpts();
                String myAnswer = "";
                for (DoExameBean.OptsBean optBean : optList) {
                    if (optBean.checked) {
                        myAnswer += optBean.getOpt();
                    }
                }
                Mydata mydata = new Mydata();
                mydata.setId(item.getId());
                mydata.setCheck(myAnswer);
                mapList.add(mydata);
            }
        }
        // q_ids lists every question id in mainQuestions order, answered or not, while my_data
        // covers only answeredMap entries.
        int size = mainQuestions.size();
        int[] qIds = new int[size];
        for (int i = 0; i < size; i++) {
            DoExameBean q = mainQuestions.get(i);
            qIds[i] = q.getId();
        }
        // my_data is the Gson JSON array of the collected Mydata objects.
        String postAnswer = GsonProvider.getInstance().toJson(mapList);
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("category_id", String.valueOf(secondCategoryId));
        params.put("uid",String.valueOf(userId));
        params.put("my_data", String.valueOf(postAnswer));
        params.put("q_ids", String.valueOf(StringUtils2.arrayToString(qIds)));
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause calls are paired so the analytics page span matches this
        // screen's visible time.
        MobclickAgent.onPageStart("每日一练");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("每日一练");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean isPositionMark() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to confirmExit and super is not called for it, so leaving goes
        // through the prompt logic below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void confirmExit() {
        // The prompt appears only when a paper is loaded and at least one question is answered;
        // otherwise the screen closes at once.
        if (testPaper != null && getAnsweredCount() != 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("确定要退出练习？");
            builder.setMessage("退出后不保存做题记录");
            // The positive button is labelled cancel and only dismisses, while the negative button
            // is labelled confirm and finishes the activity.
            builder.setPositiveButton(R.string.cancel, new android.content.DialogInterface
                    .OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.confirm, new android.content.DialogInterface
                    .OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    dialog.dismiss();
                }
            });
            CustomDialog dialog = builder.create();
            dialog.show();
            // The button text colours are applied through the builder after show().
            builder.setLeftTextColor(R.color.y_bg_main_blue);
            builder.setRightTextColor(R.color.tab_main_text1);
        } else {
            finish();
        }
    }

    @Override
    protected boolean isSequential() {
        return false;
    }

    @Override
    protected String getModuleType() {
        return "2";
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
