/*
 * Binds first-level category entries into list rows with a name and an icon, and makes each row
 * open NewCategorySecondActivity. Each bind replaces the row's click listener, which captures that
 * row's id and item. The next screen therefore always receives the entry currently shown in the
 * row.
 */
package com.cybevel.cloudinstitute.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.ui.activity.category.NewCategorySecondActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class CategoryTabAdapter extends CommonListAdapter<NewCategoryData.DataBean> {

    public CategoryTabAdapter(Context context, List<NewCategoryData.DataBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, final NewCategoryData.DataBean item) {
        String icon = item.getIcon();
        String name = item.getName();
        item.getAppKey();
        // The id is copied into a local so that the click lambda captures the value present at
        // bind time.
        int id = item.getId();
        TextView tv_tab1_lsv1 = (TextView) helper.getView(R.id.tv_tab1_lsv1);
        ImageView iv_tab1_lsv = (ImageView) helper.getView(R.id.iv_tab1_lsv);
        if(!StringUtils2.isEmpty(name)) {
            tv_tab1_lsv1.setText(name);
        }else{
            tv_tab1_lsv1.setText("");
        }
        // Without an icon URL the default drawable is set directly, so a recycled row cannot keep
        // showing an image loaded for another entry.
        if(!StringUtils2.isEmpty(icon)) {
            ImageLoader.loadWithDefaultPlaceholder(context,icon,iv_tab1_lsv);
        }else{
            iv_tab1_lsv.setImageResource(R.drawable.widget_dface);
        }

        // The listener is set again on every bind, so a recycled row opens the entry it now shows
        // rather than an earlier one.
        helper.getItemView().setOnClickListener(view -> {
            Intent intent = new Intent(context, NewCategorySecondActivity.class);
            intent.putExtra("firstCategoryId", id);
            // The started activity receives the id under firstCategoryId and the whole entry under
            // secondCategoryData.
            intent.putExtra("secondCategoryData", item);
            context.startActivity(intent);
        });
    }
}
