/*
 * Shows the questions the user asked by placing a QuestionAnswerListFragment subclass into the
 * screen's root view. The subclass changes only the request URL, the empty-list text and its
 * unitType argument, leaving loading and display to the base class.
 */
package com.cybevel.yidian.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityAskManagerLayoutBinding;
import com.cybevel.cloudinstitute.ui.fragment.QuestionAnswerListFragment;

/**
 * 问答管理: the questions the user asked (askByTypeList type 4).
 */
public class AskManageActivity extends DataBindingBaseActivity<ActivityAskManagerLayoutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_manager_layout;
    }

    @Override
    protected void initView() {
        setTitle("问答管理");
        View root = binding.getRoot();
        // A view needs an id to host a fragment, so a root without one is given a generated id.
        if (root.getId() == View.NO_ID) {
            root.setId(View.generateViewId());
        }
        // The list is added only when no fragment already sits in that container, so a repeated
        // initView doesn't stack a second list.
        if (getSupportFragmentManager().findFragmentById(root.getId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), MyQuestionListFragment.newInstance())
                    .commit();
        }
    }

    /**
     * The Q&A list of the community tab, asked for the user's own questions.
     */
    public static class MyQuestionListFragment extends QuestionAnswerListFragment {

        public static MyQuestionListFragment newInstance() {
            // Values go into arguments because Android recreates fragments through the no-argument
            // constructor and restores only their arguments.
            Bundle args = new Bundle();
            args.putInt("unitType", 4);
            MyQuestionListFragment fragment = new MyQuestionListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getUrl() {
            return ApiUrls.askByTypeListUrl;
        }

        @Override
        public String getEmptyText() {
            return "你还没有提过问题";
        }
    }
}
