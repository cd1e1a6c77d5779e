/*
 * Binds LearningDetailData rows by loading each item's image into a rounded cover view. convert
 * casts the item and hands it to convertExperience, which runs the base binding first.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.view.NiceImageView;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class PrepareExperienceAdapter extends CommonRecyclerAdapter {
	public PrepareExperienceAdapter(Context context, int layoutResId, @Nullable List data) {
		super(context, layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		convertExperience(holder, (LearningDetailData)item);
	}

	protected void convertExperience(BaseViewHolder holder, LearningDetailData learningDetailData) {
		super.convert(holder, learningDetailData);

		// A null item keeps whatever the base binding set and skips the image load.
		if (learningDetailData == null) {
			return;
		}
		NiceImageView niceImageView = (NiceImageView)holder.getView(R.id.roundImgCover);
		ImageLoader.loadWithDefaultPlaceholder(mContext, learningDetailData.getImg(), niceImageView);
	}
}
