/*
 * Binds one selectable category row in a recycler list: the item is cast to a
 * SmartLearningSettingBean.Categorys, its name goes into a single TextView, and its selected flag
 * picks one of two background and text-colour pairs.
 */
package com.cybevel.cloudinstitute.adapter.smartlearning;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.SmartLearningSettingBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class SmartLearningAdapter extends CommonRecyclerAdapter {


    /**
     * The adapter hands over an untyped Object, so every item in this adapter's data must be a
     * Categorys or the cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SmartLearningSettingBean.Categorys data = (SmartLearningSettingBean.Categorys) item;
        bindCategory(helper,data);
    }

    /**
     * super.convert runs first, even when data is null, so the base adapter's binding still
     * happens before the null check returns early.
     */
    protected void bindCategory(BaseViewHolder helper, SmartLearningSettingBean.Categorys data){
        super.convert(helper, data);

        if (data == null) {
            return ;
        }

        TextView tvName = helper.getView(R.id.tvItemSmart);
        String name=data.getName();
        data.getId();
        boolean selected=data.isSelected();

        // An empty or null name leaves whatever text the reused row view already shows.
        if (!StringUtils2.isEmpty(name)){
            tvName.setText(name);
        }

        // Selected rows get the blue gradient with black text; unselected rows get grey with grey
        // text.
        if (selected){
            tvName.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_blue_20));
            tvName.setTextColor(UiUtils.getColor(R.color.black));
        }else {
            tvName.setBackground(UiUtils.getDrawable(R.drawable.shape_grey_20));
            tvName.setTextColor(UiUtils.getColor(R.color.textGreyNew));
        }
    }

    protected SmartLearningAdapter() {
        super(null, 0, null);
    }
}
