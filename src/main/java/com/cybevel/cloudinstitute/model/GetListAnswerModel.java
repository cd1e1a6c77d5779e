/*
 * Fetches a user's saved answers for a test paper and merges them into that paper's question
 * beans. `get` sends the paper id, a fixed status of 0 and the current user id to the listAnswer
 * endpoint, and hands the parsed `ListAnswerBean` straight to the caller's callback.
 * `setTestPaper` then walks the paper's questions and applies the answers through
 * `replyAnswerBean`, which writes `myanswer`, restores locally saved input entries, ticks matching
 * options and records each answered question in the caller's map. `setTestPaper` returns the index
 * of the first item that still lacks an answer, or 0.
 */
package com.cybevel.cloudinstitute.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AnswerEditTextBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 答案数据
 */

public class GetListAnswerModel {
    /**
     * The user id is read from the application singleton at call time, so it reflects whoever is
     * logged in when the request is made.
     */
    public void get(String testpaperId, final HttpUtil.HttpCallback<ListAnswerBean> httpCallback) {
        HashMap<String, String> map = new HttpParamsMap();
        map.put("testpaperId", testpaperId);
        map.put("status", String.valueOf(0));
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.get(ApiEndpoints.listAnswer, map, httpCallback);
    }

    /**
     * Returns 0 when there are no answers, no data or no question list, and also when every
     * question is answered. Because of that, 0 also means "start at the first item". Example: if
     * item 0 is answered, item 1 is compound with one empty inner question and item 2 is empty,
     * the result is 1.
     */
    public int setTestPaper(ArrayMap<Integer, DoExameBean> resultList, DoExameListBean bean, List<ListAnswerBean.AnswerListBean> anwserList) {
        if (anwserList == null || anwserList.size() == 0) {
            return 0;
        }
        DoExameListBean.DataBean data = bean.getData();
        if (null == data) {
            return 0;
        }
        List<DoExameBean> testPaperList = data.getList();
        if (null == testPaperList) {
            return 0;
        }
        // -1 marks "no unfinished item found yet", and the `== -1` guards keep only the first
        // unfinished index. The loop still applies answers to every later question.
        int notFinishItem = -1;
        //循环试题DoExameBean
        for (int i = 0; i < testPaperList.size(); i++) {
            DoExameBean doExameBean = testPaperList.get(i);
            if (doExameBean != null) {
                // A non-empty qts list marks a compound item. Answers go to its inner questions,
                // and the unfinished test reads each inner question's myanswer.
                if (doExameBean.getQts() != null && doExameBean.getQts().size() > 0) {
                    //复合题
                    List<DoExameBean> mInnerDoExameList = doExameBean.getQts();
                    // Every inner question is processed, even after an unfinished one is found, so
                    // all of the compound item's answers are restored. The returned index is the
                    // outer item's position, not the inner one's.
                    for (DoExameBean mDoExameBean : mInnerDoExameList) {
                        replyAnswerBean(mDoExameBean, resultList, anwserList);
                        if (notFinishItem == -1 && TextUtils.isEmpty(mDoExameBean.getMyanswer())) {
                            notFinishItem = i;
                        }
                    }
                } else {
                    replyAnswerBean(doExameBean, resultList, anwserList);
                    if (notFinishItem == -1 && TextUtils.isEmpty(doExameBean.getMyanswer())) {
                        notFinishItem = i;
                    }
                }
            }
        }
        // An index of -1 means every non-null question had a non-empty answer, so the caller
        // starts from item 0.
        if (notFinishItem != -1) {
            return notFinishItem;
        }
        return 0;
    }

    /**
     * 设置答案
     */
    private void replyAnswerBean(DoExameBean mDoExameBean, ArrayMap<Integer, DoExameBean> resultList, List<ListAnswerBean.AnswerListBean> anwserList) {
        for (ListAnswerBean.AnswerListBean answerBean : anwserList) {
            if (answerBean == null) {
                continue;
            }
            String answer = answerBean.getAnswer();
            int question_id = answerBean.getQuestion_id();
            if (mDoExameBean.getId() == question_id) {
                mDoExameBean.setMyanswer(answer);
                if(!TextUtils.isEmpty(answerBean.getLocalAnswer())){
                    // A TypeToken subclass keeps the generic element type, so Gson builds
                    // `AnswerEditTextBean` objects rather than untyped maps.
                    Type listType = new TypeToken<List<AnswerEditTextBean>>(){}.getType();
                    mDoExameBean.setAnswerEditTextBeanList((List<AnswerEditTextBean>) GsonUtils.fromJson(answerBean.getLocalAnswer(),listType));
                }
                List<DoExameBean.OptsBean> optsList = mDoExameBean.getOpts();
                for (DoExameBean.OptsBean childOptsBean : optsList) {
                    // Type 3 ticks an option only when the answer equals its text exactly. Other
                    // types tick every option whose text appears in the answer: for example, "AC"
                    // ticks both "A" and "C".
                    if (mDoExameBean.getType() == 3) {
                        if (childOptsBean != null && !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(childOptsBean.getOpt())
                                && TextUtils.equals(answer, childOptsBean.getOpt())) {
                            childOptsBean.setChecked(true);
                            Log.i("optsList: ", childOptsBean.isChecked() + " - if" + childOptsBean.getOpt());
                        }
                        Log.i("optsList: ", childOptsBean.isChecked() + " - " + TextUtils.equals(answer, childOptsBean.getOpt()) + " -- " + answer + " " + childOptsBean.getOpt());
                    } else {
                        if (childOptsBean != null && !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(childOptsBean.getOpt())
                                && answer.contains(childOptsBean.getOpt())) {
                            childOptsBean.setChecked(true);
                        }
                    }
                }
                // An empty answer still overwrites `myanswer` above, but it never enters
                // `resultList`. The map therefore holds only answered questions, keyed by question
                // id.
                if (!TextUtils.isEmpty(answer)) {
                    resultList.put(mDoExameBean.getId(), mDoExameBean);
                }
            }
        }
    }
}
