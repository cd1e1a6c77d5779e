/*
 * Binds each profession-list entry of NewGSECategoryData into a recycler row, with its name in one
 * TextView and the style taken from the entry's selected flag. convert casts the untyped item, and
 * convertItem runs the base binding before bindCategoryItem. The highlight follows the flags on
 * the items, so changes to them appear only after the list is bound again.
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

public class NewGSECategoryProfessionAdapter extends CommonRecyclerAdapter {

    /**
     * Every element of the list must be a ProfessionListBean, or this cast throws
     * ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (NewGSECategoryData.DataBean.ProfessionListBean) item);
    }

    public NewGSECategoryProfessionAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void convertItem(BaseViewHolder helper, final NewGSECategoryData.DataBean.ProfessionListBean item) {
        super.convert(helper, item);
        bindCategoryItem(helper,item);
    }

    /**
     * The entry must be non-null, because isSelected is called on it without a check.
     */
    private void bindCategoryItem(BaseViewHolder helper, final NewGSECategoryData.DataBean.ProfessionListBean item) {
        boolean isSelected = item.isSelected();
        String name = item.getName();
        TextView tvItemGSECategory = helper.getView(R.id.tvItemGSECategory);
        // Writing empty text for a null or empty name keeps a recycled row from showing an earlier
        // entry's name.
        if(!StringUtils2.isEmpty(name)) {
            tvItemGSECategory.setText(name);
        }else{
            tvItemGSECategory.setText("");
        }
        // Each branch sets both the background and the text color, so a recycled row never keeps
        // half of an earlier style.
        if(isSelected){
            int color = UiUtils.getColor(R.color.black_no_alpha);
            tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.category_bg));
            tvItemGSECategory.setTextColor(color);
        }else{
            tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
            tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.shape_small_subtitlegray));
        }
    }
}
