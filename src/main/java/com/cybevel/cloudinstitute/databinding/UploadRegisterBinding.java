/*
 * Binds an upload-and-register form whose root LinearLayout holds a container that includes
 * include_upload_img as a nested UploadImgBinding, plus a title bar, a ContainsEmojiEditText and
 * several labels. mapBindings fills 12 slots, and the private constructor passes 11 of them to
 * EditCommentBinding in that class's parameter order. The inherited toolbarInclude binding is
 * invalidated, checked and executed along with this one.
 */
package com.cybevel.cloudinstitute.databinding;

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
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class UploadRegisterBinding extends EditCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view at slot 1, and its binding is placed in slot 2, which
        // the constructor casts to UploadImgBinding.
        includes.setIncludes(1
                , new String[] {"include_upload_img"}
                , new int[] {2}
                , new int[] {R.layout.include_upload_img});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab1_main_anchor, 3);
        viewsWithIds.put(R.id.zhuce1_back, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.iv_singup, 6);
        viewsWithIds.put(R.id.et_tab11_lsv, 7);
        viewsWithIds.put(R.id.rl_total, 8);
        viewsWithIds.put(R.id.tv_ip, 9);
        viewsWithIds.put(R.id.tv_total, 10);
        viewsWithIds.put(R.id.tv_tips, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public UploadRegisterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root, container, include binding and ids 3 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private UploadRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, so invalidateAll marks bit 1 (2L) rather than bit 0.
        super(bindingComponent, root, 1
                , (ContainsEmojiEditText) bindings[7]
                , (RelativeLayout) bindings[1]
                , (UploadImgBinding) bindings[2]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (ImageView) bindings[4]
        );
        // Clears the inherited containerLayout's tag the same way as the root's.
        this.containerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The inherited nested binding is invalidated too, so the next pass rebinds it.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending also when only toolbarInclude has work.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Executes toolbarInclude's pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolbarInclude);
    }
}
