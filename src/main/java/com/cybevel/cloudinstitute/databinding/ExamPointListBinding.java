/*
 * Concrete binding for a CoordinatorLayout-rooted exam-point list with two included bindings, a
 * header and a book study-info item. The public constructor maps eight slots. The private one
 * passes six slots to FragmentExampointContentBinding, keeps the root and an inner RelativeLayout,
 * and clears their tags. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flags first, then both included bindings, header before book.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ExamPointListBinding extends FragmentExampointContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The first argument is the slot of the view that holds the include. view_book_item is
        // inside slot 1 (the AppBarLayout) and binds to slot 5, and header_exampoint_view is
        // inside slot 2 (the FrameLayout) and binds to slot 4.
        sIncludes.setIncludes(1, new String[] {"view_book_item"},
                new int[] {5}, new int[] {R.layout.view_book_item});
        sIncludes.setIncludes(2, new String[]{"header_exampoint_view"},
                new int[]{4}, new int[]{R.layout.header_exampoint_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_refresh, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final CoordinatorLayout rootCoordinator;

    public ExamPointListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExamPointListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, matching the two included bindings passed here. Slot 3 is not
        // given to the parent and is kept below as relativeLayout.
        super(bindingComponent, root, 2
                , (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[2]
                , (android.support.design.widget.AppBarLayout) bindings[1]
                , (com.lee.pullrefresh.ui.PullToRefreshRecyclerView) bindings[6]
                , (BookStudyInfoBaseBinding) bindings[5]
                , (ExamPointHeaderBinding) bindings[4]
                );
        this.frameLayout.setTag(null);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[3];
        this.relativeLayout.setTag(null);
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With two local fields, the whole-layout bit is 0x4, just above bits 0x1 and 0x2.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        bookStudyInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bookStudyInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so an invalidateAll racing with this pass
        // leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        executeBindingsOn(headerBinding);
        executeBindingsOn(bookStudyInfoBinding);
    }
}
