package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.OverYearsSheetBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 答题卡：the answer sheet opened from a practice screen. It shows the cached questions
 * ("temp_test_paper_list") with the answered count ("test_paper_answer_count"), and on submit
 * hands the practice's post parameters ("testpage_post_params") to submitSheet. Subclasses send
 * them (submitSheet or postExam) and hide the wait dialog when the request ends.
 */
public class DoExameSheetBaseActivity extends DataBindingBaseActivity<OverYearsSheetBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题卡");
        final HashMap<String, String> postParams = (HashMap<String, String>) getIntent().getSerializableExtra("testpage_post_params");
        int answerCount = getIntent().getIntExtra("test_paper_answer_count", 0);
        final List<DoExameBean> questions = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");

        DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstance(answerCount,
                isAutoSubmit(), true, isShowAnswerSheet());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, answerSheetFragment);
        transaction.commitAllowingStateLoss();
        answerSheetFragment.setOnSubmitListener(new DoExameAnswerSheetFragment.OnSubmitListener() {
            @Override
            public void onSubmit() {
                showWaitDialog(R.string.progress_postdata);
                submitSheet(postParams, questions, 0);
            }
        });
    }

    /**
     * Sends the sheet. The default hands it to postExam.
     */
    public void submitSheet(HashMap<String, String> params, List<DoExameBean> savedDoExameBeanList, int submitType) {
        postExam(params, savedDoExameBeanList, submitType);
    }

    /**
     * Posts the answers; subclasses that keep submitSheet override this.
     */
    public void postExam(HashMap<String, String> params, List<DoExameBean> doExameBeans, int pattern) {
        hideWaitDialog();
    }

    /**
     * Whether the sheet marks the question the practice stopped at (the fragment's
     * showLocalPosition).
     */
    public boolean isShowAnswerSheet() {
        return false;
    }

    /**
     * Whether the sheet may be submitted with nothing answered (the fragment's postNow).
     */
    public boolean isAutoSubmit() {
        return false;
    }
}
