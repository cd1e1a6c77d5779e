/*
 * Shows one question's analysis. onCreate wraps the layout in a title bar, then posts question_id
 * and uid to the questionShow endpoint. The HttpUtil callback either shows the empty view or puts
 * the fragment chosen by createFragment into the container. A reading paper takes precedence over
 * the type number; types 2, 3 and 4 get their own fragments, and any other type gets the
 * single-choice one.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.ui.fragment.AnswerQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.JudgeQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.MultipleChoiceQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.ReadingQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.SingleChoiceQuestionFragment;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * The question a discussion is about ("questionId"), with its answer and explanation: a reading
 * question through ReadingQuestionFragment, any other by its type.
 */
public class QuestionChersultActivity extends BaseActivity {

    /**
     * Hidden until a response has no question.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_question_chersult, null)));
        // The bar may be absent, so the title is set only when it exists.
        if (TitleBarUtils.getTitleBar(this) != null) {
            TitleBarUtils.getTitleBar(this).setTitle("试题解析");
        }
        emptyView = findViewById(R.id.tv_question_chersult_empty);
        // A missing extra is sent as question_id "0".
        loadQuestion(getIntent().getIntExtra("questionId", 0));
    }

    private void loadQuestion(int questionId) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("question_id", String.valueOf(questionId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.questionShow, params, new HttpUtil.HttpCallback<QuestionChersultBean>() {
            @Override
            public void onResponse(QuestionChersultBean response) {
                // The reply can arrive after the screen is closing; touching views or fragments
                // then is skipped.
                if (isFinishing()) {
                    return;
                }
                // A null response and a response without a question are treated the same way.
                if (response == null || response.getQuestion() == null) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // commitAllowingStateLoss because the reply may come after the state is saved,
                // when commit() would throw IllegalStateException.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_question_chersult, createFragment(response))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only show a toast; the empty view stays hidden.
                ToastUtil.show(QuestionChersultActivity.this, "获取信息失败,请检查网络!");
            }
        });
    }

    private Fragment createFragment(QuestionChersultBean bean) {
        // A question of type 2 with a reading paper still gets ReadingQuestionFragment.
        if (bean.getQuestion().getReadTestpaper() != null) {
            return new ReadingQuestionFragment(bean);
        }
        // Type 1, or any value outside 2 to 4 such as 0, falls to the single-choice fragment.
        switch (bean.getQuestion().getType()) {
            case 2:
                return new MultipleChoiceQuestionFragment(bean, true);
            case 3:
                return new JudgeQuestionFragment(bean, true);
            case 4:
                return new AnswerQuestionFragment(bean, true);
            default:
                return new SingleChoiceQuestionFragment(bean, true);
        }
    }
}
