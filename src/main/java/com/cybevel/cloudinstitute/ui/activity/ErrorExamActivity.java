/*
 * Lists the user's wrong or collected questions. examType picks the title, the request type, the
 * empty text and which review screen a tap opens. initData registers a receiver and loads the
 * first page, the receiver reloads whenever that action is broadcast, and onDestroy unregisters
 * it. The request, parsing and response check are supplied to the inherited refresh list.
 * ErrorExamAdapter renders each row's question text and source name.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ErrorTextBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 错题记录：the user's wrong questions ("exam_type" 0) or collected questions (1), newest first. A
 * tap opens the review of that question (ErrorTextActivity / FavoritesActivity). The list reloads
 * on the "ERROETEXT_CHANGED" broadcast the openers send.
 */
public class ErrorExamActivity extends BaseSmartRefreshActivity<ErrorTextBean, ErrorTextBean.CollectQuestionBean.ListBean> {

    /**
     * 0 means wrong questions. Every check compares against 0, so any other value, such as 2, is
     * treated as collections.
     */
    private int examType;
    private final BroadcastReceiver changedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload(false);
        }
    };

    @Override
    protected void initData() {
        examType = getIntent().getIntExtra("exam_type", 0);
        setTitle(examType == 0 ? "错题记录" : "我的收藏");
        setAdapter(new ErrorExamAdapter(getDataList()));
        // Must stay paired with the unregisterReceiver in onDestroy, or the receiver outlives the
        // activity.
        registerReceiver(changedReceiver, new IntentFilter("ERROETEXT_CHANGED"));
        reload(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the activity is still a valid context.
        unregisterReceiver(changedReceiver);
        super.onDestroy();
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.collectQuestions2;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // The same type ErrorTextActivity (0) and FavoritesActivity (1) send.
        params.put("type", String.valueOf(examType));
        params.put("page_size", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public ErrorTextBean parseResponse(String response) {
        return GsonProvider.getGson().fromJson(response, ErrorTextBean.class);
    }

    @Override
    public List<ErrorTextBean.CollectQuestionBean.ListBean> parseList(ErrorTextBean response) {
        ErrorTextBean.CollectQuestionBean page = response.getCollectQuestion();
        return page == null ? null : page.getList();
    }

    @Override
    public boolean[] checkResponse(ErrorTextBean response) {
        // 20002 is the server's "no data": a successful, empty first page.
        boolean success = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        // A code of 20002 with no collectQuestion block gives {true, true}, and a null response
        // gives {false, false}.
        return new boolean[]{success, response != null && response.getCollectQuestion() == null};
    }

    @Override
    public String getEmptyText() {
        return examType == 0 ? "暂无错题" : "暂无收藏";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list the adapter was built on, so the row and the item stay in
        // step.
        ErrorTextBean.CollectQuestionBean.ListBean item = getDataList().get(position);
        Intent intent = new Intent(this, examType == 0 ? ErrorTextActivity.class : FavoritesActivity.class);
        // The row's question_id is what the review screen receives as "questionId".
        intent.putExtra("questionId", item.getQuestion_id());
        intent.putExtra("titleName", examType == 0 ? "错题解析" : "收藏解析");
        startActivity(intent);
    }

    private static class ErrorExamAdapter extends BaseQuickAdapter<ErrorTextBean.CollectQuestionBean.ListBean, BaseViewHolder> {

        ErrorExamAdapter(List<ErrorTextBean.CollectQuestionBean.ListBean> data) {
            super(R.layout.item_error_exam, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ErrorTextBean.CollectQuestionBean.ListBean item) {
            ErrorTextBean.CollectQuestionBean.ListBean.QuestionBean question = item.getQuestion();
            // Falls back to pic_title when the text title is empty. A missing question gives an
            // empty title.
            String title = question == null ? "" : question.getTitle();
            if (StringUtils2.isEmpty(title) && question != null) {
                title = question.getPic_title();
            }
            // fromHtml strips markup and the trim drops the line breaks it adds, so "<p>abc</p>"
            // shows as "abc".
            helper.setText(R.id.tv_error_exam_title, StringUtils2.isEmpty(title) ? "" : Html.fromHtml(title).toString().trim());
            // The paper name is preferred; the test items name is shown only when the paper name
            // is empty.
            String source = StringUtils2.isEmpty(item.getTestpaperName()) ? item.getTestitemsName() : item.getTestpaperName();
            helper.setText(R.id.tv_error_exam_source, source);
        }
    }
}
