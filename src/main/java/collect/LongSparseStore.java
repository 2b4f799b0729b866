package collect;

import androidx.collection.LongSparseArray;

/**
 * Values keyed by long.
 */
public class LongSparseStore<E> extends LongSparseArray<E> {
}
