/*
 * Shows a grid of images, loading each item's path with the default image loader after turning a
 * relative path into a full URL on the API base URL.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class GridImageShowAdapter extends CommonRecyclerAdapter<FileWidthHeightData> {

    @Override
    protected void convert(BaseViewHolder helper, FileWidthHeightData item) {
        bindImage(helper,item);
    }

    public GridImageShowAdapter(Context context, int layoutResId, @Nullable List<FileWidthHeightData> data) {
        super(context, layoutResId, data);
    }

    protected void bindImage(BaseViewHolder helper, FileWidthHeightData item) {
        super.convert(helper,item);

        String url = item.getPath();
        // An empty path returns before the image view is touched, so the view is left unchanged.
        if(StringUtils2.isEmpty(url))
            return ;
        ImageView imgItem = helper.getView(R.id.imgItem);
        // Relative paths are prefixed with the API base URL; other paths are loaded as they are.
        if(StringUtils2.isRelativePath(url)){
            url = ApiEndpoints.BASE_URL + url;
        }
        ImageLoader.loadImageDefault(mContext,url, imgItem);
    }
}
