/*
 * Binds exam rows from LearningDetailData. convert casts the item, and bindData runs the base
 * binding, then sets the name text, the rating bar and the cover image, and makes the shadow
 * overlay and play icon visible.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class ExamConciseAdapter extends CommonRecyclerAdapter {


    public ExamConciseAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindData(holder, (LearningDetailData) item);
    }

    protected void bindData(BaseViewHolder holder, LearningDetailData learningDetailData){
        super.convert(holder, learningDetailData);
        // A null item returns before any of this adapter's own views are set.
        if (learningDetailData == null)
            return;

        holder.setText(R.id.testItemname, learningDetailData.getName());

        RatingBar rb_biu = holder.getView(R.id.rb_biu);

        rb_biu.setRating(learningDetailData.getRate());

        learningDetailData.getVideo();
        ImageView mCover = holder.getView(R.id.iv_coverimg);
        ImageLoader.loadWithDefaultPlaceholder(mContext, learningDetailData.getImgPath(), mCover);

        // The shadow and the play icon are made visible for every non-null item, with no check on
        // whether it has a video.
        holder.getView(R.id.imgShadowCover).setVisibility(View.VISIBLE);

        holder.getView(R.id.ivPlay).setVisibility(View.VISIBLE);

        holder.setText(R.id.testItemname, learningDetailData.getQuestionName());
        rb_biu.setRating(learningDetailData.getRate());
    }
}
