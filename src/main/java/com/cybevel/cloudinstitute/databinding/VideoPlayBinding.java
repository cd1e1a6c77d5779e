/*
 * Holds typed references to a video player screen. These are an AliyunVodPlayerView, a cover image
 * with a shadow overlay, play and buy-status controls, a progress bar, a reload text and a back
 * button, inside nested containers. Each field is final and non-null. The protected constructor
 * assigns each field once, after the generated subclass has mapped the layout.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public abstract class VideoPlayBinding extends ViewDataBinding {

    /**
     * Filled from the view whose id is imgBackVideo.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgReply;

    @NonNull
    public final ImageView imgShadowCover;

    @NonNull
    public final ImageView imgVideoBuyStatus;

    @NonNull
    public final ImageView imgVideoCover;

    @NonNull
    public final LinearLayout linearVideoPlay;

    @NonNull
    public final RelativeLayout relVideoCover;

    @NonNull
    public final RelativeLayout relVideoGroup;

    @NonNull
    public final RelativeLayout relVideoRoot;

    @NonNull
    public final TextView tvStsReload;

    @NonNull
    public final TextView tvVideoPlay;

    @NonNull
    public final ProgressBar videoProgress;

    /**
     * The player widget comes from the Aliyun VOD player view library. This class only keeps the
     * reference and does not start or release playback.
     */
    @NonNull
    public final AliyunVodPlayerView videoView;

    /**
     * Takes thirteen views in field order after the base arguments. It stores them without checks,
     * so the subclass's casts decide which view lands in which field.
     */
    protected VideoPlayBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView btnBack, ImageView imgReply,
        ImageView imgShadowCover, ImageView imgVideoBuyStatus, ImageView imgVideoCover,
        LinearLayout linearVideoPlay, RelativeLayout relVideoCover, RelativeLayout relVideoGroup,
        RelativeLayout relVideoRoot, TextView tvStsReload, TextView tvVideoPlay,
        ProgressBar videoProgress, AliyunVodPlayerView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.imgReply = imgReply;
        this.imgShadowCover = imgShadowCover;
        this.imgVideoBuyStatus = imgVideoBuyStatus;
        this.imgVideoCover = imgVideoCover;
        this.linearVideoPlay = linearVideoPlay;
        this.relVideoCover = relVideoCover;
        this.relVideoGroup = relVideoGroup;
        this.relVideoRoot = relVideoRoot;
        this.tvStsReload = tvStsReload;
        this.tvVideoPlay = tvVideoPlay;
        this.videoProgress = videoProgress;
        this.videoView = videoView;
    }
}
