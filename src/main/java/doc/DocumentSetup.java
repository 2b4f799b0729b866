/*
 * init() is synchronized, so concurrent first calls still make only one instance, and every later
 * call returns that same one.
 */
package doc;

/**
 * The document setup shared by every reader, made once on first use.
 */
public final class DocumentSetup {
    private static DocumentSetup instance;

    public static synchronized DocumentSetup init() {
        if (instance == null) {
            instance = new DocumentSetup();
        }
        return instance;
    }
}
