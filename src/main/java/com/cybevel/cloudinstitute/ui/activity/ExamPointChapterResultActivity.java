package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class ExamPointChapterResultActivity extends SmartLearningResultActivity {
	String shareTypeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareTypeName = getIntent().getStringExtra("shareTypeName");
	}

	@Override
	public String getShareTypeName() {
		// An absent or empty "shareTypeName" extra falls back to 章节练习; the chapter activities put
		// 强化练习 there only for test type 6.
		return TextUtils.isEmpty(shareTypeName) ? "章节练习" : shareTypeName;
	}

	@Override
	public Class getAnalysisClass(Intent intent) {
		// Copies the package id from this screen's launch intent onto the intent that will open
		// the analysis screen, so analysis loads the same package.
		intent.putExtra("intent_key_point_package_id", getIntent().getIntExtra("intent_key_point_package_id", 0));
		return ExamPointChapterAnalysisActivity.class;
	}

	@Override
	public boolean isShowExerciseDialog() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name is the share type name plus a fixed suffix; onPause ends the same name, so
		// the start and end calls pair up.
		MobclickAgent.onPageStart(getShareTypeName() + "测试结果页");
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getShareTypeName() + "测试结果页");
		MobclickAgent.onPause(activity);
	}
}
