/*
 * Shows one question, chosen by the "qid" intent extra, on the shared exam screen. When the base
 * class reports a failed load, this class fetches that single question. It wraps the result in a
 * one-item list response with code 1 and passes it to handlePaperResponse. The overridden flags
 * set exam mode, hidden analysis, position marks, no drawer and shuffled options.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExamQuestionBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 显示单个的题目
 */
public class TestQuestionActivity extends DoExameBaseActivity {
    private int questionId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTimerVisible(false);
        // Defaults to 0 when the extra is absent, and 0 is then sent as the id.
        questionId = getIntent().getIntExtra("qid", 0);
        String title = getIntent().getStringExtra("title");
        this.setTitle(title);
        // The error view's reset action repeats the same load as the first one.
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                loadPaperData();
            }
        });
        loadPaperData();
    }

    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        // Runs after the base failure handling and asks for the question by id alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(questionId));
        HttpUtil.post(ApiEndpoints.testpaperQuestion, params, new HttpUtil.HttpCallback<DoExamQuestionBean>() {
            @Override
            public void onResponse(DoExamQuestionBean result) {
                handleQuestionResponse(result);
            }

            public void handleQuestionResponse(DoExamQuestionBean doExamQuestionBean) {
                // Code 1 means success, 20002 shows the no-data view, and any other code shows the
                // network error view.
                if (doExamQuestionBean.getCode() == 1) {
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    // Builds the same shape a full paper response has: code 1, with data holding a
                    // list of one question. This lets the base rendering path be reused unchanged.
                    DoExameListBean examPaperListData = new DoExameListBean();
                    DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
                    List<DoExameBean> childList = new ArrayList<>();
                    childList.add(doExamQuestionBean.getData());
                    examPaperListData.setCode(1);
                    dataBean.setList(childList);
                    examPaperListData.setData(dataBean);
                    handlePaperResponse(examPaperListData);
                } else if (20002 == doExamQuestionBean.getCode()) {
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);

                } else {
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Exam mode is on while analysis stays hidden. Positions are marked, the question drawer is
     * off, and answer options are shuffled.
     */
    @Override
    public boolean isExamMode() {
        return true;
    }

    @Override
    public boolean isAnalysisDisplayed() {
        return false;
    }

    @Override
    public boolean isPositionMark() {
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean isOptionShuffled() {
        return true;
    }
}
