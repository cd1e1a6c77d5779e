/*
 * Maps a member info screen, which has a KJScrollView root and eleven views with ids, and hands
 * those views to the DoExameAnswerFragment superclass. The ids cover phone, password, about and
 * rights entries with their icons and labels, plus a logout item. mapBindings fills twelve slots,
 * with the root in slot 0 and the ids in slots 1 to 11. The private constructor casts each slot
 * and passes it in the superclass's parameter order, keeps the root in its own field, tags it and
 * marks itself dirty. A rebind only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.KJScrollView;

public class MemberInfoBinding2 extends DoExameAnswerFragment {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order the ids are put here and must match the casts below. For
        // example, R.id.rl_memberinfo_logout is slot 11 and is cast to TextView, not
        // RelativeLayout.
        sViewsWithIds.put(R.id.rl_memberinfo_phone, 1);
        sViewsWithIds.put(R.id.iv_memberinfo_phone, 2);
        sViewsWithIds.put(R.id.tv_memberinfo_phone, 3);
        sViewsWithIds.put(R.id.rl_memberinfo_cipher, 4);
        sViewsWithIds.put(R.id.iv_memberinfo_setpassword, 5);
        sViewsWithIds.put(R.id.tv_memberinfo_setpassword, 6);
        sViewsWithIds.put(R.id.rl_about_us, 7);
        sViewsWithIds.put(R.id.iv_about_us, 8);
        sViewsWithIds.put(R.id.relRightsIntroduce, 9);
        sViewsWithIds.put(R.id.ivRightsIntroduce, 10);
        sViewsWithIds.put(R.id.rl_memberinfo_logout, 11);
    }

    @NonNull
    private final KJScrollView rootScrollView;
    private long mDirtyFlags = -1;

    public MemberInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MemberInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order: the four icons come first, taken from
        // slots 8, 2, 5 and 10, followed by the rows and labels.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // A root that is not a KJScrollView would make this cast throw ClassCastException.
        this.rootScrollView = (KJScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending until the next executeBindings.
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
