/*
 * Binds an answer-analysis layout whose root is a RelativeLayout. The public constructor has
 * mapBindings collect 36 views into slots: slot 0 is the root, and slots 1 to 35 are the views
 * found by the resource ids in viewsWithIds. The private constructor then hands those views to the
 * superclass as typed fields. No local fields are observed and executeBindings sets no view
 * values, so the binding cycle only moves dirtyFlags: construction and invalidateAll raise it,
 * requestRebind schedules a pass, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class AnswerAnalysisBinding extends BaseAnswerAnalysisBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view resource id to its slot in the bindings array; for example R.id.tv_add maps
     * to 12, so bindings[12] is that TextView.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nsv_nestedscrollview, 1);
        viewsWithIds.put(R.id.wv_my_answer, 2);
        viewsWithIds.put(R.id.rl_centre_in, 3);
        viewsWithIds.put(R.id.rl_centre, 4);
        viewsWithIds.put(R.id.tv_centre, 5);
        viewsWithIds.put(R.id.tv_centre_name, 6);
        viewsWithIds.put(R.id.rv_recyclerview, 7);
        viewsWithIds.put(R.id.ll_all_note, 8);
        viewsWithIds.put(R.id.tv_note_line, 9);
        viewsWithIds.put(R.id.tv_share_title, 10);
        viewsWithIds.put(R.id.tv_share_count, 11);
        viewsWithIds.put(R.id.tv_add, 12);
        viewsWithIds.put(R.id.tv_hint, 13);
        viewsWithIds.put(R.id.lv_custom_include, 14);
        viewsWithIds.put(R.id.tv_for_all, 15);
        viewsWithIds.put(R.id.rl_idea_root, 16);
        viewsWithIds.put(R.id.rl_idea, 17);
        viewsWithIds.put(R.id.tv_idea_line, 18);
        viewsWithIds.put(R.id.tv_name, 19);
        viewsWithIds.put(R.id.wv_view, 20);
        viewsWithIds.put(R.id.wv_view_test, 21);
        viewsWithIds.put(R.id.rl_compare, 22);
        viewsWithIds.put(R.id.tv_compare_line, 23);
        viewsWithIds.put(R.id.tv_compare, 24);
        viewsWithIds.put(R.id.wv_answer, 25);
        viewsWithIds.put(R.id.rl_from_layout, 26);
        viewsWithIds.put(R.id.rl_from, 27);
        viewsWithIds.put(R.id.tv_from_line, 28);
        viewsWithIds.put(R.id.tv_from, 29);
        viewsWithIds.put(R.id.tv_pager_name, 30);
        viewsWithIds.put(R.id.rl_root_analysis, 31);
        viewsWithIds.put(R.id.rl_analysis, 32);
        viewsWithIds.put(R.id.tv_analysis_line, 33);
        viewsWithIds.put(R.id.tv_analysis, 34);
        viewsWithIds.put(R.id.error_layout, 35);
    }

    /**
     * The root view from slot 0, kept here because the superclass constructor receives only the
     * inner views.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    public AnswerAnalysisBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is one more than the highest slot index 35, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, includes, viewsWithIds));
    }

    private AnswerAnalysisBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the empty layout at
        // slot 35 comes first; each cast must match the view type in the layout or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
                , (JeaLightEmptyLayout) bindings[35]
                , (LinearLayout) bindings[8]
                , (InnerListView) bindings[14]
                , (NestedScrollView) bindings[1]
                , (RelativeLayout) bindings[32]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[31]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[34]
                , (TextView) bindings[33]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[15]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[13]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[9]
                , (TextView) bindings[30]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (WebView) bindings[25]
                , (WebView) bindings[2]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag now that mapping is done, before setRootTag attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written only under this lock, so a flag set by invalidateAll on
        // one thread is not lost when executeBindings clears it on another.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags to 0 so hasPendingBindings returns false until the next
            // invalidateAll; no view values are set in this pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
