/*
 * Binds LearningDetailData rows for a recycler list by casting each item and passing it to
 * convertStage, which only runs the base class binding.
 */
package com.cybevel.cloudinstitute.adapter.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;

public class LearningStageAdapter extends CommonRecyclerAdapter {
	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		convertStage(holder, (LearningDetailData)item);
	}

	protected void convertStage(BaseViewHolder holder, LearningDetailData learningDetailData) {
		super.convert(holder, learningDetailData);

	}

	/**
	 * Protected, so only this package or a subclass can create it.
	 */
	protected LearningStageAdapter() {
		super(null, 0, null);
	}
}
