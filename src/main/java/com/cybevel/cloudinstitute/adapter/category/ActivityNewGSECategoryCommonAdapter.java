/*
 * Binds each common-list entry of NewGSECategoryData into a recycler row by writing its name into
 * one TextView and styling that view as highlighted or plain. convert casts the untyped item and
 * passes it to convertItem, which runs the base binding first and then bindCategoryItem. The
 * highlight comes from the third-level and second-level category ids held on the BaseApplication
 * singleton, not from the item itself. Rows therefore change style only when those ids change and
 * the list is bound again.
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

public class ActivityNewGSECategoryCommonAdapter extends CommonRecyclerAdapter {

    /**
     * The cast requires every element of the adapter's list to be a CommonListBean; any other type
     * throws ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (NewGSECategoryData.DataBean.CommonListBean) item);
    }

    public ActivityNewGSECategoryCommonAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    /**
     * The base convert runs first, so the text, color and background set below are applied after
     * whatever the base binding does.
     */
    protected void convertItem(BaseViewHolder helper, NewGSECategoryData.DataBean.CommonListBean item) {
        super.convert(helper, item);
        bindCategoryItem(helper,item);
    }

    /**
     * A null item returns before touching the view, so a recycled row keeps whatever text and
     * style it had before.
     */
    private void bindCategoryItem(BaseViewHolder helper, final NewGSECategoryData.DataBean.CommonListBean item) {
        if(item == null){
            return;
        }

        // Both ids are read again on every bind, so rows bound after a change to the singleton
        // pick up the new selection without any state in this adapter.
        int thirdCategoryId = BaseApplication.getInstance().getThirdCategoryId();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();

        item.isSelected();
        item.getGroupId();
        String name = item.getName();
        TextView tvItemGSECategory = helper.getView(R.id.tvItemGSECategory);
        // Setting empty text explicitly stops a recycled row from still showing an earlier item's
        // name when this item's name is null or empty.
        if(!StringUtils2.isEmpty(name)) {
            tvItemGSECategory.setText(name);
        }else{
            tvItemGSECategory.setText("");
        }

        // Highlight the current third-level category, or the second-level one when none is set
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
