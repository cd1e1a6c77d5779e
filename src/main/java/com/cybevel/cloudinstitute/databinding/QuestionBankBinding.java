/*
 * Binds the question bank layout, which has a RelativeLayout root and a LinearLayout container.
 * mapBindings fills five slots. Slots 0 and 1 are kept privately, and slots 2 to 4 go to
 * QuestionBankBaseBinding. The dirty-flag methods follow the set, check, then snapshot-and-clear
 * pattern under the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class QuestionBankBinding extends QuestionBankBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 2 because slot 1 belongs to the container, which is located by its
        // tag rather than by an id. Five slots cover 0 through 4.
        sViewsWithIds.put(R.id.tabLayoutQuestionBank, 2);
        sViewsWithIds.put(R.id.vpQuestionBankContainer, 3);
        sViewsWithIds.put(R.id.emptyLayoutQuestionBank, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Kept so that its tag can be cleared in the constructor. No public accessor exposes it.
     */
    @NonNull
    private final LinearLayout containerLayout;
    private long mDirtyFlags = -1L;

    public QuestionBankBinding(@Nullable DataBindingComponent bindings,
                               @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private QuestionBankBinding(DataBindingComponent bindings, View root,
                                Object[] bindingComponents) {
        // The parameter order is empty layout, tabs, pager, so the slots go in as 4, 2 and 3.
        super(bindings, root, 0,
                (JeaLightEmptyLayout) bindingComponents[4],
                (TabLayout) bindingComponents[2],
                (ViewPager) bindingComponents[3]);
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindingComponents[1];
        // Both views that were found by tag have their tags cleared before setRootTag attaches the
        // binding to the root.
        this.containerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
            // The flag is cleared under the same lock that hasPendingBindings reads it with.
            mDirtyFlags = 0L;
        }
    }
}
