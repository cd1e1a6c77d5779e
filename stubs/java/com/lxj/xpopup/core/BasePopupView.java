// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the whole activity window on a dimmed background. Subclasses name their
 * layout in getImplLayoutId() and find their views in onCreate(), which runs on the first show.
 */
public abstract class BasePopupView extends FrameLayout {

    private final FrameLayout popupContainer;
    private boolean created;
    private boolean showing;
    public PopupInfo popupInfo = new PopupInfo();

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7f000000);
        setClickable(true);
        setFocusableInTouchMode(true);
        popupContainer = new FrameLayout(context);
        addView(popupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, popupGravity()));
    }

    /** Where the popup sits in the window (Gravity flags). */
    protected abstract int popupGravity();

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated, on the first show. */
    protected void onCreate() {
    }

    protected FrameLayout getPopupContainer() {
        return popupContainer;
    }

    /**
     * The popup is added with no enter animation. XPopup animates the dimmed background and the
     * popup in.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || showing) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, popupContainer, true);
            }
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        return this;
    }

    /**
     * The view is removed at once. XPopup first plays the popup's exit animation and only then
     * takes it off the window.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside && !isInside(popupContainer, event)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static boolean isInside(View view, MotionEvent event) {
        return event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
