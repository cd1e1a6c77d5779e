/*
 * Binds the exam-answer layout to typed references and keeps the bindings of its inflated stubs in
 * step with this one. The layout has a RelativeLayout root and 36 identified views, four of them
 * ViewStubs. mapBindings fills a 37-slot array; the private constructor casts each slot into the
 * superclass constructor and wraps the four stubs in ViewStubProxy objects. It then links each
 * proxy back to this binding, tags the root and schedules a first rebind. On every rebind,
 * executeBindings clears the dirty flags and then runs pending bindings on whichever stubs have
 * been inflated.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.EditTextWithScrollView;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.TabWithScrollView;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class ExamAnswerBinding extends com.cybevel.cloudinstitute.binding.FragmentExamAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots run from 1 to 36, with 0 kept for the root, which gives the 37 passed to
        // mapBindings. Slots 30, 31, 32 and 34 hold ViewStubs, while slot 33 is a plain line view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTab, 1);
        sViewsWithIds.put(R.id.tabLayoutDoExameChild, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.llRoot, 4);
        sViewsWithIds.put(R.id.rlSearch, 5);
        sViewsWithIds.put(R.id.ImgSearch, 6);
        sViewsWithIds.put(R.id.imgPnlarge, 7);
        sViewsWithIds.put(R.id.llRootContent, 8);
        sViewsWithIds.put(R.id.rl_title_content, 9);
        sViewsWithIds.put(R.id.tv_compare_line, 10);
        sViewsWithIds.put(R.id.tv_title_name, 11);
        sViewsWithIds.put(R.id.tv_title_zt, 12);
        sViewsWithIds.put(R.id.tv_question, 13);
        sViewsWithIds.put(R.id.iv_img, 14);
        sViewsWithIds.put(R.id.spaceLine, 15);
        sViewsWithIds.put(R.id.lv_list, 16);
        sViewsWithIds.put(R.id.et_input, 17);
        sViewsWithIds.put(R.id.linearAnswerRight, 18);
        sViewsWithIds.put(R.id.tvLeftAnswerStatus, 19);
        sViewsWithIds.put(R.id.tv_right_answer, 20);
        sViewsWithIds.put(R.id.ll_empty_answer, 21);
        sViewsWithIds.put(R.id.llDoExam, 22);
        sViewsWithIds.put(R.id.imVip, 23);
        sViewsWithIds.put(R.id.tvDoExam, 24);
        sViewsWithIds.put(R.id.tvAItip, 25);
        sViewsWithIds.put(R.id.rl_answer, 26);
        sViewsWithIds.put(R.id.iv_study_icon, 27);
        sViewsWithIds.put(R.id.tv_answer_edit, 28);
        sViewsWithIds.put(R.id.tv_answer, 29);
        sViewsWithIds.put(R.id.view_stub_analysis, 30);
        sViewsWithIds.put(R.id.view_stub_look, 31);
        sViewsWithIds.put(R.id.view_stub_analysis_photo_search_history, 32);
        sViewsWithIds.put(R.id.view_line, 33);
        sViewsWithIds.put(R.id.view_stub_analysis_bottom, 34);
        sViewsWithIds.put(R.id.content_layout_view, 35);
        sViewsWithIds.put(R.id.content_layout_bottom_view, 36);
    }

    public ExamAnswerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass parameter order, not slot order: slot 6, ImgSearch, comes
     * first, and slot 3, the scrollView id, is cast to TabWithScrollView. The stub proxies are
     * passed in the order 30, 34, 32, 31, that is analysis, analysis bottom, photo search history
     * and look.
     */
    private ExamAnswerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6]
                , (FrameLayout) bindings[36]
                , (FrameLayout) bindings[35]
                , (EditTextWithScrollView) bindings[17]
                , (ImageView) bindings[23]
                , (ImageView) bindings[7]
                , (ImageView) bindings[14]
                , (ImageView) bindings[27]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (StretchedListView) bindings[16]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[9]
                , (TabWithScrollView) bindings[3]
                , (View) bindings[15]
                , (XTabLayout) bindings[2]
                , (TextView) bindings[25]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[10]
                , (TextView) bindings[24]
                , (TextView) bindings[19]
                , (TextView) bindings[13]
                , (TextView) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (View) bindings[33]
                , new android.databinding.ViewStubProxy((ViewStub) bindings[30])
                , new android.databinding.ViewStubProxy((ViewStub) bindings[34])
                , new android.databinding.ViewStubProxy((ViewStub) bindings[32])
                , new android.databinding.ViewStubProxy((ViewStub) bindings[31])
        );
        // Slot 0 is the root; it is kept privately and its layout tag is cleared now that
        // mapBindings has used it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each proxy is given this binding as its container before any stub can inflate. When a
        // stub does inflate, its proxy can then bind the inflated layout through this binding's
        // DataBindingComponent.
        this.viewStubAnalysis.setContainingBinding(this);
        this.viewStubAnalysisBottom.setContainingBinding(this);
        this.viewStubAnalysisPhotoSearchHistory.setContainingBinding(this);
        this.viewStubLook.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a later rebind pass instead of binding right away.
     * The lock covers only the flag write.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, and again after each invalidateAll, until executeBindings
     * zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags, then visits each stub proxy. getBinding stays null until its stub has been
     * inflated, so uninflated stubs are skipped. Inflated stubs have their pending bindings run
     * within this same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (viewStubAnalysis.getBinding() != null) {
            executeBindingsOn(viewStubAnalysis.getBinding());
        }
        if (viewStubAnalysisBottom.getBinding() != null) {
            executeBindingsOn(viewStubAnalysisBottom.getBinding());
        }
        if (viewStubAnalysisPhotoSearchHistory.getBinding() != null) {
            executeBindingsOn(viewStubAnalysisPhotoSearchHistory.getBinding());
        }
        if (viewStubLook.getBinding() != null) {
            executeBindingsOn(viewStubLook.getBinding());
        }
    }
}
