package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ExamPointChapterSheetActivity extends DoExameSheetBaseActivity {
	@Override
	public void submitSheet(HashMap<String, String> params, List<DoExameBean> savedDoExameBeanList, int submitType) {
		HttpUtil.post(getPostUrl(), params, new HttpUtil.HttpCallback<SmartLearningPostBean>() {
			@Override
			public void onResponse(SmartLearningPostBean response) {
				if (response != null && response.getCode() == 1) {
					// Posted before finishing, so EventBus subscribers receive the finish event.
					EventBus.getDefault().post(new DoExameFinishEvent());
					// finish() does not end this method, so the result activity below is still
					// started with this activity's intent extras.
					finish();

					int packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
					// Defaults to 4 when no type extra is present; only 6 changes the share name
					// on the result screen.
					int type = getIntent().getIntExtra("type", 4);
					Intent intent = new Intent(activity, ExamPointChapterResultActivity.class);
					if (type == 6) {
						intent.putExtra("shareTypeName", "强化练习");
					}
					intent.putExtra("intent_key_point_package_id", packageId);
					intent.putExtra("intent_key_smart_learning_result", response);
					startActivity(intent);
				} else {
					ToastUtil.show(activity, "获取信息失败,请检查网络!");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (!HttpUtil.isAuthError(error)) {
					ToastUtil.show(activity, "获取信息失败,请检查网络!");
				}
			}

			@Override
			public void onAfter() {
				// Dismissing the wait dialog here rather than in each branch covers success,
				// failure and error alike.
				super.onAfter();
				hideWaitDialog();
			}
		});
	}

	@Override
	public boolean isShowAnswerSheet() {
		return true;
	}

	@Override
	public boolean isAutoSubmit() {
		return true;
	}

	public String getPostUrl() {
		// An absent or empty post_url falls back to the default practice-post endpoint.
		String postUrl = getIntent().getStringExtra("post_url");
		if (!TextUtils.isEmpty(postUrl)) {
			return postUrl;
		} else {
			return ApiEndpoints.practiceQuestionPost;
		}
	}

}
