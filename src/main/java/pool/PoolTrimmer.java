/*
 * onTrimMemory gets the platform's trim level; reset takes no level.
 */
package pool;

/**
 * Empties or trims a pool.
 */
public interface PoolTrimmer {
    void reset();

    void onTrimMemory(int level);
}
