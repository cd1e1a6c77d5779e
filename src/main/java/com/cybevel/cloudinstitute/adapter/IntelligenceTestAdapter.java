/*
 * Binds test cards with a title and a status image on ivTestStutas chosen from the user's
 * progress: 0 shows the start image, 1 the continue image, 2 the complete image, and each case
 * also clears the view's text. convert casts each item and delegates to convertTest.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 未完成、已完成
 */
public class IntelligenceTestAdapter extends CommonRecyclerAdapter  {

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		convertTest(helper, (PageTest) item);
	}

	public IntelligenceTestAdapter(Context context, int layoutResId, @Nullable List data) {
		super(context, layoutResId, data);
	}

	protected void convertTest(BaseViewHolder helper, PageTest item) {
		super.convert(helper, item);
		if (item == null) {
			return;
		}

		String name = item.getName();
		// An empty name leaves whatever title a recycled view already shows.
		if (!StringUtils2.isEmpty(name)) {
			helper.setText(R.id.tvItemOverYearTitle, name);
		}
		// Values other than 0, 1 or 2 leave the status view unchanged.
		switch (item.getUserDone()) {
			case 0:
				helper.setBackgroundRes(R.id.ivTestStutas, R.drawable.test_pic_test);
				helper.setText(R.id.ivTestStutas, "");
				break;
			case 1:
				helper.setBackgroundRes(R.id.ivTestStutas, R.drawable.test_img_continue);
				helper.setText(R.id.ivTestStutas, "");
				break;
			case 2:
				helper.setBackgroundRes(R.id.ivTestStutas, R.drawable.test_img_complete);
				helper.setText(R.id.ivTestStutas, "");
				break;
		}

	}
}
