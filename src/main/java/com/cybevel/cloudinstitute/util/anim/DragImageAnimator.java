/*
 * Plays the open and close animations of the image preview screen on the window's content view.
 * Each is a 250 ms set of scale and alpha about a pivot taken from the intent extras, or from the
 * screen centre when the extras are absent. Both paths first check a global switch and the
 * intent's enable flag. They then drive an optional TransitionTimer through start, pause and stop
 * as the animation is set up, begins and finishes. While a set runs, layout of the content group
 * is suppressed through a reflective call.
 */
package com.cybevel.cloudinstitute.util.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.blankj.utilcode.util.ScreenUtils;
import com.cybevel.cloudinstitute.ui.activity.DragImagePreviewActivity;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.transition.ActivityTransitionUtil;
import com.cybevel.cloudinstitute2.util.transition.AnimConfig;
import com.cybevel.cloudinstitute2.util.transition.TransitionTimer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 图片预览页的动画
 *
 */
public class DragImageAnimator {
    private static final String TAG = DragImageAnimator.class.getSimpleName();
    /**
     * Shared by all enter animations; because the set is built with AnimationSet(true), the set's
     * interpolator applies to both child animations.
     */
    private static Interpolator enterInterpolator = PathInterpolatorCompat.create(0.52f, 0.14f, 0.36f, 0.72f);
    /**
     * Exit counterpart of the enter curve, applied the same way to the shrink-and-fade set.
     */
    private static Interpolator exitInterpolator = PathInterpolatorCompat.create(0.44f, 0.2f, 0.56f, 0.62f);

    //进入动画由Scale和Alpha组成，Scale负责图片尺寸从小到大扩大，Alpha负责透明度渐变
    public static void enterAnimation(final DragImagePreviewActivity activity, Intent intent) {
        // Short form: no timer, background left as is, and the window transition disabled 100 ms
        // after the set ends.
        enterAnimation(activity,intent, null, false, true);
    }

