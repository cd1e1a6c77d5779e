/*
 * Detects the soft keyboard by comparing the decor view's bottom with the window's visible display
 * frame, and shows, hides or toggles it through the InputMethodManager of the app context from
 * Utils. The static lastKeyboardHeight holds the bottom inset last seen while the keyboard counted
 * as hidden, and getSoftInputHeight subtracts it from later, larger insets.
 * registerSoftInputChangedListener puts a global layout listener on the content view; on each
 * layout it measures again and fires the show or hide callbacks only when the height changed. It
 * passes them the static decorOffset. The returned listener must be given back to
 * unregisterSoftInputChangedListener to detach it.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

/**
 * <p>软键盘工具类.</p>
 */
public final class KeyboardUtils2 {

    /**
     * 软键盘未弹出高度
     */
    private static int lastKeyboardHeight = 0;
    /**
     * Sent unchanged as the second argument of every callback; it is static and read at callback
     * time, so setDecorOffset affects every registered listener from its next callback on.
     */
    private static int decorOffset = 0;

    /**
     * 软键盘未弹出时切换软键盘显示
     *
     * @param activity activity
     */
    public static void showSoftInput(@NonNull final Activity activity) {
        // The visibility check comes first because toggling while the keyboard is already open
        // would close it.
        if (!isSoftInputVisible(activity)) {
            toggleSoftInput();
        }
    }

    public static void setDecorOffset(int valueOffset){
        decorOffset = valueOffset;
    }



