/*
 * Shows the answer sheet for a past-year paper and submits the answers. onCreate reads the paper,
 * the simulation flag, the group-buying id and a prepared map of post parameters from the
 * launching Intent, then places a DoExameAnswerSheetFragment into fl_content. When the fragment
 * reports a submit, the stored parameters are posted to the server. A response with code 1 records
 * the paper locally and then shows either a success dialog (simulation) or
 * OverYearsResultActivity. Both paths post EventBus events so other screens refresh or close
 * before this one finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.BarUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.OverYearsSheetBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.simulation.CloseOverYearActivityEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentSimulationEvent;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.DataIntent;
import com.cybevel.cloudinstitute.view.dialog.simulation.CommitTestSuccessDialog;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 往年答题卡
 */
public class OverYearsSheetActivity extends DataBindingBaseActivity<OverYearsSheetBinding> {
    /**
     * Read from the isSimulation extra, false when absent; decides whether a successful submit
     * ends in the success dialog or in the result screen.
     */
    protected boolean isSimulation;
    /**
     * Only sent back inside RefreshCurrentSimulationEvent on the simulation path; 0 when the extra
     * is missing.
     */
    protected int groupBuyingId;
    /**
     * Read in onCreate and used after a successful submit for its id, which keys the local
     * continue state and is passed to the result screen.
     */
    private DoExameListBean.TestPaperBean testPaper;

    @Override
    protected int getLayoutId() {
        // The answer sheet fragment is placed into fl_content, so this layout has to contain that
        // container.
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("答题卡");
        BarUtils.setStatusBarLightMode(this, true);
        testPaper = (DoExameListBean.TestPaperBean) getIntent().getSerializableExtra("test_paper_pager");
        DoExameListBean.TestPaperBean mTestPaperBean = (DoExameListBean.TestPaperBean) DataIntent.getInstance().getData("mTestPaperBean");
        isSimulation = getIntent().getBooleanExtra("isSimulation", false);//判断是不是模考
        groupBuyingId = getIntent().getIntExtra("groupBuyingId", 0);
        // The request body is built by the launching screen; this activity posts it unchanged on
        // submit.
        HashMap<String, String> postParams = (HashMap<String, String>) getIntent().getSerializableExtra("testpage_post_params");

        int answerCount = getIntent().getIntExtra("test_paper_answer_count", 0);
        // answerCount is passed to the fragment and is also reported next to the fragment's total
        // count in the statistics call below.
        DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstance(answerCount, true, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, answerSheetFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost that the transaction may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();

        answerSheetFragment.setOnSubmitListener(() -> {
            // The wait dialog shown here is hidden again in onAfter below.
            showWaitDialog(R.string.progress_postdata);
            HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.questionPostOpt1, postParams,
                    new HttpUtil.HttpCallback<PostExamBean>() {
                        @Override
                        public void onResponse(PostExamBean response) {
                            handlePostResult(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError e) {
                            // Auth errors get no toast here; any other failure asks the user to
                            // retry.
                            if (!HttpUtil.isAuthError(e)) {
                                ToastUtil.show(activity, "网络连接失败,请重试");
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            hideWaitDialog();
                        }

                        private void handlePostResult(PostExamBean examBean) {
                            // Only code 1 counts as success; a null body or any other code shows
                            // the resubmit toast. Continue type 2 is saved for the paper id before
                            // the branch, so both simulation and normal submits record it.
                            if (examBean != null && examBean.getCode() == 1) {
                                new DoExameModel(activity).saveLocalContinueType(String.valueOf(
                                        testPaper.getId()), 2);
                                if (isSimulation) {
                                    CommitTestSuccessDialog dialog = new CommitTestSuccessDialog(OverYearsSheetActivity.this);
                                    dialog.setBindOkListener(new CommitTestSuccessDialog.BindOkListener() {
                                        @Override
                                        public void clickOk() {
                                            // Both events go out only after the user confirms the
                                            // dialog, and then this screen closes.
                                            EventBus.getDefault().post(new RefreshCurrentSimulationEvent(groupBuyingId));//刷新详情数据
                                            EventBus.getDefault().post(new CloseOverYearActivityEvent());//关闭往年、继续刷题、模考的做题布局
                                            finish();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    Intent resultIntent = new Intent(
                                            activity, OverYearsResultActivity.class);
                                    resultIntent.putExtra("testpaperId", String.valueOf(testPaper.getId()));
                                    resultIntent.putExtra("isHasAnswerRedEnvelopes", examBean.isHasAnswerRedEnvelopes());//是否有 答题红包
                                    resultIntent.putExtra("isHasAuthorizationBinding", examBean.isHasAuthorizationBinding());

                                    // Tells the result screen it was opened straight after a
                                    // submission.
                                    resultIntent.putExtra("first", true);
                                    startActivity(resultIntent);
                                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                                    EventBus.getDefault().post(new DoExameFinishEvent());
                                    // Set right after startActivity so the transition applies to
                                    // the switch to the result screen.
                                    overridePendingTransition(R.anim.in_trans,
                                            R.anim.out_trans);
                                    finish();
                                }
                            } else {
                                ToastUtil.show(activity, "提交失败，请重新提交");
                            }
                        }
                    });
            // Runs on every submit tap, outside the callback, so the report is sent whether or not
            // the post later succeeds.
            StatisticsUtil.reportTestResult(activity, answerSheetFragment.getTotalCount(), answerCount);
        });
    }
}
