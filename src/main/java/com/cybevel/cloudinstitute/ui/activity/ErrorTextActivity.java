/*
 * Lists the collected questions of one chapter in the base exam screen and lets the user delete
 * the one on screen. The question list comes from one POST built from intent extras. Each entry in
 * the response becomes a DoExameBean, and the list is wrapped in a DoExameListBean and passed to
 * the base class's handlePaperResponse. The title-bar delete icon opens a confirmation dialog
 * whose confirm button posts a delete request. On success that request removes the question
 * locally and closes the screen once none remain.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ErrorTextBean;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:错题本
 */
public class ErrorTextActivity extends DoExameBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTimerVisible(false);//不显示答题计时
        // Tapping reset on the error layout calls loadPaperData again, the same load that onCreate
        // starts just below.
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                loadPaperData();
            }
        });
        loadPaperData();

        // The extra title-bar icon opens a delete confirmation. The dialog's positive slot carries
        // the cancel label and only dismisses, while the negative slot carries the confirm label
        // and starts the delete request.
        getTitleBar().setOnOtherButtonListener(R.drawable.icon_delete1, new TitleBar.OnOtherButtonListener() {
            @Override
            public void onClick() {
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
                customBuilder.setTitle("提示");
                customBuilder.setMessage("确定删除该题吗？");
                customBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customBuilder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // requestServerTime posts the delete for the question on screen. The
                        // confirmation closes at once, while the request's own wait dialog covers
                        // the network call.
                        requestServerTime();
                        dialog.dismiss();
                    }
                });
                CustomDialog customDialog = customBuilder.create();
                customDialog.show();
                customBuilder.setLeftTextColor(R.color.y_theme_color);
                customBuilder.setRightTextColor(R.color.tab_main_text1);
            }
        });
    }

    /**
     * After the base class handles the failed paper load, the question list is requested from the
     * server using the intent extras.
     */
    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        readIntentExtras();
    }

    /**
     * 读取传递过来的参数
     */
    private void readIntentExtras() {
        // chapterId is read as a String and passed through String.valueOf, so a missing extra is
        // sent as the text "null". studyReport and questionId default to 0 and are added to the
        // request only when positive.
        String chapterId = getIntent().getStringExtra("chapterId");
        String type = getIntent().getStringExtra("type");
        String titleName = getIntent().getStringExtra("titleName");
        int studyReport = getIntent().getIntExtra("studyReport", 0);
        int questionId = getIntent().getIntExtra("questionId", 0);
        setTitle(titleName);
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("chapter_id", String.valueOf(chapterId));
        params.put("uid", String.valueOf(uid));
        // The type comes from dismissCorrectPopWindow, which returns 0 here. The delete request
        // takes its type from the same method, so both requests always send the same value.
        params.put("type", String.valueOf(dismissCorrectPopWindow()));
        // A page size of 5000 asks for the whole list in one request; this screen never asks for a
        // second page.
        params.put("page_size", String.valueOf(5000));
        if (studyReport > 0) {
            params.put("studyReport", "1");
        }
        if (questionId > 0) {
            params.put("questionId", String.valueOf(questionId));
        }
        // On a network error the error layout switches to NETWORK_ERROR, and its reset listener
        // from onCreate retries through loadPaperData.
        HttpUtil.post(ApiEndpoints.collectQuestions2, params, new HttpUtil.HttpCallback<ErrorTextBean>() {
            @Override
            public void onResponse(ErrorTextBean errorTextBean) {
                handleErrorText(errorTextBean);
            }

            // Null entries and entries without a question are skipped, so the result can be
            // shorter than the server list. Each kept bean copies the question's fields and takes
            // testitemsList from the entry itself. It gets a reading-paper bean only when its
            // testpaper_pid is above 0.
            private void handleErrorText(ErrorTextBean errorTextBean) {
                List<DoExameBean> list = new ArrayList<>();
                for (ErrorTextBean.CollectQuestionBean.ListBean data : errorTextBean.getCollectQuestion().getList()) {
                    if (data == null) {
                        continue;
                    }
                    DoExameBean bean = new DoExameBean();
                    ErrorTextBean.CollectQuestionBean.ListBean.QuestionBean question = data.getQuestion();
                    if (question == null) {
                        continue;
                    }
                    bean.setId(question.getId());
                    bean.setMyanswer(question.getMyanswer());
                    bean.setOpts(question.getOpts());

                    bean.setCoverImg(question.getCoverImg());
                    bean.setCreate_time(question.getCreate_time());
                    bean.setPic_explain(question.getPic_explain());
                    bean.setPic_answer(question.getPic_answer());
                    bean.setPic_title(question.getPic_title());
                    bean.setMark(question.getMark());
                    bean.setType(question.getType());
                    bean.setTestpaper_pid(question.getTestpaper_pid());
                    bean.setTestpaper_id(question.getTestpaper_id());
                    bean.setStatus(question.getStatus());
                    bean.setPic_standpoint(question.getPic_standpoint());
                    bean.setTestitemsList(data.getTestitemsList());
                    bean.setType_name(question.getType_name());
                    bean.setIsShow(question.getIsShow());
                    bean.setUserScore(question.getUserScore());
                    bean.setQuestionScore(question.getQuestionScore());
                    if (bean.getTestpaper_pid() > 0) {
                        DoExameBean.ReadTestPaperBean readTestPaper = new DoExameBean.ReadTestPaperBean();
                        readTestPaper.setId(question.getTestpaper_id());
                        readTestPaper.setPic_name(question.getReadPicTitle());
                        bean.setReadTestpaper(readTestPaper);
                    }
                    //testpaper字段
                    DoExameListBean.TestPaperBean testPaperBean = new DoExameListBean.TestPaperBean();
                    testPaperBean.setName(data.getTestpaperName());
                    testPaperBean.setType(question.getTestpaper_type());
                    bean.setTestpaper(testPaperBean);
                    //公有子题
                    List<ErrorTextBean.CollectQuestionBean.ListBean.QuestionBean> qtsList = question.getQts();
                    List<DoExameBean> sonBeanList = new ArrayList<>();
                    // Children are copied only when isSequential() is true (always, in this class)
                    // and qts has at least one item. Otherwise qts is set to an empty list, never
                    // null.
                    if (isSequential() && qtsList != null && qtsList.size() > 0) {
                        for (ErrorTextBean.CollectQuestionBean.ListBean.QuestionBean sonQuestion : qtsList) {
                            DoExameBean sonBean = new DoExameBean();
                            sonBean.setId(sonQuestion.getId());
                            sonBean.setMyanswer(sonQuestion.getMyanswer());
                            sonBean.setOpts(sonQuestion.getOpts());

                            sonBean.setCoverImg(sonQuestion.getCoverImg());
                            sonBean.setCreate_time(sonQuestion.getCreate_time());
                            sonBean.setPic_explain(sonQuestion.getPic_explain());
                            sonBean.setPic_answer(sonQuestion.getPic_answer());
                            sonBean.setPic_title(sonQuestion.getPic_title());
                            sonBean.setMark(sonQuestion.getMark());
                            sonBean.setType(sonQuestion.getType());
                            sonBean.setTestpaper_pid(sonQuestion.getTestpaper_pid());
                            sonBean.setTestpaper_id(sonQuestion.getTestpaper_id());
                            sonBean.setStatus(sonQuestion.getStatus());
                            sonBean.setPic_standpoint(sonQuestion.getPic_standpoint());
                            sonBean.setType_name(sonQuestion.getType_name());
                            sonBean.setIsShow(sonQuestion.getIsShow());
                            sonBean.setUserScore(sonQuestion.getUserScore());
                            sonBean.setQuestionScore(sonQuestion.getQuestionScore());
                            sonBean.setTestpaper(testPaperBean);
                            //是否为阅读理解
                            if (bean.getTestpaper_pid() > 0) {
                                DoExameBean.ReadTestPaperBean readTestPaper = new DoExameBean.ReadTestPaperBean();
                                readTestPaper.setId(sonQuestion.getTestpaper_id());
                                readTestPaper.setPic_name(sonQuestion.getReadPicTitle());
                                sonBean.setReadTestpaper(readTestPaper);
                            }
                            sonBeanList.add(sonBean);
                        }
                    }
                    bean.setQts(sonBeanList);
                    list.add(bean);
                    //更新收藏
                    DoExameBean.IntakeShopBean favoriteBean = new DoExameBean.IntakeShopBean();
                    favoriteBean.setId(question.getShopId());
                    favoriteBean.setShop_name(question.getShopName());
                    bean.setIntakeShop(favoriteBean);
                }

                // The converted list is wrapped with code 1 in a new DoExameListBean because
                // handlePaperResponse takes that wrapper type.
                DoExameListBean doExameListBean = new DoExameListBean();
                DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
                dataBean.setList(list);
                doExameListBean.setCode(1);
                doExameListBean.setData(dataBean);
                handlePaperResponse(doExameListBean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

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
        return false; //不显示答题卡
    }

    @Override
    public boolean isOptionShuffled() {
        return true;
    }

    /**
     * Returns 0, the type sent with both the list and the delete requests. A subclass overriding
     * this changes both requests.
     */
    public int dismissCorrectPopWindow() {
        return 0;
    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    protected String getModuleType() {
        return "10";
    }

    /**
     * Returning true is what lets handleErrorText copy child questions from qts.
     */
    @Override
    protected boolean isSequential() {
        return true;
    }

    /**
     * 删除题库
     */
    private void requestServerTime() {
        // With no current question there is nothing to delete, so neither the request nor the wait
        // dialog is started.
        if (getCurrentBean() == null) {
            return;
        }
        String serializationUrl = ApiEndpoints.baseUrl;
        String url = serializationUrl + ApiEndpoints.deleteCollect;
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        // The question id comes from the bean on screen, and uid and type match the values sent by
        // the list request.
        params.put("questionId", String.valueOf(getCurrentBean().getId()));
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(dismissCorrectPopWindow()));
        showWaitDialog(R.string.progress_postdata);
        HttpUtil.post(url, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base base) {
                handleDeleteResponse(base);
            }

            private void handleDeleteResponse(Base base) {
                // Only a non-null response with code 1 counts as deleted. Any other code, a null
                // body or a network error all show the same failure toast.
                if (base != null && base.getCode() == 1) {
                    ToastUtil.show(activity, "删除成功");
                    // The current bean is removed from the base class's list. If that leaves a
                    // total of 0, the activity finishes instead of showing an empty exam.
                    removeQuestion(getCurrentBean());
                    if (getTotalCount() == 0) {
                        finish();
                    }
                } else {
                    ToastUtil.show(activity, "删除失败,请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "删除失败,请稍后重试");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }
}
