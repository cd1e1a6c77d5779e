/*
 * Binds one wrong-question exam point per list row: the title shows the item's number and name,
 * and tapping the row opens ToExamPoActivity for that item. The quick adapter's convert casts each
 * untyped list element to ErrorTestitem and hands it to bindExamPoint, which fills the title and
 * sets the click listener.
 */
package com.cybevel.cloudinstitute.adapter.exampoint;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ErrorTestitem;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 错题巩固考点列表
 */

public class ErrorExamPointAdapter extends BaseQuickAdapter {
    public ErrorExamPointAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindExamPoint(BaseViewHolder holder, ErrorTestitem testitem){
        // A null element returns early, so the recycled row keeps the title and click listener
        // from its previous binding.
        if (testitem == null){
            return;
        }
        String testitemName = testitem.getName();
        String testitemNum = testitem.getTestitemsNum();
        TextView tvExamPointName = (TextView)holder.getView(R.id.tvErrorExamPointTitle);
        // The number is shown only together with a name; when StringUtils2.isEmpty reports the
        // name empty, the whole title is cleared, number included, so a recycled row does not keep
        // an old title.
        if (!StringUtils2.isEmpty(testitemName)) {
            tvExamPointName.setText(testitemNum + ":" + testitemName);
        } else {
            tvExamPointName.setText("");
        }
        holder.getConvertView().setOnClickListener((View view) ->
        {
            // The id is read from the captured testitem at tap time, and each bind replaces the
            // listener, so a tap always opens the row's current item.
            Intent intent = new Intent(mContext, ToExamPoActivity.class);
            intent.putExtra("moduleType",2);
            intent.putExtra("",testitem.getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindExamPoint(holder, (ErrorTestitem) item);
    }
}
