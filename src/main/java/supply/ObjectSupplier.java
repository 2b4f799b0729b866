/*
 * Pairs with ObjectCleaner: this makes the lists and ObjectCleaner clears them.
 */
package supply;

/**
 * Makes a new list for a pool.
 */
public interface ObjectSupplier {
    Object createList();
}
