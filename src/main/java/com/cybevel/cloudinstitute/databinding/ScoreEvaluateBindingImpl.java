/*
 * Creates the binding from an inflated view tree. mapBindings fills a 15-slot array: slot 0 is the
 * outer LinearLayout, slot 1 a RelativeLayout that holds an include, slot 2 the included bottom
 * bar binding, and slots 3 to 14 the views found by id. The private constructor casts the slots
 * into the parent's fields. Every invalidation and rebind also reaches the bottom bar binding, and
 * running it is the only bind work, since there are no variables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ScoreEvaluateBindingImpl extends ScoreEvaluateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    /**
     * Root view from slot 0, kept only here because the parent has no field for it.
     */
    @NonNull
    private final LinearLayout outerLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the view at slot 1, not in the root, and its binding goes to
        // slot 2. This is why the id table starts at slot 3.
        includedLayouts.setIncludes(1, new String[]{"blance_bottom2"}, new int[]{2}, new int[]{R.layout.blance_bottom2});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_content, 3);
        viewIds.put(R.id.tv_tip, 4);
        viewIds.put(R.id.tv_package_title, 5);
        viewIds.put(R.id.tv_test_item_count, 6);
        viewIds.put(R.id.rating, 7);
        viewIds.put(R.id.line, 8);
        viewIds.put(R.id.ll_discount, 9);
        viewIds.put(R.id.tv_discount2, 10);
        viewIds.put(R.id.ll_center_add, 11);
        viewIds.put(R.id.tv_empty, 12);
        viewIds.put(R.id.iv_empty, 13);
        viewIds.put(R.id.error_layout, 14);
    }

    public ScoreEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 must exceed the highest slot used, which is 14 for error_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIds));
    }

    private ScoreEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field. For example, slot 14 holds error_layout and becomes
        // emptyLayout, slot 12 holds tv_empty and becomes emptyText, and slot 1 becomes
        // mainLayout.
        super(bindingComponent, root, 1
                , (BlanceBottom2Binding) bindings[2]
                , (JeaEmptyLayout) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (View) bindings[8]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (RatingBar) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        // mainLayout and the root both carry marker tags from inflation. Both tags are cleared
        // before this binding is stored on the root.
        this.mainLayout.setTag(null);
        this.outerLayout = (LinearLayout) bindings[0];
        this.outerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is invalidate-all here because bit 0x1 goes to the one reserved local field.
            dirtyFlags = 0x2L;
        }
        // Forwarded because the bottom bar binding keeps its own dirty flags.
        blanceBottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom bar makes this binding pending too, as the bottom bar is
        // executed from here.
        if (blanceBottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock before the nested binding runs, so a request
        // arriving meanwhile is kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(blanceBottomInclude);
    }
}
