/*
 * Caches values by key in one shared instance. Each put stores an Entry in a memory map and, for
 * Serializable values, writes the same Entry to a file named after the key. A get reads the file
 * first for Serializable values, falls back to memory, and drops an entry whose lifetime has
 * passed. Async saves and loads run on one background thread, in submission order, and report back
 * on the main thread. The map and file writes are guarded by the instance lock.
 */
package com.cybevel.cloudinstitute.util.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's object cache: values by key, kept in memory and, when Serializable, in a file under
 * the cache directory so they outlive the process. A value may carry a lifetime in seconds;
 * after it the key reads as missing.
 */
public class CacheManager {

    /**
     * Created lazily by getInstance; each of the static getters returns this same object.
     */
    private static CacheManager instance;
    /**
     * A single thread, so queued saveAsync and loadAsync calls run one at a time in the order they
     * were made; a load queued after a save of the same key sees the saved value.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /**
     * Used to post callbacks back to the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final File dir;
    /**
     * Holds every entry, including non-Serializable values that have no file.
     */
    private final Map<String, Entry> memory = new HashMap<>();

    private static class Entry implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The value as given to put.
         */
        final Object value;
        // 0 = never
        final long expiresAt;

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }

        /**
         * expiresAt 0 never expires; otherwise, e.g. put at time t with a lifetime of 60 s gives t
         * + 60000, and any read after that moment finds it expired.
         */
        boolean expired() {
            return expiresAt > 0 && System.currentTimeMillis() > expiresAt;
        }
    }

    /**
     * Told when an asynchronous load or save is done; override the methods wanted.
     */
    public static abstract class CacheCallback<T> {
        public void onResult(T result) {
        }

        public void onCacheLoaded(T result) {
        }

        public void onSaved() {
        }

        public void onCacheSaved() {
        }

        public void onComplete() {
        }
    }

    private CacheManager(Context context) {
        // The application context's cache directory is used, so the context passed in is not held.
        dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public static CacheManager getCache(Context context) {
        return getInstance(context);
    }

    public static CacheManager getCacheUtils(Context context) {
        return getInstance(context);
    }

    public static CacheManager getUtils(Context context) {
        return getInstance(context);
    }

    public static CacheManager with(Context context) {
        return getInstance(context);
    }

    // ---- write

    public void put(String key, Object value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime lifetime in seconds, 0 for none
     */
    public synchronized void put(String key, Object value, int saveTime) {
        // A null key is ignored; a null value removes the key.
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        // Seconds become milliseconds through a long multiply, so large lifetimes do not overflow
        // int.
        Entry entry = new Entry(value, saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0);
        memory.put(key, entry);
        // Only Serializable values get a file and outlive the process.
        if (value instanceof Serializable) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(entry);
            } catch (Exception e) {
                // Part of the value is not serializable: it stays in memory only.
                file(key).delete();
            }
        } else {
            // A non-Serializable value deletes any older file for the key, so the file cannot
            // return a stale value later.
            file(key).delete();
        }
    }

    /**
     * Saves on the calling thread, then calls the callback there.
     */
    public void put(String key, Object value, int saveTime, CacheCallback callback) {
        put(key, value, saveTime);
        deliverSaved(callback);
    }

    public void save(String key, Object value, CacheCallback callback) {
        put(key, value, 0, callback);
    }

    /**
     * The put runs on the IO thread; the callback runs on the main thread after it.
     */
    public void saveAsync(final String key, final Object value, final int saveTime, final CacheCallback callback) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                put(key, value, saveTime);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverSaved(callback);
                    }
                });
            }
        });
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        file(key).delete();
    }

    // ---- read

    public synchronized Object get(String key) {
        if (key == null) {
            return null;
        }
        Entry entry = memory.get(key);
        if (entry == null || entry.value instanceof Serializable) {
            // A stored value is read back from its file, so each reader gets its own copy and no reader changes what
            // the next one reads.
            Entry stored = readFile(key);
            if (stored != null) {
                // A file found with no memory entry, such as after a restart, is also kept in
                // memory.
                if (entry == null) {
                    memory.put(key, stored);
                }
                entry = stored;
            }
        }
        if (entry == null) {
            return null;
        }
        // An expired entry is removed from memory and disk and reads as null.
        if (entry.expired()) {
            remove(key);
            return null;
        }
        return entry.value;
    }

    public Object getAsObject(String key) {
        return get(key);
    }

    public Object getObject(String key) {
        return get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        // A non-string value is returned as its String.valueOf text.
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Reads key and hands the value (null when missing) to callback at once.
     */
    @SuppressWarnings("unchecked")
    public static <T> void load(Context context, String key, CacheCallback<T> callback) {
        // Runs on the calling thread; an unchecked cast, so a wrong type T fails only where the
        // caller uses the value.
        deliverLoaded(callback, (T) getInstance(context).get(key));
    }

    public static <T> void loadCache(Context context, String key, CacheCallback<T> callback) {
        load(context, key, callback);
    }

    /**
     * Reads key off the main thread and hands the value to callback on the main thread.
     */
    public static <T> void loadAsync(final Context context, final String key, final CacheCallback<T> callback) {
        final CacheManager cache = getInstance(context);
        IO.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                final T value = (T) cache.get(key);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverLoaded(callback, value);
                    }
                });
            }
        });
    }

    private static <T> void deliverLoaded(CacheCallback<T> callback, T value) {
        // A null callback is allowed; both load hooks get the same value.
        if (callback != null) {
            callback.onResult(value);
            callback.onCacheLoaded(value);
        }
    }

    private static void deliverSaved(CacheCallback callback) {
        if (callback != null) {
            // All three save hooks are called in turn.
            callback.onSaved();
            callback.onCacheSaved();
            callback.onComplete();
        }
    }

    private File file(String key) {
        // Characters outside letters, digits, dot, underscore and hyphen become underscores, and
        // the key's hash in hex is appended; "a/b" and "a:b" both sanitize to "a_b" but get
        // different names unless their hash codes match.
        return new File(dir, key.replaceAll("[^A-Za-z0-9._-]", "_") + "_" + Integer.toHexString(key.hashCode()));
    }

    private Entry readFile(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Entry) in.readObject();
        } catch (Exception e) {
            // An unreadable file is deleted and the key reads as missing from disk.
            file.delete();
            return null;
        }
    }
}
