/*
 * Keeps exam point pages and notes in memory so they can be reopened without reloading. Two
 * Android LruCache instances, keyed by question id and by note id, each drop their least recently
 * used entries once the summed size passes their limit. The clear methods empty one cache or both.
 * getInstance creates the instance lazily and returns the stored one afterwards.
 */
package com.cybevel.cloudinstitute.util;

import android.util.LruCache;

import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;

/**
 * 考点缓存
 */

public class ExamPointCache {
    private static ExamPointCache instance;
    /**
     * 页面缓存
     */
    private LruCache<Integer, ExamPointPageBean> pageCache = new LruCache<Integer, ExamPointPageBean>(2*1024*1024){
        @Override
        protected int sizeOf(Integer key, ExamPointPageBean value) {
            return pageSize(key, value);
        }

        protected int pageSize(Integer key, ExamPointPageBean value) {
            return value.toString().length();
        }
    };

    /**
     * 笔记缓存
     */
    private LruCache<Integer, ExamPointNoteData> noteCache = new LruCache<Integer, ExamPointNoteData>(1024*1024) {
        @Override
        protected int sizeOf(Integer key, ExamPointNoteData value) {
            return noteSize(key, value);
        }

        protected int noteSize(Integer key, ExamPointNoteData value) {
            return value.toString().length();
        }
    };

    public static ExamPointCache getInstance() {
        if (instance == null) {
            synchronized (ExamPointCache.class) {
                instance = new ExamPointCache();
            }
        }

        return instance;
    }

    /**
     * Putting an existing question id replaces its page and marks it most recently used.
     */
    public void putPage(int questionId, ExamPointPageBean pageBean) {
        pageCache.put(questionId, pageBean);
    }

    public ExamPointPageBean getPage(int questionId) {
        return pageCache.get(questionId);
    }

    public void putNote(int noteId, ExamPointNoteData noteData) {
        noteCache.put(noteId, noteData);
    }

    public ExamPointNoteData getNote(int noteId) {
        return noteCache.get(noteId);
    }

    // putPage / putNote under the names the exam point screen calls.
    public void putPageData(int questionId, ExamPointPageBean pageBean) {
        putPage(questionId, pageBean);
    }

    public void putNoteData(int noteId, ExamPointNoteData noteData) {
        putNote(noteId, noteData);
    }

    public void clearAll() {
        noteCache.evictAll();
        pageCache.evictAll();
    }

    public void clear() {
        clearAll();
    }

    public void clearNotes() {
        noteCache.evictAll();
    }

    public void clearPages() {
        pageCache.evictAll();
    }
}
