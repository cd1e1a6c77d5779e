/*
 * Draws a focus ring for the camera view's autofocus events. onAttach inflates the marker layout
 * and keeps its inner container, and both focus callbacks animate that container through one
 * shared helper. onAttach has to run before either callback, because the callbacks use mContainer
 * without a null check. Focus started by a method call is ignored. Focus started by the user
 * shrinks the ring from 1.36x to full size, then fades it out or pulses it depending on whether
 * focus succeeded.
 */
package com.cybevel.cloudinstitute.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;
import com.otaliastudios.cameraview.markers.AutoFocusMarker;
import com.otaliastudios.cameraview.markers.AutoFocusTrigger;

/**
 * 描述：自定义focusMarker
 */
public class CameraAutoFocusMarker implements AutoFocusMarker {
    /**
     * Assigned in onAttach; stays null until the camera view attaches the marker.
     */
    @VisibleForTesting
    View mContainer;

    @Nullable
    @Override
    public View onAttach(@NonNull Context context, @NonNull ViewGroup container) {
        View marker = LayoutInflater.from(context).inflate(R.layout.camera_layout_focus_marker, container, false);
        mContainer = marker.findViewById(R.id.focusMarkerContainer);
        return marker;
    }

    @Override
    public void onAutoFocusStart(@NonNull AutoFocusTrigger trigger, @NonNull PointF point) {
        // Skip focus started by a method call.
        if (trigger == AutoFocusTrigger.METHOD) return;

        // We might still be running the end animation.
        mContainer.clearAnimation();
        // And show the main animation.
        mContainer.setScaleX(1.36F);
        mContainer.setScaleY(1.36F);
        mContainer.setAlpha(1);
        // The ring starts at 1.36x scale and full alpha, then shrinks to 1x over 400 ms while
        // staying opaque.
        animate(mContainer,
                1, 1, 400, 0, null);
    }

    @Override
    public void onAutoFocusEnd(@NonNull AutoFocusTrigger trigger, boolean successful, @NonNull PointF point) {
        if (trigger == AutoFocusTrigger.METHOD) return;

        // On success the ring keeps 1x scale and fades to alpha 0 over 500 ms.
        if (successful) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContainer, "alpha", 1,0.4f,1,0.4f,1,0.4f,1);
            animate(mContainer, 1, 0, 500, 0, null);
        } else {
            // On failure the ring grows back to 1.36x over 700 ms and stays opaque; the listener
            // then starts the fade-out.
            animate(mContainer,
                    1.36f, 1, 700, 0,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Waits 1000 ms at 1.36x, then fades to 0 over 200 ms; a null listener
                            // stops this step from chaining again.
                            animate(mContainer,
                                    1.36f, 0, 200, 1000, null);
                        }
                    });
        }
    }

    /**
     * A view's ViewPropertyAnimator is reused across calls, so passing a null listener clears the
     * one left from an earlier failure animation.
     */
    private static void animate(@NonNull View view,
                                float scale, float alpha, long duration, long startDelay,
                                @Nullable Animator.AnimatorListener listener) {
        view.animate()
                .scaleX(scale).scaleY(scale)
                .alpha(alpha)
                .setDuration(duration)
                .setStartDelay(startDelay)
                .setListener(listener)
                .start();
    }

}
