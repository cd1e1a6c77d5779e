/*
 * Fills one book row in a list built by CommonListAdapter: convert receives the row's ViewHolder
 * and a BookListDetails and writes cover, rating, learner count, name and a subtitle into it.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class BookListAdapter extends CommonListAdapter<BookListDetails> {
    public BookListAdapter(Context context, List<BookListDetails> list, int item_type) {
        super(context, list, item_type);
    }

    @Override
    public void convert(ViewHolder holder, BookListDetails bookListDetails) {
        RatingBar ratbar = (RatingBar) holder.getView(R.id.rgb_book);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_book_image);
        // The cover path from the item is appended to ApiEndpoints.baseUrl, so a path of
        // covers/a.jpg loads baseUrl + "covers/a.jpg"; book_occupying_img is passed as the
        // loader's drawable argument.
        ImageLoader.loadImage(context, ApiEndpoints.baseUrl + bookListDetails.getCover_img(), imageView, R.drawable.book_occupying_img);
        ratbar.setRating(bookListDetails.getRank_level());
        // The learner count gets the suffix "人学习", e.g. 120 is shown as "120人学习".
        holder.setText(R.id.tv_book_desc, bookListDetails.getLearn_count() + "人学习");
        holder.setText(R.id.tv_book_name, bookListDetails.getBook_name());
        // Only a recommend value of exactly 1 shows "官方推荐:" plus the reason; any other value shows
        // the intro instead.
        if (bookListDetails.getRecommend() == 1) {
            holder.setText(R.id.tv_book_store_name, "官方推荐:" + bookListDetails.getRecommend_reason());
        } else {
            holder.setText(R.id.tv_book_store_name, bookListDetails.getIntro());
        }

    }
}
