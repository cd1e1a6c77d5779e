/*
 * Searches goods by keyword. A tap on the search button or the keyboard's search action calls
 * search. It trims the keyword, posts it with the user's second category id and user id for page
 * 1, and replaces the list shown through GoodsListAdapter; an empty-state text appears when
 * nothing matches.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoodsListAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资料：searches the goods market of the user's category by title; a result opens the goods
 * detail.
 */
public class GoodsSearchActivity extends BaseActivity {

    private EditText searchEdit;
    private TextView emptyText;
    /**
     * Shared with the adapter, so results are swapped in place with clear and addAll.
     */
    private final List<GoodsListData.GoodsBean.ListBean> goods = new ArrayList<>();
    private GoodsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_goods_search, null)));
        TitleBarUtils.getTitleBar(this).setTitle("搜索");
        searchEdit = (EditText) findViewById(R.id.et_goods_search);
        emptyText = (TextView) findViewById(R.id.tv_goods_search_empty);
        ListView listView = (ListView) findViewById(R.id.lv_goods_search);
        adapter = new GoodsListAdapter(this, goods, R.layout.item_data_list);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_goods_search).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions fall through to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_goods_search) {
            search();
        }
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // Input of only spaces trims to empty and sends no request.
        if (StringUtils2.isEmpty(keyword)) {
            ToastUtil.show(this, "请输入搜索内容");
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("keyword", keyword);
        // Results are limited to the second category id kept by BaseApplication.
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("page", "1");
        // The dialog shown here is hidden in onAfter, not in either outcome handler.
        showWaitDialog();
        HttpUtil.post(ApiEndpoints.goodsSearch, params, new HttpUtil.HttpCallback<GoodsListData>() {
            @Override
            public void onResponse(GoodsListData response) {
                // Clearing first means a failed code or a missing list also shows the empty text
                // instead of the previous results.
                goods.clear();
                if (response != null && response.getCode() == 1 && response.getGoods() != null
                        && response.getGoods().getList() != null) {
                    goods.addAll(response.getGoods().getList());
                }
                adapter.notifyDataSetChanged();
                // A search with no matches shows the empty text, and the next search that returns
                // goods hides it again.
                emptyText.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error leaves the previous results and the empty text as they were.
                ToastUtil.show(GoodsSearchActivity.this, "网络不给力，请检查网络设置");
            }

            @Override
            public void onAfter() {
                hideWaitDialog();
            }
        });
    }
}
