package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout header_examination_detail: the exam point detail header. stubContent inflates
 * fragment_examination_point_detail_web_detail and stubAnalysis
 * fragment_examination_point_detail_web_explain.
 */
public class HeaderExaminationDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"include_custom_ask_everyone", "include_custom_ask_everyone"}, new int[] {1, 2}, new int[] {R.layout.include_custom_ask_everyone, R.layout.include_custom_ask_everyone});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_difficulty, 3);
        sViewsWithIds.put(R.id.rating_importance, 4);
        sViewsWithIds.put(R.id.stub_analysis, 5);
        sViewsWithIds.put(R.id.stub_content, 6);
        sViewsWithIds.put(R.id.tv_grasp_status, 7);
        sViewsWithIds.put(R.id.tv_right_rate, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
    }
    // views
    @NonNull
    public final IncludeAskEveryoneBinding includeNote;
    @NonNull
    public final IncludeAskEveryoneBinding includeQuestion;
    @NonNull
    public final RatingBar ratingDifficulty;
    @NonNull
    public final RatingBar ratingImportance;
    @NonNull
    public final ViewStubProxy stubAnalysis;
    @NonNull
    public final ViewStubProxy stubContent;
    @NonNull
    public final TextView tvGraspStatus;
    @NonNull
    public final TextView tvRightRate;
    @NonNull
    public final TextView tvTitle;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public HeaderExaminationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HeaderExaminationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.includeNote = (IncludeAskEveryoneBinding) bindings[1];
        setContainedBinding(this.includeNote);
        this.includeQuestion = (IncludeAskEveryoneBinding) bindings[2];
        setContainedBinding(this.includeQuestion);
        this.ratingDifficulty = (RatingBar) bindings[3];
        this.ratingImportance = (RatingBar) bindings[4];
        this.stubAnalysis = new ViewStubProxy((ViewStub) bindings[5]);
        this.stubContent = new ViewStubProxy((ViewStub) bindings[6]);
        this.tvGraspStatus = (TextView) bindings[7];
        this.tvRightRate = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stubAnalysis.setContainingBinding(this);
        this.stubContent.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        includeNote.invalidateAll();
        includeQuestion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeNote.hasPendingBindings()) {
            return true;
        }
        if (includeQuestion.hasPendingBindings()) {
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
        executeBindingsOn(includeNote);
        executeBindingsOn(includeQuestion);
        if (stubAnalysis.getBinding() != null) {
            executeBindingsOn(stubAnalysis.getBinding());
        }
        if (stubContent.getBinding() != null) {
            executeBindingsOn(stubContent.getBinding());
        }
    }
}
