/*
 * One shared instance, which adds nothing to Loader.
 */
package loader;

/**
 * The loader that loads nothing.
 */
public final class NoOpLoader implements Loader {
    public static final NoOpLoader instance = new NoOpLoader();
}
