/*
 * Abstract binding holding ten player-window views as public final fields: text views for song
 * name, artist and description, image views for play, next and close, two relative layouts, an
 * info LinearLayout and a ProgressBar. WindowPlayBindingImpl supplies them from slots 1 to 10 of
 * its mapped array, and each field is assigned once in the protected constructor.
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

/**
 * Holds the views of the floating audio player (window_play).
 */
public abstract class WindowPlayBinding extends ViewDataBinding {
    @NonNull
    public final TextView artistText;
    @NonNull
    public final RelativeLayout audioWindow;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final RelativeLayout playLayout;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView songNameText;

    /**
     * Order matters: three TextViews, three ImageViews and two RelativeLayouts share types, so a
     * caller that swaps two of them still compiles but binds the wrong view.
     */
    protected WindowPlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView artistText
        , RelativeLayout audioWindow
        , ImageView closeButton
        , TextView descriptionText
        , LinearLayout infoLayout
        , ImageView nextButton
        , ImageView playIcon
        , RelativeLayout playLayout
        , ProgressBar progressView
        , TextView songNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.artistText = artistText;
        this.audioWindow = audioWindow;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.infoLayout = infoLayout;
        this.nextButton = nextButton;
        this.playIcon = playIcon;
        this.playLayout = playLayout;
        this.progressView = progressView;
        this.songNameText = songNameText;
    }
}
