package com.cybevel.cloudinstitute2.util.transition;

import com.cybevel.cloudinstitute.util.playback.PausableTimer;

/**
 * Times a screen's enter/exit animation (started, paused, stopped by DragImageAnimator).
 */
public class TransitionTimer extends PausableTimer {
}
