/*
 * Binds one row of a goods list: the cover picture, the title, the price and, for type 1 only, the
 * stock count. It also wires a tap on the row to one of two screens. The type field is read twice:
 * once when a row is bound, and again inside the click listener when the row is tapped. A call to
 * setType after rows are bound therefore changes where their taps go at once, but not their stock
 * line until they are bound again.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SendGoodsActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 卖出的资料（type 1）和买到的资料（type 2）。Sold rows show the stock left; a tap opens the goods, or on a sold
 * order waiting to ship (goods_status 1), the send-goods screen.
 */
public class SoldGoodsAdapter extends CommonListAdapter<SoldGoodsData.GoodsBean.ListBean> {
    /**
     * Starts at 1, so without a setType call the stock line shows and taps on waiting orders open
     * the shipping screen.
     */
    private int type = 1;

    public SoldGoodsAdapter(Context context, List<SoldGoodsData.GoodsBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Call this before the list is shown or refreshed, since convert branches on the value as each
     * row is drawn.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, final SoldGoodsData.GoodsBean.ListBean item) {
        ImageView imgCover = (ImageView) holder.getView(R.id.imgCover);
        TextView title = (TextView) holder.getView(R.id.tvDataTitle);
        TextView price = (TextView) holder.getView(R.id.tvSalePrice);
        TextView stock = (TextView) holder.getView(R.id.tv_sold_quantity);
        // College and major names are hidden on every row, so the shared item layout shows
        // neither.
        holder.getView(R.id.tv_college_name).setVisibility(View.GONE);
        holder.getView(R.id.tv_major_name).setVisibility(View.GONE);

        String cover = item.getCover_img();
        if (!StringUtils2.isEmpty(cover)) {
            // When StringUtils2.needsBaseUrl accepts the path, ApiEndpoints.BASE_URL is put in
            // front; otherwise the cover is loaded as given.
            if (StringUtils2.needsBaseUrl(cover)) {
                cover = ApiEndpoints.BASE_URL + cover;
            }
            ImageLoader.loadImage(context, cover, imgCover, R.drawable.book_occupying_img);
        } else {
            // A null or empty cover gets the placeholder directly. A recycled row would otherwise
            // keep the previous item's picture.
            imgCover.setImageResource(R.drawable.book_occupying_img);
        }
        title.setText(item.getTitle());
        // The price is "¥" followed by whatever getSale_price returns, with no formatting of its
        // own.
        price.setText("¥" + item.getSale_price());
        // Both branches set the visibility because rows are reused through ViewHolder.obtain. A
        // type-2 row drawn in a view that last showed a type-1 row would otherwise keep a visible
        // stock line.
        if (type == 1) {
            stock.setVisibility(View.VISIBLE);
            stock.setText("库存" + item.getStock());
        } else {
            stock.setVisibility(View.GONE);
        }
        // Each bind sets a new listener on the row root, replacing the one left by the item this
        // reused view showed before.
        holder.getView(R.id.relRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (type == 1 && item.getGoods_status() == 1) {
                    // a sold order waiting to ship: the seller ships it
                    intent = new Intent(context, SendGoodsActivity.class);
                    // Both ids are sent as String extras, so the screens that receive them must
                    // read "order_id" and "goods_id" as strings.
                    intent.putExtra("order_id", String.valueOf(item.getOrder_id()));
                } else {
                    intent = new Intent(context, MerchandiseDetailActivity.class);
                    intent.putExtra("goods_id", String.valueOf(item.getId()));
                }
                context.startActivity(intent);
            }
        });
    }
}
