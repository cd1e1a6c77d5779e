/*
 * Data binding for activity_do_exame_questions that maps six id-tagged views and hands them to
 * EmptyListBindingBase, keeping only the root LinearLayout itself. The static id table fixes each
 * view's slot, the constructor sizes the array from it, and the super call reads the slots back in
 * order. It writes no values: executeBindings only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binds layout activity_do_exame_questions.
 */
public class ActivityDoExameQuestionsBinding extends EmptyListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_retry, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.line_view, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDoExameQuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six id slots plus the root; adding an id to the table needs this count raised
        // to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityDoExameQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 are passed in the order the superclass takes them; each cast must match the
        // layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (JeaLightEmptyLayout) bindings[2]
            , (View) bindings[3]
            , (StretchedListView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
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
