/*
 * Lists gold-shop coupons and redeems one when its exchange button is tapped. convert casts each
 * element to GoldShopData, and bindGoldShop fills title, description, price and cover, then wires
 * the exchange button to record an analytics event and call exchangeCoupon2. That method asks
 * GoldMarketModel to exchange the item by id; on success it posts RefreshGoldEvent on the default
 * EventBus and shows a GoldMarketDialog with the returned data, and on failure it chooses between
 * a toast and a fallback dialog by error code.
 */
package com.cybevel.cloudinstitute.adapter.goldshop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.goldshop.ExchangeCouponData;
import com.cybevel.cloudinstitute.data.goldshop.GoldShopData;
import com.cybevel.cloudinstitute.event.goldshop.RefreshGoldEvent;
import com.cybevel.cloudinstitute.model.goldshop.GoldMarketModel;
import com.cybevel.cloudinstitute.util.analysis.EventStatistics;
import com.cybevel.cloudinstitute.view.dialog.goldmarket.GoldMarketDialog;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * ********************************************************<br>
 * 类描述：金币商城列表适配器<br>
 * ********************************************************
 */
public class GoldShopAdapter extends CommonRecyclerAdapter {

    public GoldShopAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void bindGoldShop(BaseViewHolder holder, GoldShopData item) {
        super.convert(holder, item);

        if (item == null) {
            return;
        }

        holder.setText(R.id.discountTitle, item.getTitle());
        holder.setText(R.id.discountContent, item.getDescription());
        holder.setText(R.id.tvPrice, item.getGold() + "");
        ImageLoader.loadWithDefaultPlaceholder(mContext, item.getCover(), (ImageView) holder.getView(R.id.imgCover));
        // A new listener is set on every bind, replacing the one left on the recycled row by its
        // previous item.
        holder.getView(R.id.tvExchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before the exchange request, so it is logged for every tap
                // whatever the request's outcome.
                EventStatistics.recordEvent("coin_index_coin_shop_exchange_click", String.valueOf(item.getId()));
                exchangeCoupon2(item);
            }
        });
    }

    /**
     * Each tap builds a fresh GoldMarketModel and listener; the callback captures shopData so the
     * success dialog receives that item's type.
     */
    private void exchangeCoupon2(GoldShopData shopData) {
        new GoldMarketModel().exchangeCoupon(shopData.getId(), new GoldMarketModel.ExchangeCouponListener() {
            @Override
            public void exchangeSuccess(ExchangeCouponData data) {
                // The refresh event is posted before the dialog is shown, so subscribers are
                // notified even if the dialog is dismissed at once.
                EventBus.getDefault().post(new RefreshGoldEvent());
                new GoldMarketDialog(data, shopData.getType(), mContext).show();
            }

            @Override
            public void exchangeFaild(int code, String message) {
                // Codes 30026 and 20002 both show the server's message as a toast; any other
                // failure code opens GoldMarketDialog with null data and type -1 instead.
                if (code == 30026) {
                    ToastUtil.showToast(mContext, message);
                } else if (code == 20002) {
                    ToastUtil.showToast(mContext, message);
                } else {
                    new GoldMarketDialog(null, -1, mContext).show();
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGoldShop(holder, (GoldShopData) item);
    }
}
