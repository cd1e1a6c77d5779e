/*
 * Runs chapter practice for one point package, whose id is read from the launch intent in
 * onCreate. Questions come from the server, or, when the intent asks to practise again, from the
 * paper cached by the last submission. Either way they are wrapped as a successful paper response
 * and handed to the base class. When the base class reports the current item finished,
 * confirmSubmit gates submitPackage. That call posts the answers, caches mainQuestions under
 * "temp_test_paper_list" and opens the result screen. buildTestPostParams instead redirects the
 * caller's intent to the answer-sheet activity, using the same submit parameters.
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
import com.cybevel.cloudinstitute.ui.fragment.DoExameChapterAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadChapterFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadFragment;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExamPointChapterActivity extends DoExameBaseActivity {
	/**
	 * Zero when the launching intent carries no "intent_key_point_package_id" extra; it is sent to
	 * the server as-is in both load and submit parameters.
	 */
	private int packageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("章节练习");
		setTimerVisible(false);
		packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
	}

	@Override
	protected DoExameChildFragment createCustomFragment(DoExameBean currentBean, int qSize, int position) {
		return DoExameChapterAnalysisFragment.newInstance("action_exercise_examiPoint", currentBean, null, null, qSize, position);
	}

	@Override
	protected DoExameReadFragment createFragment(DoExameBean doExameBean, int qSize, int position) {
		return DoExameReadChapterFragment.newInstance("action_exercise_examiPoint", doExameBean, null, null, qSize, position);
	}

	@Override
	protected HashMap<String, String> buildTestPostParams(Intent intent) {
		intent.setClass(activity, ExamPointChapterSheetActivity.class);
		intent.putExtra("intent_key_point_package_id", packageId);
		intent.putExtra("type", getTestType());
		intent.putExtra("post_url", getPostUrl());
		return buildSubmitParams();
	}

	@Override
	public boolean isPositionMark() {
		return true;
	}

	@Override
	public boolean isOptionShuffled() {
		return true;
	}

	@Override
	public boolean isAnswerLocked() {
		return true;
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
	protected boolean isSequential() {
		return false;
	}

	@Override
	public void onSetCurrentItemFinished(boolean firstLoad) {
		// Submission is only offered after the base class has finished setting the current item;
		// the user's confirmation in confirmSubmit is what triggers the network post.
		super.onSetCurrentItemFinished(firstLoad);
		confirmSubmit(firstLoad, new SubmitCallback() {
			@Override
			public void onConfirm() {
				submitPackage();
			}
		});
	}

	@Override
	protected String getModuleType() {
		return "3";
	}

	@Override
	protected void onLoadFailed() {
		super.onLoadFailed();
		loadQuestions();
	}

	/**
	 * Shows a wait dialog, posts the full answer set, and on success replaces this screen with the
	 * result activity.
	 */
	private void submitPackage() {
		showWaitDialog(R.string.progress_postdata);
		HttpUtil.post(getPostUrl(), buildSubmitParams(), new HttpUtil.HttpCallback<SmartLearningPostBean>() {
			@Override
			public void onResponse(SmartLearningPostBean response) {
				// Success needs code 1 and a non-null result; code 1 with a null result is shown
				// as the same failure toast as a network problem.
				if (response != null && response.getCode() == 1 && response.getResult() != null) {
					CacheManager cacheManager = CacheManager.getInstance(activity);
					// Cached before the result screen starts so that a later "practise again"
					// launch can rebuild this exact paper in loadQuestions.
					cacheManager.put("temp_test_paper_list", mainQuestions);

					Intent intent = new Intent(activity, ExamPointChapterResultActivity.class);
					// getTestType returns 4 in this class, so this branch and the testitems_id
					// parameter take effect only where getTestType is overridden to return 6.
					if (getTestType() == 6) {
						intent.putExtra("shareTypeName", "强化练习");
					}
					intent.putExtra("intent_key_point_package_id", packageId);
					intent.putExtra("intent_key_smart_learning_result", response);
					startActivity(intent);
					finish();
				} else {
					ToastUtil.show(activity, "获取信息失败,请检查网络!");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Auth errors get no toast here; every other Volley error shows the
				// network-failure message.
				if (!HttpUtil.isAuthError(error)) {
					ToastUtil.show(activity, "获取信息失败,请检查网络!");
				}
			}

			@Override
			public void onAfter() {
				// Runs after the response or error callback, so the wait dialog opened at the top
				// of submitPackage is dismissed on both paths.
				super.onAfter();
				hideWaitDialog();
			}
		});
	}

	/**
	 * Reached from onLoadFailed, after the base class has done its own handling.
	 */
	private void loadQuestions() {
		boolean smartLearningAgain = getIntent().getBooleanExtra("intent_key_smart_learning_again", false);
		if (smartLearningAgain) {
			// Practising again reuses the cached paper with all answers cleared
			CacheManager cacheManager = CacheManager.getInstance(activity);
			ArrayList<DoExameBean> recoverablePaper = (ArrayList<DoExameBean>) cacheManager.get("temp_test_paper_list");
			// A null or empty cached list skips the reset loop but is still passed on to
			// showQuestionList unchanged.
			if (recoverablePaper != null && recoverablePaper.size() > 0) {
				for (DoExameBean doExameBean : recoverablePaper) {
					doExameBean.setMyanswer("");
					for (DoExameBean.OptsBean option : doExameBean.getOpts()) {
						option.checked = false;
					}
				}
			}
			showQuestionList(recoverablePaper);
		} else {
			HashMap<String, String> postParams = buildLearningParams();
			HttpUtil.post(ApiEndpoints.practiceQuestionList, postParams, new HttpUtil.HttpCallback<DoExameLearningBean>() {
				@Override
				public void onResponse(DoExameLearningBean response) {
					if (response != null && response.getCode() == 1) {
						showQuestionList(response.getList());
					} else {
						// Any reply other than code 1, including a null response, goes to the base
						// class's learning-response handler instead of being shown as a list.
						handleLearningResponse(response);
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
				}
			});
		}
	}

	/**
	 * Wraps a bare question list in a DoExameListBean with code 1, so cached and freshly fetched
	 * papers go through the same handlePaperResponse path as a normal paper response.
	 */
	private void showQuestionList(List<DoExameBean> exameBeanList) {
		DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
		dataBean.setList(exameBeanList);
		DoExameListBean listBean = new DoExameListBean();
		listBean.setCode(1);
		listBean.setData(dataBean);
		handlePaperResponse(listBean);
	}

	/**
	 * Builds one Mydata per answered question. Type 4 questions with a non-empty typed answer send
	 * that text. Every other question, including a type 4 with an empty answer, sends its checked
	 * option letters concatenated in option order. For example, options A, B, C with A and C
	 * checked give "AC", and none checked gives "".
	 */
	private HttpParamsMap buildSubmitParams() {
		List<Mydata> mydataList = new ArrayList<>();
		Iterator<Map.Entry<Integer, DoExameBean>> keys = answeredMap.entrySet().iterator();
		while (keys.hasNext()) {
			DoExameBean bean = keys.next().getValue();
			if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
				Mydata mydata = new Mydata();
				mydata.setId(bean.getId());
				mydata.setCheck(bean.getMyanswer());
				mydataList.add(mydata);
			} else {
				List<DoExameBean.OptsBean> optsBeanList = bean.getOpts();
				String myAnswer = "";
				for (DoExameBean.OptsBean option : optsBeanList) {
					if (option.checked) {
						myAnswer += option.getOpt();
					}
				}
				Mydata mydata = new Mydata();
				mydata.setId(bean.getId());
				mydata.setCheck(myAnswer);
				mydataList.add(mydata);
			}
		}

		// questionIds covers every question in the paper, answered or not, in mainQuestions order;
		// questionData covers only entries in answeredMap.
		int[] questionIds = new int[mainQuestions.size()];
		for (int i = 0; i < mainQuestions.size(); i++) {
			questionIds[i] = mainQuestions.get(i).getId();
		}

		String questionData = GsonProvider.getInstance().toJson(mydataList);
		int userId = BaseApplication.getInstance().getUserId();
		HttpParamsMap params = new HttpParamsMap();
		params.put("uid", String.valueOf(userId));
		params.put("questionData", String.valueOf(questionData));
		params.put("questionIds", String.valueOf(StringUtils2.arrayToString(questionIds)));
		params.put("packageId", String.valueOf(getPackageId()));
		if (getTestType() == 6) {
			params.put("testitems_id", String.valueOf(getPackageId()));
		}
		params.put("type", String.valueOf(getTestType()));
		return params;
	}

	/**
	 * Parameters for fetching the practice list: user, package and test type, with no answers.
	 */
	public HashMap<String, String> buildLearningParams() {
		int userId = BaseApplication.getInstance().getUserId();
		HashMap<String, String> postParams = new HashMap<>();
		postParams.put("uid", String.valueOf(userId));
		postParams.put("packageId", String.valueOf(getPackageId()));
		postParams.put("type", String.valueOf(getTestType()));
		return postParams;
	}

	public int getPackageId() {
		return packageId;
	}

	public String getPostUrl() {
		return ApiEndpoints.practiceQuestionPost;
	}

	public int getTestType() {
		return 4;
	}
}
