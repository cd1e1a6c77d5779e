/*
 * Wraps the feedback layout: a LinearLayout root holding three CheckBoxes, an EditText, image and
 * text views, and an included upload-image layout that has its own binding. mapBindings fills a
 * twelve-slot array, and the private constructor casts it into public final fields and links the
 * include as a contained binding. invalidateAll, hasPendingBindings and executeBindings each act
 * on this object's flag word under its monitor and then forward to the included binding, so the
 * two stay dirty or clean together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_exam_point_feedback: the exam point error report screen.
 */
public class ActivityExamPointFeedbackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the slot count given to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The first argument 0 places the include inside the view at slot 0, the root, and its
        // binding lands in slot 5, which is why no id entry below uses 5; the name, slot and
        // layout id must change together.
        sIncludes.setIncludes(0, new String[] {"include_upload_img"}, new int[] {5}, new int[] {R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_other, 1);
        sViewsWithIds.put(R.id.error_text, 2);
        sViewsWithIds.put(R.id.error_title, 3);
        sViewsWithIds.put(R.id.et_feedback, 4);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.tv_input_count, 7);
        sViewsWithIds.put(R.id.tv_max_length, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_warning, 10);
        // Ids fill slots 1 to 4 and 6 to 11; together with the root at 0 and the include at 5 that
        // gives the 12 slots.
        sViewsWithIds.put(R.id.zhuce1_back, 11);
    }
    // views
    @NonNull
    public final CheckBox errorOther;
    @NonNull
    public final CheckBox errorText;
    @NonNull
    public final CheckBox errorTitle;
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final UploadImgBinding includeUploadImg;
    @NonNull
    public final ImageView ivSingup;
    @NonNull
    public final TextView tvInputCount;
    @NonNull
    public final TextView tvMaxLength;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWarning;
    @NonNull
    public final ImageView zhuce1Back;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityExamPointFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityExamPointFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.errorOther = (CheckBox) bindings[1];
        this.errorText = (CheckBox) bindings[2];
        this.errorTitle = (CheckBox) bindings[3];
        this.etFeedback = (EditText) bindings[4];
        // Slot 5 holds the include's own binding object rather than a plain View, so it is cast to
        // UploadImgBinding.
        this.includeUploadImg = (UploadImgBinding) bindings[5];
        // Linking the include makes it a contained binding, so its rebind requests go through this
        // binding instead of scheduling on their own.
        setContainedBinding(this.includeUploadImg);
        this.ivSingup = (ImageView) bindings[6];
        this.tvInputCount = (TextView) bindings[7];
        this.tvMaxLength = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[9];
        this.tvWarning = (TextView) bindings[10];
        this.zhuce1Back = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last because invalidateAll reaches includeUploadImg, which must already
        // be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is 1 << 1: with localFieldCount 1 passed to super, bit 0 belongs to that field
            // and the next bit means invalidate all.
            mDirtyFlags = 0x2L;
        }
        // Called after the synchronized block, so this monitor is not held while the include takes
        // its own.
        includeUploadImg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this object's own flags are zero, so the include's dirty state alone
        // can still report pending work.
        if (includeUploadImg.hasPendingBindings()) {
            return true;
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
        // Runs the include's pending bindings in the same pass, so its views update together with
        // this layout's.
        executeBindingsOn(includeUploadImg);
    }
}
