/*
 * Draws a true/false question as two fixed rows instead of the parent's option list, and shows its
 * answer as 正确 or 错误.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * A true/false question of ReadingQuestionFragment: the answer "1" is 正确, anything else 错误.
 */
public class JudgeQuestionFragment extends SingleChoiceQuestionFragment {

    public JudgeQuestionFragment() {
    }

    public JudgeQuestionFragment(QuestionChersultBean question, boolean showAnalysis) {
        super(question, showAnalysis);
    }

    @Override
    protected void bindOptions(LinearLayout container, QuestionChersultBean.QuestionBean bean) {
        // Any answer other than "1", null included, counts as 错误, so at most one row is marked,
        // and only when showAnalysis is set.
        boolean rightIsTrue = "1".equals(bean.getPic_answer());
        addRow(container, "正确", showAnalysis && rightIsTrue);
        addRow(container, "错误", showAnalysis && !rightIsTrue);
    }

    @Override
    protected String formatAnswer(String answer) {
        return "1".equals(answer) ? "正确" : "错误";
    }
}
