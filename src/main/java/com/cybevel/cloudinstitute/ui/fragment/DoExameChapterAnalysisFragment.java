/*
 * A chapter practice page that can reveal its answer on demand. newInstance stores the question,
 * page position, total pages, titles and a peep action in the arguments through buildArguments,
 * which AnswerAnalysisFragment also uses. SeeButtonEvent reaches every registered page, and only
 * the page whose question id matches shows or hides its analysis. showAnswer inflates the analysis
 * view stub lazily. It compares the user's answer with the stored right answer, shows the verdict,
 * the right answer and the rich-text explanation, and logs the peep action to Umeng each time it
 * reveals the answer.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.AnswerDetailBinding;
import com.cybevel.cloudinstitute.event.SeeButtonEvent;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Practice page of a chapter: the question is answered as on any page, and the host's "see
 * answer" button (SeeButtonEvent) shows or hides the right answer and the analysis.
 */
public class DoExameChapterAnalysisFragment extends DoExameChildFragment {

    public static DoExameChapterAnalysisFragment newInstance(String peepType, DoExameBean bean, String titleName,
                                                             String chapterTitle, int totalPage, int position) {
        DoExameChapterAnalysisFragment fragment = new DoExameChapterAnalysisFragment();
        fragment.setArguments(buildArguments(peepType, bean, titleName, chapterTitle, totalPage, position));
        return fragment;
    }

    /**
     * Uses the same keys for the question, position and total page as
     * DoExameChildFragment.newInstance, plus the titles and "peep_action".
     */
    protected static Bundle buildArguments(String peepType, DoExameBean bean, String titleName,
                                           String chapterTitle, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        args.putString("titleName", titleName);
        args.putString("chapterTitle", chapterTitle);
        args.putString("peep_action", peepType);
        return args;
    }

    /**
     * Delivered through the registration DoExameAnalysisFragment makes in onViewCreated. Only the
     * page of the event's question reacts.
     */
    public void onEventMainThread(SeeButtonEvent event) {
        // The event can arrive when the page has no question yet or no view; it is then ignored.
        if (event == null || event.currentDoExameBean == null || exameBean == null || binding == null) {
            return;
        }
        // Every page on the bus receives each event, so the question id picks the one page that
        // reacts.
        if (event.currentDoExameBean.getId() != exameBean.getId()) {
            return;
        }
        showAnswer(event.currentDoExameBean.isSeeButtonChecked);
    }

    protected void showAnswer(boolean show) {
        // Hiding touches only an inflated stub; before the first reveal there is nothing to hide.
        if (!show) {
            if (binding.viewStubAnalysis.isInflated() && binding.viewStubAnalysis.getBinding() != null) {
                binding.viewStubAnalysis.getBinding().getRoot().setVisibility(View.GONE);
            }
            return;
        }
        // The stub is inflated on the first reveal only; later reveals reuse its binding.
        if (!binding.viewStubAnalysis.isInflated()) {
            binding.viewStubAnalysis.getViewStub().inflate();
        }
        AnswerDetailBinding detail = (AnswerDetailBinding) binding.viewStubAnalysis.getBinding();
        if (detail == null) {
            return;
        }
        detail.getRoot().setVisibility(View.VISIBLE);
        // Only the analysis part of the detail layout is shown; the frame container and the source
        // part stay hidden.
        detail.frameContainer.setVisibility(View.GONE);
        detail.sourceLayout.setVisibility(View.GONE);
        detail.analysisLayout.setVisibility(View.VISIBLE);

        String rightAnswer = exameBean.getPic_answer() == null ? "" : exameBean.getPic_answer();
        String myAnswer = checkedAnswer();
        // Exact string match, checked before the type-3 relabelling replaces rightAnswer. For
        // example, right answer "AC" with A and C checked gives "AC", which is right; with only A
        // checked it gives "A", which is wrong.
        boolean right = !TextUtils.isEmpty(myAnswer) && myAnswer.equals(rightAnswer);
        // For type 3 the stored answer "1" is shown as one label and any other value as the other.
        if (exameBean.getType() == 3) {
            rightAnswer = "1".equals(rightAnswer) ? "正确" : "错误";
        }
        detail.rightAnswerText.setText("正确答案  " + rightAnswer);
        // An empty answer counts as unanswered before the right/wrong check, so it is shown in
        // red.
        if (TextUtils.isEmpty(myAnswer)) {
            detail.detailText.setText("未作答");
            detail.detailText.setTextColor(Color.parseColor("#FA3962"));
        } else if (right) {
            detail.detailText.setText("回答正确");
            detail.detailText.setTextColor(UiUtils.getColor(R.color.y_theme_color));
        } else {
            detail.detailText.setText("回答错误");
            detail.detailText.setTextColor(Color.parseColor("#FA3962"));
        }
        String explain = exameBean.getPic_explain();
        // An empty explanation leaves the analysis text untouched.
        if (!TextUtils.isEmpty(explain)) {
            RichTextUtils.setRichParagraphText(detail.analysisText, explain);
        }
        // The peep action is logged on each reveal, never when the answer is hidden.
        String peepAction = getArguments() == null ? null : getArguments().getString("peep_action");
        if (!TextUtils.isEmpty(peepAction) && getActivity() != null) {
            MobclickAgent.onEvent(getActivity(), peepAction);
        }
    }

    /**
     * The typed answer of a subjective question, otherwise the checked option letters in option
     * order ("AC").
     */
    private String checkedAnswer() {
        // A typed answer takes precedence over any checked options.
        if (!TextUtils.isEmpty(exameBean.getMyanswer())) {
            return exameBean.getMyanswer();
        }
        StringBuilder answer = new StringBuilder();
        List<DoExameBean.OptsBean> opts = exameBean.getOpts();
        if (opts != null) {
            // Appends the letters of checked options in list order and skips null letters; with
            // nothing checked the result is "".
            for (DoExameBean.OptsBean opt : opts) {
                if (opt.checked && opt.getOpt() != null) {
                    answer.append(opt.getOpt());
                }
            }
        }
        return answer.toString();
    }
}
