/*
 * Drives a popup list with three row kinds drawn from PopWindowItemData: a title row, a selectable
 * category row and a fixed action row. The constructor registers a layout for each type number,
 * and the library picks one per item from the item's type. convert casts each item and dispatches
 * on the holder's view type in convertItem. Only category rows use the item's name, and they ask
 * NewGSECategoryModel whether the entry is the current one before showing the tick.
 */
package com.cybevel.cloudinstitute.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.model.category.NewGSECategoryModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class GseCategoryPopWindowAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (PopWindowItemData) item);
    }

    /**
     * The numbers 1, 2 and 3 must match the type values the items report, because the switch in
     * convertItem relies on the same numbers.
     */
    public GseCategoryPopWindowAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_category_gse_popwindow1);
        addItemType(2, R.layout.item_category_gse_popwindow2);
        addItemType(3, R.layout.item_category_gse_popwindow3);
    }

    protected void convertItem(BaseViewHolder helper, final PopWindowItemData item) {
        String name = item.getName();
        // The holder's view type is the number the library matched to the layout, so each case can
        // find only the views of its own layout.
        switch (helper.getItemViewType()){
            case 1:

                // Title rows only get their color reset here, and their text is not set by this
                // method.
                TextView tvTitle = helper.getView(R.id.tvCategoryTitle);
                tvTitle.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                break;

            case 2:

                TextView tvCategory = helper.getView(R.id.tvCategoryGseContent);
                ImageView ivTick = helper.getView(R.id.ivTick);
                // An empty name clears the reused row's earlier text.
                if(!StringUtils2.isEmpty(name)) {
                    tvCategory.setText(name);
                } else {
                    tvCategory.setText("");
                }
                // For example, the entry that isCurrentCategory accepts is drawn in the kb_tap
                // color with its tick visible. Every other category row is black with its tick
                // gone, so a recycled row never keeps a stale tick.
                if(NewGSECategoryModel.isCurrentCategory(item)){
                    tvCategory.setTextColor(UiUtils.getColor(R.color.kb_tap));
                    ivTick.setVisibility(View.VISIBLE);
                }else{
                    tvCategory.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                    ivTick.setVisibility(View.GONE);
                }
                break;

            case 3:

                TextView tvChangeCategory = helper.getView(R.id.tvCategoryChange);
                // Action rows always show this fixed label, whatever name the item carries.
                tvChangeCategory.setText("参加其他考试");
                tvChangeCategory.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                break;

            // An unregistered type is left exactly as inflated.
            default:
                break;

        }
    }
}
