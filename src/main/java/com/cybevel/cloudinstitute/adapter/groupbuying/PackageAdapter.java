/*
 * Renders the group-buying package choices: a position label, a name built as a spannable with
 * centered icons, the selling price, a selection mark when the item's flag is set, and a recommend
 * badge on the first row only. convert casts each element to GroupBuyingInfo and passes it to
 * bindPackage.
 */
package com.cybevel.cloudinstitute.adapter.groupbuying;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.groupbuying.GroupBuyingBean;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;

import java.util.List;

/**
 * 套餐列表适配器
 */

public class PackageAdapter extends CommonRecyclerAdapter {
    /**
     * Labels looked up by adapter position; the array has nine entries, for positions 0 to 8.
     */
    String[] indexLabels = {"","","","","","","","",""};
    public PackageAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void bindPackage(BaseViewHolder holder, GroupBuyingBean.GroupBuyingData.GroupBuyingInfo
            item){
        super.convert(holder, item);

        if (item == null) {
            return;
        }
        // The label and the recommend badge both depend on the holder's adapter position at bind
        // time, not on any field of the item.
        int index = holder.getAdapterPosition();
        holder.setText(R.id.tvPackageIndex,"" + indexLabels[index]);
        SpannableStringBuilder span;
        if (item.getName().contains("")) {
            span = new SpannableStringBuilder("");
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_buy_page);
            // Bounds are set to the drawable's intrinsic size because a drawable whose bounds were
            // never set has an empty rectangle and would draw nothing inside the span.
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each icon span from growing over text inserted at its
            // edges, so the text appended afterwards stays plain.
            span.setSpan(new CenterImageSpan(drawable1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_buy_video);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            span.setSpan(new CenterImageSpan(drawable2), span.length() - 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append("");
        } else {
            span = new SpannableStringBuilder("");
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_buy_page);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            span.setSpan(new CenterImageSpan(drawable1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.tvPackageName,span);
        holder.setText(R.id.tvPackagePrice,"" + item.getSelling_price());
        // Visibility is set in both branches, here and for the badge below, so a recycled row
        // never keeps the mark or badge from a previous item.
        if (item.isFlag()) {
            holder.setVisible(R.id.ivPackageSelect, true);
        } else {
            holder.setVisible(R.id.ivPackageSelect, false);
        }
        if (index == 0) {
            holder.setVisible(R.id.group_buying_recommend, true);
        } else {
            holder.setVisible(R.id.group_buying_recommend, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPackage(holder, (GroupBuyingBean.GroupBuyingData.GroupBuyingInfo) item);
    }
}
