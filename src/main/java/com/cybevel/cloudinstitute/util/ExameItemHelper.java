/*
 * Drives the action bar shown under one practice question. bind inflates the stub, wires the click
 * targets and starts two network loads, one for the discussion count and one for the collected
 * state, and each load writes its result back into the binding. Clicks then branch by view id into
 * the see-answer toggle, collect or uncollect, opening the question detail screen, or starting a
 * new question to ask. The fields source and fromOcr pick which analytics event a click records
 * and which action row is visible. answerShown is shared by the click handler and setAnswerShown.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewStubProxy;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.RecommendAskBean;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.askanswer.KBAddAskActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.HashMap;

/**
 * 刷题时题目详情界面相关的帮助类
 *
 */
public class ExameItemHelper implements View.OnClickListener {
    private DoExameBinding binding;
    private DoExameBean exameBean;
    /**
     * Once this is true, taps on the see-answer view are ignored; only setAnswerShown can set it
     * back to false.
     */
    private boolean answerShown;
    protected int position;
    private Context context;
    private SeeAnswerListener listener;
    private DoExameModel exameModel;
    private QuestionAnswerModel questionAnswerModel;

    /**
     * Zero makes setCommentCountWhenReady wait for the next global layout pass; any other value
     * runs onLayoutReady at once.
     */
    private int layoutStage;
    /**
     * Stays -1 unless setSource is called; the value 3 switches the see-answer and collect clicks
     * to the consolidate-error event names.
     */
    private int source = -1;
    /**
     * Equal to 1 for the OCR search result flow, which shows the OCR action row and logs the OCR
     * collect and ask events; any other value means the normal flow.
     */
    private int fromOcr = 0;

    /**
     * Call this before the first click so the events use the right source; bind does not reset it.
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Must run once, before any other public method, since they all use binding. The ViewStub can
     * be inflated only once. The context comes from lineView, and openQuestionDetail
     * casts it to Activity.
     */
    public DoExameBinding bind(DoExameBean exameBean, int position, View lineView, ViewStubProxy viewStubProxy, int fromOcr) {
        this.exameBean = exameBean;
        this.position = position;
        this.context = lineView.getContext();
        this.fromOcr = fromOcr;
        exameModel = new DoExameModel(context);
        questionAnswerModel = new QuestionAnswerModel();
        lineView.setVisibility(View.VISIBLE);
        viewStubProxy.getViewStub().inflate();
        binding = (DoExameBinding) viewStubProxy.getBinding();
        binding.normalModeAction.setOnClickListener(this);
        binding.ocrModeAction.setOnClickListener(this);
        binding.extraAction.setOnClickListener(this);
        binding.tvCollect.setOnClickListener(this);
        binding.tvSee.setOnClickListener(this);
        // These calls must follow the binding assignment, because each of them writes to the
        // binding, either directly or in a callback; the count and the collect state arrive
        // asynchronously after bind returns.
        setCommentCountWhenReady(false);
        loadCommentCount();
        loadCollectState();
        setAnalysisMode(this.fromOcr);
        return binding;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and an id with no case does nothing.
        switch (v.getId()) {
            case R.id.tv_see:
                // The event is logged before the answerShown check, so with source 3 every tap is
                // counted, including taps after the answer is already open.
                if (source == 3) {
                    AnalysisTracker.onEvent("bkt_study_consolidateerror_seeanswer_click", String.valueOf(exameBean.getId()));
                }
                if (answerShown) return;
                // Without a listener the tap changes nothing: the answer stays hidden and the icon
                // is not swapped.
                if (listener != null) {
                    // This always flips false to true, since the early return above rules out
                    // true; the icon is switched before the listener is told.
                    answerShown = !answerShown;
                    setAnswerShown(answerShown);
                    listener.onSeeAnswer(answerShown);
                }
                break;
            case R.id.tv_collect:
                // Exactly one event is logged per tap: the OCR event when fromOcr is 1, otherwise
                // the consolidate-error event for source 3 and the practice analysis event for any
                // other source. The collect request is sent in all three cases.
                if (fromOcr == 1) {
                    EventAnalytics.record("ocr_search_result_collect_click", String.valueOf(exameBean.getId()));
                } else {
                    if (source == 3) {
                        AnalysisTracker.onEvent("bkt_study_consolidateerror_collect_click", String.valueOf(exameBean.getId()));
                    } else {
                        AnalysisTracker.onEvent("bkt_study_practisetestingcentre_analysis_note_collect_click", String.valueOf(exameBean.getId()));
                    }
                }
                collectQuestion();
                break;
            case R.id.ll_discuss:
                AnalysisTracker.onEvent("bkt_study_practisetestingcentre_analysis_note_discuss_click", String.valueOf(exameBean.getId()));
                // Passing 1 as toComment means the detail screen receives type 1 in its intent.
                openQuestionDetail(1);
                break;
            case R.id.rlAsk:
                askQuestion();
                break;
            default:
                break;
        }
    }

