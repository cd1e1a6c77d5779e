/*
 * Binds each medal group row by filling its nested RecyclerView with a three-column grid of
 * medals. The group's medal list goes to MedalInnerAdapter, which renders each medal and handles
 * taps on it.
 */
package com.cybevel.cloudinstitute.adapter.medal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.medal.MedalListData;

import java.util.List;

/**
 * 奖杯列表数据适配器
 */
public class MedalAdapter extends CommonRecyclerAdapter {
    public MedalAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be MedalListData.DataBean; anything else fails here with a
        // ClassCastException.
        convertMedalGroup(helper, (MedalListData.DataBean) item);
    }

    protected void convertMedalGroup(BaseViewHolder helper, MedalListData.DataBean dataBean) {
        super.convert(helper, dataBean);
        if (dataBean == null) {
            return;
        }

        // A new layout manager and inner adapter are built on every bind, so a recycled row always
        // shows the current group's medals and not the previous group's.
        RecyclerView recyclerViewMedal = helper.getView(R.id.recyclerOuterMedal);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);

        MedalInnerAdapter adapter = new MedalInnerAdapter(mContext, R.layout.item_medal, dataBean.getMetalArray());
        recyclerViewMedal.setLayoutManager(gridLayoutManager);
        recyclerViewMedal.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMedal.setAdapter(adapter);
    }
}
