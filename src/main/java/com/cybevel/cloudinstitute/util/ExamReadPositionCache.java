/*
 * Remembers, per test paper id, how far the reader has scrolled so the exam point view can be
 * restored later. savePosition merges each update into the stored DoExameReadPosition, and
 * getPosition reads it back.
 */
package com.cybevel.cloudinstitute.util;

import android.support.v4.util.ArrayMap;

import com.cybevel.cloudinstitute.data.DoExameReadPosition;

/**
 * 缓存考点阅读的位置
 */

public class ExamReadPositionCache {
    private static ExamReadPositionCache instance;

    ArrayMap<Integer, DoExameReadPosition> positions = new ArrayMap<>();

    public static ExamReadPositionCache getInstance() {
        if (instance == null) {
            instance = new ExamReadPositionCache();
        }

        return instance;
    }

    public synchronized void savePosition(int paperId, int top, int scrollY) {
        DoExameReadPosition position = getPosition(paperId);
        if (position == null) {
            position = new DoExameReadPosition();
        }

        position.testPaperId = paperId;
        // -1 means leave unchanged, so savePosition(7, -1, 300) updates only scrollY and keeps any
        // earlier topHeight.
        if (top != -1) {
            position.topHeight = top;
        }

        if (scrollY != -1) {
            position.scrollY = scrollY;
        }

        positions.put(paperId, position);
    }

    public DoExameReadPosition getPosition(int paperId) {
        return positions.get(paperId);
    }

    public void clear() {
        positions.clear();
    }
}
