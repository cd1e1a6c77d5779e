/*
 * Binds product class rows from LearningDetailData: group name, subtitle, an optional cover image
 * and a learner count line. convert casts each item and hands it to convertProductClass, which
 * runs the base binding first.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class ProductClassAdapter extends CommonRecyclerAdapter {
	public ProductClassAdapter(Context context, int layoutResId, @Nullable List data) {
		super(context, layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		convertProductClass(holder, (LearningDetailData)item);
	}

	protected void convertProductClass(BaseViewHolder holder, LearningDetailData learningDetailData) {
		super.convert(holder, learningDetailData);

		// A null item stops after the base binding.
		if (learningDetailData == null) {
			return;
		}
		holder.setText(R.id.tvTitle, learningDetailData.getGroupName());
		holder.setText(R.id.subTitle, learningDetailData.getSubtitle());

		ImageView imageView = (ImageView)holder.getView(R.id.iv_coverimg);
		ImgDeviler imgDeviler = learningDetailData.getCoverImg();
		// The cover view shows only when a cover object exists. With none it is hidden, so a
		// recycled row shows no earlier image.
		if (imgDeviler != null) {
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.loadWithDefaultPlaceholder(mContext, imgDeviler.getPath(), imageView);
		} else {
			imageView.setVisibility(View.GONE);
		}
		// The count line is the virtual sell count followed by 人学习, e.g. 120人学习.
		holder.setText(R.id.count, learningDetailData.getVirtualSellCount() + "人学习");
	}
}
