/*
 * Binds a timeline header layout to TimeLineBaseBinding: a radio group with two radio buttons, and
 * a bottom view. mapBindings fills five slots, with the root in slot 0 and the four ids in slots 1
 * to 4. Most bindings here keep the root in a private field, but this one passes the root
 * LinearLayout to the base as its rootLayout field. The constructor then tags the root and marks
 * itself dirty, and a rebind only clears the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;

public class HeaderTimeLineBinding extends TimeLineBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rgTimeLine, 1);
        sViewsWithIds.put(R.id.rbtAll, 2);
        sViewsWithIds.put(R.id.rbtAttention, 3);
        sViewsWithIds.put(R.id.viewBottom, 4);
    }

    private long mDirtyFlags = -1;

    public HeaderTimeLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HeaderTimeLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the two buttons, then the root, then the group, then the bottom view, so
        // slot 0 is the third argument.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
                , (LinearLayout) bindings[0]
                , (RadioGroup) bindings[1]
                , (View) bindings[4]
        );
        // Uses the rootLayout field that the base constructor has just set from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
