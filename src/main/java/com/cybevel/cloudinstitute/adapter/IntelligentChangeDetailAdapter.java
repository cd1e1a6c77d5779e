/*
 * Multi-type adapter for an intelligence-change detail screen that picks a renderer from the
 * holder's view type. Type 1 sets a title, type 2 fills a nested vertical RecyclerView with an
 * AllNoteAdapter over the bean's list, and type 3 binds nothing. Data starts as null in the
 * constructor.
 */
package com.cybevel.cloudinstitute.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.IntelligentChangeDetailBean;

public class IntelligentChangeDetailAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertByType(helper, (IntelligentChangeDetailBean) item);
    }

    protected void convertByType(BaseViewHolder helper, IntelligentChangeDetailBean item) {
        // View types other than 1, 2 or 3 bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                renderTitle(helper, item);
                break;
            case 2:
                renderNoteList(helper, item);
                break;
            case 3:
                renderEmpty(helper, item);
                break;
        }
    }

    /**
     * A new layout manager and AllNoteAdapter are made on every bind of this row; mContext must be
     * an AppCompatActivity, or the cast throws ClassCastException.
     */
    private void renderNoteList(BaseViewHolder helper, IntelligentChangeDetailBean bean) {
        RecyclerView recyclerView = helper.getView(R.id.rv_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        AllNoteAdapter adapter = new AllNoteAdapter(bean.getListBeanList());
        adapter.setActivity((AppCompatActivity) mContext);
        recyclerView.setAdapter(adapter);
    }

    private void renderTitle(BaseViewHolder helper, IntelligentChangeDetailBean bean) {
        helper.setText(R.id.tv_name, bean.getTitleName());
    }

    private void renderEmpty(BaseViewHolder helpers, IntelligentChangeDetailBean item) {

    }

    /**
     * Passes null data to the base, so items have to be supplied later.
     */
    protected IntelligentChangeDetailAdapter() {
        super(null);
    }
}
