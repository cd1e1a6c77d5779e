/*
 * Binds sellable group cards showing the name, a price in yuan and the referral bonus. Taps on the
 * share view and the know-more view go to one ItemActionListener set through setListener; until
 * one is set, taps do nothing. formatPrice prints prices without decimals when they are whole.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.LighthouseListData;
import com.cybevel.cloudinstitute.view.AutoScaleTextView;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class LighthouseAdapter extends CommonRecyclerAdapter<LighthouseListData.DataBean.ItemsBean> {

    @Override
    protected void convert(BaseViewHolder helper, LighthouseListData.DataBean.ItemsBean item) {
        convertItem(helper,item);
    }

    public LighthouseAdapter(Context context, int layoutResId, @Nullable List<LighthouseListData.DataBean.ItemsBean> datas) {
        super(context, layoutResId, datas);
    }
    
    protected void convertItem(BaseViewHolder helper, LighthouseListData.DataBean.ItemsBean item) {
        super.convert( helper,item);
        // A null item returns early, so the recycled views keep whatever the previous bind set.
        if (item == null) {
            return;
        }
        String mTitle = item.getGroupName();
        String mPrice = "¥ " + formatPrice(item.getSellingPrice());
        String mShareToEarn = "推荐赚" + item.getBonus() + "元";
        final ImageView ivProductCover = helper.getView(R.id.ivProductCover);
        final TextView tvTitle = helper.getView(R.id.tvtName);
        final TextView tvPrice = helper.getView(R.id.tvPrice);
        final AutoScaleTextView tvShareToEarn = helper.getView(R.id.tvShareToEarn);
        final TextView tvKnowMore = helper.getView(R.id.tvKnowMore);
        // No item field feeds the cover: every card passes the same empty URL and fallback
        // drawable.
        ImageLoader.loadTransformed(mContext,"",ivProductCover,R.drawable.ic_share_exam_point_cover,5);
        tvTitle.setText(mTitle);
        tvPrice.setText(mPrice);
        tvShareToEarn.setText(mShareToEarn);
        tvShareToEarn.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onShareClick(item);
            }
        });
        tvKnowMore.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onCategoryClick(item.getCategoryId());
            }
        });
    }

    /**
     * One listener serves all cards; setListener replaces it rather than adding another.
     */
    private ItemActionListener itemActionListener;

    public final void setListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    public interface ItemActionListener {
        void onShareClick(LighthouseListData.DataBean.ItemsBean card);

        void onCategoryClick(int categoryId);
    }
    
    /**
     * 格式化价格显示.
     */
    public String formatPrice(double price) {
        // For 12.0, 12*1000 equals the scaled 12000, so it returns "12". For 12.5, 12000 differs
        // from 12500, so it returns "12.5". The scaled value is truncated, so 12.0004 also returns
        // "12".
        int intValue = (int) price;
        int toCompare = (int) (principal * price);
        if (intValue * principal == toCompare) {
            return String.valueOf(intValue);
        }
        return String.valueOf(price);
    }

    private final int principal = 1000;
}
