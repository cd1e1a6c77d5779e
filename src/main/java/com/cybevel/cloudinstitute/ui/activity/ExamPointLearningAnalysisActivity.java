/*
 * Shows answer analysis for an exam point's questions, either all of them or only the wrong ones
 * as chosen by the "is_all" extra, starting at the "position" extra. Loading waits for
 * CssManager's callback and then posts to questionListParse; the error layout's reset retries the
 * same request. The left bottom button restarts practice for the same exam point and the right one
 * moves to the next point or ends the chapter; each path posts a FinishEvent with type 1 and
 * finishes this activity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 考点解析
 */
public class ExamPointLearningAnalysisActivity extends DoExameBaseActivity {
	private String testitemsId; // 试题id
	/**
	 * Defaults to 1, all questions, when the extra is missing; the title follows this value.
	 */
	private int isAll; // 0错题解析 1全部解析
	/**
	 * Page index applied to currentItem only after a successful load.
	 */
	private int position; // 从那个位置开始解析
	/**
	 * Question ids forwarded as "q_ids" to the analysis request.
	 */
	private String qIds;
	private String titleName;
	private String chapterTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAll = getIntent().getIntExtra("is_all", 1);
		position = getIntent().getIntExtra("position", 0);
		testitemsId = getIntent().getStringExtra("testitemsId");
		titleName = getIntent().getStringExtra("titleName");
		chapterTitle = getIntent().getStringExtra("chapterTitle");
		qIds = getIntent().getStringExtra("q_ids");
		setTitle(isAll == 1 ? "全部解析" : "错题解析");
		// The first request is sent only from this callback, so nothing is loaded until CssManager
		// reports the CSS.
		CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
			@Override
			public void onCssLoaded(CssCommonBean cssCommonBean) {
				loadAnalysisData();
			}
		});
		// Retry from the error layout repeats the full request with the same parameters.
		binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
			@Override
			public void onReset() {
				loadAnalysisData();
			}
		});
		trackAnalytics("试题解析页", "action_share_examiPoint");
	}

	@Override
	protected String getModuleName() {
		return "practise_result_analysis";
	}

	@Override
	public boolean isExamMode() {
		return true;
	}

	@Override
	protected boolean isShareEnabled() {
		return false;
	}

	@Override
	protected boolean isSwipeBack() {
		return false;
	}

	@Override
	protected String getModuleType() {
		return "0";
	}

	@Override
	protected String getDurationEventName() {
		return "xiaoxi_study_testingcentre_excercise_analyse_duration";
	}

	@Override
	protected String getAnalysisLeftText() {
		return "重新做题";
	}

	@Override
	protected String getAnalysisRightText() {
		// isLastPoint comes from the base class and selects the label matching the branch taken in
		// onAnalysisRightClicked.
		if (isLastPoint) {
			return "本章学完了";
		}
		return "下一个考点";
	}

	@Override
	protected void onAnalysisLeftClicked() {
		super.onAnalysisLeftClicked();
		// Restarts practice for the same test-items id, with the extras ExamPointLearningActivity
		// reads in its onCreate.
		Intent intent = new Intent(activity, ExamPointLearningActivity.class);
		intent.putExtra("id", String.valueOf(testitemsId));
		intent.putExtra("titleName", titleName);
		intent.putExtra("chapterTitle", chapterTitle);
		startActivity(intent);
		overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
		finish();
		// The FinishEvent is posted after finish so EventBus subscribers for type 1 can close
		// their own screens too.
		FinishEvent finishEvent = new FinishEvent();
		finishEvent.type = 1;
		EventBus.getDefault().post(finishEvent);
	}

	@Override
	protected void onAnalysisRightClicked() {
		super.onAnalysisRightClicked();
		if (isLastPoint) {
			FinishEvent finishEvent = new FinishEvent();
			finishEvent.type = 1;
			EventBus.getDefault().post(finishEvent);
			finish();
			overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
		} else {
			// Any receiver registered for this exact action string is notified to advance; only
			// the last-point branch overrides the transition animation.
			sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
			FinishEvent finishEvent = new FinishEvent();
			finishEvent.type = 1;
			EventBus.getDefault().post(finishEvent);
			finish();
		}
	}


	private void loadAnalysisData() {
		// The loading state is shown on every attempt, including retries.
		binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		int uid = BaseApplication.getInstance().getUserId();
		HashMap<String, String> map = new HashMap<>();
		map.put("id", String.valueOf(testitemsId));
		map.put("uid", String.valueOf(uid));
		map.put("is_all", String.valueOf(isAll));
		map.put("q_ids", String.valueOf(qIds));
		map.put("version", "1");
		HttpUtil.post(ApiEndpoints.questionListParse, map, new HttpUtil.HttpCallback<DoExameLearningBean>() {
			@Override
			public void onResponse(DoExameLearningBean response) {
				handleAnalysisResult(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
			}

			public void handleAnalysisResult(DoExameLearningBean response) {
				if (response != null && response.getCode() == 1) {
					// On failure currentItem is left unchanged, but handleLearningResponse still
					// receives the response, including null, to show its own state.
					currentItem = position;
				}
				handleLearningResponse(response);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired under the same page name in onResume and onPause, so each
		// visible period is timed once.
		MobclickAgent.onPageStart("查看解析");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("查看解析");
		MobclickAgent.onPause(this);
	}
}
