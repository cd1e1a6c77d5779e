/*
 * Shows the answer analysis for a finished smart practice set. It reads the cached question list
 * and, in wrong-only mode, drops every question that was not answered wrongly. It then wraps the
 * list in a DoExameListBean with code 1 and passes it to the base activity's handlePaperResponse.
 * Both bottom buttons open SmartLearningActivity, finish this screen and post a FinishEvent as a
 * close event. The remaining overrides only return fixed flags, labels and analytics names to the
 * base class.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SmartLearningAnalysisActivity extends DoExameBaseActivity {

    /**
     * 解析模式：0、错题解析；1、全部解析。
     */
    private int analysisMode;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<DoExameBean> tempList = (ArrayList<DoExameBean>) CacheManager.getCacheUtils(activity)
                .getObject("temp_test_paper_list");
        // A missing "is_all" extra defaults to 1, which shows all questions; only 0 turns on
        // wrong-only filtering.
        analysisMode = getIntent().getIntExtra("is_all", 1);
        // The position defaults to 0 and is copied into currentItem just before
        // handlePaperResponse is called.
        position = getIntent().getIntExtra("position", 0);
        setTitle(analysisMode == 1
                ? "全部解析"
                : "错题解析");
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        trackAnalytics("试题解析页", "action_share_smart_learning");
        //清除不是错题的数据
        if (analysisMode == 0 && tempList != null) {
            // A question is removed when either answer is null, the user's answer is empty, or the
            // two answers match. For example, "A" against "B" is kept, while "B" against "B" is
            // dropped. After each removal, i-- makes the next element, which has shifted into
            // index i, get checked instead of skipped.
            for (int i = 0; i < tempList.size(); i++) {
                DoExameBean bean = tempList.get(i);
                String myanswer = bean.getMyanswer();
                String pic_answer = bean.getPic_answer();
                if (myanswer == null || pic_answer == null || myanswer.equals(pic_answer)
                        || StringUtil.isEmpty(myanswer)) {
                    tempList.remove(bean);
                    i--;
                }
            }
        }
        // Code 1 marks the wrapper as a successful response for the shared paper handling.
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(tempList);
        DoExameListBean bean = new DoExameListBean();
        bean.setCode(1);
        bean.setData(dataBean);
        currentItem = position;
        handlePaperResponse(bean);
    }


    /**
     * The activity starts the class from getNextActivityClass with intent_key_smart_learning_again
     * set to isAgain. It then finishes itself and posts a FinishEvent of type 1 on the default
     * EventBus.
     */
    private void updateSeeButtonIcon(boolean isAgain) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_smart_learning_again", isAgain);
        intent.setClass(this, getNextActivityClass(intent));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
        //发送关闭事件
        FinishEvent event = new FinishEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    /**
     * The left button ("换一组题") passes true as the again flag.
     */
    @Override
    protected void onAnalysisLeftClicked() {
        super.onAnalysisLeftClicked();
        updateSeeButtonIcon(true);
    }

    /**
     * The right button ("重新做题") passes false as the again flag.
     */
    @Override
    protected void onAnalysisRightClicked() {
        super.onAnalysisRightClicked();
        updateSeeButtonIcon(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

    public Class getNextActivityClass(Intent intent) {
        return SmartLearningActivity.class;
    }

    @Override
    public boolean isExamMode() {
        return true;
    }

    @Override
    public boolean isPositionMark() {
        return true;
    }

    @Override
    protected String getModuleName() {
        return "intelligent_practise_result_analysis";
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
    protected boolean isAnalysisEnabled() {
        return false;
    }

    @Override
    protected String getModuleType() {
        return "9";
    }

    @Override
    protected String getDurationEventName() {
        return "xiaoxi_study_testingcentre_excercise_duration";
    }

    @Override
    protected String getAnalysisLeftText() {
        return "换一组题";
    }

    @Override
    protected String getAnalysisRightText() {
        return "重新做题";
    }

    @Override
    protected boolean isSequential() {
        return false;
    }
}
