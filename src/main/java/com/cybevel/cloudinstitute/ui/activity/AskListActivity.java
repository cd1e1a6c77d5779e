/*
 * Loads the first page of questions for one exam point into a list that the adapter reads, and
 * shows an empty label when nothing comes back. Tapping a row opens QuestionDetailActivity with
 * the exam point and that question's id. The add button starts AddAnswerAsk for a result, and only
 * a RESULT_OK reply triggers a reload. Each load asks for page "1" only, so the list holds at most
 * what the server returns for that page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionAskAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.QuestionAskPage;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问大家：all questions asked about one exam point ("testItemId" extra, titled by
 * "shareTopTitle"). A question opens its detail; the button asks a new one (AddAnswerAsk).
 */
public class AskListActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so that only the ask screen's reply reloads the list.
     */
    private static final int REQUEST_ADD_ASK = 900;

    private int testItemId;
    /**
     * The adapter is built on this same list, so loadAsks changes it in place and then calls
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private final List<AskPage> asks = new ArrayList<>();
    private QuestionAskAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_ask_list, null)));
        // 0 when the extra is missing; it is still sent as the exam point in every request.
        testItemId = getIntent().getIntExtra("testItemId", 0);
        String title = getIntent().getStringExtra("shareTopTitle");
        TitleBarUtils.getTitleBar(this).setTitle(StringUtils2.isEmpty(title) ? "问大家" : title);
        emptyText = (TextView) findViewById(R.id.tv_ask_list_empty);
        ListView listView = (ListView) findViewById(R.id.lv_ask_list);
        adapter = new QuestionAskAdapter(this, asks);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AskListActivity.this, QuestionDetailActivity.class);
                // The detail screen gets the exam point under "testitemsId" and the question id as
                // a string under "askId".
                intent.putExtra("testitemsId", testItemId);
                intent.putExtra("askId", String.valueOf(asks.get(position).getId()));
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_ask_list_add).setOnClickListener(this);
        loadAsks();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ask_list_add) {
            Intent intent = new Intent(this, AddAnswerAsk.class);
            // AddAnswerAsk gets the exam point id as a string under "id".
            intent.putExtra("id", String.valueOf(testItemId));
            startActivityForResult(intent, REQUEST_ADD_ASK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled ask (any other result code) leaves the list as it is.
        if (requestCode == REQUEST_ADD_ASK && resultCode == RESULT_OK) {
            loadAsks();
        }
    }

    private void loadAsks() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("testitems_id", String.valueOf(testItemId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Always the first page; there is no paging past it here.
        params.put("page", "1");
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.testItemsList, params, new HttpUtil.HttpCallback<AskListData>() {
            @Override
            public void onResponse(AskListData response) {
                // The list is cleared before the response is checked, so a code other than 1, a
                // missing page or a null list all end with an empty list and the empty label
                // shown.
                asks.clear();
                if (response != null && response.getCode() == 1 && response.testitemsAskPage != null
                        && response.testitemsAskPage.getList() != null) {
                    asks.addAll(response.testitemsAskPage.getList());
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(asks.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the previous list and empty label stay as they were; only a
                // toast is shown.
                ToastUtil.show(AskListActivity.this, "获取信息失败,请检查网络!");
            }
        });
    }

    /**
     * The list answer: {"code":1,"testitemsAskPage":{"list":[...],"totalRow":n}}, the page the
     * exam-point page carries under the same key.
     */
    public static class AskListData extends BaseCodeMsg {
        QuestionAskPage testitemsAskPage;
    }
}
