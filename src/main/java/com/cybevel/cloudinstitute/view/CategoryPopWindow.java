/*
 * Shows a list of PopWindowItemData in a dialog pinned to the top at full screen width, using the
 * dialog that the base constructor creates. Tapping a row reports its position and item to the
 * selection listener, then notifies the pop-window listener, then dismisses the dialog.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.category.GseCategoryPopWindowAdapter;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;

import java.util.ArrayList;

public class CategoryPopWindow extends BaseEnsureDialog {

    private ArrayList<PopWindowItemData> mList;
    private IOnItemSelectListener mItemSelectListener;
    private PopWindowListener mPopWindowListener;

    /**
     * mContext goes to the base dialog; ctxt is used only for the RecyclerView's layout manager.
     */
    public CategoryPopWindow(Context mContext, ArrayList<PopWindowItemData> mList, Activity ctxt, IOnItemSelectListener clickListener, PopWindowListener mPopWindowListener) {
        super(mContext);
        this.mItemSelectListener = clickListener;
        this.mList = mList;
        this.mPopWindowListener = mPopWindowListener;
        //全屏显示
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The dialog's layout must contain this id, otherwise the next line throws.
        RecyclerView mRecyclerView = mDialog.findViewById(R.id.lv_parent_category_1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ctxt));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GseCategoryPopWindowAdapter adapter = new GseCategoryPopWindowAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a null listener, a null list and an out-of-range position; a null
                // item is skipped, but the dialog still closes.
                if (mItemSelectListener != null && mList != null && position < mList.size()) {
                    PopWindowItemData data = mList.get(position);
                    if (data != null) {
                        mItemSelectListener.selectionItemClick(position, data);
                    }
                }
                // Called after the selection callback, even when no item was reported.
                if (mPopWindowListener != null) {
                    mPopWindowListener.onPopWindowListener();
                }
                // Every tap closes the dialog, whatever the callbacks did.
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_quyu_choose_view_1;
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }

    @Override
    protected int getDialogWidth() {
        // Width is the full screen width, so the list spans edge to edge under Gravity.TOP.
        return DensityUtil.getScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }

    /**
     * Receives the tapped row's position and its item from mList.
     */
    public interface IOnItemSelectListener {
        void selectionItemClick(int position, PopWindowItemData item);
    }

    /**
     * Notified once per tap, just before dismissal.
     */
    public interface PopWindowListener {
        void onPopWindowListener();
    }
}
