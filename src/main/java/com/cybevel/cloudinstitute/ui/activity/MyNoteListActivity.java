/*
 * Lists notes in a pull-to-refresh list. The overrides give the base refresh screen what it needs:
 * the endpoint and request parameters, JSON parsing into UserNoteListData, a check on the parsed
 * result, and a mapping to timeline rows kept in getDataList. initData reads the filter ids from
 * the intent before the first reload, so getRequestParams already sees them.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.adapter.AllNoteAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.UserNoteListData;
import com.cybevel.cloudinstitute.util.TimelineDataMapper;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 笔记列表：notes on one question ("question_id") or one exam point ("testitems_id"), or, with
 * neither, the user's own notes. "title" names the screen. A note opens its detail.
 */
public class MyNoteListActivity extends BaseSmartRefreshActivity<UserNoteListData, TimeLineNewDataBean.DataBean.ListBean> {

    /**
     * Zero, the default when the extra is missing, means no question filter.
     */
    private int questionId;
    private int testItemsId;

    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra("question_id", 0);
        testItemsId = getIntent().getIntExtra("testitems_id", 0);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to "我的笔记".
        setTitle(StringUtils2.isEmpty(title) ? "我的笔记" : title);
        // The adapter wraps the same list that onItemClick indexes, so a row position maps
        // straight to its note.
        AllNoteAdapter adapter = new AllNoteAdapter(getDataList());
        adapter.setActivity(this);
        setAdapter(adapter);
        // Runs last, after the ids are read and the adapter is set.
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.userNote;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Ids of 0 are left out, so with neither extra the request carries only uid. If both ids
        // are positive, both are sent.
        if (questionId > 0) {
            params.put("question_id", String.valueOf(questionId));
        }
        if (testItemsId > 0) {
            params.put("testitems_id", String.valueOf(testItemsId));
        }
        return params;
    }

    @Override
    public UserNoteListData parseResponse(String response) {
        return GsonProvider.getGson().fromJson(response, UserNoteListData.class);
    }

    @Override
    public List<TimeLineNewDataBean.DataBean.ListBean> parseList(UserNoteListData response) {
        return TimelineDataMapper.convertUserNoteList(response);
    }

    @Override
    public boolean[] checkResponse(UserNoteListData response) {
        // The first flag is true whenever a response parsed. The second is true only when it
        // parsed but has null data. A null response gives {false, false}.
        return new boolean[]{response != null, response != null && response.getData() == null};
    }

    @Override
    public String getEmptyText() {
        return "暂无笔记";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TimeLineNewDataBean.DataBean.ListBean note = getDataList().get(position);
        Intent intent = new Intent(this, KBNoteDetailActivity.class);
        intent.putExtra("note_id", note.getId());
        startActivity(intent);
    }
}
