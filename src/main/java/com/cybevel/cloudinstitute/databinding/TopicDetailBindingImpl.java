/*
 * Binds the topic detail layout, whose root FrameLayout includes include_topic_header, and keeps
 * the included header binding in step with its own dirty state. The public constructor maps the
 * inflated tree into a 15-slot array. The private one casts slots 1 to 14 into the base fields,
 * keeps slot 0 as the private root, tags the root and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings use mDirtyFlags under the instance lock, then invalidate,
 * check or rebind includedHeader.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ExpandTextView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lzy.widget.HeaderViewPager;
import com.lzy.widget.tab.PagerSlidingTabStrip;

public class TopicDetailBindingImpl extends TopicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is declared on slot 0, the root, and its binding object goes to slot 1. The
        // ids then take slots 2 to 14, giving fifteen slots in all.
        sIncludes.setIncludes(
                0,
                new String[]{"include_topic_header"},
                new int[]{1},
                new int[]{R.layout.include_topic_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorLayout, 2);
        sViewsWithIds.put(R.id.scrollableLayout, 3);
        sViewsWithIds.put(R.id.include_topic_list_item, 4);
        sViewsWithIds.put(R.id.item_img_background, 5);
        sViewsWithIds.put(R.id.view_img_shadow, 6);
        sViewsWithIds.put(R.id.item_tv_topic_name, 7);
        sViewsWithIds.put(R.id.item_tv_topic_talks, 8);
        sViewsWithIds.put(R.id.etv_book_store_desc2, 9);
        sViewsWithIds.put(R.id.tvExpand, 10);
        sViewsWithIds.put(R.id.viewExpandSolid, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.tvSendTopicSuccessIndicate, 14);
    }

    // 根布局
    @NonNull
    private final FrameLayout rootLayout;
    // 是否有改变
    private long mDirtyFlags = -1;

    public TopicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count here is 1, where the sibling bindings pass 0, and it sizes the
        // base class's array of field listeners. The casts also fix the view classes: for example,
        // slot 3 (scrollableLayout) must be a HeaderViewPager and slot 4 (include_topic_list_item)
        // a RelativeLayout.
        super(bindingComponent, root, 1
                , (JeaLightEmptyLayout) bindings[2]
                , (ExpandTextView) bindings[9]
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (HeaderViewPager) bindings[3]
                , (PagerSlidingTabStrip) bindings[12]
                , (IncludeTopicHeaderBinding) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (View) bindings[11]
                , (View) bindings[6]
                , (ViewPager) bindings[13]);

        // 根布局
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag drops the layout tag mapBindings matched, and setRootTag below
        // stores this binding on root.
        rootLayout.setTag(null);

        setRootTag(root);
        // Must run after super, because invalidateAll() calls includedHeader.invalidateAll() and that field is set there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 rather than 0x1. hasPendingBindings() only tests for nonzero, so either value marks pending.
            mDirtyFlags = 0x2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are zero, so a dirty header alone keeps the
        // whole binding pending.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared under the lock shared with invalidateAll() and hasPendingBindings().
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header is contained in this binding, so its pending bindings are carried out here as
        // part of the same pass.
        executeBindingsOn(includedHeader);
    }
}
