/*
 * Backs a ListView of video courses with a plain BaseAdapter over the list passed in: getView
 * inflates or reuses a row, caches its views in the inner ViewHolder through the row's tag, then
 * fills title, price and cover and styles the buy button from the course's buy status. A click on
 * that button either opens the player for a bought or free course or starts the purchase flow for
 * an unbought one, each only when a user is logged in; otherwise it shows a not-logged-in toast
 * and opens sign-in.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.ui.activity.IjkVideoActicity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Replaced by the constructor's list; the adapter holds the caller's list itself, not a copy.
     */
    private List<CoursePageList> courses = new ArrayList<>();

    public VideoListAdapter(Context context, List<CoursePageList> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id follows the position rather than the
        // course.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means a new row: inflate it and keep its child views in a ViewHolder stored
        // as the tag; a recycled row gets its holder back from the tag without repeating
        // findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_video_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_book_name);
            holder.price = (TextView) view.findViewById(R.id.tv_video_pirce);
            holder.desc = (TextView) view.findViewById(R.id.tv_video_desc);
            holder.buyButton = (Button) view.findViewById(R.id.bt_buy);
            holder.cover = (ImageView) view.findViewById(R.id.iv_book_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CoursePageList course = courses.get(i);
        // A null course leaves the recycled row's texts, image and listener untouched.
        if (course != null) {
            final String price = String.valueOf(course.getIntegral());
            holder.price.setText(price);
            holder.title.setText(course.getCourseTitle());
            ImageLoader.loadImage(context, ApiEndpoints.baseUrl + course.getCourseImage(), holder.cover, R.drawable.video);
            // Buy status 0 (not bought) shows price and description with a blue "购买" button; 1
            // (bought) and 2 (free) hide both and show a gray "立即观看" or "免费观看". Other values keep
            // whatever styling the recycled row had.
            if (course.getBuyStatus() == 0) {//未购买
                holder.desc.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
                holder.buyButton.setText("购买");
                holder.buyButton.setTextColor(UiUtils.getColor(R.color.y_bg_main_blue));
                holder.buyButton.setBackground(UiUtils.getDrawable(R.drawable.ellplise_video_blue1));
            } else if (course.getBuyStatus() == 1) {//已购买
                holder.desc.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
                holder.buyButton.setText("立即观看");
                holder.buyButton.setTextColor(UiUtils.getColor(R.color.c_grey_14));
                holder.buyButton.setBackground(UiUtils.getDrawable(R.drawable.ellplise_video_gray));
            } else if (course.getBuyStatus() == 2) {//免费
                holder.desc.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
                holder.buyButton.setText("免费观看");
                holder.buyButton.setTextColor(UiUtils.getColor(R.color.c_grey_14));
                holder.buyButton.setBackground(UiUtils.getDrawable(R.drawable.ellplise_video_gray));
            }
            // A new listener is set on each bind so it captures this row's course, replacing the
            // one from the row's previous use.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.bt_buy:
                            // Any non-zero status, bought or free, leads to playback; only 0 leads
                            // to purchase.
                            if (course.getBuyStatus() != 0) {//已购买或免费

                                if (BaseApplication.getInstance().isLoggedIn()) {//已登录
                                    Intent intent = new Intent(context, IjkVideoActicity.class);
                                    Bundle bundle = new Bundle();
                                    // The course id is passed as a string under "courseId", e.g.
                                    // 42 becomes "42".
                                    bundle.putString("courseId", String.valueOf(course.getCourse_id()));
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.show(context, R.string.unlogin);
                                    SignInNavigator.startSignIn(context);
                                }

                            } else {//未购买
                                if (BaseApplication.getInstance().isLoggedIn()) {//已登录
                                    // Records a "recharge_amount" event tagged "视频购买" before
                                    // opening the purchase screen.
                                    SpUtil.recordEvent(context, "recharge_amount", "recharge_amount", "视频购买");
                                    Intent intent = new Intent(context, VideoBalanceActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The whole course is passed as a Serializable under
                                    // "CoursePageList" for the purchase screen.
                                    bundle.putSerializable("CoursePageList", course);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.show(context, R.string.unlogin);
                                    SignInNavigator.startSignIn(context);
                                }
                            }
                            break;
                    }
                }
            });
        }

        return view;
    }


    /**
     * Per-row cache of child views, kept in each inflated row's tag.
     */
    class ViewHolder {
        private TextView title;
        private TextView price;
        private TextView desc;
        private Button buyButton;
        private ImageView cover;
    }
}
