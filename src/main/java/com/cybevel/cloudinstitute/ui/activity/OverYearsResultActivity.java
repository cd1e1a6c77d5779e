/*
 * Shows the outcome of a finished past-exam paper: score, answer sheet, timing and share text.
 * onCreate reads the intent extras. When "no" is set, nothing was answered, so no request is made
 * and an all-unanswered sheet is built from the cached "temp_test_paper_list". Otherwise the
 * result request is posted, and on code 1 a QuestionBankFinishFreshEvent is posted before the
 * response is turned into a TestResultCommonBean for the inherited showResult and into fresh share
 * data. The red-envelope check starts from the intent flag or from a DoExerciseEvent. Viewing
 * analyses opens OverYearsAnalysisActivity at the selected question.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankFinishFreshEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverYearsResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface {

    private String testpaperId;
    /**
     * When false, the error button becomes "再做一遍" and leads back to the reading page for the same
     * paper.
     */
    private boolean first;
    private boolean hasAnswerRedEnvelopes;// 是否有答题红包
    private boolean hasAuthorizationBinding;// 是否有授权绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testpaperId = getIntent().getStringExtra("testpaperId");
        first = getIntent().getBooleanExtra("first", false);
        hasAnswerRedEnvelopes = getIntent().getBooleanExtra("isHasAnswerRedEnvelopes", false);// 是否有答题红包
        hasAuthorizationBinding = getIntent().getBooleanExtra("isHasAuthorizationBinding", false);// 是否绑定
        if (!first) {
            binding.tvError.setText("再做一遍");
            binding.tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OverYearsResultActivity.this, OverYearsReadingQuestionsActivity.class);
                    intent.putExtra("testpaperId", String.valueOf(testpaperId));
                    startActivity(intent);
                    finish();
                }
            });
        }
        //用户
        int userId = BaseApplication.getInstance().getUserId();
        int cid = BaseApplication.getInstance().getSecondCategoryId();
        //没有做题，就不请求网络了
        if (getIntent().getBooleanExtra("no",false)){
            // The empty layout is hidden before the unanswered result is built from the cache.
            binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            showResultData(null);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(cid));
        map.put("testpaperId", String.valueOf(testpaperId));
        map.put("uid", String.valueOf(userId));
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.testpaperResult3, map,
                new HttpUtil.HttpCallback<TestResultBean>() {

                    @Override
                    public void onResponse(TestResultBean response) {
                        // Anything but a non-null code-1 response shows the network error layout,
                        // and no result is drawn.
                        if (response != null && response.getCode() == 1) {
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            // Posted before the result is shown, for EventBus subscribers that
                            // refresh after a paper is finished.
                            EventBus.getDefault().post(new QuestionBankFinishFreshEvent());
                            showResultData(response);
                        } else {
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }

                });
        // The red-envelope request is sent right after the result request is posted, without
        // waiting for it. This activity is the DialogInterface receiver, and its getCode ignores
        // the code.
        if (hasAnswerRedEnvelopes) {
            new RedEnvelopModel(this, 4, hasAuthorizationBinding).is_get(this);// 请求答题红包
        }
    }

    private void showResultData(TestResultBean testResultBean) {
        if (testResultBean != null) {
            Result result = testResultBean.getResult();
            // A response without a result shows the error layout and sets up no sheet or share
            // data.
            if (result == null) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                return;
            }
            int useTime = result.getUse_time();
            int recommend_time = result.getRecommend_time_second();

            String testpaperName = result.getTestpaperName();
            int testpaper_id = result.getTestpaper_id();

            int noAnswerCount = result.getNot_count();
            // Answered questions are errors plus rights, and the total adds the unanswered ones,
            // e.g. 3 unanswered, 5 wrong and 12 right give doCount 17 and total 20.
            int doCount = result.getError_count() + result.getRight_count();
            int total = result.getNot_count() + doCount;

            int rightCount = result.getRight_count();
            float correctRate = result.getRight_rate();

            List<Question> questionList = testResultBean.getQuestionList();
            List<DoExameBean> sheetList = new ArrayList<>();
            // Each returned question becomes one sheet entry; position is zero-based and mark
            // one-based, so the first question has position 0 and mark 1.
            for (int i = 0; i < questionList.size(); i++) {
                Question question = questionList.get(i);
                DoExameBean doExameBean = new DoExameBean();
                doExameBean.position = i;
                doExameBean.setType_name(question.getType_name());
                doExameBean.setType(question.getType());
                doExameBean.setMark(i + 1);

                doExameBean.setTestpaper_id(question.getTestpaper_id());
                doExameBean.setTestpaper_pid(question.getTestpaper_pid());
                doExameBean.setTestpaper_ppid(question.getTestpaper_ppid());

                doExameBean.setId(question.getId());
                // A read-paper link is attached only when both the parent id and the paper id are
                // positive, and it carries only the paper id.
                if (question.getTestpaper_pid() > 0 && question.getTestpaper_id() > 0) {
                    DoExameBean.ReadTestPaperBean readTestPaperBean = new DoExameBean.ReadTestPaperBean();
                    readTestPaperBean.setId(question.getTestpaper_id());
                    doExameBean.setReadTestpaper(readTestPaperBean);
                }

                // A single option object holds the question's is_do value; the sheet reads
                // answered state from the first option.
                List<DoExameBean.OptsBean> optsBeanList = new ArrayList<>();
                DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                optsBean.is_do = question.getIs_do();
                optsBeanList.add(optsBean);
                doExameBean.setOpts(optsBeanList);
                sheetList.add(doExameBean);
            }

            //显示答题结果
            User user = BaseApplication.getInstance().getCurrentUser();
            String headUrl = user.getAvatar();
            String name = user.getNick_name();

            TestResultCommonBean bean = new TestResultCommonBean();
            bean.setShareTypeName(result.getTestpaperName());
            bean.setUserName(name);
            bean.setUserAvatar(headUrl);
            bean.setRightCount(rightCount);
            bean.setTotal(total);
            bean.setSheetList(sheetList);
            bean.setNoAnswerCount(noAnswerCount);
            bean.setErrorCategoryList(testResultBean.getErrorCategoryList());
            bean.setCorrectRate(result.getRight_rate());
            bean.setDefeatRate(result.getBeatPercent());
            bean.setFinishTime(useTime);
            bean.setRecommendTime(recommend_time);
            showResult(bean);

            //设置分享数据
            ShareBean shareBean = getShareBean();
            // correctRate is multiplied by 100 before formatting, e.g. 0.5 gives "50.0" for
            // formatDecimal, and useTime goes through formatDuration.
            String shareTip = "这套题我用了" + TimeUtils.formatDuration(useTime) +
                    "做了" + doCount + "题对了" +
                    rightCount + "题，正确率高达" +
                    StringUtils2.formatDecimal(String.valueOf(correctRate * 100)) +
                    "%，不服来PK呀。";
            shareBean.setShowSubtitle(shareTip);
            shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
            shareBean.setShareId("");
            // The share target uses the paper id and name from the result, not the intent's
            // testpaperId.
            shareBean.setDeliver(DeliverShareCircle.createRealInstance(testpaper_id,
                    4, testpaperName, 0, shareTip));
            // Replaces the share model's data so the next share uses this result's text.
            getShareModel().resetShareBean(shareBean);
        } else {
            //没有做题的情况
            List<DoExameBean> sheetList = (ArrayList<DoExameBean>) CacheManager.getInstance(activity).getAsObject("temp_test_paper_list");
            for (DoExameBean doExameBean : sheetList) {
                List<DoExameBean.OptsBean> optsBeanList = doExameBean.getOpts();
                if (optsBeanList != null && optsBeanList.size() > 0) {
                    optsBeanList.get(0).is_do = -1;
                }
            }
            // Every cached question counts as unanswered, so rights and correct rate are 0 and the
            // defeat rate is the fixed text "0.0%".
            int total = sheetList.size();
            //显示答题结果
            User user = BaseApplication.getInstance().getCurrentUser();
            String headUrl = user.getAvatar();
            String name = user.getNick_name();

            TestResultCommonBean bean = new TestResultCommonBean();
            bean.setShareTypeName("历年真题");
            bean.setUserName(name);
            bean.setUserAvatar(headUrl);
            bean.setRightCount(0);
            bean.setTotal(total);
            bean.setSheetList(sheetList);
            //没有做题的数据
            bean.setNoAnswerCount(total);
            bean.setCorrectRate(0);
            bean.setDefeatRate("0.0%");
            bean.setFinishTime(0);
            showResult(bean);

        }
    }

    @Override
    public void getCode(int code) {

    }

    @Override
    public String[] getAnalyticsParams() {
        return new String[]{"试题结果页", "action_share_test"};
    }

    @Override
    public ShareModel createShareModel() {
        // Built from the current share bean, with Weibo sharing not limited to a picture and the
        // copy-link option shown.
        ShareModel shareModel = new ShareModel(getShareBean(), this);
        shareModel.setIsWeiBoOnlyPic(false);
        shareModel.showCopyLink();
        return shareModel;
    }

    @Override
    public void loadTestitems(int isAll) {
        super.loadTestitems(isAll);
        Intent i = new Intent();
        i.putExtra("position", getSelectedPosition());
        i.putExtra("is_all", isAll);
        i.putExtra("testpaperId", testpaperId);
        i.putExtra("exameBeanId", getSelectedExameId());
        i.setClass(this, OverYearsAnalysisActivity.class);
        startActivity(i);
    }

    /**
     * greenrobot EventBus calls a method with this name on the main thread for a registered
     * subscriber; the check runs only when the event reports red envelopes, and uses the event's
     * authorization flag.
     */
    public void onEventMainThread(DoExerciseEvent doExerciseEvent) {
        if (doExerciseEvent != null && doExerciseEvent.isHasRedEnvelopes()) {
            new RedEnvelopModel(this, 4, doExerciseEvent.isAuthorization()).is_get(this);
        }
    }
}
