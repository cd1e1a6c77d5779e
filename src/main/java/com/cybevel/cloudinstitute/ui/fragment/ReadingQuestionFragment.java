/*
 * Shows one reading-comprehension question in analysis mode: the passage title goes into a
 * script-enabled WebView, and a child fragment picked by the question's type shows the options.
 * The bottom bar is hidden. The question must come in through the one-argument constructor;
 * without it only the empty layout is shown.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;

/** 答题卡解析题目   **/
public class ReadingQuestionFragment extends BaseFragment {
	private QuestionChersultBean question;
	private FrameLayout contentLayout; // 题型选项父容器
	private LinearLayout bottomLayout;
	private View rootView;
	private TextView menuText, menuCountText;
	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_reading, container, false);
		initViews(rootView);
		// Null only when the system recreates the fragment; the activity then loads the question
		// again and puts a new fragment in its place.
		if (question != null) {
			bindQuestion();
		}
		return rootView;
	}

	public ReadingQuestionFragment() {
	}

	/**
	 * The question stays only in this field and is not put in the arguments bundle.
	 */
	public ReadingQuestionFragment(QuestionChersultBean question) {
		this.question = question;
	}

	private void bindQuestion() {
		// The passage name is loaded as HTML with two line breaks added after it, to leave space
		// before the options below.
		webView.loadData(question.getQuestion().getReadTestpaper().getName() + "<br/><br/>", "text/html; charset=UTF-8", "utf-8");
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Types 1 to 4 each put a fragment for that kind of question into content_layout, all with
		// the flag true; any other type commits an empty transaction and keeps the default menu
		// text.
		switch (question.getQuestion().getType()) {
			case 1:
				menuText.setText("单选题");
				menuCountText.setVisibility(View.GONE);
				transaction.replace(R.id.content_layout, new SingleChoiceQuestionFragment(question, true));
				break;
			case 2:
				menuText.setText("多选题");
				menuCountText.setVisibility(View.GONE);
				transaction.replace(R.id.content_layout, new MultipleChoiceQuestionFragment(question, true));
				break;
			case 3:
				menuText.setText("判断题");
				menuCountText.setVisibility(View.GONE);
				transaction.replace(R.id.content_layout, new JudgeQuestionFragment(question, true));
				break;
			case 4:
				menuText.setText("问答题");
				menuCountText.setVisibility(View.GONE);
				transaction.replace(R.id.content_layout, new AnswerQuestionFragment(question, true));
				break;
		}
		// commitAllowingStateLoss does not throw when the state has already been saved; the change
		// is then lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	private void initViews(View view) {
		webView = (WebView) view.findViewById(R.id.test_title);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts can call the JavaScriptinterface methods through the name android, which
		// only works because JavaScript was enabled on the line above.
		webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
		menuText = (TextView) view.findViewById(R.id.tv_menu);
		menuCountText = (TextView) view.findViewById(R.id.tv_menu_count);
		contentLayout = (FrameLayout) view.findViewById(R.id.content_layout);
		bottomLayout = (LinearLayout) view.findViewById(R.id.ll_chersult__bottom_layout);
		// The bottom layout is always hidden in this analysis view.
		bottomLayout.setVisibility(View.GONE);
	}
}
