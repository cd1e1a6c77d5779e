/*
 * Binds one introduction image in a video's purchase info list. The image is stretched to the
 * screen width minus 30dp, and its height is sized from the image's own width and height so the
 * aspect ratio is kept. Items of type 2 also show a bottom spacer view.
 */
package com.cybevel.cloudinstitute.adapter.prewar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.prewar.VideoBuyInfoData;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 视频介绍适配器
 */
public class VideoIntroduceAdapter extends CommonRecyclerAdapter {
    public VideoIntroduceAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be VideoBuyInfoData.DataBean.CoverImgInfo; the cast fails for any other type.
        convertCoverImage(helper, (VideoBuyInfoData.DataBean.CoverImgInfo)item);
    }

    protected void convertCoverImage(BaseViewHolder helper, VideoBuyInfoData.DataBean.CoverImgInfo coverImgInfo) {
        super.convert(helper, coverImgInfo);
        if (null == coverImgInfo) {
            return;
        }

        int width = coverImgInfo.getWidth();
        int height = coverImgInfo.getHeight();
        String url = coverImgInfo.getUrl();
        int origin = coverImgInfo.getType();

        View viewMarginBottom = helper.getView(R.id.viewItemMarginBottom);
        // The spacer is hidden in the else branch, so a recycled row does not keep it from an
        // earlier type 2 item.
        if (origin == 2) {
            viewMarginBottom.setVisibility(View.VISIBLE);
        } else {
            viewMarginBottom.setVisibility(View.GONE);
        }
        RoundedImageView imgItem = helper.getView(R.id.roundImgItem);
        // The cast requires the image's parent to be a RelativeLayout, and the width and height
        // are written straight into this params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imgItem.getLayoutParams();

        int screenWidth = DensityUtil.getScreenWidth();
        screenWidth = screenWidth - DensityUtil.dpToPx(30.0F);
        params.width = screenWidth;
        // This is computed in float and truncated. For example, a 750x1000 image at width 990
        // gives 1000 * 990 / 750 = 1320. A width of 0 leaves the height as wrap_content.
        params.height = width > 0 ? (int)((float)(height * screenWidth) / (width * 1.0f))
                : RelativeLayout.LayoutParams.WRAP_CONTENT;

        if (!StringUtils2.isEmpty(url)) {
            ImageLoader.loadWithDefaultPlaceholder(mContext, url, imgItem);
        } else {
            // An empty URL clears the drawable, so a recycled row shows no stale image.
            imgItem.setImageDrawable(null);
        }
    }
}
