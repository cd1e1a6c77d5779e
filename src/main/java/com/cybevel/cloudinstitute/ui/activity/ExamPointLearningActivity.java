/*
 * Runs an untimed-looking practice session for one exam point while a StopWatch measures time
 * spent, then submits the answers and opens the result screen. Hooks overridden from
 * DoExameBaseActivity supply fixed flags, event names and per-question fragments, while the shared
 * state answeredMap and mainQuestions, held by the base class, carry the user's choices. When
 * paging reaches the end, onSetCurrentItemFinished asks for confirmation and submitAnswers posts
 * the map built by buildAnswerParams. A failed load retries through loadLearningData, which hands
 * the response to handleLearningResponse.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.ui.fragment.AnswerAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadChapterFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadFragment;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.playback.StopWatch;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：考点-》考点联系
 */
public class ExamPointLearningActivity extends DoExameBaseActivity {
	/**
	 * Test-items id from the "id" extra; sent as "id" when loading questions, as "testitemsId" on
	 * submit, and forwarded to the result and sheet screens.
	 */
	private String id;
	private String titleName;
	private String chapterTitle;
	/**
	 * Started in onCreate and stopped in submitAnswers; its elapsed value becomes the reported
	 * duration.
	 */
	private StopWatch timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("考点练习");
		id = getIntent().getStringExtra("id");
		titleName = getIntent().getStringExtra("titleName");
		chapterTitle = getIntent().getStringExtra("chapterTitle");
		// Only the base activity's timer display is hidden; the StopWatch below still measures the
		// session for analytics.
		setTimerVisible(false);
		timer = new StopWatch();
		timer.start();
	}

	@Override
	protected int getMobType() {
		return 1;
	}

	/**
	 * These overrides return constants, so the base activity's option shuffling, custom paper,
	 * position marking and answer locking are always on for this screen.
	 */
	@Override
	public boolean isOptionShuffled() {
		return true;
	}

	@Override
	public boolean isCustomPaper() {
		return true;
	}

	@Override
	public boolean isPositionMark() {
		return true;
	}

	@Override
	public boolean isAnswerLocked() {
		return true;
	}

	@Override
	protected boolean isShareEnabled() {
		return true;
	}

	@Override
	protected void onShareClicked() {
		AnalysisTracker.recordEvent("bkt_study_practisetestingcentre_share_click");
	}

	@Override
	protected String getDurationEventName() {
		return "xiaoxi_study_testingcentre_excercise_duration";
	}

	@Override
	protected String getModuleType() {
		return "0";
	}

	/**
	 * Both fragment factories pass the same action tag and setPageType(1), so analysis and reading
	 * pages behave as one exam-point exercise.
	 */
	@Override
	protected DoExameChildFragment createCustomFragment(DoExameBean doExameBean, int qSize, int position) {
		AnswerAnalysisFragment analysisFragment = AnswerAnalysisFragment.newInstance("action_exercise_examiPoint", doExameBean, titleName, chapterTitle, qSize, position);
		analysisFragment.setPageType(1);
		return analysisFragment;
	}

	@Override
	protected DoExameReadFragment createFragment(DoExameBean doExameBean, int qSize, int position) {
		DoExameReadFragment fragment = DoExameReadChapterFragment.newInstance("action_exercise_examiPoint", doExameBean, titleName, chapterTitle, qSize, position);
		fragment.setPageType(1);
		return fragment;
	}

	/**
	 * Mutates the caller's Intent to open ExamPointLearningSheetActivity with this id, and returns
	 * the same parameters that submitAnswers posts.
	 */
	@Override
	protected HashMap<String, String> buildTestPostParams(Intent intent) {
		intent.putExtra("id", id);
		intent.setClass(activity, ExamPointLearningSheetActivity.class);
		return this.buildAnswerParams();
	}

	@Override
	public void onSetCurrentItemFinished(boolean isFinleShow) {
		super.onSetCurrentItemFinished(isFinleShow);
		// Submission happens only inside onConfirm; isFinleShow is handed on to confirmSubmit
		// unchanged.
		confirmSubmit(isFinleShow, new SubmitCallback() {
			@Override
			public void onConfirm() {
				submitAnswers();
			}
		});
	}

	/**
	 * Retries by sending the question-list request again after the base class has handled the
	 * failure.
	 */
	@Override
	protected void onLoadFailed() {
		super.onLoadFailed();
		loadLearningData();
	}

	/**
	 * The wait dialog shown here is hidden in onAfter, so it closes on both success and error.
	 */
	private void submitAnswers() {
		showWaitDialog(R.string.progress_postdata);
		// Stopping before the request fixes the elapsed time that reportTimerDuration reads below.
		timer.stop();
		HttpUtil.post(ApiEndpoints.testItemsQuestionSubmit, buildAnswerParams(), new HttpUtil.HttpCallback<Base>() {
			@Override
			public void onResponse(Base response) {
				handleSubmitResult(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Auth errors get no toast here; every other failure shows the network message.
				if (!HttpUtil.isAuthError(error)) {
					ToastUtil.showToast(activity, "获取信息失败,请检查网络!");
				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
				hideWaitDialog();
			}

			public void handleSubmitResult(Base base) {
				// Only code 1 navigates; any other code, or a null body, leaves the user on this
				// screen with the dialog closed.
				if (base != null && base.getCode() == 1) {
					Bundle bundle = new Bundle();
					Intent intent = new Intent(activity, ExamPointLearningResultActivity.class);
					bundle.putSerializable("intent_key_do_exame_bean", mainQuestions);
					bundle.putSerializable("base", base);
					bundle.putSerializable("testitemsId", String.valueOf(id));
					bundle.putSerializable("titleName", titleName);
					bundle.putString("chapterTitle", chapterTitle);
					bundle.putBoolean("isHasAnswerRedEnvelopes", base.isHasAnswerRedEnvelopes());
					bundle.putBoolean("isHasAuthorizationBinding", base.isHasAuthorizationBinding());
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
					// Finishing removes the answered sheet from the back stack once the result
					// screen opens.
					finish();
				}
			}
		});
		// These two calls sit outside the callback, so duration and statistics are recorded
		// whatever the submit result is.
		reportTimerDuration();
		// Example: 20 loaded questions with 15 answered reports 20 and 15.
		StatisticsUtil.reportKnowledgePractice(activity, mainQuestions.size(), answeredMap.size());
	}

	private void reportTimerDuration() {
		if (timer == null) {
			return;
		}

		// A zero elapsed time sends no event.
		if (timer.getElapsed() > 0) {
			HashMap<String, String> eventMap = new HashMap<>();
			eventMap.put("duration", String.valueOf(timer.getElapsed()));
			AnalyticsTracker.recordEvent("XIAOXI_STUDY_TESTINGCENTRE_DURATION", eventMap, String.valueOf(id));
		}
	}

	private void loadLearningData() {
		int uid = BaseApplication.getInstance().getUserId();
		HashMap<String, String> map = new HashMap<>();
		map.put("id", String.valueOf(id));
		map.put("uid", String.valueOf(uid));
		map.put("version", String.valueOf("4.0"));
		HttpUtil.post(ApiEndpoints.testItemsQuestionList, map, new HttpUtil.HttpCallback<DoExameLearningBean>() {
			@Override
			public void onResponse(DoExameLearningBean response) {
				handleLearningResult(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the error layout is switched to the network-error state; no toast is shown.
				binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
			}

			public void handleLearningResult(DoExameLearningBean response) {
				handleLearningResponse(response);
			}
		});
	}

	/**
	 * Builds one Mydata per answered entry; questions absent from answeredMap are left out, though
	 * q_size still counts every loaded question. Type 4 with a non-empty myanswer sends that text;
	 * every other entry, including type 4 with an empty answer, concatenates the opt of each
	 * checked option in list order, so checked A and C give "AC" and none checked gives "".
	 */
	private HttpParamsMap buildAnswerParams() {
		List<Mydata> myAnswerList = new ArrayList<>();
		for (Map.Entry<Integer, DoExameBean> entry : answeredMap.entrySet()) {
			DoExameBean doExameBean = entry.getValue();
			if (doExameBean.getType() == 4 && !TextUtils.isEmpty(doExameBean.getMyanswer())) {
				Mydata mydata = new Mydata();
				mydata.setId(doExameBean.getId());
				mydata.setCheck(doExameBean.getMyanswer());
				myAnswerList.add(mydata);
			} else {
				List<DoExameBean.OptsBean> options = doExameBean.getOpts();
				String answerStr = "";
				for (DoExameBean.OptsBean options1 : options) {
					if (options1.checked) {
						answerStr += options1.getOpt();
					}
				}

				Mydata mydata = new Mydata();
				mydata.setId(doExameBean.getId());
				mydata.setCheck(answerStr);
				myAnswerList.add(mydata);
			}
		}

		// The list is sent as one JSON array string under "my_data".
		String myAnswer = GsonProvider.getInstance().toJson(myAnswerList);
		int uid = BaseApplication.getInstance().getUserId();
		HttpParamsMap map = new HttpParamsMap();
		map.put("uid", String.valueOf(uid));
		map.put("my_data", String.valueOf(myAnswer));
		map.put("q_size", String.valueOf(mainQuestions.size()));
		map.put("testitemsId", String.valueOf(id));
		return map;
	}
}
