/*
 * Concrete binding for the video play layout. mapBindings walks the inflated tree once and fills a
 * fourteen-slot array. The private constructor then casts the thirteen id-mapped slots into
 * VideoPlayBinding's fields. With no layout variables or includes, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit under the object's
 * lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.R;

public class VideoPlayBindingImpl extends VideoPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the thirteen ids slots 1 to 13; slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relVideoRoot, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.relVideoCover, 3);
        sViewsWithIds.put(R.id.imgVideoCover, 4);
        sViewsWithIds.put(R.id.imgShadowCover, 5);
        sViewsWithIds.put(R.id.imgReply, 6);
        sViewsWithIds.put(R.id.linearVideoPlay, 7);
        sViewsWithIds.put(R.id.imgVideoBuyStatus, 8);
        sViewsWithIds.put(R.id.tvVideoPlay, 9);
        sViewsWithIds.put(R.id.videoProgress, 10);
        sViewsWithIds.put(R.id.tvStsReload, 11);
        // imgBackVideo takes slot 12, which the constructor passes as btnBack.
        sViewsWithIds.put(R.id.imgBackVideo, 12);
        sViewsWithIds.put(R.id.relVideoGroup, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public VideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen mapped ids, so the highest index used is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to AliyunVodPlayerView. If the layout puts another view class at
        // videoView, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[10]
            , (AliyunVodPlayerView) bindings[2]
            );
        // Slot 0, the root, is kept in a private field because no public field exposes it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This pairs with the lock in invalidateAll, so the read and the reset form one step
            // that another thread's request cannot split.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
