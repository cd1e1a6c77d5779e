/*
 * Binds a title-and-tip bar over a ConstraintLayout root that directly includes the
 * base_activity_smart_refesh_main layout as a nested RefreshListBaseBinding. mapBindings fills
 * seven slots: 0 the root, 1 the included binding and 2 to 6 the views in viewsWithIds.
 * invalidateAll, hasPendingBindings and executeBindings each handle their own flags first, then
 * forward to the included binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class TitleTipBinding extends BaseTitleTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 means the include sits directly in the root; its binding goes into slot 1.
        includes.setIncludes(0
                , new String[] {"base_activity_smart_refesh_main"}
                , new int[] {1}
                , new int[] {R.layout.base_activity_smart_refesh_main});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivBack, 2);
        viewsWithIds.put(R.id.tvTitle, 3);
        viewsWithIds.put(R.id.mTvOption, 4);
        viewsWithIds.put(R.id.tvTip, 5);
        viewsWithIds.put(R.id.ivCloseTip, 6);
    }

    /**
     * Not exposed by the superclass; it is reached only inside this class.
     */
    @Nullable
    private final RefreshListBaseBinding includedLayout;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public TitleTipBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private TitleTipBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.includedLayout = (RefreshListBaseBinding) bindings[1];
        // Registers the include as contained in this binding so its rebind requests go through
        // this one.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Invalidates the include too, so a full invalidate rebinds both layouts.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending also when only the include has work.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the include's pending bindings within this pass, after this binding's flags are
        // cleared.
        executeBindingsOn(includedLayout);
    }
}
