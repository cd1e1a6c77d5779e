/*
 * Concrete binding for the publish-question layout. mapBindings fills a 21-slot array with fifteen
 * id-mapped views, four included bindings and the two views at slots 0 and 1, and the private
 * constructor casts them into PublishQuestionBinding. The four included bindings share this
 * binding's rebind cycle. Each method here invalidates, checks or executes them in the same order:
 * picture, input, count, keyboard.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class PublishQuestionBindingImpl extends PublishQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The keyboard layout is included into the view at slot 0, and its binding is kept at slot
        // 5.
        sIncludes.setIncludes(0, new String[] {"custom_keyboard_layout"}, new int[] {5}, new int[] {R.layout.custom_keyboard_layout});
        // Three layouts are included into the view at slot 1. Their bindings take slots 2, 3 and 4
        // in the order the names are listed, so slot 3 is the input binding and slot 4 is the
        // count binding.
        sIncludes.setIncludes(1, new String[] {"include_add_picture", "include_post_trade_input", "include_post_trade_count"}, new int[] {2, 3, 4}, new int[] {R.layout.include_add_picture, R.layout.include_post_trade_input, R.layout.include_post_trade_count});
        // The id-mapped views take slots 6 to 20, after the two container slots and the four
        // include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTitle, 6);
        sViewsWithIds.put(R.id.line_1, 7);
        sViewsWithIds.put(R.id.editDesc, 8);
        sViewsWithIds.put(R.id.line_2, 9);
        sViewsWithIds.put(R.id.line_3, 10);
        sViewsWithIds.put(R.id.line_4, 11);
        sViewsWithIds.put(R.id.relSchool, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.ll_category_layout, 14);
        sViewsWithIds.put(R.id.tvCollegeName, 15);
        sViewsWithIds.put(R.id.tv_major_name, 16);
        sViewsWithIds.put(R.id.tv_public_course, 17);
        sViewsWithIds.put(R.id.iv_next, 18);
        sViewsWithIds.put(R.id.ll_send_goods, 19);
        sViewsWithIds.put(R.id.tv_publish, 20);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PublishQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 must match the IncludedLayouts size and the highest slot used, which is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PublishQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves flag bits 0x1 to 0x8, one per tracked field, which is
        // why the whole-layout flag is 0x10. Slot 0 becomes relHeader here, while slot 1 is kept
        // below as rootLayout.
        super(bindingComponent, root, 4
            , (CustomKeyboardBinding) bindings[5]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (RecyclerListBaseBinding) bindings[2]
            , (PostTradeCountBinding) bindings[4]
            , (PostTradeInputBinding) bindings[3]
            , (ImageView) bindings[18]
            , (View) bindings[7]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[19]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            );
        // relHeader holds slot 0, and its mapping tag is cleared like the root's.
        this.relHeader.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is 1 shifted past the four reserved bits.
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated before requestRebind, so the scheduled pass finds
        // all of them dirty.
        addPicture.invalidateAll();
        postTradeInput.invalidateAll();
        postTradeCount.invalidateAll();
        custom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first included binding with pending work; the order only affects
        // how many are queried.
        if (addPicture.hasPendingBindings()) {
            return true;
        }
        if (postTradeInput.hasPendingBindings()) {
            return true;
        }
        if (postTradeCount.hasPendingBindings()) {
            return true;
        }
        if (custom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each included binding runs within this same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(addPicture);
        executeBindingsOn(postTradeInput);
        executeBindingsOn(postTradeCount);
        executeBindingsOn(custom);
    }
}
