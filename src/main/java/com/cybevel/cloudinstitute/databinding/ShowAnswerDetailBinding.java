/*
 * Builds the answer-detail binding. mapBindings walks the inflated tree once into 28 slots, and
 * the private constructor casts each slot and passes it to AnswerDetailBinding in parameter order.
 * Slot 0 is the root frame, and slot 1 is a view with no id that contains an
 * include_custom_ask_everyone layout, whose binding lands in slot 2. Slots 3 to 27 are filled from
 * view ids. invalidateAll marks this binding and the include as dirty; executeBindings clears the
 * flag, then runs the include and any stub layout already inflated.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.StretchedListView;

public class ShowAnswerDetailBinding extends AnswerDetailBinding {
    /**
     * The 28 must equal the slot count passed to mapBindings, because it sizes the include tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include inside the view in slot 1: its binding is stored in slot 2 and is
        // inflated from R.layout.include_custom_ask_everyone.
        sIncludes.setIncludes(1
                , new String[]{"include_custom_ask_everyone"}
                , new int[]{2}
                , new int[]{R.layout.include_custom_ask_everyone});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. For example, R.id.fl__analysis goes to slot 3,
        // which the constructor passes as frameContainer.
        sViewsWithIds.put(R.id.fl__analysis, 3);
        sViewsWithIds.put(R.id.tv_answer_num, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
        sViewsWithIds.put(R.id.ll_tell_answer, 6);
        sViewsWithIds.put(R.id.tv_anwser_true, 7);
        sViewsWithIds.put(R.id.linearAnswerRight, 8);
        sViewsWithIds.put(R.id.tvLeftAnswerStatus, 9);
        sViewsWithIds.put(R.id.tv_right_answer, 10);
        sViewsWithIds.put(R.id.ll_smart_correct, 11);
        sViewsWithIds.put(R.id.view_title_my_answer, 12);
        sViewsWithIds.put(R.id.tv_smart_line, 13);
        sViewsWithIds.put(R.id.tv_smart_correct, 14);
        sViewsWithIds.put(R.id.wv_right_answer_title, 15);
        sViewsWithIds.put(R.id.vs_wv_right_answer, 16);
        sViewsWithIds.put(R.id.wv_view_title, 17);
        sViewsWithIds.put(R.id.vs_wv_view, 18);
        sViewsWithIds.put(R.id.wv_view_line, 19);
        sViewsWithIds.put(R.id.wv_analysis_title, 20);
        sViewsWithIds.put(R.id.vs_wv_analysis, 21);
        sViewsWithIds.put(R.id.wv_analysis_line, 22);
        sViewsWithIds.put(R.id.tv_point_title, 23);
        sViewsWithIds.put(R.id.sv_point_line, 24);
        sViewsWithIds.put(R.id.sv_point, 25);
        sViewsWithIds.put(R.id.tv_source, 26);
        sViewsWithIds.put(R.id.tv_shop, 27);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1L;

    public ShowAnswerDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ShowAnswerDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the observed-field count given to ViewDataBinding. Each stub slot is wrapped in
        // a new ViewStubProxy; for example, slot 21 becomes viewStubAnalysis. The cast types must
        // match both the view classes in the layout and the parameter types, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (IncludeAskEveryoneBinding) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[6]
                , (StretchedListView) bindings[25]
                , (View) bindings[24]
                , (TextView) bindings[4]
                , (WebView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[23]
                , (TextView) bindings[10]
                , (TextView) bindings[27]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[26]
                , (TextView) bindings[12]
                , new android.databinding.ViewStubProxy((ViewStub) bindings[21])
                , new android.databinding.ViewStubProxy((ViewStub) bindings[16])
                , new android.databinding.ViewStubProxy((ViewStub) bindings[18])
                , (View) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[15]
                , (View) bindings[19]
                , (TextView) bindings[17]
        );
        // Slot 1, which becomes analysisLayout, has no id, so mapBindings found it by tag; that
        // tag is cleared now that the view has been claimed.
        this.analysisLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Registers this binding as the container of each proxy, so a layout inflated later from
        // any of the three stubs is bound as a child.
        this.viewStubAnalysis.setContainingBinding(this);
        this.viewStubRightAnswer.setContainingBinding(this);
        this.viewStubView.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so it is rebuilt in the same pass.
        includeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding counts as pending even when this binding's own flags are clear,
        // because executeBindings runs it.
        if (includeBinding.hasPendingBindings()) {
            return true;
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
        // The included binding runs first, on every pass, whether or not its flags are set.
        executeBindingsOn(includeBinding);

        // A stub's binding exists only after inflation, and getBinding returns null until then.
        // Each proxy is therefore checked, and a stub never inflated is simply skipped.
        if (viewStubAnalysis.getBinding() != null) {
            executeBindingsOn(viewStubAnalysis.getBinding());
        }
        if (viewStubRightAnswer.getBinding() != null) {
            executeBindingsOn(viewStubRightAnswer.getBinding());
        }
        if (viewStubView.getBinding() != null) {
            executeBindingsOn(viewStubView.getBinding());
        }
    }

}
