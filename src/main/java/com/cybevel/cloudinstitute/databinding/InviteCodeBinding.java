/*
 * Binds the invite-code layout, whose root is a ConstraintLayout. mapBindings fills five slots:
 * slot 0 holds the root and slots 1 to 4 hold the views listed in viewsWithIds. The private
 * constructor passes those four to BaseInviteCodeBinding in that class's parameter order. The
 * binding cycle has no expressions, so invalidateAll and executeBindings only set and clear
 * dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class InviteCodeBinding extends BaseInviteCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the indexes read in the private constructor; for
        // example etInviteCode at 2 becomes the first superclass argument.
        viewsWithIds.put(R.id.linearInputCode, 1);
        viewsWithIds.put(R.id.etInviteCode, 2);
        viewsWithIds.put(R.id.ivClearCode, 3);
        viewsWithIds.put(R.id.tvFinish, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public InviteCodeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private InviteCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AutoCompleteTextView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
        );
        // Kept apart from the inherited fields because the superclass takes only the four inner
        // views.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
