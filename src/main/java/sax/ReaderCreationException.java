package sax;

/**
 * No XML reader could be made.
 */
public class ReaderCreationException extends Exception {

    public ReaderCreationException(Exception cause) {
        super(cause);
    }

    public ReaderCreationException(String message) {
        super(message);
    }
}
