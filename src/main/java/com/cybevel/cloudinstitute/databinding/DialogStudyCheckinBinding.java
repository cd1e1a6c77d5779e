/*
 * Builds the study check-in card's binding from a root holding seven directly bound views and six
 * included view_signin_days layouts, each with its own ViewSigninDaysBinding. mapBindings fills a
 * 14-slot array: slot 0 is the root, slots 1 to 7 are the id-table views and slots 8 to 13 are the
 * child bindings from sIncludes. The constructor registers every child with setContainedBinding.
 * All three cycle methods fan out to the children: invalidateAll invalidates all six,
 * hasPendingBindings asks each, and executeBindings runs their pending work in the parent's pass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_study_checkin: the study check-in card with its row of day badges
 * (view_signin_days).
 */
public class DialogStudyCheckinBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 14, the same slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Six includes under the view in slot 0, each inflated from view_signin_days; their
        // bindings land in slots 8 to 13 in order, read as signInDay1 to signInDay5 and then
        // signInDay10.
        sIncludes.setIncludes(0, new String[] {"view_signin_days", "view_signin_days", "view_signin_days", "view_signin_days", "view_signin_days", "view_signin_days"}, new int[] {8, 9, 10, 11, 12, 13}, new int[] {R.layout.view_signin_days, R.layout.view_signin_days, R.layout.view_signin_days, R.layout.view_signin_days, R.layout.view_signin_days, R.layout.view_signin_days});
        sViewsWithIds = new SparseIntArray();
        // Direct views take slots 1 to 7, just below the includes' range, so the two sets of
        // indexes never collide.
        sViewsWithIds.put(R.id.iv_study_plan, 1);
        sViewsWithIds.put(R.id.layout_gold, 2);
        sViewsWithIds.put(R.id.tv_check_in_count, 3);
        sViewsWithIds.put(R.id.tv_check_in_day, 4);
        sViewsWithIds.put(R.id.tv_check_in_last_day, 5);
        sViewsWithIds.put(R.id.tv_reward, 6);
        sViewsWithIds.put(R.id.tv_total_gold, 7);
    }
    // views
    @NonNull
    public final ImageView ivStudyPlan;
    @NonNull
    public final LinearLayout layoutGold;
    @NonNull
    public final TextView tvCheckInCount;
    @NonNull
    public final TextView tvCheckInDay;
    @NonNull
    public final TextView tvCheckInLastDay;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvTotalGold;
    /**
     * Child bindings are public so callers can reach each included layout's views through its own
     * binding.
     */
    @NonNull
    public final ViewSigninDaysBinding signInDay1;
    @NonNull
    public final ViewSigninDaysBinding signInDay2;
    @NonNull
    public final ViewSigninDaysBinding signInDay3;
    @NonNull
    public final ViewSigninDaysBinding signInDay4;
    @NonNull
    public final ViewSigninDaysBinding signInDay5;
    /**
     * Read from slot 13; its name skips 6 to 9, so its position in the include list comes from the
     * slot order, not the number in the name.
     */
    @NonNull
    public final ViewSigninDaysBinding signInDay10;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogStudyCheckinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = root + 7 ids + 6 includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogStudyCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields, as many as the included bindings; flag bits 0x1 to 0x20 are left for
        // them, which is why invalidateAll uses the next bit.
        super(bindingComponent, root, 6);
        this.ivStudyPlan = (ImageView) bindings[1];
        this.layoutGold = (LinearLayout) bindings[2];
        this.tvCheckInCount = (TextView) bindings[3];
        this.tvCheckInDay = (TextView) bindings[4];
        this.tvCheckInLastDay = (TextView) bindings[5];
        this.tvReward = (TextView) bindings[6];
        this.tvTotalGold = (TextView) bindings[7];
        this.signInDay1 = (ViewSigninDaysBinding) bindings[8];
        // Makes this binding the child's container, so a rebind the child requests goes through
        // this binding; each child is registered right after it is read from its slot.
        setContainedBinding(this.signInDay1);
        this.signInDay2 = (ViewSigninDaysBinding) bindings[9];
        setContainedBinding(this.signInDay2);
        this.signInDay3 = (ViewSigninDaysBinding) bindings[10];
        setContainedBinding(this.signInDay3);
        this.signInDay4 = (ViewSigninDaysBinding) bindings[11];
        setContainedBinding(this.signInDay4);
        this.signInDay5 = (ViewSigninDaysBinding) bindings[12];
        setContainedBinding(this.signInDay5);
        this.signInDay10 = (ViewSigninDaysBinding) bindings[13];
        setContainedBinding(this.signInDay10);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after all six children are assigned, because invalidateAll calls invalidateAll
        // on each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is 1 << 6, the first bit above the six local-field bits 0x1 to 0x20, so it
            // marks a full rebind without standing for a change in any single child.
            mDirtyFlags = 0x40L;
        }
        // Each child is invalidated too, so a full rebind of the card also rebinds all six
        // included layouts.
        signInDay1.invalidateAll();
        signInDay2.invalidateAll();
        signInDay3.invalidateAll();
        signInDay4.invalidateAll();
        signInDay5.invalidateAll();
        signInDay10.invalidateAll();
        // A single request for the parent, which also serves the contained children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the parent's flag is zero, outside the lock; the first child with
        // pending work ends the search, so signInDay10 is asked last.
        if (signInDay1.hasPendingBindings()) {
            return true;
        }
        if (signInDay2.hasPendingBindings()) {
            return true;
        }
        if (signInDay3.hasPendingBindings()) {
            return true;
        }
        if (signInDay4.hasPendingBindings()) {
            return true;
        }
        if (signInDay5.hasPendingBindings()) {
            return true;
        }
        if (signInDay10.hasPendingBindings()) {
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
        // Children run in field order on every parent pass, whatever the parent's flags held.
        executeBindingsOn(signInDay1);
        executeBindingsOn(signInDay2);
        executeBindingsOn(signInDay3);
        executeBindingsOn(signInDay4);
        executeBindingsOn(signInDay5);
        executeBindingsOn(signInDay10);
    }
}
