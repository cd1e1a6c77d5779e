/*
 * Presents a paper's summary before a past-exam paper is started: the total question count, the
 * number of question types, the suggested answer time, and a list of types with their counts.
 * After the stylesheet loads, loadPaper looks the paper up in the cache under a key built from the
 * paper id, and only on a miss does loadPaperFromNetwork fetch it. A fetched paper is saved to the
 * cache and shown only once the save completes. isReady records whether a paper is on screen.
 * onStartClick refuses to go on until it is, then hands the experience, paper id, cache key and
 * passed-through extras to OverYearsActivity and finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.BarUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.EmptyListBindingBase;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Experience;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;

import java.util.List;

/**
 * 题型阅览
 */

public class OverYearsReadingQuestionsActivity extends DataBindingBaseActivity<EmptyListBindingBase> {

    private String testpaperId;
    private String moduleType;
    /**
     * Built in loadPaper and forwarded as "testpageid_cache_key", so the next screen gets the key
     * under which the paper was cached.
     */
    private String cacheKey;
    private DoExameModel doExameModel;
    private Experience experience;
    private DoExameListBean.TestPaperBean testPaperBean;
    /**
     * True only after showPaper displayed a paper; every failure path sets it back to false, which
     * blocks onStartClick.
     */
    private boolean isReady = false;
    /**
     * Passed through unchanged to OverYearsActivity; defaults to 0.
     */
    private int type = 0;
    /**
     * Passed through unchanged; -1 when the extra is absent.
     */
    private int bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("题型阅览");
        type = getIntent().getIntExtra("type",0);
        bookId = getIntent().getIntExtra("bookId", -1);
        testpaperId = getIntent().getStringExtra("testpaperId");
        moduleType = getIntent().getStringExtra("moduleType");
        doExameModel = new DoExameModel(this);
        Log.i("getIntent: ", testpaperId);
        BarUtils.setStatusBarLightMode(this, true);
        // A retry shows the loading state and calls loadPaper directly, without reloading the
        // stylesheet as the first load does.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadPaper();
            }
        });
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean data) {
                loadPaper();
            }
        });
    }

    private void loadPaper() {
        // The key embeds the paper id, e.g. paper "12" gives "test_paper_over_years.2.12", so each
        // paper has its own cache entry.
        cacheKey = "test_paper_over_years.2."+testpaperId;
        CacheManager.loadAsync(this,cacheKey,new CacheManager.CacheCallback<DoExameListBean>(){
            @Override
            public void onResult(DoExameListBean result) {
                super.onResult(result);
                // A null cache result is treated as a miss and falls through to the network.
                if (result!=null){
                    showPaper(result);
                }else {
                    loadPaperFromNetwork();
                }
            }
        });
    }

    private void loadPaperFromNetwork(){
        doExameModel.getList(testpaperId,new HttpUtil.HttpCallback<DoExameListBean>(){
            @Override
            public void onResponse(final DoExameListBean response) {
                // A paper is shown only when the response is non-null, has code 1 and carries
                // data; a missing paper shows NO_DATA, and a transport failure shows NETWORK_ERROR
                // with a toast.
                if (response != null && response.getCode() == 1) {
                    if (response.getData() == null) {
                        isReady = false;
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                        return;
                    } else {
                        // Display waits for the save callback, so the cached copy is written
                        // before the user can start. 1800 is passed as the entry's lifetime
                        // argument.
                        CacheManager.getInstance(activity).saveAsync(cacheKey, response,1800,new CacheManager.CacheCallback(){
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                showPaper(response);
                            }
                        });
                    }
                } else {
                    isReady = false;
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                isReady = false;
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                ToastUtil.show(activity,"获取信息失败,请检查网络!");
            }
        });
    }

    private void showPaper(DoExameListBean doExameListBean) {
        if (doExameListBean!=null){
            isReady = true;
            experience = doExameListBean.getExperience();
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            testPaperBean = doExameListBean.getTestpaper();
            // A null type list counts as zero types in the summary sentence.
            List<DoExameListBean.QuestionTypeBean> questionTypeList = testPaperBean.getQuestionTypeList();
            int size = questionTypeList == null ? 0 : questionTypeList.size();
            String questionNum = String.valueOf(testPaperBean.getTotal_num());
            // answer_time is scaled by 1000 for formatMillis, e.g. 5400 becomes 5400000.
            String totalTime = TimeUtils.formatMillis(testPaperBean.getAnswer_time() * 1000);

            int color = UiUtils.getColor(R.color.text_color_main);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableString spannableString = new SpannableString(questionNum);
            // The span covers the whole count string, e.g. "60" from 0 to 2, so only the number is
            // coloured inside "本套试卷共60道题".
            spannableString.setSpan(span, 0, questionNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.tvContent.setText("本套试卷共");
            binding.tvContent.append(spannableString);
            // The type count is written in Chinese numerals by numberToChinese.
            binding.tvContent.append("道题,分" + StringUtils2.numberToChinese(size) + "个题型。");
            binding.tvTitle.setText("建议答题时间:" + totalTime);
            QuestionTypeAdapter adapter = new QuestionTypeAdapter(activity, questionTypeList, R.layout.activity_do_exame_questions_item);
            binding.listView.setAdapter(adapter);
        }else {
            isReady = false;
        }
    }

    public void onStartClick(View view) {
        // Ignores a rapid second tap so the exam screen is not launched twice.
        if(DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!isReady){
            ToastUtil.show(this,"试卷正在完善中...");
            return;
        }
        Intent intent = new Intent(activity,OverYearsActivity.class);
        intent.putExtra("experience", experience);
        intent.putExtra("testpaperId", testpaperId);
        // moduleType is added only when non-empty, so the next screen sees it as absent otherwise.
        if(!StringUtils2.isEmpty(moduleType)) {
            intent.putExtra("moduleType", moduleType);
        }
        String testPaperName = "";
        if (testPaperBean != null) {
            testPaperName = testPaperBean.getName();
        }
        // A null or empty paper name is sent as "".
        intent.putExtra("test_paper_name", StringUtils2.isEmpty(testPaperName) ? "" : testPaperName);
        intent.putExtra("testpageid_cache_key", cacheKey);
        intent.putExtra("type",type);
        intent.putExtra("bookId",bookId);
        // The "continue" flag is passed through, false when absent.
        intent.putExtra("continue", getIntent().getBooleanExtra("continue", false));
        startActivity(intent);
        // Finishing removes this summary from the back stack, so back from the exam does not
        // return here.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_questions;
    }

    /**
     * Binds one row per question type, showing its alias, question count and optional explanation.
     */
    private class QuestionTypeAdapter extends CommonListAdapter<DoExameListBean.QuestionTypeBean> {

        public QuestionTypeAdapter(Context context, List<DoExameListBean.QuestionTypeBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, DoExameListBean.QuestionTypeBean questionType) {
            TextView tvType = (TextView) holder.getView(R.id.tv_content);
            TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
            String name = questionType.getAlias();
            String num = String.valueOf(questionType.getNum());
            String explain = questionType.getExplain();
            // The tip view is hidden for an empty explanation and shown otherwise, so a recycled
            // row never keeps a stale visibility.
            if (TextUtils.isEmpty(explain)){
                tvTips.setVisibility(View.GONE);
            }else {
                tvTips.setVisibility(View.VISIBLE);
            }
            tvTips.setText(explain);
            // setText replaces any earlier text before the count is appended, so a recycled row
            // reads "alias   共N道题" once, with N coloured.
            tvType.setText(name);
            int color = UiUtils.getColor(R.color.text_color_main);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableString spannableString = new SpannableString(num);
            spannableString.setSpan(span, 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvType.append("   共");
            tvType.append(spannableString);
            tvType.append("道题");
        }
    }
}