    /**
     * 隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideSoftInput(@NonNull final Activity activity) {
        // hideSoftInputFromWindow needs the window token of an attached view, so a focused view is
        // used when there is one.
        View view = activity.getCurrentFocus();
        if(view == null) {
            //没有获取焦点的view时，借助一个带tag的EditText来隐藏软键盘
            view = activity.getWindow().getDecorView();
            //查看Activity中是否拥有tag 为keyboardTagView 的view
            View tempView = view.findViewWithTag("keyboardTagView");
            //如果为空，开始创建该view
            if(tempView == null){
                // The EditText is created at most once per decor view and is found again by its
                // tag on later calls, so repeated hides add no further views; it is added with
                // width and height 0.
                tempView = new EditText(activity);
                tempView.setTag("keyboardTagView");
                //addView去添加到布局中
                ((ViewGroup)view).addView(tempView, 0, 0);
            }
            // The hidden EditText takes focus so its window token is used for the hide request
            // below.
            tempView.requestFocus();
            view = tempView;
        }
        hideSoftInput(view);
    }

    /**
     * 隐藏软键盘
     *
     * @param view view
     */
    public static void hideSoftInput(@NonNull final View view) {
        InputMethodManager imm =
                (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the system service is unavailable the call does nothing.
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 切换软键盘显示状态
     */
    public static void toggleSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Both flags are 0, so the toggle adds no show or hide options.
        imm.toggleSoftInput(0, 0);
    }

    /**
     * 判断软键盘是否弹出
     */
    public static boolean isSoftInputVisible(@NonNull final Activity activity){
        // The result depends on the lastKeyboardHeight baseline, which is only set by a
        // measurement taken while the keyboard was hidden.
        return getSoftInputHeight(activity.getWindow()) > 0;
    }
    /**
     * 获取软键盘高度
     *
     * @param window window
     * @return 软键盘高度，未弹出时为0
     */
    private static int getSoftInputHeight(@NonNull final Window window) {
        //底部不可见高度不超过导航栏与状态栏高度之和时视为软键盘未弹出，并记录该高度
        View decorView = window.getDecorView();
        if (decorView == null) {
            return 0;
        }
        Rect rect = new Rect();
        // Fills rect with the part of the window the user can see; the gap below rect.bottom is
        // what the keyboard or system bars cover.
        decorView.getWindowVisibleDisplayFrame(rect);

        Log.d("KeyboardMethodUtils",SizeUtils.px2dp(decorView.getBottom()-rect.bottom)+" - ");
        int invisibleHeight = Math.abs(decorView.getBottom() - rect.bottom);
        // Example: status bar 63 px and nav bar 126 px give a limit of 189; an inset of 126
        // becomes the new baseline and 0 is returned, and a later inset of 900 returns 900 - 126 =
        // 774.
        if (invisibleHeight <= getNavBarHeight() + getStatusBarHeight()) {
            lastKeyboardHeight = invisibleHeight;
            Log.i("decorView: ", lastKeyboardHeight + " - ");
            return 0;
        }
        // If no hidden state was ever measured the baseline is still 0 and the full inset is
        // returned.
        return invisibleHeight - lastKeyboardHeight;
    }
    public static int getLastKeyboardHeight(){
        return lastKeyboardHeight;
    }
    public static int getStatusBarHeight(){
        Resources resource = Utils.getApp().getResources();
        // The height is looked up by name among the platform's "android" dimension resources.
        int resourceId = resource.getIdentifier("status_bar_height", "dimen", "android");
        return  resource.getDimensionPixelSize(resourceId);
    };
    /**
     * Returns 0 when the platform defines no navigation_bar_height dimension.
     */
    public static int getNavBarHeight(){
        int id = 0;
        Resources resource = Utils.getApp().getResources();
        int resourceId = resource.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {//存在导航栏高度资源时返回其高度
            return resource.getDimensionPixelSize(resourceId);
        }else{
            return id;
        }
    }

    /**
     * 动态监听软键盘改变
     *
     * @param activity                  activity
     * @param onKeyboardChangeListener  软键盘设置
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerSoftInputChangedListener(@NonNull final Activity activity,@NonNull final OnKeyboardChangeListener onKeyboardChangeListener){
        return registerSoftInputChangedListener(activity.getWindow(),onKeyboardChangeListener);
    }
    public static ViewTreeObserver.OnGlobalLayoutListener registerSoftInputChangedListener(@NonNull final Window window,@NonNull final OnKeyboardChangeListener onKeyboardChangeListener){
        WindowManager.LayoutParams params = window.getAttributes();
        // The flag is cleared on the window itself before any measurement, so the window keeps the
        // changed layout after this call.
        if((params.flags&WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0){
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The listener goes on the android.R.id.content view's observer;
        // unregisterSoftInputChangedListener looks up the same view, so both must use that id.
        final FrameLayout decorView = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last height; this first
        // measurement also records the baseline if the keyboard is hidden at registration.
        final int[] lastKeyBoardHeight = new int[]{getSoftInputHeight(window)};
        // The added layout listener is returned; the owner removes it with
        // unregisterSoftInputChangedListener when its view goes.
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int currentKeyboardHeight = getSoftInputHeight(window);
                // Callbacks fire only on a change; for example a resize from 700 to 750 px fires
                // the show pair again with 750, and a drop to 0 fires the hide pair with 0.
                if(lastKeyBoardHeight[0] != currentKeyboardHeight){
                    if(currentKeyboardHeight > 0){
                        // onKeyboardShow is called before onKeyboardShown, and onKeyboardHide
                        // before onKeyboardHidden, with the same arguments.
                        onKeyboardChangeListener.onKeyboardShow(currentKeyboardHeight,decorOffset);//键盘弹出
                        onKeyboardChangeListener.onKeyboardShown(currentKeyboardHeight,decorOffset);
                        Log.d("KeyboardMethodUtils",SizeUtils.px2dp(currentKeyboardHeight)+" -height ");
                    }else{
                        onKeyboardChangeListener.onKeyboardHide(currentKeyboardHeight,decorOffset);//键盘隐藏
                        onKeyboardChangeListener.onKeyboardHidden(currentKeyboardHeight,decorOffset);
                    }
                    // The stored height is updated only after the callbacks ran, so the next
                    // layout is compared with this measurement.
                    lastKeyBoardHeight[0] = currentKeyboardHeight;
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void unregisterSoftInputChangedListener(@NonNull final Activity activity,@NonNull final ViewTreeObserver.OnGlobalLayoutListener layoutListener){
        View content = activity.getWindow().findViewById(android.R.id.content);
        if (content != null) {
            // The listener must be the same object returned at registration; if no content view is
            // found nothing is removed.
            content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
    // Listeners take the show/hide calls under either pair of names.
    public static interface OnKeyboardChangeListener{
        /**
         * Every method has an empty default, so an implementation overrides only the calls it
         * needs.
         */
        public default void onKeyboardShow(int keyboardHeight,int valueOffset) {}
        public default void onKeyboardHide(int keyboardHeight,int valueOffset) {}
        public default void onKeyboardShown(int keyboardHeight,int valueOffset) {}
        public default void onKeyboardHidden(int keyboardHeight,int valueOffset) {}
    }

    /**
     * Same registration as registerSoftInputChangedListener(activity, listener), returning the
     * listener to unregister later.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(@NonNull final Activity activity, @NonNull final OnKeyboardChangeListener onKeyboardChangeListener) {
        return registerSoftInputChangedListener(activity, onKeyboardChangeListener);
    }

    /**
     * Hides only when the inset measurement reports the keyboard as visible.
     */
    public static void closeKeyboardIfOpen(@NonNull final Activity activity) {
        if (isSoftInputVisible(activity)) {
            hideSoftInput(activity);
        }
    }

    /**
     * Same as hideSoftInput(activity), which gives focus to the tagged EditText when no view has
     * focus.
     */
    public static void focusAndHideKeyboard(@NonNull final Activity activity) {
        hideSoftInput(activity);
    }
}
