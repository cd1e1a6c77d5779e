package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * A multiple-choice question of ReadingQuestionFragment: every option in the answer is marked.
 */
public class MultipleChoiceQuestionFragment extends SingleChoiceQuestionFragment {

    public MultipleChoiceQuestionFragment() {
    }

    public MultipleChoiceQuestionFragment(QuestionChersultBean question, boolean showAnalysis) {
        super(question, showAnalysis);
    }
}
