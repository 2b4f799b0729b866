package collect;

import androidx.collection.ArrayMap;

/**
 * A memory-compact Map.
 */
public class CompactHashMap<K, V> extends ArrayMap<K, V> {
}
