/*
 * Shows one of two lists of books. initParams reduces the "type" extra to "reviewex" or "errorex",
 * and that value picks the title, the adapter mode and the endpoint. loadBooks refills the shared
 * books list that the adapter reads. errorLayout shows the loading, no-data or error state, and
 * its reset button calls loadBooks again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BookAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.databinding.EmptyListBaseBinding;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 温故知新 ("reviewex": exam points due for review) and 易错考点 ("errorex": exam points answered
 * wrongly), listed by book; a book opens its book home page.
 */
public class ReviewExActivity extends DataBindingBaseActivity<EmptyListBaseBinding> {

    private String reviewType;
    /**
     * The adapter is given this same list object. Clearing it and adding to it, followed by
     * notifyDataSetChanged, is how the rows update, so it is never replaced.
     */
    private final List<BookData> books = new ArrayList<>();
    private BookAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_exam;
    }

    @Override
    protected void initParams() {
        reviewType = getIntent().getStringExtra("type");
        // Any other value, including a missing extra, becomes "errorex".
        if (!"reviewex".equals(reviewType)) {
            reviewType = "errorex";
        }
    }

    @Override
    protected void initView() {
        setTitle("reviewex".equals(reviewType) ? "温故知新" : "易错考点");
        adapter = new BookAdapter(activity, books, R.layout.view_book_menu1, reviewType);
        ListView listView = binding.listView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions count header rows. With one header, position 3 maps to books index 2.
            // A tap on a header, or past the end, is ignored.
            int index = position - listView.getHeaderViewsCount();
            if (index < 0 || index >= books.size()) {
                return;
            }
            Intent intent = new Intent(activity, BookHomeActivity.class);
            intent.putExtra("shop_id", books.get(index).getShop_id());
            startActivity(intent);
        });
        // Pull-to-load is turned off, so the whole list comes from one request.
        binding.listView.setPullLoadEnabled(false);
        // The error layout's reset button runs the same load again.
        binding.errorLayout.setOnResetListener(this::loadBooks);
        loadBooks();
    }

    private void loadBooks() {
        // Every load, retries included, starts in the loading state.
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        String url = "reviewex".equals(reviewType) ? ApiEndpoints.reviewItems : ApiEndpoints.errorItems;
        HttpUtil.post(url, params, new HttpUtil.HttpCallback<ExamPointContentBean>() {
            @Override
            public void onResponse(ExamPointContentBean response) {
                // Clearing first keeps a retry from doubling the rows. A non-1 code or a missing
                // bookInfo leaves the list empty, which then shows NO_DATA.
                books.clear();
                if (response != null && response.getCode() == 1 && response.getBookInfo() != null) {
                    books.addAll(response.getBookInfo());
                }
                adapter.notifyDataSetChanged();
                binding.errorLayout.setErrorType(books.isEmpty() ? JeaLightEmptyLayout.NO_DATA
                        : JeaLightEmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The books list is left untouched; only the layout switches to the network error
                // state.
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }
}
