/*
 * Binds the type choices in a question bank popup list. Each row shows its name and is colored by
 * its selected flag. Tapping a row marks only that id as selected across the whole list, redraws
 * every row, then posts a QuestionBankItemFreshEvent with the id and name on the default EventBus.
 * Selection state lives on the TypeListBean objects themselves, so it survives rebinding.
 */
package com.cybevel.cloudinstitute.adapter.questionbank;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.OverYearPopWindowData;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemFreshEvent;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 题库Ppw adapter
 */
public class QuestionBankPopAdapter extends CommonRecyclerAdapter {



    public QuestionBankPopAdapter(Context context, int layoutId,@Nullable List data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be TypeListBean, or the cast throws.
        fillItemView(holder, (OverYearPopWindowData.TypeListBean) item);
    }

    protected void fillItemView(BaseViewHolder holder, final OverYearPopWindowData.TypeListBean data) {
        super.convert(holder, data);
        if (data== null) return;
        final String name = data.getName();
        final int  id= data.getId();
        boolean isSelect= data.isSelected();
        TextView tvQuestionBankPopItem = (TextView) holder.getView(R.id.tvQuestionBankPopItem);
        // A row with an empty name or an id of 0 or less shows blank text.
        if(!StringUtils2.isEmpty(name)&&id>0){
            tvQuestionBankPopItem.setText(name);
        }else{
            tvQuestionBankPopItem.setText("");
        }

        if(isSelect){
            tvQuestionBankPopItem.setTextColor(Color.parseColor("#00C8E5"));
        }else{
            tvQuestionBankPopItem.setTextColor(Color.parseColor("#000000"));
        }
        View convertView = holder.getConvertView();
        // selectItem runs before the event is posted, so the list already shows the new selection
        // when the event goes out.
        convertView.setOnClickListener((View v) -> {
            selectItem(id);
            QuestionBankItemFreshEvent event = new QuestionBankItemFreshEvent(id,name);
            EventBus.getDefault().post(event);
        });
    }

    /**
     * 刷新选择的view
     */
    private void selectItem(int currentId) {
        // With no data list, nothing is marked or refreshed.
        if (mData == null) {
            return;
        }
        int len = mData.size();
        OverYearPopWindowData.TypeListBean bestClass = null;
        for (int i = 0; i < len; i++) {
            OverYearPopWindowData.TypeListBean bestClass1 = (OverYearPopWindowData.TypeListBean) mData.get(i);
            if(bestClass1==null){
                continue;
            }
            int parentP = bestClass1.getId();
            // Every item whose id matches is selected, so duplicate ids all highlight. All others,
            // including the previous choice, are cleared.
            if (parentP == currentId) {
                bestClass = bestClass1;
                bestClass.setSelected(true);
            }else{
                bestClass1.setSelected(false);
            }
        }
        // The whole list is refreshed because the previously selected row's position is not
        // tracked.
        notifyDataSetChanged();
    }
}
