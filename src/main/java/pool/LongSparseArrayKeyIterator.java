/*
 * Walks the array by position with keyAt, so keys come out in the array's ascending key order;
 * hasNext rereads size on each call, so it sees the array's current size.
 */
package pool;

import kotlin.collections.LongIterator;

import android.util.LongSparseArray;

/**
 * Iterates across the keys in a {@link LongSparseArray}.
 */
public final class LongSparseArrayKeyIterator extends LongIterator {
    public int index;
    public final LongSparseArray<Object> array;

    public LongSparseArrayKeyIterator(LongSparseArray<Object> array) {
        this.array = array;
    }

    @Override
    public final long nextLong() {
        final int current = index++;
        return array.keyAt(current);
    }

    @Override
    public final boolean hasNext() {
        return index < array.size();
    }
}
