/*
 * Shows a grid of selectable theme images, loading each from its URL into a square sized for three
 * per row and marking checked themes with a success icon.
 */
package com.cybevel.cloudinstitute.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.UserHomeThemeBean;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class UserHomeThemeAdapter extends BaseQuickAdapter<UserHomeThemeBean.DataBean, BaseViewHolder> {

    /**
     * Width left after 15dp on each side and 16dp of total gaps, split three ways; e.g. 1080px at
     * density 3 gives (1080 − 90 − 48) / 3 = 314px. It is computed once, when the adapter is
     * created.
     */
    int itemSize = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(15.0F) * 2 - DensityUtil.dip2px(16.0F)) / 3;

    public UserHomeThemeAdapter(@Nullable List<UserHomeThemeBean.DataBean> data) {
        super(R.layout.activity_user_home_theme_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeThemeBean.DataBean item) {
        bindTheme(helper, item);
    }

    protected void bindTheme(BaseViewHolder helper, UserHomeThemeBean.DataBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageLoader.loadImage(mContext, item.getThemeUrl(), iv_image, R.drawable.book_occupying_img);
        if (item.isChecked()) {
            iv_select.setImageResource(R.drawable.personal_replace_icon_success);
        } else {
            // The transparent image clears a check mark left on a recycled view.
            iv_select.setImageResource(R.drawable.transparent);
        }

        iv_image.getLayoutParams().width = itemSize;
        iv_image.getLayoutParams().height = itemSize;
        iv_image.requestLayout();
    }
}
