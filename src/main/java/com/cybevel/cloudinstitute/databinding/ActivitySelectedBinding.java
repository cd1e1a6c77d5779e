/*
 * Binds a LinearLayout-rooted layout with six id-bearing views. mapBindings fills a seven-slot
 * array. Slots 1 to 4 go to the ListView, two TextViews and back ImageView kept by
 * ActivitySelectedBinding2. Slots 5 and 6, an empty-state layout and a Button, are kept as public
 * fields of this class. The root is then tagged with this binding and a rebind is requested, in
 * which executeBindings only clears the pending flag.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Button;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binds layout activity_selected.
 */
public class ActivitySelectedBinding extends ActivitySelectedBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.tv_save, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.error_layout, 5);
        // The slot for this id is cast to Button in the constructor, so the view with this id must
        // be a Button or construction throws ClassCastException.
        sViewsWithIds.put(R.id.tvFourthSaveCategory, 6);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final Button tvFourthSaveCategory;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 equals slot 0 for the root plus the six ids; adding an id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            );
        // These two are set after super returns, so they are still null while the base constructor
        // runs.
        this.errorLayout = (JeaLightEmptyLayout) bindings[5];
        this.tvFourthSaveCategory = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
