/*
 * Binds a single-choice list of gender or identity options shown by ModifyGenderActivity. Each row
 * shows a name and a checkbox that follows the item's focus flag. Tapping a row checks it and
 * moves focus to every item with that name through selectCategory, which redraws the list. For
 * category_code 1 or 2 it then records an analytics event and calls the activity's saveSelection
 * with the code, name and category code. The context must be a ModifyGenderActivity, or that cast
 * fails.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.SexAndIdentityBean;
import com.cybevel.cloudinstitute.ui.activity.ModifyGenderActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsDefaultTracker;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class SexAndIdentityAdapter extends CommonRecyclerAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (SexAndIdentityBean)item);
    }

    public SexAndIdentityAdapter(Context context, @LayoutRes int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }


    protected void bindCategory(final BaseViewHolder helper, SexAndIdentityBean categoryBean) {
        super.convert(helper, categoryBean);
        if (categoryBean != null) {
            final String categoryName;
            String name = categoryBean.getName();
            // An empty name leaves tv_category_name as the recycled view had it and uses "" as the
            // name to match in selectCategory.
            if (!StringUtils2.isEmpty(name)) {
                helper.setText(R.id.tv_category_name, name);
                categoryName = name;
            } else {
                categoryName = "";
            }

            RelativeLayout relSexIdentity = helper.getView(R.id.rel_sex_identity);
            final CheckBox checkBox = (CheckBox) relSexIdentity.findViewById(R.id.ch_category);
            // The checkbox and name color both follow isFocus, so a focused row shows blue text.
            if (categoryBean.isFocus()) {
                checkBox.setChecked(true);
                helper.setTextColor(R.id.tv_category_name, UiUtils.getColor(R.color.y_bg_main_blue));
            } else {
                helper.setTextColor(R.id.tv_category_name, UiUtils.getColor(R.color.text_0));
                checkBox.setChecked(false);
            }


            helper.setOnClickListener(R.id.rel_sex_identity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row is checked at once. selectCategory then sets focus on every
                    // item and calls notifyDataSetChanged to redraw all rows.
                    checkBox.setChecked(true);
                    categoryBean.setFocus(true);
                    selectCategory(categoryName);
                    // Code 1 records the sex-save event and code 2 the job-save event, each before
                    // saving. Any other code only updates the selection.
                    if (categoryBean.getCategory_code() == 1){
                        if ("GSE".equals("GSE")) {
                            AnalyticsDefaultTracker.recordEvent("xiaoxi_personaldata_sex_save_click");
                        } else {
                            AnalyticsDefaultTracker.recordEvent("kb_personaldata_sex_save_click");
                        }
                        ((ModifyGenderActivity)mContext).saveSelection(categoryBean.getCode(),categoryName, categoryBean.getCategory_code());
                    } else if (categoryBean.getCategory_code() == 2) {
                        if ("GSE".equals("GSE")) {
                            AnalyticsDefaultTracker.recordEvent("xiaoxi_personaldata_job_save_click");
                        } else {
                            AnalyticsDefaultTracker.recordEvent("kb_personaldata_job_save_click");
                        }
                        ((ModifyGenderActivity)mContext).saveSelection(categoryBean.getCode(),categoryName, categoryBean.getCategory_code());
                    }

                }
            });

        }

    }

    /**
     * Matches by name, not by position. Items named A and B with B tapped become false and true.
     * Items sharing a name are all focused, items with empty names keep their flag, and a null
     * list does nothing.
     */
    private void selectCategory(String name) {
        if (mData != null) {
            int len = mData.size();
            for (int i = 0; i < len; i++) {
                SexAndIdentityBean bean = (SexAndIdentityBean) mData.get(i);
                String itemName = bean.getName();
                if (!StringUtils2.isEmpty(itemName)) {
                    if (itemName.equals(name)) {
                        bean.setFocus(true);
                    } else {
                        bean.setFocus(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
