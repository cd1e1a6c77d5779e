/*
 * Binds each common-list entry of NewGSECategoryData into a recycler row, writing its name into
 * one TextView and styling it from the entry's own selected flag. convert casts the untyped item,
 * and convertItem runs the base binding before bindCategoryItem. Because the selection state lives
 * in the items, code that changes the flags must rebind the list for the new highlight to show.
 */
package com.cybevel.cloudinstitute.adapter.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class NewGSECategoryCommonAdapter extends CommonRecyclerAdapter {

    /**
     * Every element of the list must be a CommonListBean, or this cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (NewGSECategoryData.DataBean.CommonListBean) item);
    }

    public NewGSECategoryCommonAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void convertItem(BaseViewHolder helper, NewGSECategoryData.DataBean.CommonListBean item) {
        super.convert(helper, item);
        bindCategoryItem(helper,item);
    }

    /**
     * A null entry returns early and leaves the recycled row as it was.
     */
    private void bindCategoryItem(BaseViewHolder helper, final NewGSECategoryData.DataBean.CommonListBean item) {
        if(item == null){
            return;
        }
        boolean isSelected = item.isSelected();
        item.getGroupId();
        String name = item.getName();
        TextView tvItemGSECategory = helper.getView(R.id.tvItemGSECategory);
        // Null or empty names produce empty text instead of keeping the previous row's name.
        if(!StringUtils2.isEmpty(name)) {
            tvItemGSECategory.setText(name);
        }else{
            tvItemGSECategory.setText("");
        }
        // Selected entries get black text on category_bg and all others get grey text on the small
        // grey shape. Several entries flagged at once are all highlighted.
        if(isSelected){
            tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
            tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.category_bg));
        }else{
            tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
            tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.shape_small_subtitlegray));
        }
    }
}
