/*
 * The list comes in as Object, so implementations cast it.
 */
package recycle;

/**
 * Clears a list before it goes back to its pool.
 */
public interface ObjectCleaner {
    void clearList(Object list);
}
