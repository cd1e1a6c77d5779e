/*
 * Binds goods items to rows showing cover, title, price, sold count and college/major tags.
 * Tapping a row records an analytics event and opens MerchandiseDetailActivity with the goods id.
 * Cover URLs are rewritten to the "_s" variant of the file name, and those starting with "/api/"
 * are prefixed with BASE_URL.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter extends CommonListAdapter<GoodsListData.GoodsBean.ListBean> {

    public GoodsListAdapter(Context context, List<GoodsListData.GoodsBean.ListBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * A null item still opens the detail screen, but without a goods_id extra and without
     * recording the event.
     */
    private void openGoodsDetail(GoodsListData.GoodsBean.ListBean item) {

        Intent i = new Intent(context, MerchandiseDetailActivity.class);

        if (item != null) {
            int id = item.getId();

            // The goods id is passed to both the event and the intent as a string.
            EventAnalytics.recordEvent("bkt_home_goods_click", (String) null, String.valueOf(id));
            i.putExtra("goods_id", String.valueOf(id));
        }

        context.startActivity(i);

    }

    @Override
    public void convert(ViewHolder holder, final GoodsListData.GoodsBean.ListBean item) {
        ImageView imgCover = (ImageView) holder.getView(R.id.imgCover);
        TextView tvDataTitle = (TextView) holder.getView(R.id.tvDataTitle);
        TextView tvSalePrice = (TextView) holder.getView(R.id.tvSalePrice);
        TextView sold_quantity = (TextView) holder.getView(R.id.tv_sold_quantity);

        // Long titles are cut at the end with an ellipsis.
        tvDataTitle.setEllipsize(TextUtils.TruncateAt.END);


        //已售
        int soldQuantity = item.getSold_quantity();
        // A sold quantity of zero hides the "已售" label entirely.
        if (soldQuantity != 0) {
            sold_quantity.setVisibility(View.VISIBLE);
            sold_quantity.setText("已售" + soldQuantity);
        } else {
            sold_quantity.setVisibility(View.GONE);
        }

        //院校专业
        String collegeName = item.getCollege_name();
        String professional = item.getProfessional();
        // Both the college and the major must be non-empty. If either is empty, both tags are
        // hidden.
        if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(professional)) {
            holder.getView(R.id.tv_college_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_major_name).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_college_name)).setText(collegeName);
            ((TextView) holder.getView(R.id.tv_major_name)).setText(professional);
        } else {
            holder.getView(R.id.tv_college_name).setVisibility(View.GONE);
            holder.getView(R.id.tv_major_name).setVisibility(View.GONE);
        }

        // 点击事件 -- 商品点击
        ((RelativeLayout) holder.getView(R.id.relRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetail(item);
            }
        });

        if (item != null) {
            // 封面
            String cover = item.getCover_img();
            // An empty cover starts no load and shows the placeholder image.
            if (!StringUtils2.isEmpty(cover)) {
                // Only the dot before the file extension is replaced. "/api/img/a.jpg"
                // becomes "/api/img/a_s.jpg", and "v1.2/a.jpg" becomes "v1.2/a_s.jpg".
                int dot = cover.lastIndexOf('.');
                // With no dot after the last slash, the path is left unchanged. For example,
                // "/api/img/a" stays as is, and so does "v1.2/a".
                String coverSmall = dot > cover.lastIndexOf('/') ? cover.substring(0, dot) + "_s" + cover.substring(dot) : cover;
                // Only paths starting with "/api/" are treated as relative to BASE_URL. Anything
                // else is loaded as given.
                if (coverSmall.startsWith("/api/")) {
                    ImageLoader.loadImage(context, ApiEndpoints.BASE_URL + coverSmall, imgCover, R.drawable.book_occupying_img);
                } else {
                    ImageLoader.loadImage(context, coverSmall, imgCover, R.drawable.book_occupying_img);
                }
            } else {
                imgCover.setImageResource(R.drawable.book_occupying_img);
            }

            // 标题
            String title = item.getTitle();
            if (!StringUtils2.isEmpty(title)) {
                tvDataTitle.setText(title);
            } else {
                tvDataTitle.setText("");
            }

            // 价格
            double price = item.getSale_price();
            // The price is appended as a double, so 30 shows as "¥30.0". A negative price leaves
            // the text view unchanged.
            if (price >= 0) {
                tvSalePrice.setText("¥" + price);
            }
        }
    }
}
