/*
 * Builds one question view from a QuestionChersultBean. onCreateView inflates the item layout,
 * fills in the title and lets bindOptions add the options through addRow. It then either shows the
 * answer, text from formatAnswer, with the explanation, or hides both. Subclasses replace just
 * bindOptions and formatAnswer, and question and showAnalysis are protected for them. The question
 * comes only through the constructor, so an instance made with the no-argument constructor has a
 * null question and returns the bare layout.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute2.util.DensityUtil;

import java.util.List;

/**
 * A single-choice question of ReadingQuestionFragment: its text and options, and with
 * showAnalysis the right option(s) marked, the answer and the explanation. The other question
 * types draw their options and answer differently.
 */
public class SingleChoiceQuestionFragment extends BaseFragment {

    protected QuestionChersultBean question;
    protected boolean showAnalysis;

    public SingleChoiceQuestionFragment() {
    }

    public SingleChoiceQuestionFragment(QuestionChersultBean question, boolean showAnalysis) {
        this.question = question;
        this.showAnalysis = showAnalysis;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question_chersult_item, container, false);
        // With no question or no inner bean, the bare layout is returned and no view is filled.
        QuestionChersultBean.QuestionBean bean = question == null ? null : question.getQuestion();
        if (bean == null) {
            return rootView;
        }
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_chersult_title);
        TextView answerText = (TextView) rootView.findViewById(R.id.tv_chersult_answer);
        TextView explainText = (TextView) rootView.findViewById(R.id.tv_chersult_explain);
        // An empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(bean.getPic_title())) {
            RichTextUtils.setRichParagraphText(titleText, bean.getPic_title());
        }
        bindOptions((LinearLayout) rootView.findViewById(R.id.ll_chersult_options), bean);
        // Without showAnalysis, the answer and explanation views are removed from layout entirely,
        // not just left blank.
        if (showAnalysis) {
            answerText.setText("正确答案  " + formatAnswer(bean.getPic_answer()));
            if (!TextUtils.isEmpty(bean.getPic_explain())) {
                RichTextUtils.setRichParagraphText(explainText, bean.getPic_explain());
            }
        } else {
            answerText.setVisibility(View.GONE);
            explainText.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * One row per option, "A. text"; a right option is drawn in the theme colour.
     */
    protected void bindOptions(LinearLayout container, QuestionChersultBean.QuestionBean bean) {
        // A null option list adds no rows, and the rest of the view is still built.
        List<DoExameBean.OptsBean> opts = bean.getOpts();
        if (opts == null) {
            return;
        }
        // A null answer becomes "". The letter must be non-empty because contains("") is always
        // true. With the answer "AC" and options A, B, C, rows A and C are marked.
        String answer = bean.getPic_answer() == null ? "" : bean.getPic_answer();
        for (DoExameBean.OptsBean opt : opts) {
            String letter = opt.getOpt() == null ? "" : opt.getOpt();
            boolean right = showAnalysis && !letter.isEmpty() && answer.contains(letter);
            addRow(container, letter + ". " + (opt.getPic_title() == null ? "" : opt.getPic_title()), right);
        }
    }

    protected void addRow(LinearLayout container, String text, boolean right) {
        TextView row = new TextView(getActivity());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Right rows are drawn blue, the rest dark grey; right is only true when showAnalysis is
        // set.
        row.setTextColor(right ? Color.parseColor("#FF2F80ED") : Color.parseColor("#FF333333"));
        int padding = DensityUtil.dp2px(8);
        row.setPadding(0, padding, 0, padding);
        // Row text goes through RichTextUtils like the title and explanation, rather than plain
        // setText.
        RichTextUtils.setRichParagraphText(row, text);
        container.addView(row);
    }

    /**
     * The base class shows the stored answer unchanged, with null shown as an empty string.
     */
    protected String formatAnswer(String answer) {
        return answer == null ? "" : answer;
    }
}
