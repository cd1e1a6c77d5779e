/*
 * Binds book cards in a list: name, star rating, learner count, cover image, mastered versus total
 * item counts, and a button that shows whether the book is the one being studied. Taps on the
 * change-book button, the shop area and the introduction area are registered as child clicks of
 * the base quick adapter. onClick reads the BookData stored in the tapped view's tag and forwards
 * it to an OnBookClickListener when one is set.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class ExamPointContentAdapter extends CommonRecyclerAdapter<BookData> implements View.OnClickListener {
    private OnBookClickListener clickListener = null;

    @Override
    protected void convert(BaseViewHolder helper, BookData item) {
        bindItem(helper, item);
    }

    public ExamPointContentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<BookData> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // The tag must be a BookData, which bindItem stores on each row's itemView; any other
            // tag fails the cast.
            clickListener.onBookClick(view, (BookData) view.getTag());
        }
    }

    protected void bindItem(BaseViewHolder helper, BookData item) {
        super.convert(helper, item);

        item.getIntro();
        int count = item.getLearn_count();

        ImageView iv_book_image = helper.getView(R.id.iv_book_image);
        TextView tv_introduce = helper.getView(R.id.tv_learn_count);

        helper.setText(R.id.category_name,item.getBook_name());
        helper.setRating(R.id.rb_exam_point, item.getRank_level());
        // These ids are reported through the adapter's item-child click listener, not through
        // onClick above.
        helper.addOnClickListener(R.id.btn_change_book);
        helper.addOnClickListener(R.id.ll_shop);
        helper.addOnClickListener(R.id.ll_book_introduce);

        // A count of zero hides the label; a count of 12 shows "12人学习" (12 people learning).
        tv_introduce.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tv_introduce.setText(item.getLearn_count() + "人学习");

        helper.itemView.setTag(item);
        ImageLoader.loadWithPlaceholderResource(mContext, ApiEndpoints.BASE_URL + item.getCover_img(), iv_book_image, R.drawable.book_occupying_img);
        // Logged-in users see the mastered count over the total, such as "5" and "/20". Otherwise
        // the first label reads "not started learning" in gray.
        if (BaseApplication.getInstance().isLoggedIn()) {
            helper.setTextColor(R.id.tv_gresp_count,UiUtils.getColor(R.color.tab_main_text_orange1));
            helper.setText(R.id.tv_gresp_count,item.getMasterTestitemsCount() + "");
            helper.setText(R.id.tv_exam_count,"/" + item.getBookTestitemsCount());
        } else {
            helper.setText(R.id.tv_gresp_count,"未开始学习");
            helper.setTextColor(R.id.tv_gresp_count,UiUtils.getColor(R.color.tab_main_text_gray));
        }
        int color_orange1 = UiUtils.getColor(R.color.tab_main_text_orange2);
        int rb_background = UiUtils.getColor(R.color.c_text_gray_e8);
        // The rating bar's progress drawable is cast to a LayerDrawable whose layers 0, 1 and 2
        // are the background, secondary progress and progress. The two filled layers get the
        // orange tint and the background gets the gray one.
        LayerDrawable stars = (LayerDrawable) ((RatingBar) helper.getView(R.id.rb_exam_point)).getProgressDrawable();
        stars.getDrawable(2).setColorFilter(color_orange1, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(color_orange1, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(rb_background, PorterDuff.Mode.SRC_ATOP);

        // The book being studied is the stored "bookId" value from SpUtils. The matching row shows
        // "学习中" (studying), and every other row shows "切换" (switch) in the blue style.
        if (SpUtils.getIntValue(mContext, "bookId") == item.getId()) {
            helper.setBackgroundRes(R.id.btn_change_book,R.drawable.bg_button_normal7);
            helper.setText(R.id.btn_change_book,"学习中");
            helper.setTextColor(R.id.btn_change_book,UiUtils.getColor(R.color.c_grey_16));
        } else {
            helper.setBackgroundRes(R.id.btn_change_book,R.drawable.shape_big_blue_white);
            helper.setText(R.id.btn_change_book,"切换");
            helper.setTextColor(R.id.btn_change_book,UiUtils.getColor(R.color.shape_text_color));
        }

    }

    public interface OnBookClickListener {
        void onBookClick(View view, BookData data);
    }
}
