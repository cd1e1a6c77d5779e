/*
 * Binds each flattened category item from LearnReportGSECategoryPicker to a picker row. The row
 * label shows the item's name, or an empty string when the name is empty. It is drawn in the theme
 * color when the item is flagged selected and in black otherwise.
 */
package com.cybevel.cloudinstitute.view.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class LearnReportGsePickerAdapter extends CommonRecyclerAdapter<PopWindowItemData> {

    /**
     * Hands the layout id and the possibly null item list to the common adapter base.
     */
    public LearnReportGsePickerAdapter(Context context, int layoutResId, @Nullable List<PopWindowItemData> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopWindowItemData item) {
        super.convert(helper, item);
        // A null item skips binding, so this method leaves the row's text and color untouched.
        if(item == null){
            return;
        }
        String s = item.getName();
        item.getId();
        TextView tv = helper.getView(R.id.tvItemCategoryPickerName);
        if(!StringUtils2.isEmpty(s)){
            tv.setText(s);
        }else{
            // The label is cleared rather than left alone, so a recycled row does not show the
            // prior item's name.
            tv.setText("");
        }
        // A color is set on both paths, so reuse cannot carry over a highlight.
        if(item.isSelected()){
            tv.setTextColor(UiUtils.getColor(R.color.y_theme_color));
        }else{
            tv.setTextColor(UiUtils.getColor(R.color.black));
        }
    }
}
