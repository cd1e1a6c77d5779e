/*
 * Binds one video list card: a cover scaled to screen width, a title, a lock icon and a duration
 * badge. The click behaviour depends on purchase state first and lock state second. Bought or
 * unlocked videos open PreWarVideoDetailActivity with the video info and item as extras, while a
 * locked, unbought video opens VideoBuyActivity. Missing video info, URL or vid leads to a toast
 * instead of navigation.
 */
package com.cybevel.cloudinstitute.adapter.prewar;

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
import com.cybevel.cloudinstitute.data.prewar.PreWarVideoListData;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarVideoDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.VideoBuyActivity;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 备考高峰上课列表适配器
 */
public class PreWarListAdapter extends CommonRecyclerAdapter {
    public PreWarListAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PreWarVideoListData.DataBean.ItemsBean; the cast fails for any other type.
        convertPreWarItem(helper, (PreWarVideoListData.DataBean.ItemsBean)item);
    }

    protected void convertPreWarItem(BaseViewHolder helper, final PreWarVideoListData.DataBean.ItemsBean itemsBean) {
        super.convert(helper, itemsBean);

        if (itemsBean == null) {
            return;
        }

        final View viewRoot = helper.getConvertView();
        RoundedImageView imgCoverRound = helper.getView(R.id.roundImgCover);
        RelativeLayout relVideoDuration = helper.getView(R.id.relVideoDuration);
        TextView tvDuration = helper.getView(R.id.tvVideoTotalDuration);
        ImageView imgLock = helper.getView(R.id.imgCoverLock);
        TextView tvTitle = helper.getView(R.id.tvVideoCoverTitle);

        // The cover width is the screen width minus 30dp, and the height keeps a 345:140
        // width-to-height ratio. For a 1000px width, the height is 140000 / 345 = 405.8, truncated
        // to 405.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        screenWidth = screenWidth - DensityUtil.dpToPx(30.0F);
        // The cast requires the cover's parent to be a RelativeLayout, and the params object is
        // changed in place.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)imgCoverRound.getLayoutParams();
        imageParams.width = screenWidth;
        imageParams.height = (int)((float)(screenWidth * 140) / 345.0f);

        String imgUrl = itemsBean.getCoverUrl();
        if (!StringUtils2.isEmpty(imgUrl)) {
            ImageLoader.loadWithDefaultPlaceholder(mContext, imgUrl, imgCoverRound);
        } else {
            // Clearing the drawable stops a recycled card from showing the previous item's cover.
            imgCoverRound.setImageDrawable(null);
        }

        String title = itemsBean.getTitle();
        if (!StringUtils2.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }

        // Lock state only matters when the video is not bought, because the isBuy branch is
        // checked first.
        final int lockState = itemsBean.getIsLock();
        //购买状态
        boolean isBuy = itemsBean.isBuy();
        // Each branch sets the lock icon's visibility and a new click listener, so a recycled card
        // never keeps the previous item's icon or action.
        if (isBuy) {
            imgLock.setVisibility(View.GONE);
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //防止重复点击
                    if (DoubleClickUtils.isFastDoubleClick(view, 500L)) {
                        return;
                    }
                    // Video info is read at click time, not at bind time. Both a URL and a vid are
                    // required before navigating; otherwise the toast is shown.
                    PreWarVideoListData.DataBean.ItemsBean.VideoInfoBean videoInfoBean = itemsBean.getVideoInfo();
                    if (null != videoInfoBean) {
                        String videoUrl = videoInfoBean.getUrl();
                        String vid = videoInfoBean.getVid();
                        //播放已购买的视频
                        if (StringUtils2.isEmpty(videoUrl) ||
                                StringUtils2.isEmpty(vid)) {
                            ToastUtil.show(mContext, "暂无该视频！");
                        } else {
                            Intent intent = new Intent(mContext, PreWarVideoDetailActivity.class);
                            // Both extras are passed as objects, so these beans must be
                            // Serializable or Parcelable for putExtra to accept them.
                            intent.putExtra("videoInfoBean", videoInfoBean);
                            intent.putExtra("videoItemBean", itemsBean);
                            mContext.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(mContext, "暂无该视频！");
                    }
                }
            });
        } else if (lockState == 1) {
            imgLock.setVisibility(View.VISIBLE);
            // A locked, unbought video goes to the purchase screen with no extras, so that screen
            // receives nothing about which video was tapped.
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //防止重复点击
                    if (DoubleClickUtils.isFastDoubleClick(view, 500L)) {
                        return;
                    }
                    //跳转到购买页
                    Intent intent = new Intent(mContext, VideoBuyActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            imgLock.setVisibility(View.GONE);
            // Unlocked videos follow the same path as bought ones: they play when the URL and vid
            // are present, and show a toast otherwise.
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //防止重复点击
                    if (DoubleClickUtils.isFastDoubleClick(view, 500L)) {
                        return;
                    }
                    PreWarVideoListData.DataBean.ItemsBean.VideoInfoBean videoInfoBean = itemsBean.getVideoInfo();
                    if (null != videoInfoBean) {
                        String videoUrl = videoInfoBean.getUrl();
                        String vid = videoInfoBean.getVid();
                        //未加锁的视频没有购买时可以直接查看
                        if (StringUtils2.isEmpty(videoUrl) ||
                                StringUtils2.isEmpty(vid)) {
                            ToastUtil.show(mContext, "暂无该视频！");
                        } else {
                            Intent intent = new Intent(mContext, PreWarVideoDetailActivity.class);
                            intent.putExtra("videoInfoBean", videoInfoBean);
                            intent.putExtra("videoItemBean", itemsBean);
                            mContext.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(mContext, "暂无该视频！");
                    }
                }
            });
        }

        // The duration badge and its text are shown only when video info exists, its duration is
        // positive and the formatted string is non-empty. Every other case hides both.
        PreWarVideoListData.DataBean.ItemsBean.VideoInfoBean videoInfoBean = itemsBean.getVideoInfo();
        if (null != videoInfoBean) {
            float duration = videoInfoBean.getDuration();
            if (duration > 0) {
                // The cast applies to duration before the multiplication, so fractional seconds
                // are dropped: 125.7 becomes 125 and then 125000.
                long mediaLength = (long)duration * 1000L;
                String timeStr = TimeUtils.formatDuration(mediaLength);
                if (!StringUtils2.isEmpty(timeStr)) {
                    relVideoDuration.setVisibility(View.VISIBLE);
                    tvDuration.setVisibility(View.VISIBLE);
                    tvDuration.setText(timeStr);
                } else {
                    relVideoDuration.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.GONE);
                }
            } else {
                relVideoDuration.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
            }
        } else {
            relVideoDuration.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        }
    }
}
