package com.cybevel.cloudinstitute.util.playback;

public class PausableTimer {
    private long startMillis = 0;
    private boolean running;
    private long elapsedMillis;

    public PausableTimer() {

    }

    public void start() {
        running = true;
        startMillis = System.currentTimeMillis();
    }

    public void pause() {
        long endMillis = System.currentTimeMillis();
        // Only a running timer adds time, so a repeated pause doesn't count the same span twice.
        if (running) {
            elapsedMillis += endMillis - startMillis;
        }
        running = false;
    }

    public void stop() {
        long endMillis = System.currentTimeMillis();
        // Like pause, this adds the span since the last start only while the timer is
        // running.
        if (running) {
            elapsedMillis += endMillis - startMillis;
        }
        running = false;
    }

    public void reset() {
        running = false;
        elapsedMillis = 0;
    }

    /**
     * 获取累计秒数(不超过3秒返回0)
     */
    public long getSeconds() {
        // Integer division truncates: 3000ms returns 0, 3999ms returns 3.
        if(elapsedMillis > 3000) {
            return elapsedMillis / 1000;
        } else {
            return 0;
        }
    }

    // The played time in seconds under the names the video screens read, see getSeconds.
    public long getElapsed() {
        return getSeconds();
    }

    public long getPlayedTime() {
        return getSeconds();
    }
}
