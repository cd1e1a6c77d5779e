/*
 * Binds each book to a row with its cover, its name and a count of its test points; the label
 * before the count depends on the reviewType passed to the constructor.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class BookAdapter extends CommonListAdapter<BookData> {
    private String reviewType;

    public BookAdapter(Context context, List<BookData> data, int layoutId, String reviewType) {
        super(context, data, layoutId);
        this.reviewType = reviewType;
    }

    @Override
    public void convert(ViewHolder viewHolder, BookData data) {
        ImageView ivBookImage = (ImageView) viewHolder.getView(R.id.iv_book_image);
        // The cover path is appended to the image URL prefix, and book_occupying_img is the
        // placeholder image.
        ImageLoader.loadImage(context, ApiEndpoints.IMAGE_URL_PREFIX + data.getCover_img(), ivBookImage, R.drawable.book_occupying_img);
        viewHolder.setText(R.id.tv_book_name, data.getBook_name());
        // A reviewType of "reviewex" picks the needing-review label and any other value picks the
        // wrong-answer label; reviewType must be non-null, since equals is called on it.
        viewHolder.setText(R.id.tv_book_store_name, reviewType.equals("reviewex") ? "需要复习考点数:  " + data.getBookTestitemsCount() : "错题考点数:  " + data.getBookTestitemsCount());
    }
}
