/*
 * Binds CameraSubBean.DataBean names into list rows in either a vertical or a horizontal
 * presentation, with the text color chosen by each item's selected flag. convert forwards to
 * convertItem, which reads the mode flag on every bind. A call to setVerticalMode therefore
 * reaches rows already on screen only once they are rebound.
 */
package com.cybevel.cloudinstitute.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CameraSubBean;
import com.cybevel.cloudinstitute.view.VerticalLayoutTextView;

import java.util.List;

/**
 * 垂直/水平 方向的 ui 的 内容Adapter
 */
public class SubListAdapter extends BaseQuickAdapter<CameraSubBean.DataBean, BaseViewHolder> {
    /**
     * Defaults to false, so rows use the horizontal branch until setVerticalMode(true) is called.
     */
    private boolean isVertical;                      //支持 水平/垂直 方向类型的编辑

    @Override
    protected void convert(BaseViewHolder helper, CameraSubBean.DataBean item) {
        convertItem(helper, item);
    }

    /**
     * The list is raw; its elements must be CameraSubBean.DataBean for convert to receive them.
     */
    public SubListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public void setVerticalMode(boolean vertical) {
        isVertical = vertical;
    }

    protected void convertItem(BaseViewHolder helper, CameraSubBean.DataBean item) {
        if (isVertical) {//设置ui
            VerticalLayoutTextView tv_text = helper.getView(R.id.tv_text);
            tv_text.setText(item.getName());
            if (item.isSelector()) {
                tv_text.setTextColor(Color.parseColor(""));
            } else {
                tv_text.setTextColor(Color.parseColor(""));
            }
        } else {
            helper.setGone(R.id.tv_nomal_text, true);
            helper.setText(R.id.tv_nomal_text, item.getName());
            if (item.isSelector()) {
                helper.setTextColor(R.id.tv_nomal_text, Color.parseColor(""));
            } else {
                helper.setTextColor(R.id.tv_nomal_text, Color.parseColor(""));
            }
        }

    }
}
