/*
 * Binds the question-reading layout: a LinearLayout root plus nineteen views found by id, with no
 * variables or includes. The public constructor asks mapBindings for twenty slots, and the private
 * one casts each slot to its view type and hands them to QuestionReadBaseBinding in that class's
 * parameter order. It then tags the root and marks everything dirty. The flag methods only track
 * whether a rebind is pending; executeBindings clears the flag without touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class QuestionReadBinding extends QuestionReadBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Each id maps to the slot mapBindings fills with that view; slot 0 is left for the root,
        // so the ids use 1 to 19.
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_edit_text, 1);
        VIEWS_WITH_IDS.put(R.id.rl_question_view, 2);
        VIEWS_WITH_IDS.put(R.id.tv_look_question, 3);
        VIEWS_WITH_IDS.put(R.id.iv_icon_mic, 4);
        VIEWS_WITH_IDS.put(R.id.iv_icon_input, 5);
        VIEWS_WITH_IDS.put(R.id.fl_recordaudio, 6);
        VIEWS_WITH_IDS.put(R.id.rl_record_audio, 7);
        VIEWS_WITH_IDS.put(R.id.fl_input_view, 8);
        VIEWS_WITH_IDS.put(R.id.iv_recording_view, 9);
        VIEWS_WITH_IDS.put(R.id.fl_voice_view, 10);
        VIEWS_WITH_IDS.put(R.id.fl_git_view, 11);
        VIEWS_WITH_IDS.put(R.id.iv_gifview, 12);
        VIEWS_WITH_IDS.put(R.id.iv_image_view, 13);
        VIEWS_WITH_IDS.put(R.id.tv_read, 14);
        VIEWS_WITH_IDS.put(R.id.rl_continue_read, 15);
        VIEWS_WITH_IDS.put(R.id.nv_nestedscrollview, 16);
        VIEWS_WITH_IDS.put(R.id.tv_title_name, 17);
        VIEWS_WITH_IDS.put(R.id.tv_question, 18);
        VIEWS_WITH_IDS.put(R.id.tv_continue, 19);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public QuestionReadBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the root at slot 0 and the id slots 1 to 19; it must grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuestionReadBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order: for example slot 1
        // (tv_edit_text) is the fifteenth view argument. Slot 4 (iv_icon_mic) is cast to
        // FrameLayout, so that view must be a FrameLayout in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[10]
                , (GifImageView) bindings[12]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[13]
                , (ImageView) bindings[9]
                , (NestedScrollView) bindings[16]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[19]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag drops the tag mapBindings read and
        // stores this binding on the root view, so the binding can be looked up from that view
        // later.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
