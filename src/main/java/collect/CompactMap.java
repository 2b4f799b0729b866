package collect;

import androidx.collection.SimpleArrayMap;

/**
 * A memory-compact map.
 */
public class CompactMap<K, V> extends SimpleArrayMap<K, V> {
}
