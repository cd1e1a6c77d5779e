/*
 * Binds a LinearLayout root that includes fragment_ranking_list_header and five views found by id:
 * two texts, an avatar, a name and an ask button. Seven slots are mapped, with the root at 0, the
 * included header binding at 1 and the ids at 2 to 6. They are handed to
 * RankingListHeaderBaseBinding in its parameter order. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to header, so the nested binding is refreshed together with
 * this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RankingListHeaderBinding extends RankingListHeaderBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"fragment_ranking_list_header"}, new int[]{1}, new int[]{R.layout.fragment_ranking_list_header});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.textView2, 2);
        VIEWS_WITH_IDS.put(R.id.tv_activity_rules, 3);
        VIEWS_WITH_IDS.put(R.id.iv_avatar, 4);
        VIEWS_WITH_IDS.put(R.id.tv_name, 5);
        VIEWS_WITH_IDS.put(R.id.btn_ask, 6);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public RankingListHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private RankingListHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super receives a local field count of 1 here, where the bindings without an include pass
        // 0. The casts follow the superclass order: slot 6 (btn_ask) goes first as btnAsk, and
        // slot 2 (textView2) becomes title.
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (RankingHeaderBaseBinding) bindings[1]
                , (RoundedImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating header as well means one call here reruns both bindings on the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside header counts as pending here even when this binding's own flags
        // are 0.
        if (header.hasPendingBindings()) {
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
        executeBindingsOn(header);
    }
}
