/*
 * Holds the audio play panel's cover image, playback buttons, seek bar and text views as final
 * public fields for subclass bindings. It adds no behaviour: the protected constructor runs
 * ViewDataBinding's setup in super, then stores each view it is given under the field of the same
 * name.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Holds the views of the audio play panel (activity_audio_detail_play_panel).
 */
public abstract class AudioDetailPlayPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final LinearLayout panelLayout;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView prevButton;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final ImageView speedButton;
    @NonNull
    public final TextView titleText;

    /**
     * Eleven views arrive in positional order, five of them ImageView and four TextView. Swapping
     * two arguments of one type, say prevButton and nextButton, compiles but wires the wrong view.
     */
    protected AudioDetailPlayPanelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , TextView durationText
        , ImageView nextButton
        , LinearLayout panelLayout
        , ImageView playButton
        , ImageView prevButton
        , TextView remainingText
        , SeekBar seekBar
        , TextView sizeText
        , ImageView speedButton
        , TextView titleText
    ) {
        // Java runs super before these stores, so the fields are unset until ViewDataBinding's
        // constructor has returned.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.durationText = durationText;
        this.nextButton = nextButton;
        this.panelLayout = panelLayout;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.remainingText = remainingText;
        this.seekBar = seekBar;
        this.sizeText = sizeText;
        this.speedButton = speedButton;
        this.titleText = titleText;
    }
}
