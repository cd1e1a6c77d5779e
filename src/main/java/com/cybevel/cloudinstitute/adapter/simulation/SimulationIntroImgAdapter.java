/*
 * Shows introduction images at card width with a height that follows each picture's own aspect
 * ratio. Corners are rounded with the same rule as the common adapter, so consecutive rows read as
 * one card. Glide first decodes the bitmap at full size only to read its pixel width and height.
 * The image is then loaded into the view through ImageLoader, and the view is resized.
 */
package com.cybevel.cloudinstitute.adapter.simulation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SimulationIntroImgAdapter extends CommonRecyclerAdapter {

  public SimulationIntroImgAdapter(Context context, int layoutResId, @Nullable List data) {
    super(context, layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // Items are cast to SimulationImgBean, so this adapter's list must hold only that type.
    bindIntroImg(helper, (SimulationTestListData.DataBean.SimulationImgBean)item);
  }

  protected void bindIntroImg(BaseViewHolder holder, SimulationTestListData.DataBean.SimulationImgBean entity) {
    super.convert(holder, entity);
    RoundedImageView imgPicIntro = holder.getView(R.id.imgPicIntro);

    // Position 1 gets top corners, the position equal to mData.size() gets bottom corners, and
    // middle rows get none. With fewer than 2 items, position 1 gets all four corners.
    int itemCount = mData.size();
    int currentPosition = holder.getAdapterPosition();
    if (itemCount < 2) {
      if (currentPosition >= 1) {
        imgPicIntro.setCornerRadius(15, 15, 15, 15);
      }
    } else if (itemCount == 2) {
      if (currentPosition >= 1) {
        if (currentPosition == 1) {
          imgPicIntro.setCornerRadius(15, 15, 0, 0);
        } else if (currentPosition == 2) {
          imgPicIntro.setCornerRadius(0, 0, 15, 15);
        }
      }
    } else if (itemCount == 3) {
      if (currentPosition >= 1) {
        if (currentPosition == 1) {
          imgPicIntro.setCornerRadius(15, 15, 0, 0);
        } else if (currentPosition == 3) {
          imgPicIntro.setCornerRadius(0, 0, 15, 15);
        } else {
          imgPicIntro.setCornerRadius(0, 0, 0, 0);
        }
      }
    } else {
      if (currentPosition >= 1) {
        if (currentPosition == 1) {
          imgPicIntro.setCornerRadius(15, 15, 0, 0);
        } else if (currentPosition == itemCount) {
          imgPicIntro.setCornerRadius(0, 0, 15, 15);
        } else {
          imgPicIntro.setCornerRadius(0, 0, 0, 0);
        }
      }
    }

    final String introImgUrl = entity.getUrl();
    // The URL is stored as the view's tag so that a late callback can check it. If a row is bound
    // to URL A, reused for URL B, and A's bitmap then arrives, the tag holds B and the callback
    // returns without touching the view.
    imgPicIntro.setTag(R.id.imgPicIntro, introImgUrl);
    if (!StringUtils2.isEmpty(introImgUrl)) {
      imgPicIntro.setVisibility(View.VISIBLE);
      RequestOptions options = new RequestOptions()
          .format(DecodeFormat.PREFER_ARGB_8888)
          .placeholder(R.drawable.ic_launcher)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .error(R.drawable.ic_launcher);
      Glide.with(mContext)
          .asBitmap()
          .load(introImgUrl)
          .apply(options)
          .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                super Bitmap> transition) {
              if (!introImgUrl.equals(imgPicIntro.getTag(R.id.imgPicIntro))) {
                return;
              }
              int height = resource.getHeight();
              int width = resource.getWidth();
              // The decoded bitmap serves only for measuring. The displayed image is loaded again
              // through ImageLoader with its own placeholder.
              ImageLoader.loadImage(mContext, introImgUrl, imgPicIntro, R.drawable.img_bg);
              int screenWidth = DensityUtil.getScreenWidth();
              LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgPicIntro.getLayoutParams();
              linearParams.width = screenWidth - DensityUtil.dp2px(15) * 2;
              // The height scales with the card width. Example: a 600x900 bitmap on a 1080px
              // screen with dp2px(15)=45 gives width 990 and height 900/600*990 = 1485.
              linearParams.height = (int) (1.0f * height/width * (screenWidth - DensityUtil.dp2px(15) * 2));
            }
          });
    } else {
      imgPicIntro.setVisibility(View.GONE);
    }
  }
}
