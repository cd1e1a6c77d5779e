/*
 * Binds fourth-level category entries into list rows that each show a name and a checkbox
 * mirroring the entry's selected flag. The rows read the flag on each bind, and getItems hands out
 * the same list the adapter draws from. Code that changes those flags must therefore refresh the
 * list before the rows show the change.
 */
package com.cybevel.cloudinstitute.adapter.category;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.category.NewCategoryFourthData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class CategoryFourthAdapter extends CommonListAdapter<NewCategoryFourthData> {

    public CategoryFourthAdapter(Context context, List<NewCategoryFourthData> items, int layoutId) {
        super(context, items, layoutId);
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so changes made through it alter
     * what the adapter displays.
     */
    public List<NewCategoryFourthData> getItems(){
        return this.data;
    }

    @Override
    public void convert(ViewHolder helper, NewCategoryFourthData item) {
        // A null entry leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }
        boolean isSelected = item.isSelected();
        String name = item.getName();
        item.getId();

        // The checkbox background, its visibility and the hidden arrow are set on every bind, so
        // each row ends in the same state whatever a recycled view held before.
        TextView tv_category_name = (TextView) helper.getView(R.id.tv_category_name);
        CheckBox ch_category = (CheckBox) helper.getView(R.id.ch_category);
        ch_category.setBackground(UiUtils.getDrawable(R.drawable.check_category_fourth_selector));
        ch_category.setVisibility(View.VISIBLE);
        ImageView imgIconNext = (ImageView) helper.getView(R.id.imgIconNext);
        imgIconNext.setVisibility(View.GONE);
        // An empty name clears the previous text of a reused row.
        if (!StringUtils2.isEmpty(name)) {
            tv_category_name.setText(name);
        } else {
            tv_category_name.setText("");
        }

        // Both branches set the text color and the check state together; setting only one would
        // let a recycled row mix one entry's color with another entry's check mark.
        if(isSelected){
            int color = UiUtils.getColor(R.color.y_theme_color);
            tv_category_name.setTextColor(color);
            ch_category.setChecked(true);
        }else{
            int color = UiUtils.getColor(R.color.black_no_alpha);
            tv_category_name.setTextColor(color);
            ch_category.setChecked(false);
        }
    }
}
