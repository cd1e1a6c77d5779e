/*
 * Shows the questions the user follows by placing a QuestionAnswerListFragment subclass into the
 * screen's root view. Only the URL, the empty text and the unitType argument differ from the base
 * list, and AskManageActivity uses the same pattern with unitType 4 and its own URL.
 */
package com.cybevel.yidian.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityYdxxCollectLayoutBinding;
import com.cybevel.cloudinstitute.ui.fragment.QuestionAnswerListFragment;

/**
 * 问答收藏: the questions the user follows (getMyAttentionList).
 */
public class YDXXCollectActivity extends DataBindingBaseActivity<ActivityYdxxCollectLayoutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydxx_collect_layout;
    }

    @Override
    protected void initView() {
        setTitle("问答收藏");
        View root = binding.getRoot();
        // A view needs an id to act as a fragment container, so a root without one is given a
        // generated id.
        if (root.getId() == View.NO_ID) {
            root.setId(View.generateViewId());
        }
        // The fragment is added only when none is in that container yet, which keeps a second list
        // from being stacked on the first.
        if (getSupportFragmentManager().findFragmentById(root.getId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), FollowedQuestionListFragment.newInstance())
                    .commit();
        }
    }

    /**
     * The Q&A list of the community tab, asked for the followed questions.
     */
    public static class FollowedQuestionListFragment extends QuestionAnswerListFragment {

        public static FollowedQuestionListFragment newInstance() {
            // The unitType goes into arguments rather than a field because only arguments survive
            // Android recreating the fragment.
            Bundle args = new Bundle();
            args.putInt("unitType", 1);
            FollowedQuestionListFragment fragment = new FollowedQuestionListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getUrl() {
            return ApiUrls.myAttentionListUrl;
        }

        @Override
        public String getEmptyText() {
            return "你还没有关注问题";
        }
    }
}
