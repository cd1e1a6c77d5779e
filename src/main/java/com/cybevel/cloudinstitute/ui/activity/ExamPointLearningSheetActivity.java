/*
 * Answer sheet screen for an exam point run. It takes the submit parameters, answered count,
 * titles, id and elapsed time from the intent and the question list from the cache, then shows the
 * answer sheet fragment. On submit it posts the parameters. A successful reply opens
 * ExamPointLearningResultActivity with the cached list, the reply and its flags, then closes this
 * page; otherwise the user stays here. Duration and practice statistics are reported on every
 * submit without waiting for the reply.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.OverYearsSheetBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamPointLearningSheetActivity extends DataBindingBaseActivity<OverYearsSheetBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题卡");
        Intent intent = getIntent();
        // Parameters built by the launching page and posted unchanged on submit.
        final HashMap<String, String> postParams = (HashMap<String, String>) intent.getSerializableExtra("testpage_post_params");
        final int answerCount = getIntent().getIntExtra("test_paper_answer_count", 0);
        final String titleName = getIntent().getStringExtra("titleName");
        final String chapterTitle = getIntent().getStringExtra("chapterTitle");
        final String testId = getIntent().getStringExtra("id");
        // Question list cached under this key before this page opened. It becomes the result
        // page's answer sheet.
        final ArrayList<DoExameBean> doExameBeanList = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");
        final DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstance(answerCount, true, true, true);

        long elapsedTime = getIntent().getLongExtra("time",0);
        // Final copy so the submit listener can use it; 0 when the extra is missing.
        final long time = elapsedTime;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, answerSheetFragment);
        // commitAllowingStateLoss lets the fragment swap go ahead even after state has been saved,
        // though the swap can then be lost when state is restored.
        transaction.commitAllowingStateLoss();
        answerSheetFragment.setOnSubmitListener(new DoExameAnswerSheetFragment.OnSubmitListener() {
            @Override
            public void onSubmit() {
                // The wait dialog stays up until onAfter hides it.
                showWaitDialog(R.string.progress_postdata);
                HttpUtil.post(ApiEndpoints.testItemsQuestionSubmit, postParams,new HttpUtil.HttpCallback<Base>() {
                    @Override
                    public void onResponse(Base response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Base base) {
                        // Only code 1 opens the result page. Any other code shows a failure toast,
                        // hides the wait dialog and stays on this sheet.
                        if (base != null && base.getCode() == 1) {
                            Intent intent = new Intent(activity, ExamPointLearningResultActivity.class);
                            Bundle bundleSub = new Bundle();
                            bundleSub.putSerializable("intent_key_do_exame_bean", doExameBeanList);
                            bundleSub.putSerializable("base", base);
                            // Stored as a Serializable but holds a String, so the result page's
                            // getStringExtra can read it.
                            bundleSub.putSerializable("testitemsId", String.valueOf(testId));
                            bundleSub.putSerializable("titleName", titleName);
                            bundleSub.putString("chapterTitle", chapterTitle);
                            // Both flags from the reply decide red envelope behaviour on the
                            // result page.
                            bundleSub.putBoolean("isHasAnswerRedEnvelopes", base.isHasAnswerRedEnvelopes());
                            bundleSub.putBoolean("isHasAuthorizationBinding", base.isHasAuthorizationBinding());
                            intent.putExtras(bundleSub);
                            // Listeners hear that the run is finished before the result page
                            // starts.
                            EventBus.getDefault().post(new DoExameFinishEvent());
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            // Closing the sheet means that going back from the results does not
                            // return here.
                            finish();
                        } else {
                            ToastUtil.show(activity, "提交失败,请重试!");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Auth errors get no toast here.
                        if (!HttpUtil.isAuthError(error)) {
                            ToastUtil.show(activity, "获取信息失败,请检查网络!");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Hides the wait dialog opened at submit.
                        hideWaitDialog();
                    }
                });
                // These reports run as soon as the request is queued, whether or not the submit
                // later succeeds.
                reportDuration(time,testId);
                StatisticsUtil.reportKnowledgePractice(activity, doExameBeanList.size(), answerCount);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    private void reportDuration(long elapsedTime, String testID) {
        // Zero or a negative time sends nothing. For example, 95 is sent as "95" under Duration,
        // tagged with the test id.
        if (elapsedTime > 0) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Duration", String.valueOf(elapsedTime));
            AnalyticsTracker.recordEvent("XIAOXI_STUDY_TESTINGCENTRE_DURATION", map, testID);
        }
    }
}
