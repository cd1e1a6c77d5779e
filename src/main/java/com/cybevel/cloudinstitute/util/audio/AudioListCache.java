/*
 * Caches audio lists per type in a shared SparseArray behind soft references, which the garbage
 * collector may clear; getCachedList hands back a non-empty cached list.
 */
package com.cybevel.cloudinstitute.util.audio;

import android.util.SparseArray;

import com.cybevel.cloudinstitute.data.bean.AudioBean;

import java.lang.ref.SoftReference;
import java.util.List;

public class AudioListCache {
    public static SparseArray<SoftReference<List<AudioBean>>> cache = new SparseArray<>();

    // Only answers from lists still held in memory
    public static synchronized void getCachedList(boolean refresh, int type, int category, AudioListCallback callback) {
        SoftReference<List<AudioBean>> ref = cache.get(type);
        // The callback is never called when refresh is true, when the entry is missing, or when
        // the list was cleared or emptied. category is not used.
        if (!refresh && ref != null) {
            List<AudioBean> tyepList = ref.get();
            if (tyepList != null && tyepList.size() > 0) {
                callback.onLoaded(tyepList);
                return;
            }
        }
    }

    public interface AudioListCallback {
        void onLoaded(List<AudioBean> result);
    }
}
