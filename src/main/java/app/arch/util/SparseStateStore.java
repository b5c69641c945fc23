/*
 * Wraps one SparseArray that maps int keys to values without boxing the keys.
 */
package app.arch.util;

import android.util.SparseArray;

/**
 * 以整数为键的状态存储
 */
public final class SparseStateStore {
    public final SparseArray entries = new SparseArray();
}
