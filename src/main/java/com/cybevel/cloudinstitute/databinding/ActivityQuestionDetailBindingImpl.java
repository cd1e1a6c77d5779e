/*
 * Builds the binding from an inflated view tree. The static tables tell mapBindings which views
 * and which included layout to collect into an 11-slot array, and the private constructor casts
 * those slots into the parent's fields. There are no bound variables, so a rebind only runs the
 * nested title bar binding. The dirty flag just tracks whether a rebind is pending.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

/**
 * @title 提问/回复Binding
 */
public class ActivityQuestionDetailBindingImpl extends ActivityQuestionDetailBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to a single flag.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        // The root view, slot 0, contains one include of titlebar_layout, and that include's
        // binding is stored in slot 1.
        includedLayouts.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{1}, new int[]{R.layout.titlebar_layout});
        viewIds = new SparseIntArray();
        // Maps view ids to slots 2 through 10. Slot 0 is the root and slot 1 the include, so each
        // id needs a distinct slot below 11.
        viewIds.put(R.id.ll_center_add, 2);
        viewIds.put(R.id.iv_empty, 3);
        viewIds.put(R.id.tv_empty, 4);
        viewIds.put(R.id.ll_tab11_lsv, 5);
        viewIds.put(R.id.error_layout, 6);
        viewIds.put(R.id.line, 7);
        viewIds.put(R.id.send_comment_layout, 8);
        viewIds.put(R.id.edit_comment, 9);
        viewIds.put(R.id.btn_send, 10);
    }

    public ActivityQuestionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled 11-slot array, which goes
        // straight to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private ActivityQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, reserving one observed slot. For example, slot 10
        // holds btn_send and becomes sendButton, and slot 9 holds edit_comment and becomes
        // commentEdit.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[10]
                , (android.widget.EditText) bindings[9]
                , (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.lee.pullrefresh.ui.PullToRefreshListView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[8]
                , (TitlebarLayoutBinding) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the marker tag placed on the root for mapping. The next call then stores this
        // binding on the root view, so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate-all flag here, because bit 0x1 belongs to the one local
            // field reserved in the constructor.
            dirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it must be invalidated as well.
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because the title bar is executed
        // from this binding.
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, so a request that arrives during the batch
        // sets them again and causes another pass. After that, the only work is running the nested
        // title bar binding.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(titleBarLayout);
    }
}
