/*
 * Binds a capture-screen layout with a RelativeLayout root to CaptureBaseBinding. It collects 44
 * child views by ID: a CameraView, custom capture views, images, layouts, text views and a
 * MyJzvdStd view. mapBindings walks the tree once and fills a 45-slot array, and the private
 * constructor casts each slot to the type the superclass expects. The constructor then clears the
 * root's tag, stores this binding on the root and calls invalidateAll. No expressions or
 * observable fields are bound, so each executeBindings pass only resets the dirty flag, and
 * hasPendingBindings returns false after it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CaptureUcropView;
import com.cybevel.cloudinstitute.view.CaptureView;
import com.cybevel.cloudinstitute.view.MyJzvdStd;
import com.cybevel.cloudinstitute.view.VerticalLayoutTextView;
import com.otaliastudios.cameraview.CameraView;

public class CaptureBinding extends CaptureBaseBinding {

    /**
     * There are no included layouts, so mapBindings resolves only plain views by their IDs.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 44 with no gaps, and the constructor reads every one of them. A new
        // ID needs its own slot, an array size of the highest slot plus one, and a matching
        // constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.tv_none_sub_text, 2);
        sViewsWithIds.put(R.id.rl_camera_vip, 3);
        sViewsWithIds.put(R.id.tv_free_time, 4);
        sViewsWithIds.put(R.id.tv_go_vip, 5);
        sViewsWithIds.put(R.id.rl_bottom, 6);
        sViewsWithIds.put(R.id.iv_cancel, 7);
        sViewsWithIds.put(R.id.iv_image, 8);
        sViewsWithIds.put(R.id.fl_capture_view, 9);
        sViewsWithIds.put(R.id.cap_ucrop_view, 10);
        sViewsWithIds.put(R.id.cap_view, 11);
        sViewsWithIds.put(R.id.rl_top_show, 12);
        sViewsWithIds.put(R.id.iv_light, 13);
        sViewsWithIds.put(R.id.tv_show_text, 14);
        sViewsWithIds.put(R.id.iv_light_next, 15);
        sViewsWithIds.put(R.id.tv_showtext_next, 16);
        sViewsWithIds.put(R.id.tv_showtext_next_left, 17);
        sViewsWithIds.put(R.id.iv_sub_video, 18);
        sViewsWithIds.put(R.id.rl_sub_text, 19);
        sViewsWithIds.put(R.id.tv_sub_text, 20);
        sViewsWithIds.put(R.id.iv_video_sub_next, 21);
        sViewsWithIds.put(R.id.iv_video_sub_next_left, 22);
        sViewsWithIds.put(R.id.ll_subtext_list, 23);
        sViewsWithIds.put(R.id.ll_subtext_next, 24);
        sViewsWithIds.put(R.id.fl_subtext_next, 25);
        sViewsWithIds.put(R.id.tv_subtext_next, 26);
        sViewsWithIds.put(R.id.iv_exampe_next, 27);
        sViewsWithIds.put(R.id.tv_top_right, 28);
        sViewsWithIds.put(R.id.ll_subtext_list_left, 29);
        sViewsWithIds.put(R.id.ll_subtext_next_left, 30);
        sViewsWithIds.put(R.id.iv_exampe_next_left, 31);
        sViewsWithIds.put(R.id.fl_subtext_next_left, 32);
        sViewsWithIds.put(R.id.tv_subtext_next_left, 33);
        sViewsWithIds.put(R.id.tv_top_right_left, 34);
        sViewsWithIds.put(R.id.rl_video_view, 35);
        sViewsWithIds.put(R.id.rlVideoPlayNext, 36);
        sViewsWithIds.put(R.id.video_view_next, 37);
        sViewsWithIds.put(R.id.iv_cancel_video, 38);
        sViewsWithIds.put(R.id.ivCancelVideoNext, 39);
        sViewsWithIds.put(R.id.ivCancelVideoNextLeft, 40);
        sViewsWithIds.put(R.id.ivVideoShownext, 41);
        sViewsWithIds.put(R.id.ivVideoShownextLeft, 42);
        sViewsWithIds.put(R.id.tv_video_right, 43);
        sViewsWithIds.put(R.id.iv_video, 44);
    }

    /**
     * Starts with every bit set, so the binding is dirty before the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mRootLayout;

    public CaptureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the array size: 44 ID slots plus slot 0 for the root. It must exceed the highest
        // slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private CaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by view type, not by slot. For example, the first FrameLayout is
        // fl_capture_view from slot 9, followed by fl_subtext_next from slot 25. A cast throws
        // ClassCastException if the layout puts that ID on a view of another type.
        super(bindingComponent, root, 0
                , (CameraView) bindings[1]
                , (CaptureUcropView) bindings[10]
                , (CaptureView) bindings[11]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[25]
                , (FrameLayout) bindings[32]
                , (ImageView) bindings[7]
                , (ImageView) bindings[38]
                , (ImageView) bindings[39]
                , (ImageView) bindings[40]
                , (ImageView) bindings[27]
                , (ImageView) bindings[31]
                , (ImageView) bindings[8]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[18]
                , (ImageView) bindings[44]
                , (ImageView) bindings[41]
                , (ImageView) bindings[42]
                , (ImageView) bindings[21]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[30]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[36]
                , (RelativeLayout) bindings[35]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (VerticalLayoutTextView) bindings[26]
                , (VerticalLayoutTextView) bindings[33]
                , (TextView) bindings[28]
                , (TextView) bindings[34]
                , (TextView) bindings[43]
                , (MyJzvdStd) bindings[37]
        );
        // Slot 0 is always the root, so the layout root must be a RelativeLayout or this cast
        // throws.
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Removes the plain view tag from the root now that mapBindings has read it.
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass. Until that pass runs, hasPendingBindings
        // reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so a concurrent hasPendingBindings never reads a half-written
            // 64-bit value.
            mDirtyFlags = 1;
        }
        // requestRebind schedules the pass instead of running it now, so several invalidations
        // before it runs lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until an executeBindings pass resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flag in one locked step. Nothing else follows because the
            // layout has no bound expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
