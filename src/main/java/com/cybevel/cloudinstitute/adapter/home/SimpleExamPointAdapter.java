/*
 * Binds exam point rows from LearningDetailData: a name, a rating bar and a cover image. The cover
 * comes from the item's video when the video has a cover, else from the item's value image.
 * convert casts each item and hands it to convertExamPoint, which runs the base binding first.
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
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class SimpleExamPointAdapter extends CommonRecyclerAdapter {
	public SimpleExamPointAdapter(Context context, int layoutResId, @Nullable List data) {
		super(context, layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		convertExamPoint(holder, (LearningDetailData)item);
	}

	protected void convertExamPoint(BaseViewHolder holder, LearningDetailData learningDetailData) {
		super.convert(holder, learningDetailData);

		// A null item stops after the base binding and leaves its views untouched.
		if (learningDetailData == null) {
			return;
		}

		holder.setText(R.id.testItemname, learningDetailData.getName());
		RatingBar rb = (RatingBar)holder.getView(R.id.rb_biu);
		rb.setRating(learningDetailData.getRate());

		LearningDetailData.VideoEntity videoEntity = learningDetailData.getVideo();
		ImageView imageView = (ImageView)holder.getView(R.id.iv_coverimg);
		// A missing video or an empty cover URL loads the value image and hides the shadow and
		// play icon. A video cover shows both overlays. Every bind sets both states, so a recycled
		// row never keeps the other row's overlays.
		if (videoEntity == null || StringUtils2.isEmpty(videoEntity.getCover())) {
			ImageLoader.loadWithDefaultPlaceholder(mContext, learningDetailData.getValueImgPath(), imageView);
			holder.getView(R.id.imgShadowCover).setVisibility(View.GONE);
			holder.getView(R.id.ivPlay).setVisibility(View.GONE);
		} else {
			ImageLoader.loadWithDefaultPlaceholder(mContext, videoEntity.getCover(), imageView);
			holder.getView(R.id.imgShadowCover).setVisibility(View.VISIBLE);
			holder.getView(R.id.ivPlay).setVisibility(View.VISIBLE);
		}
	}
}
