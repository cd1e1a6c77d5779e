/*
 * Colors each option of a filter list by comparing its name with the filter type given at
 * construction.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.OverYearPopWindowData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class OverYearAdapter extends CommonListAdapter<OverYearPopWindowData.TypeListBean> {

    /**
     * If type is "试卷类型" or "考试科目", the entry named "全部" is highlighted; for any other type the
     * entry whose name equals type is, e.g. type "A" highlights only the row named "A" and colors
     * all others linchartset.
     */
    private String type;

    public OverYearAdapter(Context context, String type, List<OverYearPopWindowData.TypeListBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, OverYearPopWindowData.TypeListBean data) {
        TextView over_year_text = (TextView) holder.getView(R.id.tv_over_year_item);
        String name = data.getName();
        // With an empty type nothing is set on the row; with an empty name the text and color are
        // left as they were.
        if (StringUtils2.isEmpty(type)) {
            return;
        }
        if (!StringUtils2.isEmpty(name)) {
            over_year_text.setTextColor(type.equals("试卷类型") || type.equals("考试科目") ? (name.equals("全部") ? UiUtils.getColor(R.color.c_register_code_on) : UiUtils.getColor(R.color.linchartset)) : (type.equals(name) ? UiUtils.getColor(R.color.c_register_code_on) : UiUtils.getColor(R.color.linchartset)));
            over_year_text.setText(name);
        }
    }
}
