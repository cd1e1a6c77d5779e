/*
 * Builds the smart-analysis detail binding. mapBindings walks the inflated tree once into 51
 * slots, and the private constructor casts each slot into AnalysisDetailBinding's 50 view
 * parameters. Slots 0, 1 and 2 have no id and are found by tag. Slot 1 contains an
 * include_custom_ask_everyone_new layout whose binding is stored in slot 4, and slots 3 and 5 to
 * 50 come from view ids. invalidateAll marks this binding and the include as dirty.
 * executeBindings clears the flag, runs the include, then runs the right-answer stub's layout only
 * if it has been inflated.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class SmartAnalysisDetailBinding extends AnalysisDetailBinding {
    /**
     * 51 is the slot count and must match the value passed to mapBindings. It covers indices 0 to
     * 50.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(51);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include inside the view in slot 1: its binding goes to slot 4 and is
        // inflated from R.layout.include_custom_ask_everyone_new.
        sIncludes.setIncludes(1
                , new String[]{"include_custom_ask_everyone_new"}
                , new int[]{4}
                , new int[]{R.layout.include_custom_ask_everyone_new});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the view with R.id.rlVideoContent, passed as the View-typed lineView. Slot 4
        // is skipped in this table because it belongs to the include.
        sViewsWithIds.put(R.id.rlVideoContent, 3);
        sViewsWithIds.put(R.id.fl__analysis, 5);
        sViewsWithIds.put(R.id.tv_answer_num, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.ll_tell_answer, 8);
        sViewsWithIds.put(R.id.rl_answer, 9);
        sViewsWithIds.put(R.id.tv_answer_line, 10);
        sViewsWithIds.put(R.id.tv_answer, 11);
        sViewsWithIds.put(R.id.tv_anwser_true, 12);
        sViewsWithIds.put(R.id.linearAnswerRight, 13);
        sViewsWithIds.put(R.id.tvLeftAnswerStatus, 14);
        sViewsWithIds.put(R.id.tv_right_answer, 15);
        sViewsWithIds.put(R.id.ll_smart_correct, 16);
        sViewsWithIds.put(R.id.ll_smart_correct_root, 17);
        sViewsWithIds.put(R.id.tv_smart_correct_line, 18);
        sViewsWithIds.put(R.id.tv_smart_correct_answer, 19);
        sViewsWithIds.put(R.id.ll_smart_correct_content, 20);
        sViewsWithIds.put(R.id.tv_smart_line, 21);
        sViewsWithIds.put(R.id.tv_smart_correct, 22);
        sViewsWithIds.put(R.id.ll_wv_right_answer_root, 23);
        sViewsWithIds.put(R.id.wv_right_answer, 24);
        sViewsWithIds.put(R.id.tv_wv_right_answer_line, 25);
        sViewsWithIds.put(R.id.tv_wv_right_answer, 26);
        sViewsWithIds.put(R.id.vs_wv_right_answer, 27);
        sViewsWithIds.put(R.id.rl_idea_root, 28);
        sViewsWithIds.put(R.id.rl_idea, 29);
        sViewsWithIds.put(R.id.tv_idea_line, 30);
        sViewsWithIds.put(R.id.tv_name, 31);
        sViewsWithIds.put(R.id.wv_view, 32);
        sViewsWithIds.put(R.id.wv_view_test, 33);
        sViewsWithIds.put(R.id.rl_root_analysis, 34);
        sViewsWithIds.put(R.id.rl_analysis, 35);
        sViewsWithIds.put(R.id.tv_analysis_line, 36);
        sViewsWithIds.put(R.id.tv_analysis, 37);
        sViewsWithIds.put(R.id.rl_video, 38);
        sViewsWithIds.put(R.id.tv_video_line, 39);
        sViewsWithIds.put(R.id.rl_centre_in, 40);
        sViewsWithIds.put(R.id.rl_centre, 41);
        sViewsWithIds.put(R.id.tv_centre, 42);
        sViewsWithIds.put(R.id.tv_centre_name, 43);
        sViewsWithIds.put(R.id.rv_recyclerview, 44);
        sViewsWithIds.put(R.id.rl_from_layout, 45);
        sViewsWithIds.put(R.id.rl_from, 46);
        sViewsWithIds.put(R.id.tv_from_line, 47);
        sViewsWithIds.put(R.id.tv_from, 48);
        sViewsWithIds.put(R.id.tv_source, 49);
        sViewsWithIds.put(R.id.tv_shop, 50);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1L;

    public SmartAnalysisDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings traverses the inflated view tree once and returns an Object array of 51
        // entries, indexed by the slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private SmartAnalysisDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the observed-field count for ViewDataBinding. Positions are fixed by the
        // superclass's parameter order. For example, slot 5 becomes frameContainer, slot 4 becomes
        // includeBinding, slot 27 is wrapped as viewStubRightAnswer, and slots 32 and 33 end the
        // list as nameText and viewText.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (IncludeAskEveryoneNewBinding) bindings[4]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[16]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[35]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[41]
                , (RelativeLayout) bindings[40]
                , (RelativeLayout) bindings[46]
                , (RelativeLayout) bindings[45]
                , (RelativeLayout) bindings[29]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[34]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[38]
                , (View) bindings[3]
                , (RecyclerView) bindings[44]
                , (TextView) bindings[37]
                , (TextView) bindings[36]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (WebView) bindings[12]
                , (TextView) bindings[42]
                , (TextView) bindings[43]
                , (TextView) bindings[7]
                , (TextView) bindings[48]
                , (TextView) bindings[47]
                , (TextView) bindings[30]
                , (TextView) bindings[14]
                , (TextView) bindings[31]
                , (TextView) bindings[15]
                , (TextView) bindings[50]
                , (TextView) bindings[22]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[21]
                , (TextView) bindings[49]
                , (TextView) bindings[39]
                , (TextView) bindings[26]
                , (TextView) bindings[25]
                , new android.databinding.ViewStubProxy((ViewStub) bindings[27])
                , (RelativeLayout) bindings[24]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
        );
        // Slots 0, 1 and 2 have no id, so mapBindings located them by tag. Those tags are cleared
        // here for answerLayout, the root frame and answerRowLayout.
        this.answerLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.answerRowLayout.setTag(null);
        // Registers this binding as the container of the right-answer stub, so a layout inflated
        // from it later is bound as a child.
        this.viewStubRightAnswer.setContainingBinding(this);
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
        // Also invalidates the included binding, so it is rebuilt in the next pass.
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
        // A dirty included binding counts as pending even when this binding's own flags are clear.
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
        // The include runs first. The stub follows only if getBinding is non-null, which is the
        // case only after the stub has been inflated.
        executeBindingsOn(includeBinding);

        if (viewStubRightAnswer.getBinding() != null) {
            executeBindingsOn(viewStubRightAnswer.getBinding());
        }
    }

}
