/*
 * Reuses SingleChoiceQuestionFragment's page for a written-answer question; bindOptions is
 * overridden with an empty body so no option rows are added.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * A written-answer question of ReadingQuestionFragment: no options, the reference answer below.
 */
public class AnswerQuestionFragment extends SingleChoiceQuestionFragment {

    /**
     * A no-argument constructor, which Android needs to recreate the fragment.
     */
    public AnswerQuestionFragment() {
    }

    public AnswerQuestionFragment(QuestionChersultBean question, boolean showAnalysis) {
        super(question, showAnalysis);
    }

    @Override
    protected void bindOptions(LinearLayout container, QuestionChersultBean.QuestionBean bean) {
    }
}
