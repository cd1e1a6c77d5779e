/*
 * Binds information rows that show a rounded cover, a title, a date and, when the item carries an
 * audio URL, a play button with the audio's duration. It extends AudioBaseAdapter with the fixed
 * item_information layout and supplies the ids of the animated play view, the title, the duration
 * text and the default play icon. Tapping play builds a playlist from all current items and starts
 * playback at this row.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.audio.AudioBaseAdapter;
import com.cybevel.cloudinstitute.data.VideoBean;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.audio.AudioUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InformationAdapter extends AudioBaseAdapter {


    public InformationAdapter(@Nullable List data) {
        super(R.layout.item_information, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindData(helper, (LearningDetailData) item);
    }

    protected void bindData(BaseViewHolder holder, LearningDetailData data) {
        super.convert(holder, data);
        if (data == null)
            return;
        RoundedImageView roundImgCover = holder.getView(R.id.roundImgCover);
        ImageLoader.loadWithDefaultPlaceholder(mContext, data.getImg(), roundImgCover);

        holder.setText(R.id.tvTitle, data.getTitle());
        holder.setText(R.id.tvTime, data.getDate());

        TextView tv_duration = holder.getView(R.id.tv_duration);
        View ff_play = holder.getView(R.id.ff_play);
        VideoBean.VideoJsonBean mVideoJsonBean = data.getAudio();
        // A null audio or an empty URL hides the play area and clears the duration, so a recycled
        // row shows no stale time.
        if (mVideoJsonBean != null && !StringUtils2.isEmpty(mVideoJsonBean.getUrl())) {
            ff_play.setVisibility(View.VISIBLE);
            tv_duration.setText(mVideoJsonBean.getDuration());
        } else {
            ff_play.setVisibility(View.GONE);
            tv_duration.setText("");
        }

        // The listener is set even when ff_play is GONE; a GONE view receives no taps, so it only
        // fires for rows that have audio.
        ff_play.setOnClickListener(view -> {
            // The playlist is built from every item in the adapter at click time, and playback
            // starts at this row's entry, found by its article id (data.toString()).
            List<AudioBean> audioBeans = AudioUtils
                    .fromLearningDetails(getData());
            AudioPlayer.getInstance().playAudio(0, audioBeans, data.toString());

            // The base adapter's onPlayClicked runs only after the player has been given the
            // playlist.
            onPlayClicked(holder);
        });
    }


    /**
     * These getters give AudioBaseAdapter the view ids in item_information and the default play
     * icon drawable.
     */
    @Override
    public int getGifViewId() {
        return R.id.iv_play;
    }

    @Override
    public int getTitleViewId() {
        return R.id.tvTitle;
    }

    @Override
    public int getSubTextViewId() {
        return R.id.tv_duration;
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.btn_home_nor_play;
    }
}
