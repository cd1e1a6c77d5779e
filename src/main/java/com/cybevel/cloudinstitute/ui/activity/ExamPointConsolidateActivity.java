package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class ExamPointConsolidateActivity extends DoExameBaseActivity {
	private int packageId;

	@Override
	public boolean isExamMode() {
		return true;
	}

	@Override
	protected boolean isShareEnabled() {
		return false;
	}

	@Override
	protected String getModuleType() {
		return "4";
	}

	@Override
	protected int getMobType() {
		return 3;
	}

	@Override
	protected void onShareClicked() {
		AnalysisTracker.track("bkt_study_consolidateerror_share_click", getCurrentBean().getId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("错题巩固");
		setTimerVisible(false);
		packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
		// Tapping reset on the error layout reruns the same load path as first launch.
		binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
			@Override
			public void onReset() {
				loadPaperData();
			}
		});
		loadPaperData();
	}

	@Override
	protected int getDynamicType() {
		return 3;
	}

	private void setupDeleteButton() {
		getTitleBar().setOnOtherButtonListener(R.drawable.icon_delete1, new TitleBar.OnOtherButtonListener() {
			@Override
			public void onClick() {
				AnalysisTracker.track("bkt_study_consolidateerror_delete_click", getCurrentBean().getId());
				CustomDialog.Builder builder = new CustomDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("确定删除该题吗？");
				// The button labelled cancel only dismisses; the one labelled confirm is the one
				// that deletes.
				builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteCurrentQuestion();
						dialog.dismiss();
					}
				});
				CustomDialog mDialog = builder.create();
				mDialog.show();
				builder.setLeftTextColor(R.color.c_vallue_integration);
				builder.setRightTextColor(R.color.tab_main_text1);
			}
		});
	}

	@Override
	public boolean isAnalysisDisplayed() {
		return false;
	}

	@Override
	public boolean isPositionMark() {
		return true;
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	protected void onLoadFailed() {
		super.onLoadFailed();
		loadErrorQuestions();
	}

	private void loadErrorQuestions() {
		int userId = BaseApplication.getInstance().getUserId();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(userId));
		params.put("packageId", String.valueOf(packageId));
		// A page size of 5000 fetches the list in one page; no further pages are requested.
		params.put("pageSize", String.valueOf(5000));
		HttpUtil.post(ApiEndpoints.errorQuestionList, params, new HttpUtil.HttpCallback<DoExameListBean>() {
			@Override
			public void onResponse(DoExameListBean response) {
				handlePaperResponse(response);
				// The delete button is installed only when at least one question loaded; with
				// none, the title-bar index view is hidden instead.
				if (mainQuestions.size() > 0) {
					setupDeleteButton();
				}
				if (mainQuestions.size() <= 0) {
					getTitleBar().getIndexView().setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
			}
		});
	}

	private void deleteCurrentQuestion() {
		// With no current question there is nothing to delete, so no request is sent.
		if (getCurrentBean() == null) {
			return;
		}
		String url = ApiEndpoints.baseUrl + ApiEndpoints.deleteCollect;
		int userId = BaseApplication.getInstance().getUserId();
		HashMap<String, String> postParams = new HashMap<>();
		postParams.put("questionId", String.valueOf(getCurrentBean().getId()));
		postParams.put("uid", String.valueOf(userId));
		// Sends type 0 together with the question and user ids to the deleteCollect endpoint built
		// from the base URL.
		postParams.put("type", String.valueOf(0));
		showWaitDialog(R.string.progress_postdata);
		HttpUtil.post(url, postParams, new HttpUtil.HttpCallback<Base>() {
			@Override
			public void onResponse(Base response) {
				if (response != null && response.getCode() == 1) {
					ToastUtil.show(activity, "删除成功");
					// The question is removed locally only after the server reports code 1; any
					// other reply or a network error leaves the list unchanged.
					removeQuestion(getCurrentBean());
					// Closes the screen once the last question has been deleted, rather than
					// showing an empty paper.
					if (getTotalCount() == 0) {
						finish();
					}
				} else {
					ToastUtil.show(activity, "删除失败,请稍后重试");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(activity, "删除失败,请稍后重试");
			}

			@Override
			public void onAfter() {
				// Closes the wait dialog opened before the request, whether the delete succeeded
				// or failed.
				super.onAfter();
				hideWaitDialog();
			}
		});
	}
}
