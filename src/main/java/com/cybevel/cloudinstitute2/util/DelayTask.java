/*
 * Wraps one main-looper Handler: every method ends in handler.postDelayed, so callbacks run on the
 * main thread after the delay, whichever thread posts them. schedule, start, delay and runDelayed
 * hand on to the two postDelayed overloads.
 */
package com.cybevel.cloudinstitute2.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Runs something once on the main thread after a delay.
 */
public class DelayTask {

    /**
     * Told when the delay is over; override the method wanted.
     */
    public static abstract class Callback {
        public void onTimeUp() {
        }

        public void onFinish() {
        }

        public void onDelayFinished() {
        }

        public void onDelayFinish() {
        }

        public void run() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void postDelayed(long delayMillis, final Callback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All five hooks are called in this order on one firing, so a subclass overriding
                // two of them gets both; each default does nothing.
                callback.onTimeUp();
                callback.onFinish();
                callback.onDelayFinished();
                callback.onDelayFinish();
                callback.run();
            }
        }, delayMillis);
    }

    public void postDelayed(long delayMillis, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void schedule(long delayMillis, Callback callback) {
        postDelayed(delayMillis, callback);
    }

    public void schedule(long delayMillis, Runnable runnable) {
        postDelayed(delayMillis, runnable);
    }

    public void start(long delayMillis, Callback callback) {
        postDelayed(delayMillis, callback);
    }

    public void delay(long delayMillis, Callback callback) {
        postDelayed(delayMillis, callback);
    }

    public void runDelayed(long delayMillis, Runnable runnable) {
        postDelayed(delayMillis, runnable);
    }

    /**
     * Hides view after the given number of seconds.
     */
    public void start(final View view, int seconds) {
        // Seconds are widened to long before multiplying, so large counts do not overflow int: 5
        // gives 5000 ms.
        postDelayed(seconds * 1000L, new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the view also gives up its layout space.
                view.setVisibility(View.GONE);
            }
        });
    }
}
