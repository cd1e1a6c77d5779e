/*
 * Runs a timed past-paper exam screen on top of DoExameBaseActivity, sharing that base's
 * answeredMap, countdownMillis and totalMillis. onCreate reads the launch extras into fields, sets
 * up the trial-membership banner from an Experience, and routes title-bar back presses the same
 * way onKeyDown routes the hardware back key. Leaving the screen either saves progress
 * (setupTabLayout), asks to abandon (type 1), or goes through onSetCurrentItemFinished to
 * updateTitleText, which posts the answers with the elapsed time. A successful post shows a
 * success dialog in simulation mode and otherwise opens OverYearsResultActivity. When the paper
 * fails to load, onLoadFailed falls back to a cached copy, and setupPager can restore saved
 * answers before showTestPaper starts the timer.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Experience;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.data.MyLocalData;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.databinding.ExamDrawerBindingBase;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.simulation.CloseOverYearActivityEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentSimulationEvent;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.GetListAnswerModel;
import com.cybevel.cloudinstitute.model.intelligence.IntelligenceModel;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.ExamReportUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil.HttpCallback;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.exam.ExamVipDialog;
import com.cybevel.cloudinstitute.view.dialog.simulation.CommitTestSuccessDialog;
import com.cybevel.cloudinstitute.view.dialog.simulation.SimulationTimeIndicateDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.gen.DbManager;
import com.cybevel.yidian.gen.MyLocalDataDao;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OverYearsActivity extends DoExameBaseActivity {
    /**
     * Comes from the "isSimulation" extra and decides the simulation-only dialogs and auto-submit;
     * the elapsed-time formulas below use the base class's isSimulation instead.
     */
    protected boolean isSimulation2;
    protected int groupBuyingId2;
    protected String testPaperId;
    private Experience experience2;
    private DoExameModel doExameModel;
    /**
     * From the "type" extra; 1 means every question must be answered before submitting, and it
     * also makes submit or abandon report to IntelligenceModel.
     */
    private int type = 0;
    private SimulationTimeIndicateDialog timeIndicateDialog;
    private IntelligenceModel intelligenceModel;
    /**
     * From the "bookId" extra, -1 when absent; only passed on to commitTestPaper.
     */
    private int bookId;
    /**
     * While this dialog is showing, onKeyDown swallows the back key so the user must go through
     * its OK button.
     */
    protected CommitTestSuccessDialog commitSuccessDialog;
    private List<DoExameBean> questions;
    private String moduleType;

    @Override
    protected String getModuleType() {
        // The stored value is cached in the field, and a null or empty value is replaced by "" so
        // callers never get null.
        moduleType = SpUtils.getString(activity, "moduleType");
        if (StringUtils2.isEmpty(moduleType)) {
            moduleType = "";
        }
        return moduleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        experience2 = (Experience) getIntent().getSerializableExtra("experience");
        groupBuyingId2 = getIntent().getIntExtra("groupBuyingId", 0);
        testPaperId = getIntent().getStringExtra("testpaperId");
        isSimulation2 = getIntent().getBooleanExtra("isSimulation", false);
        type = getIntent().getIntExtra("type", 0);
        bookId = getIntent().getIntExtra("bookId", -1);
        // Without an Experience extra, none of the trial banner setup below runs and the layout
        // keeps its defaults.
        if (null != experience2) {
            ((ExamDrawerBindingBase) binding).tvOpenVip.setOnClickListener(view -> {
                XiaoxiAnalytics.recordXiaoxiEvent("real_question_in_AIdetection_openup_click");
                startActivity(new Intent(activity,
                        SecondVipDetailActivity.class));
            });
            // The banner is hidden when status is 0 or the user is already VIP. Otherwise it is
            // shown, and userStatus 0 means the trial is used up.
            if (experience2.getStatus() == 0) {
                ((ExamDrawerBindingBase) binding).llProbation.setVisibility(View.GONE);
            } else if (experience2.getUserVip() == 1) {
                ((ExamDrawerBindingBase) binding).llProbation.setVisibility(View.GONE);
            } else {
                ((ExamDrawerBindingBase) binding).llProbation.setVisibility(View.VISIBLE);
                if (experience2.getUserStatus() == 0) {
                    // The dialog's finish callback closes this activity, so dismissing it also
                    // leaves the exam.
                    ExamVipDialog dialog = new ExamVipDialog(activity);
                    dialog.setType(2);
                    dialog.setListener(new ExamVipDialog.DismissDialogListener() {
                        @Override
                        public void finish() {
                            OverYearsActivity.this.finish();
                        }
                    });
                    dialog.show();
                    ((ExamDrawerBindingBase) binding).countDownView.setNormalText("您免费试用机会已到，立即开通会员畅享专属权益");
                } else {
                    // getExpires is a millisecond timestamp, and startCountDown takes it as a
                    // formatted date-time string, so it is turned into that text first.
                    Date date = new Date();
                    date.setTime(experience2.getExpires());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String s = sdf.format(date);
                    ((ExamDrawerBindingBase) binding).countDownView.setPostfixString(" 免费体验机会 立即开通会员畅享九大权益");
                    ((ExamDrawerBindingBase) binding).countDownView.setPrefixString("您还拥有 ");
                    ((ExamDrawerBindingBase) binding).countDownView.startCountDown(s);
                    // The countdown text view lives in a RelativeLayout, so its params can be cast
                    // and given a vertical-centering rule.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                            ((ExamDrawerBindingBase) binding).countDownView.getmTvCountDown().getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    ((ExamDrawerBindingBase) binding).countDownView.getmTvCountDown().setLayoutParams(lp);
                    ((ExamDrawerBindingBase) binding).countDownView.setCountDownTextColor(R.color.shape_text_color);
                }
            }
        }
        // Returning true consumes the press; false lets the title bar do its default back action.
        // The checks run in a fixed order: simulation first, then type 1, then saving progress.
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                if (isSimulation2) {
                    // In simulation mode, back does not leave; it starts the submit flow instead.
                    onSetCurrentItemFinished(false);
                    return true;
                }
                if (type == 1) {
                    // In type 1 mode, back opens an abandon-or-continue prompt. Abandoning reports
                    // type 0 through refreshPager and then finishes.
                    timeIndicateDialog = new SimulationTimeIndicateDialog(activity);
                    timeIndicateDialog.setLeftText("放弃测试");
                    timeIndicateDialog.setRightText("继续作答");
                    timeIndicateDialog.setSubTitleText("");
                    timeIndicateDialog.setLeftListener(() -> {
                        refreshPager(0);
                        timeIndicateDialog.dismiss();
                        finish();
                    });
                    timeIndicateDialog.setRightListener(() ->
                            timeIndicateDialog.dismiss());
                    timeIndicateDialog.show();
                    TextView textView = timeIndicateDialog.getTvTitle();
                    // The title is filled in after show(), and only the unanswered count is
                    // colored. For example, with 3 unanswered the title reads the prefix, a
                    // colored "3", then the suffix.
                    String countStr = String.valueOf(getUnansweredCount());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));
                    SpannableString spannableString = new SpannableString(countStr);
                    spannableString.setSpan(foregroundColorSpan, 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText("还需回答 ");
                    textView.append(spannableString);
                    textView.append(" 道题目才能完成测试");
                    return true;
                }
                // When some answers exist outside exam mode, progress is saved and setupTabLayout
                // finishes the activity only on success.
                if (answeredMap.size() > 0 && !isExamMode()) {
                    setupTabLayout();
                    return true;
                }
                return false;
            }
        });
        // The models are created after the listener is set, but they are only used from callbacks
        // that run later.
        intelligenceModel = new IntelligenceModel();
        doExameModel = new DoExameModel(this);
        trackAnalytics("试题答题页", "action_share_test");
    }

    @Override
    protected void onDestroy() {
        // The prompt may still be open, so it is dismissed before the window's activity goes away.
        if (timeIndicateDialog != null) {
            timeIndicateDialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected HashMap<String, String> buildTestPostParams(Intent postData) {
        // These extras send the next screen to OverYearsSheetActivity along with the paper and the
        // simulation context.
        postData.putExtra("groupBuyingId", groupBuyingId2);
        postData.putExtra("isSimulation", isSimulation2);
        postData.putExtra("test_paper_pager", testPaper);
        postData.setClass(activity, OverYearsSheetActivity.class);
        // In simulation the countdown runs down, so elapsed = total − remaining; for example,
        // 7,200,000 total and 1,800,000 left gives 5,400,000. Otherwise countdownMillis is used
        // directly as the elapsed value.
        int allCount = isSimulation ? totalMillis - countdownMillis : countdownMillis;
        return doExameModel.getPostParams(testPaperId, allCount, answeredMap);
    }

    @Override
    protected void onCountdownFinished() {
        super.onCountdownFinished();
        // When time runs out in simulation, the submit flow starts on its own.
        if (isSimulation2) {
            onSetCurrentItemFinished(false);
        }
    }

    @Override
    protected void onCountdownWarning() {
        super.onCountdownWarning();
        if (isSimulation2) {
            // This dialog sets only a left action, which goes to the submit flow; no right
            // listener is set.
            timeIndicateDialog = new SimulationTimeIndicateDialog(this);
            timeIndicateDialog.setTitleText("温馨提醒");
            timeIndicateDialog.setLeftText("确定交卷");
            timeIndicateDialog.setRightText("继续作答");
            timeIndicateDialog.setSubTitleText("距离考试结束还有30分钟，请继续加油哦");
            timeIndicateDialog.setLeftListener(new SimulationTimeIndicateDialog.LeftListener() {
                @Override
                public void bindLeft() {
                    onSetCurrentItemFinished(false);
                }
            });
            timeIndicateDialog.show();
        }
    }

    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        // The cache key comes from the "testpageid_cache_key" extra. A null cached paper shows an
        // error and closes the screen, while a hit goes through the same setupPager path.
        CacheManager.load(this, getIntent().getStringExtra("testpageid_cache_key"), new CacheManager.CacheCallback<DoExameListBean>() {
            @Override
            public void onResult(DoExameListBean result) {
                super.onResult(result);
                if (result == null) {
                    ToastUtil.showMessage(activity, "获取数据错误");
                    OverYearsActivity.this.finish();
                    return;
                }
                setupPager(result);
            }
        });
    }

    /**
     * Reports the paper to IntelligenceModel with type 0 when abandoning and 1 when submitting.
     * Both callbacks are empty, so the result of the report is ignored.
     */
    private void refreshPager(int type) {
        intelligenceModel.commitTestPaper(testPaperId, bookId, type, new IntelligenceModel.CommitTestPaperListener() {
            @Override
            public void faild(int type) {
            }

            @Override
            public void success(int type) {
            }
        });
    }

    @Override
    public void onSetCurrentItemFinished(boolean isScroll) {
        super.onSetCurrentItemFinished(isScroll);
        // In type 1 mode, submission goes straight to updateTitleText only when nothing is
        // unanswered. Otherwise the abandon prompt is shown and nothing is posted.
        if (type == 1) {
            if (getUnansweredCount() == 0) {
                updateTitleText();
            } else {
                timeIndicateDialog = new SimulationTimeIndicateDialog(this);
                timeIndicateDialog.setLeftText("放弃测试");
                timeIndicateDialog.setRightText("继续作答");
                timeIndicateDialog.setSubTitleText("");
                timeIndicateDialog.setLeftListener(() -> {
                    refreshPager(0);
                    timeIndicateDialog.dismiss();
                    finish();
                });
                timeIndicateDialog.setRightListener(() ->
                        timeIndicateDialog.dismiss());
                timeIndicateDialog.show();
                TextView textView = timeIndicateDialog.getTvTitle();
                String countStr = String.valueOf(getUnansweredCount());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));
                SpannableString spannableString = new SpannableString(countStr);
                spannableString.setSpan(foregroundColorSpan, 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText("还需回答 ");
                textView.append(spannableString);
                textView.append(" 道题目才能完成测试");
            }
        } else {
            // Every branch calls confirmSubmit with a callback that runs updateTitleText. Only the
            // simulation branch with no answers returns early and skips the log line.
            if (getAnsweredCount() == 0) {
                if (isSimulation2) {
                    confirmSubmit(isScroll, new SubmitCallback() {
                        @Override
                        public void onConfirm() {
                            updateTitleText();
                        }
                    });
                    return;
                }
                confirmSubmit(isScroll, new SubmitCallback() {
                    @Override
                    public void onConfirm() {
                        updateTitleText();
                    }
                });
            } else {
                confirmSubmit(isScroll, new SubmitCallback() {
                    @Override
                    public void onConfirm() {
                        updateTitleText();
                    }
                });
            }
            Log.i("postDialog: ", isScroll + " ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The success dialog's OK button is the only way out while it is showing.
            if (commitSuccessDialog != null
                    && commitSuccessDialog.isShow()) {
                return true;
            }
            // The hardware back key is checked in the same order as the title-bar listener in
            // onCreate.
            if (isSimulation2) {
                onSetCurrentItemFinished(false);
                return true;
            }
            if (type == 1) {
                timeIndicateDialog = new SimulationTimeIndicateDialog(this);
                timeIndicateDialog.setLeftText("放弃测试");
                timeIndicateDialog.setRightText("继续作答");
                timeIndicateDialog.setSubTitleText("");
                timeIndicateDialog.setLeftListener(() -> {
                    refreshPager(0);
                    timeIndicateDialog.dismiss();
                    finish();
                });
                timeIndicateDialog.setRightListener(() ->
                        timeIndicateDialog.dismiss());
                timeIndicateDialog.show();
                TextView textView = timeIndicateDialog.getTvTitle();
                String countStr = String.valueOf(getUnansweredCount());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));
                SpannableString spannableString = new SpannableString(countStr);
                spannableString.setSpan(foregroundColorSpan, 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText("还需回答 ");
                textView.append(spannableString);
                textView.append(" 道题目才能完成测试");
                return true;
            } else {
                // Progress is saved as in the title-bar path, but false is returned, so the call
                // does not reach super.onKeyDown.
                if (answeredMap.size() > 0 && !isExamMode()) {
                    setupTabLayout();
                    return false;
                }
            }
        }
        // Every other key, and back when no case above applies, gets the base behavior.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does the actual submission. The wait dialog shown here is hidden in onAfter, and type 1
     * papers are also reported with type 1 before the post.
     */
    private void updateTitleText() {
        showWaitDialog(R.string.progress_postdata);
        if (type == 1) {
            refreshPager(1);
        }
        int allCount = isSimulation ? totalMillis - countdownMillis : countdownMillis;
        doExameModel.postOpt(false, testPaperId, allCount, answeredMap, new HttpCallback<PostExamBean>() {
            @Override
            public void onResponse(PostExamBean base) {
                // Only code 1 counts as success. Any other code, or a null body, keeps the user on
                // the screen with a retry toast.
                if (base != null && base.getCode() == 1) {
                    // Marks the paper's local continue state as 2 once the server has accepted it.
                    doExameModel.saveLocalContinueType(testPaperId, 2);
                    if (isSimulation2) {
                        commitSuccessDialog = new CommitTestSuccessDialog(OverYearsActivity.this);
                        commitSuccessDialog.setBindOkListener(new CommitTestSuccessDialog.BindOkListener() {
                            @Override
                            public void clickOk() {
                                XiaoxiAnalytics.recordEvent("kb_simulatedexam_handinsucessalarm_ok_click", "xiaoxi_simulatedexam_handinsucessalarm_ok_click", testPaperId);
                                // OK notifies other listeners with the group-buying id, then
                                // closes this screen.
                                EventBus.getDefault().post(new RefreshCurrentSimulationEvent(groupBuyingId2));
                                finish();
                            }
                        });
                        commitSuccessDialog.show();
                    } else {
                        // The full question list is put in CacheManager under
                        // "temp_test_paper_list" before the result screen is opened; the response
                        // bean and its two flags go as extras.
                        CacheManager.get(activity).put("temp_test_paper_list", allQuestions);
                        Intent intent = new Intent(activity, OverYearsResultActivity.class);
                        intent.putExtra("testpaperId", testPaperId);
                        intent.putExtra("base", base);
                        intent.putExtra("isHasAnswerRedEnvelopes", base.isHasAnswerRedEnvelopes());
                        intent.putExtra("isHasAuthorizationBinding", base.isHasAuthorizationBinding());
                        intent.putExtra("first", true);
                        startActivity(intent);
                        // Other listeners are told to refresh before this activity finishes.
                        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                        finish();
                    }
                } else {
                    ToastUtil.show(activity, "提交失败，请重新提交");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Auth errors get no toast here.
                if (!HttpUtil.isAuthError(error)) {
                    ToastUtil.show(activity, "网络连接失败,请重试");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
        // The report runs right after the request is sent, without waiting for the response, using
        // the total question count and the answered count.
        ExamReportUtil.reportTestResult(activity, getAllQuestions().size(), answeredMap.size());
    }

    private void setupPager(final DoExameListBean result) {
        // fillJudgeOptions runs on the paper before both the fresh path and the continue path.
        fillJudgeOptions(result);
        Intent intent = getIntent();
        // A fresh start, without the "continue" extra, shows the paper right away and restores
        // nothing.
        if (!intent.getBooleanExtra("continue", false)) {
            showTestPaper(result);
            return;
        }
        MyLocalDataDao dao = DbManager.getInstance().getMyLocalDataDao();
        // Every locally stored row for this paper becomes one AnswerListBean, holding the checked
        // answer, the local answer and the question id.
        List<MyLocalData> list = dao.queryBuilder().where(MyLocalDataDao.Properties.TestpaperId.eq(testPaperId)).build().list();
        final List<ListAnswerBean.AnswerListBean> listAnswerBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ListAnswerBean.AnswerListBean listAnswerBean = new ListAnswerBean.AnswerListBean();
            MyLocalData myLocalData = list.get(i);
            listAnswerBean.setAnswer(myLocalData.getCheck());
            listAnswerBean.setLocalAnswer(myLocalData.getLocalAnswer());
            listAnswerBean.setQuestion_id(myLocalData.getQuestion_id());
            listAnswerBeans.add(listAnswerBean);
        }
        final GetListAnswerModel model = new GetListAnswerModel();
        HttpCallback callback = new HttpCallback<ListAnswerBean>() {
            @Override
            public void onResponse(ListAnswerBean base) {
                if (base != null && base.getCode() == 1) {
                    // On code 1, setTestPaper merges the local answers into answeredMap and
                    // returns the item to resume from. The server's use time replaces
                    // countdownMillis so the timer resumes from it.
                    currentItem = model.setTestPaper(answeredMap, result, listAnswerBeans);
                    countdownMillis = base.getUseTime();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The paper is shown from onAfter, not onResponse, so the restore above only
                // changes state on code 1 and does not decide whether the paper appears.
                showTestPaper(result);
            }
        };
        model.get(testPaperId, callback);
    }

    /**
     * The base class handles the response first; the timer starts only when the response carries a
     * data block.
     */
    private void showTestPaper(final DoExameListBean result) {
        handlePaperResponse(result);
        final DoExameListBean.DataBean dataBean = result.getData();
        questions = (dataBean == null) ? null : dataBean.getList();
        if (dataBean != null && questions.size() >= 0) {
            postTimer();
        }
    }

    private void setupTabLayout() {
        // Uses the same elapsed-time formula as the submit path, then saves progress. The screen
        // closes only when the server returns code 1; otherwise a toast keeps the user on it.
        int allCount = isSimulation ? totalMillis - countdownMillis : countdownMillis;
        doExameModel.saveProgress(this, testPaperId, allCount, answeredMap, new HttpCallback<PostExamBean>() {
            @Override
            public void onResponse(PostExamBean base) {
                if (base != null && base.getCode() == 1) {
                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    finish();
                } else {
                    ToastUtil.show(activity, "提交失败，请重新提交");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "网络连接失败,请重试");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the tracked page start and
        // end pair up.
        MobclickAgent.onPageStart("开始答题");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("开始答题");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean isCustomPaper() {
        return true;
    }

    @Override
    public boolean isOptionShuffled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isShareEnabled() {
        return true;
    }

    @Override
    protected String getDurationEventName() {
        return "xiaoxi_study_testingcentre_excercise_duration";
    }

    /**
     * EventBus calls this on the main thread because of the method name, which lets other screens
     * close this one by posting a CloseOverYearActivityEvent.
     */
    public void onEventMainThread(CloseOverYearActivityEvent event) {
        if (event != null) {
            finish();
        }
    }
}
