/*
 * Measures one span from start to stop in milliseconds and logs both ends; pause does exactly what
 * stop does.
 */
package com.cybevel.cloudinstitute.util.playback;

import com.cybevel.cloudinstitute2.util.LogUtils;

public class StopWatch {
    private long startTime = 0;
    private long elapsed;

    public void start() {
        startTime = System.currentTimeMillis();
        LogUtils.logDebug("---------onStart---------->" + startTime);
    }

    public void stop() {
        // Overwrites rather than adds, so each stop holds only the time since the latest start.
        elapsed = System.currentTimeMillis() - startTime;
        LogUtils.logDebug("----------onStop--------->" + elapsed);
    }

    public long getElapsed() {
        return elapsed;
    }

    public void pause() {
        stop();
    }

    public long getTime() {
        return getElapsed();
    }
}
