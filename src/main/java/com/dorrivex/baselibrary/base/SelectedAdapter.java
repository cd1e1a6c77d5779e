/*
 * An abstract list adapter that adds no members to BaseRVAdapter.
 */
package com.dorrivex.baselibrary.base;

public abstract class SelectedAdapter<T> extends BaseRVAdapter<T> {
}