    /**
     * Asks QuestionAnswerModel first; the returned data sets the VIP flag passed to
     * KBAddAskActivity, 1 for a VIP and 0 otherwise.
     */
    private void askQuestion() {
        questionAnswerModel.hasRecommend(new QuestionAnswerModel.LoadAskIsRecommendListListener() {
            @Override
            public void loadRecommenSuccess(RecommendAskBean recommendAskBean) {
                RecommendAskBean.DataBean data = recommendAskBean.getData();
                // A response with no data does nothing at all: no event, no screen and no toast.
                if (data != null) {

                    if (fromOcr == 1) {
                        EventAnalytics.record("ocr_search_result_ask_someone_click");
                    }
                    // A user id above 0 counts as signed in; otherwise the user sees the unlogin
                    // toast and is sent to sign-in instead of the ask screen.
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        context.startActivity(KBAddAskActivity.createIntent(context, data.isIsVip() ? 1 : 0));
                    } else {
                        ToastUtil.show(context, R.string.unlogin);
                        SignInNavigator.startSignIn(context);
                    }
                }
            }

            @Override
            public void loadRecommenListFailure() {
                // Every load failure gives the same network toast, and loadRecommenListAfter has
                // nothing to clean up.
                String errMsg = "网络不给力,请稍后重试!";
                ToastUtil.show(context, errMsg);
            }

            @Override
            public void loadRecommenListAfter() {
            }
        });
    }


    public interface SeeAnswerListener {
        void onSeeAnswer(boolean showAnswer);
    }

    /**
     * The see button and its container are made visible in either state, so this call also reveals
     * them if they were hidden.
     */
    public void setAnswerShown(boolean answerShown) {
        this.answerShown = answerShown;
        binding.tvSee.setVisibility(View.VISIBLE);
        binding.seeAnswerContainer.setVisibility(View.VISIBLE);
        if (answerShown) {
            Drawable drawable = UiUtils.getDrawable(R.drawable.study_icon_see2);
            // setCompoundDrawables draws with the drawable's current bounds, so without setBounds
            // the icon would have no size; the minimum width and height serve as that size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSee.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = UiUtils.getDrawable(R.drawable.study_icon_see1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSee.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Runs onLayoutReady with w once contentLayout has been laid out. The listener removes itself
     * on the first global layout, so it fires only once per call. bind passes false and
     * setSeeAnswerListener passes true.
     */
    public void setCommentCountWhenReady(final boolean w) {
        if (layoutStage == 0) {
            binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            onLayoutReady(w);
                        }
                    });
        } else {
            onLayoutReady(w);
        }
    }

    private void onLayoutReady(boolean w) {
    }

    /**
     * 设置讨论数量
     */
    public void setCommentCount(int commentCount) {
        // Replaces the whole label, so a count of 5 gives the text 讨论 (5).
        binding.tvDiscussCount.setText("讨论 (" + commentCount + ")");
    }

    /**
     * Shows exactly one of the two action rows: the OCR row for 1 and the normal row for any other
     * value, such as 0.
     */
    public void setAnalysisMode(int fromOcr) {
        if (fromOcr == 1) {
            binding.ocrModeAction.setVisibility(View.VISIBLE);
            binding.normalModeAction.setVisibility(View.GONE);
        } else {
            binding.ocrModeAction.setVisibility(View.GONE);
            binding.normalModeAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assigning a listener is what lets taps on the see view open the answer; before this, a tap
     * is at most logged and has no other effect.
     */
    public void setSeeAnswerListener(SeeAnswerListener seeAnswerListener) {
        binding.tvSee.setVisibility(View.VISIBLE);
        binding.seeAnswerContainer.setVisibility(View.VISIBLE);
        setCommentCountWhenReady(true);
        this.listener = seeAnswerListener;
    }

    public boolean isAnswerShown() {
        return answerShown;
    }

    /**
     * 收藏、取消收藏
     */
    private void collectQuestion() {
        // DoExameModel.getCollect decides whether this request adds or removes the collection and
        // reports through addCollect or deCollect; the button changes only when success is
        // reported.
        exameModel.getCollect(exameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void addCollect(boolean success) {
                if (success) {
                    updateCollectButton(true);
                    // A successful add also shows the collect tip dialog, while a successful
                    // removal only shows a toast.
                    new CollectKeysTipDialog(context).showCollectKeysTip();
                } else {
                    ToastUtil.show(context, "收藏失败");
                }
            }

            @Override
            public void deCollect(boolean success) {
                if (success) {
                    updateCollectButton(false);
                    ToastUtil.show(context, "取消收藏");
                } else {
                    ToastUtil.show(context, "取消收藏失败");
                }
            }
        });
    }

    /**
     * 检查收藏状态
     */
    public void loadCollectState() {
        // Returns silently before bind, while the model and the question are still null.
        if (exameModel == null || exameBean == null) return;
        // Shows the uncollected look and disables the button while the check is pending, so a tap
        // cannot toggle from a stale state.
        updateCollectButton(false);
        binding.tvCollect.setEnabled(false);
        exameModel.checkCollect(exameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void isCollect(boolean success, boolean collect) {
                super.isCollect(success, collect);
                // The button follows collect and is re-enabled whatever success reports.
                updateCollectButton(collect);
                binding.tvCollect.setEnabled(true);
            }
        });
    }

    private void updateCollectButton(boolean isCollected) {
        if (isCollected) {
            Drawable drawable = UiUtils.getDrawable(R.drawable.study_icon_collection2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvCollect.setText("取消收藏");
            binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = UiUtils.getDrawable(R.drawable.study_icon_collection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
            binding.tvCollect.setText("收藏");
        }
    }

    /**
     * 打开题目详情
     *
     * @param toComment 是否去到讨论
     */
    private void openQuestionDetail(int toComment) {
        // Each question type puts its own typed object, carrying only the question id, under its
        // own extra key. Types 2 and 6 share checkboxte, and any other type adds no typed object.
        // For example, a type 6 question with id 42 gets a Checkboxte with id 42 under checkboxte,
        // plus id set to the string 42.
        Intent intent = new Intent(context, TestVipPrivateCoach.class);
        int questionId = exameBean.getId();
        switch (exameBean.getType()) {
            //单选
            case 1:
                Radioboxte radioboxte = new Radioboxte();
                radioboxte.setId(questionId);
                intent.putExtra("radioboxte", radioboxte);
                break;

            //多选
            case 2:
            case 6:
                Checkboxte checkboxte = new Checkboxte();
                checkboxte.setId(questionId);
                intent.putExtra("checkboxte", checkboxte);
                break;

            //判断
            case 3:
                Estimate estimate = new Estimate();
                estimate.setId(questionId);
                intent.putExtra("estimate", estimate);
                break;

            //填空
            case 4:
                InputData inputData = new InputData();
                inputData.setId(questionId);
                intent.putExtra("inputdata", inputData);
                break;
            //阅读理解
            case 5:
                Reading reading = new Reading();
                reading.setId(questionId);
                intent.putExtra("reading", reading);
                break;
            default:
                break;
        }
        // These four extras are added for every type: the id as a string, the title, this item's
        // position and the toComment value under type.
        intent.putExtra("id", String.valueOf(exameBean.getId()));
        intent.putExtra("titleName", exameBean.getPic_title());
        intent.putExtra("index", position);
        intent.putExtra("type", toComment);
        context.startActivity(intent);
        //左右滑入动画
        ((Activity) context).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }


    /**
     * 加载评论总数
     */
    private void loadCommentCount() {
        // Posts the question id, and when the reply has code 1 it shows the reply's data as the
        // discussion count. Errors and other codes leave the label with whatever count it already
        // had.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", String.valueOf(exameBean.getId()));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.questionMsgTotalCount, map, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                handleBase(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void handleBase(Base data) {
                if (data != null && data.getCode() == 1) {
                    setCommentCount(data.getData());
                }
            }
        });
    }
}
