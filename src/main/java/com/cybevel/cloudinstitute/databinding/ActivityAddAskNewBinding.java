/*
 * Binds the activity_add_ask_new layout. Nine slots, one of them an included include_add_picture
 * layout, are filled by mapBindings and passed to the AskBottomBinding constructor, while the root
 * LinearLayout stays here. Dirty state lives at two levels: this binding's own flags and those of
 * the child binding askBottomInclude. invalidateAll, hasPendingBindings and executeBindings each
 * act on both levels.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.expand.AddAskBottomView;
import com.shuyu.textutillib.RichEditText;

/**
 * Binds layout activity_add_ask_new.
 */
public class ActivityAddAskNewBinding extends AskBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the nine slots. The include found under slot 0, the root, goes to
        // slot 3 and is inflated from R.layout.include_add_picture.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"include_add_picture"}, new int[] {3}, new int[] {R.layout.include_add_picture});
        // Each id maps to the slot index that the constructor casts below, so moving an id here
        // means moving its cast too; for example, R.id.ask_edit goes to slot 5 and is read as a
        // RichEditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.add_ask_bottom_view, 4);
        sViewsWithIds.put(R.id.ask_edit, 5);
        sViewsWithIds.put(R.id.submit_layout, 6);
        sViewsWithIds.put(R.id.tvSubmit, 7);
        sViewsWithIds.put(R.id.hint_text, 8);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddAskNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAddAskNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order 1 to 8, with slot 3 being the included layout's binding rather
        // than a plain view.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerListBaseBinding) bindings[3]
            , (AddAskBottomView) bindings[4]
            , (RichEditText) bindings[5]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag here is 0x2, not the 0x1 used elsewhere; because hasPendingBindings only
            // tests for non-zero, any set bit counts as pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh reach the included views, not only
        // this level.
        askBottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (askBottomInclude.hasPendingBindings()) {
            return true;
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
        // Runs the child's pending bindings inside this pass, after this level's flags have been
        // cleared.
        executeBindingsOn(askBottomInclude);
    }
}
