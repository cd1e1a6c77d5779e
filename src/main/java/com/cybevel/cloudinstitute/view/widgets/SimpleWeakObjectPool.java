/*
 * Fixed-capacity stack of weak references: put pushes onto the next slot and get pops the top one,
 * both synchronized on the pool. Because only weak references are held, a popped slot can yield
 * null once its object has been collected. clearPool empties every slot and resets the pointer to
 * -1.
 */
package com.cybevel.cloudinstitute.view.widgets;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {

    /**
     * 弱引用对象数组
     */
    private WeakReference<T>[] objsPool;

    /**
     * 当前数组指针
     */
    private int curPointer = -1;

    private int size;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        this.objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * 获取对象池中的对象
     *
     * @return 取出的对象，池为空时返回 null
     */
    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        }
        // The slot is consumed even if its referent is already gone, in which case null is
        // returned although the pool was not empty.
        T obj = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer--;
        return obj;
    }

    /**
     * 释放对象池中的引用资源
     *
     * @return true 释放成功，false 释放资源失败，不能再释放多余的对象
     */
    public synchronized boolean put(T reference) {
        // The pool is full once curPointer reaches length - 1. With the default capacity of 5, the
        // sixth put in a row returns false and stores nothing.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }
        curPointer++;
        objsPool[curPointer] = new WeakReference<T>(reference);
        return true;
    }

    /**
     * clear object pool
     */
    public void clearPool() {

        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * 获取对象池的大小
     *
     * @return 对象池的大小
     */
    public int size() {
        // Reports capacity, not how many objects are currently held.
        return objsPool == null ? 0 : objsPool.length;
    }
}
