/*
 * Shows the book name from the intent at once, then fetches the book from bookItem1 and fills the
 * cover, name, learner count, recommendation and intro. A bad answer and a network error both only
 * toast, leaving the intent's name on screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 教材详情：one book of a shop's book list. Extras: "bookId", "category_id", "bookName".
 */
public class BookDetailsAcctivity extends BaseActivity {

    private ImageView coverImage;
    private TextView nameText;
    private TextView learnCountText;
    private TextView recommendText;
    private TextView introText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_book_details, null)));
        coverImage = (ImageView) findViewById(R.id.iv_book_cover);
        nameText = (TextView) findViewById(R.id.tv_book_name);
        learnCountText = (TextView) findViewById(R.id.tv_book_learn_count);
        recommendText = (TextView) findViewById(R.id.tv_book_recommend);
        introText = (TextView) findViewById(R.id.tv_book_intro);

        String bookName = getIntent().getStringExtra("bookName");
        // The title falls back to "教材详情" when the name is empty; the name view gets the extra even
        // then.
        TitleBarUtils.getTitleBar(this).setTitle(StringUtils2.isEmpty(bookName) ? "教材详情" : bookName);
        nameText.setText(bookName);
        // Both ids default to 0 when missing.
        loadBook(getIntent().getIntExtra("bookId", 0), getIntent().getIntExtra("category_id", 0));
    }

    private void loadBook(int bookId, int categoryId) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("book_id", String.valueOf(bookId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // category_id is sent only when positive, so 0 leaves it out of the request.
        if (categoryId > 0) {
            params.put("category_id", String.valueOf(categoryId));
        }
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.bookItem1, params, new HttpUtil.HttpCallback<BookItemData>() {
            @Override
            public void onResponse(BookItemData response) {
                // Needs code 1 and a book; a code of 1 without a book still gets the toast.
                if (response != null && response.getCode() == 1 && response.book != null) {
                    showBook(response.book);
                } else {
                    ToastUtil.show(BookDetailsAcctivity.this, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(BookDetailsAcctivity.this, "获取信息失败,请检查网络!");
            }
        });
    }

    private void showBook(BookListDetails book) {
        String cover = book.getCover_img();
        // With no cover the image view keeps what the layout gives it.
        if (!StringUtils2.isEmpty(cover)) {
            // A relative path gets the API base prepended: "upload/a.jpg" becomes
            // ApiEndpoints.baseUrl + "upload/a.jpg".
            if (StringUtils2.isRelativePath(cover)) {
                cover = ApiEndpoints.baseUrl + cover;
            }
            ImageLoader.loadWithDefaultPlaceholder(this, cover, coverImage);
        }
        // The server's name replaces the intent's only when it is not empty.
        if (!StringUtils2.isEmpty(book.getBook_name())) {
            nameText.setText(book.getBook_name());
        }
        // A count of 12 shows as "12人在学".
        learnCountText.setText(book.getLearn_count() + "人在学");
        recommendText.setText(book.getRecommend_reason());
        introText.setText(book.getIntro());
    }

    /**
     * The book answer: {"code":1,"book":{...}}.
     */
    public static class BookItemData extends BaseCodeMsg {
        BookListDetails book;
    }
}
