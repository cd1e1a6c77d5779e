/*
 * Shows the answer analysis of a past-exam paper, either for every question or only for wrong
 * ones, chosen by the "is_all" extra (1 means all). onCreate reads the paper id, the start
 * position and the question id from the intent. initLoad then waits for CssManager to load the
 * stylesheet before requestPaperList posts the question-list request, and the reset listener
 * reruns that same chain. On a code-1 response the start position and question id are copied into
 * the inherited currentItem and exameBeanId before the response goes to the inherited
 * handlePaperResponse. The left button reopens the reading page and posts a FinishEvent of type 1,
 * and the right button only closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class OverYearsAnalysisActivity extends DoExameBaseActivity {

    private int position;//展示第position道题目
    /**
     * Question id from the "exameBeanId" extra, 0 when absent; it reaches the inherited
     * exameBeanId only after a successful response.
     */
    private int beanId;
    private String moduleType;
    protected String testpaperId;

    @Override
    protected String getModuleType() {
        // Read from shared preferences on every call, not from the intent; a value
        // StringUtils2.isEmpty calls empty is normalised to "".
        moduleType = SpUtils.getString(activity, "moduleType");
        if(StringUtils2.isEmpty(moduleType))moduleType="";
        return moduleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testpaperId = getIntent().getStringExtra("testpaperId");
        position = getIntent().getIntExtra("position", 0);
        beanId = getIntent().getIntExtra("exameBeanId", 0);
        Log.i("getIntent: ", position + " - ");
        // Defaults to 1, so a missing extra shows all analyses; the same value picks the title and
        // is sent as the request's is_all. It is final because the anonymous listener captures it.
        final int isAll = getIntent().getIntExtra("is_all",1);
        setTitle(isAll == 1 ? "全部解析" : "错题解析");
        initLoad(isAll);
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                initLoad(isAll);
            }
        });
        trackAnalytics("试题解析页", "action_share_test");
    }

    private void initLoad(final int isAll) {
        // The paper request is sent only from the stylesheet callback, so a retry also repeats the
        // stylesheet load.
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean data) {
                requestPaperList(isAll);
            }
        });
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onAnalysisLeftClicked() {
        // Opens the reading page, finishes this screen, then posts a FinishEvent with type 1 to
        // EventBus subscribers.
        super.onAnalysisLeftClicked();
        Intent i = new Intent(this, OverYearsReadingQuestionsActivity.class);
        i.putExtra("testpaperId", testpaperId);
        startActivity(i);
        overridePendingTransition(R.anim.in_trans,R.anim.out_trans);
        finish();
        //重新做题
        FinishEvent event = new FinishEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onAnalysisRightClicked() {
        super.onAnalysisRightClicked();
        finish();
        overridePendingTransition(R.anim.in_trans,R.anim.out_trans);
    }

    private void requestPaperList(int isAll) {
        // Shows the loading state; the response handler or the error callback replaces it.
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        int cid = BaseApplication.getInstance().getSecondCategoryId();
        //用户
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("testpaper_id", testpaperId);
        map.put("category_id", String.valueOf(cid));
        map.put("is_all", String.valueOf(isAll));
        map.put("uid", String.valueOf(userId));
        // Asks for up to 1000 items in one page, so the whole paper arrives in a single response.
        map.put("page_size", String.valueOf(1000));


        HttpUtil.post(ApiEndpoints.listParse3, map, new HttpUtil.HttpCallback<DoExameListBean>() {
            @Override
            public void onResponse(DoExameListBean response) {
                // Only a non-null code-1 response moves the start position; a null or failed
                // response is still passed to handlePaperResponse unchanged.
                if (response != null && response.getCode() == 1) {
                    exameBeanId = beanId;
                    currentItem = position;
                }
                handlePaperResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected String getModuleName() {
        return "zhenti_result_analysis";
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    public boolean isExamMode() {
        //考试模式
        return true;
    }

    @Override
    protected String getDurationEventName() {
        return "xiaoxi_study_testingcentre_excercise_duration";
    }

    @Override
    protected String getAnalysisLeftText() {
        return "重新做题";
    }

    @Override
    protected String getAnalysisRightText() {
        return "完成";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause so each visit is timed as one page
        // view.
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }
}
