/*
 * Binds each profession-list entry of NewGSECategoryData into a recycler row, writing its name
 * into one TextView and styling it as highlighted or plain. convert casts the untyped item, and
 * convertItem runs the base binding before bindCategoryItem. Which row is highlighted depends only
 * on the third-level and second-level category ids kept on the BaseApplication singleton, so the
 * list must be rebound for a change in those ids to show.
 */
package com.cybevel.cloudinstitute.adapter.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class ActivityNewGSECategoryProfessionAdapter extends CommonRecyclerAdapter {

    /**
     * Every element of the adapter's list must be a ProfessionListBean, or this cast throws
     * ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (NewGSECategoryData.DataBean.ProfessionListBean) item);
    }

    public ActivityNewGSECategoryProfessionAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    /**
     * The base convert runs before bindCategoryItem, so this class's text and styling are applied
     * last.
     */
    protected void convertItem(BaseViewHolder helper, final NewGSECategoryData.DataBean.ProfessionListBean item) {
        super.convert(helper, item);
        bindCategoryItem(helper,item);
    }

    /**
     * The item must be non-null, because its methods are called without a null check.
     */
    private void bindCategoryItem(BaseViewHolder helper, final NewGSECategoryData.DataBean.ProfessionListBean item) {

        item.isSelected();
        String name = item.getName();
        TextView tvItemGSECategory = helper.getView(R.id.tvItemGSECategory);
        // An empty or null name still sets empty text, so a recycled row does not keep the
        // previous entry's name.
        if(!StringUtils2.isEmpty(name)) {
            tvItemGSECategory.setText(name);
        }else{
            tvItemGSECategory.setText("");
        }

        // Highlight the current third-level category, or the second-level one when none is set
        int thirdCategoryId = BaseApplication.getInstance().getThirdCategoryId();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        // A third-level id above 0 takes priority and the second-level id is then ignored; for
        // example, third 5 and second 9 highlight only id 5, while third 0 and second 9 highlight
        // only id 9.
        if(thirdCategoryId > 0){
            if(item.getId() == thirdCategoryId){
                tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.category_bg));
            }else{
                tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
                tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.shape_small_subtitlegray));
            }
        }else{
            if(item.getId() == secondCategoryId){
                tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.category_bg));
            }else{
                tvItemGSECategory.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
                tvItemGSECategory.setBackground(UiUtils.getDrawable(R.drawable.shape_small_subtitlegray));
            }
        }
    }
}
