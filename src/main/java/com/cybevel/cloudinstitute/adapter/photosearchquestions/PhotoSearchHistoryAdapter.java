/*
 * Binds one photo question history row, showing its category name, creation time and a rounded
 * cover of the searched photo. The cover is hidden when the item has no photo URL. Relative image
 * paths become full addresses by prefixing the API base URL before loading.
 */
package com.cybevel.cloudinstitute.adapter.photosearchquestions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.photosearchquestions.PhotoSearchHistoryItem;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 拍照答疑历史记录
 */
public class PhotoSearchHistoryAdapter extends CommonRecyclerAdapter {
    public PhotoSearchHistoryAdapter(Context context, @Nullable List<PhotoSearchHistoryItem> data) {
        super(context, R.layout.item_photo_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Neither this method nor the one below checks for null, so every list element must be a
        // non-null PhotoSearchHistoryItem.
        convertHistoryItem(helper, (PhotoSearchHistoryItem)item );
    }

    protected void convertHistoryItem(BaseViewHolder helper, PhotoSearchHistoryItem item) {
        super.convert(helper, item);

        RoundedImageView imgRoundCover = helper.getView(R.id.ivCoverImg);
        TextView tvCategoryName = helper.getView(R.id.tvCategoryName);
        TextView tvTime = helper.getView(R.id.tvTime);

        String categoryName = item.getCategoryName();
        item.getFirstCategoeyName();
        String time = item.getCreateTime();


        tvCategoryName.setText(StringUtils2.isEmpty(categoryName) ? "" : categoryName);

        tvTime.setText(StringUtils2.isEmpty(time) ? "" : time);

        String photoImgUrl = item.getSearchImg();
        // Visibility is set in both branches, so a recycled row that hid its cover shows it again.
        if (!StringUtils2.isEmpty(photoImgUrl)) {
            imgRoundCover.setVisibility(View.VISIBLE);
            // When isLocalApiUrl reports true, BASE_URL is prepended so ImageLoader gets a full
            // address; other URLs are used as they are.
            if (StringUtils2.isLocalApiUrl(photoImgUrl)) {
                photoImgUrl = ApiEndpoints.BASE_URL + photoImgUrl;
            }
            ImageLoader.loadImage(mContext, photoImgUrl, imgRoundCover, R.drawable.ic_launcher_play);
        } else {
            imgRoundCover.setVisibility(View.GONE);
        }
    }
}
