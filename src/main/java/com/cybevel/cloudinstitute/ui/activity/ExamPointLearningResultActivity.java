/*
 * Shows the result page for one exam point practice run. onCreate reads the test item id, titles,
 * submit reply and red envelope flags from the intent, then posts the id and user id to fetch the
 * result. On an accepted reply, showResult rebuilds the answer sheet from the intent's question
 * list, hands a common bean to the parent page, broadcasts refresh events, checks achievements and
 * sets the bottom buttons. questionIds is filled while the sheet is built and is later sent to the
 * analysis page. Both the share icon and achievement shares go through requestShare.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ResultBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GraspEvent;
import com.cybevel.cloudinstitute.event.ReviewExEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.madel.MedalModel;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 考点学习结果Activity
 */

public class ExamPointLearningResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface {
    /**
     * Test item id from the "testitemsId" extra. It is sent as "id" when fetching the result and
     * as keyId for exam point shares.
     */
    private String testItemsId;
    private String titleName;
    private String chapterTitle;
    /**
     * Question ids in answer sheet order. setupSheet writes them, and loadTestitems sends them as
     * "q_ids".
     */
    private int[] questionIds;
    /**
     * When true, onCreate checks red envelope state, and a successful exam point share updates the
     * bean without opening the share panel.
     */
    private boolean hasAnswerRedEnvelopes;//是否有答题红包
    /**
     * Passed to RedEnvelopModel as its third argument in initShare.
     */
    private boolean hasAuthorizationBinding;
    /**
     * Submit reply carried over from the answer sheet page; here it is only handed to the upgrade
     * dialog check.
     */
    private Base base;
    /**
     * Last result shown, kept by showResult.
     */
    private ResultBean resultBean;
    private boolean showRedEnvelope = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getExtras();
        testItemsId = getIntent().getStringExtra("testitemsId");
        titleName = getIntent().getStringExtra("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        base = (Base) getIntent().getSerializableExtra("base");
        hasAnswerRedEnvelopes = getIntent().getBooleanExtra("isHasAnswerRedEnvelopes", false);
        hasAuthorizationBinding = getIntent().getBooleanExtra("isHasAuthorizationBinding", false);
        UpgradeDialogUtils.showUpgradeDialog(this, base);
        // A missing id sets the error state, but the fetch below still runs and first switches the
        // layout to loading.
        if (testItemsId == null) {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }

        // Starts the network fetch of the result; the callback later sets the error or hidden
        // layout state.
        dismissLoading();
        // Checks red envelope state only when the intent flagged answer red envelopes.
        initShare();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "5" asks for an exam point share keyed by the test item id.
                requestShare(testItemsId, "5");
            }
        });
    }

    private void initShare() {
        if(hasAnswerRedEnvelopes){
            RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this, 4, hasAuthorizationBinding);
            // Passes this activity as the RedEnvelopModel.DialogInterface, whose getCode method is
            // empty here.
            redEnvelopModel.is_get(this);
        }
    }

    /**
     * 获取考试结果
     */
    private void dismissLoading() {
        // Loading stays visible until the callback replaces it with the error or hidden state.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        HashMap<String, String> mapPost = new HashMap<String, String>();
        mapPost.put("id", String.valueOf(testItemsId));
        mapPost.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        String url = ApiEndpoints.baseUrl + ApiEndpoints.testItemsResult;

        HttpUtil.post(url, mapPost, new HttpUtil.HttpCallback<ResultBean>() {
            @Override
            public void onResponse(ResultBean response) {
                handleResult(response);
            }

            public void handleResult(ResultBean resultBean) {
                // A reply is accepted for code 1 whatever its name, or for code 0 only with a
                // non-empty testitems_name. A null bean and every other case show the error
                // layout. For example, code 0 with an empty name fails, while code 1 with an empty
                // name passes.
                if (resultBean == null || (resultBean != null && resultBean.getCode() != 1) && (resultBean.getCode() != 0 || TextUtils.isEmpty(resultBean.getTestitems_name()))) {
                    binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                } else {
                    showResult(resultBean);
                    binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    //返回上一页刷新考点练习数据
                    ExamPointRefreshEvent mallPointRefreshEvent = new ExamPointRefreshEvent();
                    mallPointRefreshEvent.setResult(true);
                    // Listening exam point pages are told to refresh only after an accepted
                    // result.
                    EventBus.getDefault().post(mallPointRefreshEvent);
                    // The medal check starts here, so it runs only for an accepted result.
                    requestMedalDialogs();
                    //刷新考点页面头部
                    UpdateExamPointHeaderEvent event = new UpdateExamPointHeaderEvent();
                    event.setResult(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves the error layout showing, and no retry is made here.
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });

    }

    /**
     * 请求勋章数据
     */
    private void requestMedalDialogs() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("type", String.valueOf(1));
        HttpUtil.post(ApiUrls.resultForMedalUrl, paramsMap,new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                handleMsg(response);
            }

            public void handleMsg(BaseCodeMsg rspMsg) {
                // Any non-null reply, whatever its code, shows medal dialog 1 and then 2.
                if (rspMsg != null) {
                    MedalModel medalModel = new MedalModel(ExamPointLearningResultActivity.this);
                    medalModel.showMedalDialog(1);
                    medalModel.showMedalDialog(2);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 显示答题结果
     */
    private void showResult(ResultBean resultBean){
        this.resultBean = resultBean;
        String toolbartitle = resultBean.getTestitems_name();
        List<Question> qList = resultBean.getQuestionList();
        Result result = resultBean.getResult();
        if (result != null) {
            int right = result.getRight_count();
            int noAnswer = result.getNot_count();
            int wrong = result.getError_count();
            // Total and done counts are built from the three server counts. For example, 7 right,
            // 2 unanswered and 1 wrong give a total of 10 and a done count of 8.
            int totalCount = right + noAnswer + wrong;
            int doCount = right + wrong;
            StatisticsUtil.reportTestAnswer(activity, totalCount, doCount, toolbartitle);
            // An id of 0 skips both broadcasts and the GraspEvent, so other pages are only told to
            // update for a real test item.
            if (result.getTestitems_id() != 0) {
                Intent intentm = new Intent("UPDATA_EXAMPOINT_LEANRING");
                intentm.putExtra("testitemsId", result.getTestitems_id());
                ExamPointLearningResultActivity.this.sendBroadcast(intentm);
                sendBroadcast(new Intent("UPDATA_EXAMPOINT_DETAILS"));
                GraspEvent graspEvent = new GraspEvent();
                graspEvent.testItemId = result.getTestitems_id();
                EventBus.getDefault().post(graspEvent);
            }

            // This must run before the bean is built, and it also fills questionIds.
            List<DoExameBean> doExameBeanList = setupSheet(qList);
            User user = BaseApplication.getInstance().getCurrentUser();
            String avatar = user.getAvatar();
            String user_name = user.getNick_name();
            TestResultCommonBean testResultCommonBean = new TestResultCommonBean();
            testResultCommonBean.setShareTypeName(toolbartitle);
            testResultCommonBean.setUserName(user_name);
            testResultCommonBean.setUserAvatar(avatar);
            testResultCommonBean.setRightCount(right);
            testResultCommonBean.setTotal(totalCount);
            testResultCommonBean.setSheetList(doExameBeanList);
            testResultCommonBean.setNoAnswerCount(noAnswer);
            testResultCommonBean.setErrorCategoryList(resultBean.getErrorCategoryList());
            testResultCommonBean.setCorrectRate(result.getRight_rate());
            testResultCommonBean.setDefeatRate(result.getBeatPercent());
            // The parent renders the common result view from this bean.
            super.showResult(testResultCommonBean);

            // Achievement checks and button setup come after rendering. Like everything in this
            // block, they are skipped when the result is null.
            handleAchievements(resultBean);
            updateNavButtons(result);
        }
    }

    private List<DoExameBean> setupSheet(List<Question> qList){
        // Reads the question list that the answer sheet page put in the intent, so this page
        // depends on that extra being present.
        List<DoExameBean> doExameBeanList = (List<DoExameBean>) getIntent().getSerializableExtra("intent_key_do_exame_bean");
        questionIds = new int[doExameBeanList.size()];
        // The first pass sets the first option of every question to -1. A question the server did
        // not return therefore keeps -1 after the second pass.
        for (DoExameBean doExameBean : doExameBeanList) {
            if (doExameBean != null) {
                List<DoExameBean.OptsBean> optsBeanList = doExameBean.getOpts();
                if (optsBeanList != null && optsBeanList.size() > 0) {
                    DoExameBean.OptsBean optsBean = optsBeanList.get(0);
                    optsBean.is_do = -1;
                }
            }
        }

        // The second pass records each id in order. For each question, it copies is_right from the
        // server question with the same id onto the first option, creating a one-option list if
        // the question has none. For example, sheet ids [12, 15] with only 15 returned leave 12 at
        // -1 and 15 at its is_right. A null or empty server list records the ids only.
        for (int i = 0; i < doExameBeanList.size(); i++) {
            DoExameBean doExameBean = doExameBeanList.get(i);
            int questionId = doExameBean.getId();
            questionIds[i] = questionId;
            if (qList == null || qList.size() == 0) {
                continue;
            }

            for (Question question : qList) {
                if (question.getQuestion_id() == questionId) {
                    List<DoExameBean.OptsBean> optsBeanList = doExameBean.getOpts();
                    if (optsBeanList == null || optsBeanList.size() == 0) {
                        optsBeanList = new ArrayList<DoExameBean.OptsBean>();
                        DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                        optsBean.is_do = question.getIs_right();
                        optsBeanList.add(optsBean);
                        doExameBean.setOpts(optsBeanList);
                    } else {
                        DoExameBean.OptsBean optsBean = optsBeanList.get(0);
                        optsBean.is_do = question.getIs_right();
                    }
                    // Stops at the first server question with a matching id.
                    break;
                }
            }
        }
        return doExameBeanList;
    }

    /**
     * Only an exact rate of 1 changes the buttons here; any lower rate leaves them as the parent
     * set them.
     */
    private void updateNavButtons(Result result){
        float correctRate = result.getRight_rate();
        if (correctRate == 1) {
            // Flag stored under this key; false when it is absent.
            boolean isLastExamPoint = SpUtil.getBoolean(activity, "isLast_Ponint", "isLast_Ponint", false);
            binding.tvError.setText("全部解析");
            binding.tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 1 as is_all to the analysis page.
                    loadTestitems(1);
                }
            });

            if (isLastExamPoint) {
                binding.tvAll.setText("本章学完了");
                // On the last point the button gets no listener and is made unclickable and grey.
                binding.tvAll.setClickable(false);
                binding.tvAll.setTextColor(UiUtils.getColor(R.color.white));
                binding.tvAll.setBackgroundResource(R.drawable.new_button_common_gray);
            } else {
                binding.tvAll.setText("下个考点");
                binding.tvAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The broadcast asks listeners to move to the next exam point, and this
                        // page then closes.
                        ExamPointLearningResultActivity.this.sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
                        finish();
                    }
                });
            }
        }
    }

    private void handleAchievements(ResultBean resultBean){
        int rightCount = resultBean.getTodayRightCount();
        int realRight = resultBean.getIsShowRightCount();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        Result result = resultBean.getResult();
        // Runs at most once per day: a 100% run with at least 5 right stores today's date and
        // requests an achievement share keyed by category. For example, the first such run today
        // with 6 right stores the date, and a second run today does nothing.
        if (result.getRight_rate() == 1 && result.getRight_count() >= 5) {//一次对5道以上题的正确率为100%
            String firstAchievements = SPUtils.getInstance().getString("first_achevements");
            // An empty stored value means no achievement date has been saved yet.
            if (StringUtils2.isEmpty(firstAchievements)) {
                showRedEnvelope = true;
                SPUtils.getInstance().put("first_achevements", TimeUtils.getToday());
                requestShare(String.valueOf(categoryId), "15");
            } else {
                boolean isAchievementsToday = TimeUtils.isToday(firstAchievements);
                if (!isAchievementsToday) {
                    showRedEnvelope = true;
                    SPUtils.getInstance().put("first_achevements", TimeUtils.getToday());
                    requestShare(String.valueOf(categoryId), "15");
                }
            }
        }
        // This check is independent of the one above, so one result can send two achievement share
        // requests. It fires when the show flag is 1 and today's right count is exactly 3, 5 or
        // 10.
        if (realRight == 1 && (rightCount == 3 || rightCount == 5 || rightCount == 10)) {
            showRedEnvelope = false;
            requestShare(String.valueOf(categoryId), "15");
        }
    }

    /**
     * Used for exam point sharing (type "5", keyed by test item id) and for achievement sharing
     * (type "15", keyed by category id).
     */
    private void requestShare(String keyId, final String type) {
        HashMap<String, String> mapPost = new HashMap<>();
        mapPost.put("type", type);
        mapPost.put("keyId", keyId);
        final View layout = findViewById(R.id.ll_result_layout);
        // The share bean and model come from the parent, and the callback updates this same bean.
        final ShareBean shareBean = getShareBean();
        final ShareModel shareModel = getShareModel();
        shareModel.requestShareData(mapPost, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                handleShare(response);
            }

            public void handleShare(ShareBean bean) {
                // Drops the reply if the page has gone away while the request ran.
                if (!ActivityUtils2.isActivityAlive(activity)) {
                    return;
                } else if (bean.getCode() == 1) {
                    // Only a type "5" success updates the share id and may open the panel; a type
                    // "15" success changes nothing here.
                    if (type == "5") {//考点练习分享
                        String shareId = bean.getShareId();
                        shareBean.setShareId(shareId);
                        shareBean.setCode(1);
                        shareModel.resetShareBean(shareBean);
                        if (!hasAnswerRedEnvelopes) {
                            shareModel.show(layout);
                        }
                    } else if (type == "15") {//成就分享

                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only exam point shares show a failure toast; achievement share failures are
                // silent.
                if ("5".equals(type) && ActivityUtils2.isActivityAlive(activity)) {
                    ToastUtil.show(activity, "分享失败，请检查网络");
                }
            }
        });
    }

    @Override
    public boolean isShareHidden() {
        return true;
    }

    @Override
    public void getCode(int code) {

    }

    @Override
    public boolean isSheetAnalysisEnabled() {
        return true;
    }

    @Override
    public void onShareClicked() {
        // Parent handling runs first, then the exam point share request.
        super.onShareClicked();
        requestShare(testItemsId, "5");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareModel shareModel = getShareModel();
        // Every activity result is forwarded to the share model as well.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadTestitems(int type) {
        // Parent work runs first, then the analysis page opens for this test item.
        super.loadTestitems(type);
        int selectedPosition = getSelectedPosition();
        Intent intent = new Intent(this, ExamPointLearningAnalysisActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("testitemsId", String.valueOf(testItemsId));
        intent.putExtra("titleName", titleName);
        intent.putExtra("chapterTitle", chapterTitle);
        // Ids are sent as Arrays.toString text, for example "[12, 15, 20]". If setupSheet never
        // ran, questionIds is null and the text is "null".
        intent.putExtra("q_ids", String.valueOf(Arrays.toString(questionIds)));
        intent.putExtra("is_all", type);
        // A negative position means no question is selected, and the extra is then left out.
        if (selectedPosition >= 0) {
            intent.putExtra("position", selectedPosition);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    public void onEventMainThread(DoExerciseEvent event) {
        if (event != null) {
            // Each DoExerciseEvent delivered on the main thread checks red envelope state again,
            // with the binding flag passed as true.
            new RedEnvelopModel(this, 4,true).is_get(this);
        }
    }

    @Override
    public String[] getAnalyticsParams() {
        return new String[]{"试题结果页", "action_share_examiPoint"};
    }

    @Override
    public String[] getScoreLabels() {
        return tipTexts;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause.
        MobclickAgent.onPageStart("考点练习测试结果页");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点练习测试结果页");
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, while this page still exists.
        EventBus.getDefault().post(new ReviewExEvent(1));
        super.onDestroy();
    }
}
