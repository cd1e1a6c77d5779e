/*
 * Binds the user's published goods: title, price, a review-status badge, stock, cover and three
 * action buttons. What the buttons show and do depends on goods_status. Status 1 (approved) shows
 * all three buttons, 4 (in review) hides them, and 5 (rejected) hides the first and relabels the
 * third to open the rejection reason. Other status values leave the badge and buttons as the
 * recycled view had them. The third button's layout label is cached in a view tag, so approved
 * rows can restore it after a rejected row changed it. Taps open the share-post, edit, reason web
 * page or detail screens, or go to the optional listener set through setActionListener.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.EditGoodsDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeDynamicActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class PublishChildAdapter extends CommonRecyclerAdapter {

    /**
     * May be null, and then tapping the third button on an approved item does nothing.
     */
    private OnGoodsActionListener actionListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (SoldGoodsData.GoodsBean.ListBean)item);
    }

    public PublishChildAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context,layoutResId, data);
    }

    /**
     * The base convert runs first, even when goods or helper is null. Those cases return before
     * any view is touched.
     */
    protected void bindGoods(final BaseViewHolder helper, final SoldGoodsData.GoodsBean.ListBean goods) {
        super.convert(helper, goods);
        if (goods == null)return;
        if (helper == null)return;
        helper.setText(R.id.tvDataTitle, goods.getTitle());
        // The price is shown after a "￥" sign, for example "￥" followed by 99.
        helper.setText(R.id.tvSalePrice, "￥"+ goods.getSale_price());
        int status = goods.getGoods_status();
        int stock = goods.getStock();
        TextView tvPostClick1 = helper.getView(R.id.tvPostClick1);
        TextView tvPostClick2 = helper.getView(R.id.tvPostClick2);
        TextView tvPostClick3 = helper.getView(R.id.tvPostClick3);
        // Keep the layout's own label for button 3 so a recycled row can restore it.
        if (tvPostClick3.getTag(R.id.tvPostClick3) == null) {
            tvPostClick3.setTag(R.id.tvPostClick3, tvPostClick3.getText());
        }
        switch (status) {
            case 1:
                helper.setText(R.id.tvDataStatus, "已通过");
                helper.setTextColor(R.id.tvDataStatus, UiUtils.getColor(R.color.stroke_review_success_color));
                helper.setBackgroundRes(R.id.tvDataStatus, R.drawable.shape_stroke_review_success);
                helper.setVisible(R.id.tvPostClick1,true);
                helper.setVisible(R.id.tvPostClick2, true);
                helper.setVisible(R.id.tvPostClick3, true);
                // Restores the cached label, which a rejected row may have replaced with "查看原因".
                helper.setText(R.id.tvPostClick3, (CharSequence) tvPostClick3.getTag(R.id.tvPostClick3));
                break;
            case 4:
                helper.setText(R.id.tvDataStatus, "审核中");
                helper.setTextColor(R.id.tvDataStatus, UiUtils.getColor(R.color.stroke_review_color));
                helper.setBackgroundRes(R.id.tvDataStatus, R.drawable.shape_stroke_review);
                helper.setVisible(R.id.tvPostClick1, false);
                helper.setVisible(R.id.tvPostClick2, false);
                helper.setVisible(R.id.tvPostClick3, false);
                break;
            case 5:
                helper.setText(R.id.tvDataStatus, "不通过");
                helper.setTextColor(R.id.tvDataStatus, UiUtils.getColor(R.color.red));
                helper.setBackgroundRes(R.id.tvDataStatus, R.drawable.shape_stroke_review_faild);
                helper.setVisible(R.id.tvPostClick1, false);
                helper.setVisible(R.id.tvPostClick2, true);
                helper.setVisible(R.id.tvPostClick3, true);
                helper.setText(R.id.tvPostClick3, "查看原因");
                break;
        }
        // Stock 3 shows "库存3". Zero or a negative stock clears the text, so a recycled row shows
        // no stale count.
        if (stock > 0) {
            helper.setText(R.id.tv_type, "库存" + stock);
        } else {
            helper.setText(R.id.tv_type, "");
        }
        // Builds a share summary from the cover and the sale and original prices as strings, and
        // opens the post screen with shareType 8.
        tvPostClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishSuccessEvent summary = new PublishSuccessEvent(goods.getCover_img(),
                        String.valueOf(goods.getSale_price()), String.valueOf(goods.getOrig_price()));
                Intent intent = new Intent(mContext, PostTradeDynamicActivity.class);
                intent.putExtra("shareType", 8);
                intent.putExtra("shareTitle", goods.getTitle());
                intent.putExtra("shareId", goods.getId());
                intent.putExtra("shareSummary", summary);
                mContext.startActivity(intent);
            }
        });
        // Opens the edit screen, passing goods_id with the same type getId returns.
        tvPostClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditGoodsDetailActivity.class);
                if (goods != null) {
                    intent.putExtra("goods_id", goods.getId());
                }
                mContext.startActivity(intent);
            }
        });
        tvPostClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is the value captured at bind time, not one read again at click time.
                switch (status) {
                    case 5:
                        // The id goes in as a query parameter, for example id 42 adds
                        // "?goods_id=42" to noPassGoods.
                        String url = ApiEndpoints.noPassGoods + "?goods_id=" + goods.getId();
                        CommonWebViewActivity.launchWithShare(mContext, "",
                                "不通过原因", url, false);
                        break;
                    case 1:
                        // With status 1 here, the listener receives the goods and false.
                        if (actionListener != null) {
                            if (status == 3 || status == 0) {
                                actionListener.onGoodsAction(goods, true);
                            } else {
                                actionListener.onGoodsAction(goods, false);
                            }
                        }
                        break;
                }
            }
        });
        ImageView imgCover = helper.getView(R.id.imgCover);
        String url = goods.getCover_img();
        // Paths that are not local get IMAGE_BASE_URL added. An empty path loads nothing, so the
        // view keeps its current image.
        if (!StringUtils2.isEmpty(url)) {
            if (!StringUtils2.isLocalApiUrl(url)) {
                url = ApiEndpoints.IMAGE_BASE_URL + url;
            }
            ImageLoader.loadWithDefaultPlaceholder(mContext, url, imgCover);
        }
        RelativeLayout relRoot = helper.getView(R.id.relRoot);
        relRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
                if (goods != null) {
                    // The detail screen receives goods_id as a String, unlike the edit screen.
                    intent.putExtra("goods_id", String.valueOf(goods.getId()));
                }
                mContext.startActivity(intent);
            }
        });
    }

    public void setActionListener(OnGoodsActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Receives a goods item and a boolean state when the third button is tapped on an approved
     * item.
     */
    public interface OnGoodsActionListener {
        public void onGoodsAction(SoldGoodsData.GoodsBean.ListBean goods, boolean state);
    }
}
