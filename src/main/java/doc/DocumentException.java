/*
 * Checked, so callers must catch or declare it; super receives both the message and the cause.
 */
package doc;

/**
 * A failure to read a document, keeping the message and the cause.
 */
public class DocumentException extends Exception {

    public DocumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
