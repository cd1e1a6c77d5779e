/*
 * Fills each row of a lesson list from a ProductLessonItemBean: a cover image with a placeholder,
 * the lesson name, a star rating, a mastery badge, a play icon and a spacer. convert casts every
 * element and delegates to bindItem, which sets each view from the item's fields. Images load
 * through appContext, the context given to the constructor. Every row uses the fixed
 * item_product_lesson_layout.
 */
package com.cybevel.cloudinstitute.adapter.productlesson;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.productlesson.ImageBean;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ProductLessonListAdapter extends CommonRecyclerAdapter {
    private Context appContext;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (ProductLessonListData.ProductLessonItemBean) o);
    }

    public ProductLessonListAdapter(Context context, List<ProductLessonListData.ProductLessonItemBean> data) {
        super(context, R.layout.item_product_lesson_layout, data);
        this.appContext = context;
    }


    protected void bindItem(BaseViewHolder holder, ProductLessonListData.ProductLessonItemBean data) {
        super.convert(holder, data);

        RelativeLayout rlPlay = (RelativeLayout) holder.getView(R.id.rlPlay);
        RoundedImageView imgExam = (RoundedImageView) holder.getView(R.id.imgExam);
        TextView tvDesc = (TextView) holder.getView(R.id.tvDesc);
        RatingBar rbgMenu = (RatingBar) holder.getView(R.id.rgb_menu);
        TextView tvGraspStatus = (TextView) holder.getView(R.id.tvGraspStatus);
        View space = holder.getView(R.id.space);
        ImageView ivPlay = (ImageView) holder.getView(R.id.ivPlay);

        ImageBean imageBean = data.getImage();
        // The placeholder is set before any load, so a recycled row shows it instead of the
        // previous item's cover while loading, and keeps it when this item has no image or an
        // empty path.
        imgExam.setImageResource(R.drawable.book_occupying_img);
        if (imageBean != null) {
            String imgUrl = imageBean.getPath();
            if (!StringUtils2.isEmpty(imgUrl)) {
                // Only paths that StringUtils2 treats as local API paths get the server root
                // prepended; other URLs are loaded unchanged.
                if (StringUtils2.isLocalApiUrl(imgUrl)) {
                    imgUrl = ApiEndpoints.SERVER_ROOT_URL + imgUrl;
                }
                ImageLoader.loadImage(appContext, imgUrl, imgExam, R.drawable.book_occupying_img);
            }
        }
        tvDesc.setText(data.getName());
        rbgMenu.setRating(data.getRate());
        // Status 0 and 1 share the same badge background and differ only in text; 2 switches to
        // the exam-style background. No other value changes the badge, so it keeps what it showed
        // before.
        int graspStatus = data.getGraspStatus();
        if(graspStatus == 0){
            tvGraspStatus.setText("未掌握");
            tvGraspStatus.setBackground(UiUtils.getDrawable(R.drawable.shape_product_lesson_item));
        }else if(graspStatus == 1){
            tvGraspStatus.setBackground(UiUtils.getDrawable(R.drawable.shape_product_lesson_item));
            tvGraspStatus.setText("基本掌握");
        }else if(graspStatus == 2){
            tvGraspStatus.setBackground(UiUtils.getDrawable(R.drawable.shape_product_lesson_exam_item));
            tvGraspStatus.setText("已掌握");
        }

        // Only exactly 1 shows the play icon; any other value, including 0, removes it from the
        // layout with GONE rather than leaving an empty gap.
        if(data.getHasVideo() == 1){
            ivPlay.setVisibility(View.VISIBLE);
        }else{
            ivPlay.setVisibility(View.GONE);
        }


        // getAdapterPosition is the row's current position in the adapter, so only the row at
        // index 1 hides its spacer and every other row shows it.
        if(holder.getAdapterPosition() == 1){
            space.setVisibility(View.GONE);
        }else{
           space.setVisibility(View.VISIBLE);
        }
    }
}
