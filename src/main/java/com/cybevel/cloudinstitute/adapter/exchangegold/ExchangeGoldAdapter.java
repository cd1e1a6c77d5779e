/*
 * Renders the gold spending history: each row shows the expense description, the gold amount with
 * a minus sign, and the creation time formatted as yyyy-MM-dd HH:mm:ss. convert casts each element
 * to ExpendData and delegates to bindExpend, which first lets CommonRecyclerAdapter do its own
 * binding.
 */
package com.cybevel.cloudinstitute.adapter.exchangegold;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.exchangegold.ExpendData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExchangeGoldAdapter extends CommonRecyclerAdapter {
    public ExchangeGoldAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void bindExpend(BaseViewHolder holder, ExpendData item){
        super.convert(holder, item);

        if (item == null){
            return;
        }
        holder.setText(R.id.tv_menu1, item.getDescription());
        // A gold value of 50 is shown as "-50".
        holder.setText(R.id.tv_icons, "-" + item.getGold() + "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getCreateTime is taken as epoch milliseconds; a value of 0 formats as 1970-01-01
        // 00:00:00 UTC, shifted into the device's default time zone.
        Date date = new Date(item.getCreateTime());
        String strDate = format.format(date);
        holder.setText(R.id.tv_menu2, strDate);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindExpend(holder, (ExpendData)item);
    }
}
