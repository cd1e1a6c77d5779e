/*
 * Stores nineteen views of the page as public final fields and declares no binding variables. The
 * constructor hands the component, root and observed-field count to ViewDataBinding, then assigns
 * each argument to its same-named field in parameter order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the views of the read-aloud answer page (fragment_record_audio).
 */
public abstract class QuestionReadBaseBinding extends ViewDataBinding {
    /**
     * layoutRecording, layoutDraft, layoutVoice and layoutRecordIdle are four FrameLayout fields;
     * this class sets no visibility, so the code holding the binding decides which one shows.
     */
    @NonNull
    public final FrameLayout layoutRecording;
    @NonNull
    public final FrameLayout layoutDraft;
    @NonNull
    public final FrameLayout layoutVoice;
    @NonNull
    public final FrameLayout layoutRecordIdle;
    /**
     * A GifImageView from the pl.droidsonroids.gif package, an ImageView subclass that can play
     * animated GIFs.
     */
    @NonNull
    public final GifImageView gifRecording;
    @NonNull
    public final ImageView ivKeyboard;
    /**
     * Though named like the image views around it, ivVoice is a FrameLayout, so it can hold
     * children but has no setImageResource.
     */
    @NonNull
    public final FrameLayout ivVoice;
    @NonNull
    public final ImageView ivVolume;
    @NonNull
    public final ImageView ivRecord;
    /**
     * A support-library NestedScrollView, which scrolls a single child and takes part in nested
     * scrolling.
     */
    @NonNull
    public final NestedScrollView nvNestedscrollview;
    @NonNull
    public final RelativeLayout layoutMask;
    @NonNull
    public final RelativeLayout rlQuestionView;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvWordCount;
    @NonNull
    public final TextView tvToggleQuestion;
    @NonNull
    public final TextView tvQuestionTitle;
    @NonNull
    public final TextView tvRecordHint;
    @NonNull
    public final TextView tvQuestionType;

    /**
     * Five FrameLayouts, three ImageViews, three RelativeLayouts and six TextViews share types
     * here, so swapped arguments of one type compile and bind the wrong views; keep callers in
     * this exact order.
     */
    protected QuestionReadBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout layoutRecording
        , FrameLayout layoutDraft
        , FrameLayout layoutVoice
        , FrameLayout layoutRecordIdle
        , GifImageView gifRecording
        , ImageView ivKeyboard
        , FrameLayout ivVoice
        , ImageView ivVolume
        , ImageView ivRecord
        , NestedScrollView nvNestedscrollview
        , RelativeLayout layoutMask
        , RelativeLayout rlQuestionView
        , RelativeLayout layoutBottom
        , TextView tvContinue
        , TextView tvWordCount
        , TextView tvToggleQuestion
        , TextView tvQuestionTitle
        , TextView tvRecordHint
        , TextView tvQuestionType
    ) {
        // No argument is null-checked; the @NonNull annotations only document the expectation.
        super(bindingComponent, root, localFieldCount);
        this.layoutRecording = layoutRecording;
        this.layoutDraft = layoutDraft;
        this.layoutVoice = layoutVoice;
        this.layoutRecordIdle = layoutRecordIdle;
        this.gifRecording = gifRecording;
        this.ivKeyboard = ivKeyboard;
        this.ivVoice = ivVoice;
        this.ivVolume = ivVolume;
        this.ivRecord = ivRecord;
        this.nvNestedscrollview = nvNestedscrollview;
        this.layoutMask = layoutMask;
        this.rlQuestionView = rlQuestionView;
        this.layoutBottom = layoutBottom;
        this.tvContinue = tvContinue;
        this.tvWordCount = tvWordCount;
        this.tvToggleQuestion = tvToggleQuestion;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvRecordHint = tvRecordHint;
        this.tvQuestionType = tvQuestionType;
    }
}
