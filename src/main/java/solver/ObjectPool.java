package solver;

import androidx.core.util.Pools;

/**
 * A pool of reusable objects; kind tells apart the pools made for different owners.
 */
public class ObjectPool<T> extends Pools.SimplePool<T> {
    public final int kind;

    public ObjectPool(int maxPoolSize, int kind) {
        super(maxPoolSize);
        this.kind = kind;
    }
}
