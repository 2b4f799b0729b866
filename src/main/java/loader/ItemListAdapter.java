/*
 * createEncoder returns a Loader built from the given registry.
 */
package loader;

/**
 * Makes a loader from the registry.
 */
public interface ItemListAdapter {
    Loader createEncoder(LoaderRegistry registry);
}
