/*
 * Binds one study package row in a recycler list: a lock or arrow icon by purchase state, a share
 * hint, a recent badge, a short tag and a title split out of the package title, a mastered-count
 * line and a rating. convert casts each item to PackagePageList and hands it to convertPackage.
 * convertPackage runs the base class binding first and then sets every view, so an item of any
 * other type fails the cast.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class LearningSimpleAdapter extends CommonRecyclerAdapter {
	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		convertPackage(holder, (PackagePageList)item);
	}

	protected void convertPackage(BaseViewHolder holder, PackagePageList packagePageList) {
		super.convert(holder, packagePageList);
		// A purchase flag of exactly 1 counts as bought. Any other value shows the lock icon, and
		// the share hint then appears only for share-locked packages.
		if (packagePageList.getPackageBuyed() == 1) {
			holder.setImageResource(R.id.iv_menu_arrow, R.drawable.icon_next);
			holder.getView(R.id.tv_share_text).setVisibility(View.GONE);
		} else {
			holder.setImageResource(R.id.iv_menu_arrow, R.drawable.study_icon_suo_black);
			if (packagePageList.isShareLock()) {
				holder.getView(R.id.tv_share_text).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.tv_share_text).setVisibility(View.GONE);
			}
		}
		PageTestItemBean.ContinueTestitems continueTestitems = packagePageList.getContinueTestitems();
		// The recent badge needs both a continue record and a package id above 0. A null record or
		// an id of 0 or below hides it.
		if (continueTestitems != null) {
			if (continueTestitems.getPackage_id() > 0) {
				holder.getView(R.id.tv_lately).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.tv_lately).setVisibility(View.GONE);
			}
		} else {
			holder.getView(R.id.tv_lately).setVisibility(View.GONE);
		}

		// Tag and title are split by the first marker that matches, checked in this order.
		if (packagePageList.getTitle().contains("精华")) {
			holder.setText(R.id.tv_tap, "精华");
			holder.setTextColor(R.id.tv_tap, UiUtils.getColor(R.color.white));
			holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);

			// For 【精华】概述, start is 4 and end is 6, so the title shows 概述. With no 】, indexOf gives
			// -1, start becomes 0 and the whole title is shown trimmed.
			int start = packagePageList.getTitle().indexOf("】") + 1;
			int end = packagePageList.getTitle().length();
			holder.setText(R.id.tv_menu1,
					packagePageList.getTitle().length() > 3 && (end > start) ? packagePageList.getTitle()
							.substring(start, end).trim() : packagePageList.getTitle());
		} else if (packagePageList.getTitle().contains("第")
				&& packagePageList.getTitle().indexOf("章", packagePageList.getTitle().indexOf("第")) > 0) {
			// For 第3章 力学, start 0 and end 2 give the tag 3, and with count 6 the title becomes 力学.
			int start = packagePageList.getTitle().indexOf("第");
			int end = packagePageList.getTitle().indexOf("章", start);
			int count = packagePageList.getTitle().length();
			holder.setText(R.id.tv_tap, packagePageList.getTitle().substring(start + 1, end));
			holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
			holder.setText(R.id.tv_menu1, (count > 3) && (count - 1) > 3 ?
					packagePageList.getTitle().substring(end + 1, count).trim() : packagePageList.getTitle());
		} else if (packagePageList.getTitle().contains("、")) {
			// For 一、概述, the tag is 一 and the title is 概述.
			int start = packagePageList.getTitle().indexOf("、");
			holder.setText(R.id.tv_tap, packagePageList.getTitle().substring(0, start));
			holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
			int count = packagePageList.getTitle().length();
			holder.setText(R.id.tv_menu1, (count > 2) && (count - 1) > 2 ?
					packagePageList.getTitle().substring(start + 1, count).trim() : packagePageList.getTitle());
		} else {
			// With no marker, the first character becomes the tag and the full title stays.
			holder.setText(R.id.tv_tap, packagePageList.getTitle().substring(0, 1));
			holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
			holder.setText(R.id.tv_menu1, packagePageList.getTitle());
		}
		// Shows mastered test points over the package total, e.g. 掌握考点3/20.
		holder.setText(R.id.tv_menu2,
				"掌握考点" + packagePageList.getGraspTestitemsCount() + "/" + packagePageList.getPackageTestitemsCount());
		holder.setRating(R.id.rgb_menu, packagePageList.getWeight());
	}

	protected LearningSimpleAdapter() {
		super(null, 0, null);
	}
}
