/*
 * Binds the title bar's ten views and three variables: a listener, the title text and the right
 * text. Each setter stores its value, ORs one bit into mDirtyFlags under the lock and calls
 * requestRebind; executeBindings then snapshots and clears the flags and refreshes only the views
 * whose masks include a set bit. Bit 0x8, set by invalidateAll, lies in every mask, so the first
 * pass after construction sets all click listeners and both texts.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar.OnTitleBarListener;

/**
 * Binds layout titlebar_databinding: the title bar of TitleBar. The title and right texts show
 * titleText and rightText; back, right text and share pass their clicks to the listener.
 */
public class TitlebarDatabindingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 9 of the bindings array; slot 0 holds the root, hence 10 slots
        // in mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_index, 2);
        sViewsWithIds.put(R.id.iv_other, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.title_bar_line, 6);
        sViewsWithIds.put(R.id.title_fl_content, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.web_close_button, 9);
    }
    // views
    @NonNull
    public final RelativeLayout titleBarLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView indexButton;
    @NonNull
    public final ImageView otherButton;
    @NonNull
    public final TextView rightTitle;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final View titleBarLine;
    @NonNull
    public final FrameLayout titleContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView webCloseButton;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @Nullable
    private OnTitleBarListener mListener;
    @Nullable
    private CharSequence mTitleText;
    @Nullable
    private CharSequence mRightText;

    public TitlebarDatabindingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TitlebarDatabindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBarLayout = (RelativeLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.indexButton = (ImageView) bindings[2];
        this.otherButton = (ImageView) bindings[3];
        this.rightTitle = (TextView) bindings[4];
        this.shareButton = (ImageView) bindings[5];
        this.titleBarLine = (View) bindings[6];
        this.titleContainer = (FrameLayout) bindings[7];
        this.titleText = (TextView) bindings[8];
        this.webCloseButton = (ImageView) bindings[9];
        this.titleBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x8, the full-rebind bit, replacing any pending bits rather than adding to
            // them; nothing is lost because 0x8 is in all three masks of executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setListener(@Nullable OnTitleBarListener listener) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 marks the listener; executeBindings checks it through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setTitleText(@Nullable CharSequence titleText) {
        this.mTitleText = titleText;
        synchronized(this) {
            // Bit 0x2 marks the title and mask 0xa picks it up. Example: with no other bits
            // pending, 0x2 & 0x9 is 0 and 0x2 & 0xc is 0, so only the title text is set again.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setRightText(@Nullable CharSequence rightText) {
        this.mRightText = rightText;
        synchronized(this) {
            // Bit 0x4 marks the right text, read through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a setter called during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Fields are copied to locals outside the lock, so the lambdas capture this pass's
        // listener even if setListener runs again later.
        OnTitleBarListener listener = mListener;
        CharSequence titleText = mTitleText;
        CharSequence rightText = mRightText;
        if ((dirtyFlags & 0x9L) != 0) {
            // A null listener yields null click listeners, detaching earlier handlers from all
            // five views; otherwise each click calls the matching listener method with the clicked
            // view.
            View.OnClickListener backClick = listener == null ? null : view -> listener.onBackClick(view);
            View.OnClickListener rightClick = listener == null ? null : view -> listener.onRightClick(view);
            View.OnClickListener shareClick = listener == null ? null : view -> listener.onShareClick(view);
            this.backButton.setOnClickListener(backClick);
            this.rightTitle.setOnClickListener(rightClick);
            this.shareButton.setOnClickListener(shareClick);
            this.indexButton.setOnClickListener(listener == null ? null : view -> listener.onIndexClick(view));
            this.otherButton.setOnClickListener(listener == null ? null : view -> listener.onOtherClick(view));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null title is passed to setText as is, and TextView shows it as empty.
            this.titleText.setText(titleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rightTitle.setText(rightText);
        }
    }
}