    /**
     *
     * @param setBackgroundDrawable 是否改变背景
     */
    public static void enterAnimation(final DragImagePreviewActivity activity, Intent intent,
                                      final TransitionTimer timer, boolean setBackgroundDrawable, final boolean delayDisableTransition) {
        // When animations are off, the window transition is disabled at once and the timer goes
        // straight to stop, so the screen simply appears.
        if(!isAnimationEnabled(activity)){
            ActivityTransitionUtil.disableTransition(activity);
            updateTimer(timer, 3);
            return;
        }

        Window window = activity.getWindow();
        final View content = window.findViewById(Window.ID_ANDROID_CONTENT);
        // Without a content view there is nothing to animate, and the timer is stopped without
        // being started.
        if(content == null){
            updateTimer(timer, 3);
            return;
        }
        updateTimer(timer, 1);
        final ViewGroup group = (ViewGroup) content;
        if(setBackgroundDrawable){
            ActivityTransitionUtil.setTransitionBackground(activity, null);
        }

        int animationPivotX = ScreenUtils.getScreenWidth() / 2;
        int animationPivotY = ScreenUtils.getScreenHeight() / 2;
        // Extras override the screen-centre default; for example, a 1080x1920 screen with no
        // extras scales about (540, 960).
        animationPivotX = intent.getIntExtra("activity_animation_pivotx", animationPivotX);
        animationPivotY = intent.getIntExtra("activity_animation_pivoty", animationPivotY);
        final AnimationSet set = new AnimationSet(true);
        // The pivot is in absolute pixels of the content view, so the content grows from zero size
        // out of that point.
        ScaleAnimation scaleAni = new ScaleAnimation(0, 1, 0, 1, animationPivotX, animationPivotY);
        final AlphaAnimation alphaAni = new AlphaAnimation(0.4f, 1.0f);
        set.setDuration(250);
        // fillAfter keeps the final full-size, opaque state after the set ends.
        set.setFillAfter(true);
        set.setInterpolator(enterInterpolator);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Layout of the content group is held off for the span of the animation and lifted
                // again in onAnimationEnd.
                setLayoutSuppressed(true, group);
                updateTimer(timer, 2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setLayoutSuppressed(false, group);
                // Disabling runs 100 ms after the end, only from KitKat up, and only when the
                // caller asked for it.
                if(delayDisableTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    content.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityTransitionUtil.disableTransition(activity);
                        }
                    }, 100);
                }

                // Posted so the timer stops on a later pass of the message loop, after the layout
                // release above.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTimer(timer, 3);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        set.addAnimation(scaleAni);
        set.addAnimation(alphaAni);
        // Waits for the first pre-draw so the set starts once the content has been measured; the
        // listener removes itself so it fires only once.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                // If this set is already attached and still running, that frame is skipped by
                // returning false; otherwise the set is started and drawing goes on.
                if (content.getAnimation() != set || set.hasEnded()) {
                    content.startAnimation(set);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shrinks and fades the content toward the pivot stored in the activity's own intent. Unlike
     * entry, it does not disable the window transition when animations are off.
     */
    public static void exitAnimation(final DragImagePreviewActivity activity, final TransitionTimer timer) {
        if(!isAnimationEnabled(activity)){
            updateTimer(timer, 3);
            return;
        }

        Window window = activity.getWindow();
        View content = window.findViewById(Window.ID_ANDROID_CONTENT);
        if(content == null){
            updateTimer(timer, 3);
            return;
        }
        updateTimer(timer, 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActivityTransitionUtil.setTransitionBackground(activity, null);
        }

        final ViewGroup group = (ViewGroup) content;
        int centerX = ScreenUtils.getScreenWidth() / 2;
        int centerY = ScreenUtils.getScreenHeight() / 2;
        int animationPivotX = activity.getIntent().getIntExtra("activity_animation_pivotx", centerX);
        int animationPivotY = activity.getIntent().getIntExtra("activity_animation_pivoty", centerY);
        // The end scale is 30 divided by DensityUtil.pxToDp of half the screen width; for example,
        // if that returns 180, the content ends at 30/180 ≈ 0.17 of its size.
        float scale = 30.0f / DensityUtil.pxToDp(centerX);
        ScaleAnimation scaleAni = new ScaleAnimation(1, scale, 1, scale, animationPivotX, animationPivotY);
        AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.3f);
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(250);
        // fillAfter is off, so the content drops back to its normal state once the set ends.
        set.setFillAfter(false);
        set.setInterpolator(exitInterpolator);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The activity is marked as exiting as soon as the shrink begins.
                activity.setExiting(true);
                updateTimer(timer, 2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTimer(timer, 3);
                // Zero resource ids ask the system to play no window animation for the pending
                // transition.
                activity.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        set.addAnimation(scaleAni);
        set.addAnimation(alphaAni);
        // Suppressed here before starting rather than in the start callback; the exit listener
        // does not lift it again.
        setLayoutSuppressed(true, group);
        content.startAnimation(set);
    }

    /**
     * True only when AnimConfig.enabled is set, the intent exists and "activity_animation_enable"
     * is true; a missing extra counts as false.
     */
    private static boolean isAnimationEnabled(Activity activity){
        if(!AnimConfig.enabled){
            return false;
        }
        if(activity.getIntent() == null){
            return false;
        }
        boolean animationEnable = activity.getIntent().getBooleanExtra("activity_animation_enable", false);
        return animationEnable;
    }

    /**
     * Maps 1 to start, 2 to pause and 3 to stop; a null timer or any other status does nothing.
     */
    private static void updateTimer(TransitionTimer timer, int status){
        if(timer != null){
            switch (status){
                case 1:
                    timer.start();
                    break;
                case 2:
                    timer.pause();
                    break;
                case 3:
                    timer.stop();
                    break;
            }
        }
    }


    /**
     * Calls ViewGroup.suppressLayout by reflection. If the method cannot be found or called, the
     * stack trace is printed and the animation goes on with layout active.
     */
    private static void setLayoutSuppressed(boolean suppressed, ViewGroup group){
        try{
            Method method = ViewGroup.class.getDeclaredMethod("suppressLayout", boolean.class);
            method.setAccessible(true);
            method.invoke(group, suppressed);
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
