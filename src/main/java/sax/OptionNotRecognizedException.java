package sax;

/**
 * The reader does not know the named feature or property.
 */
public class OptionNotRecognizedException extends Exception {

    public OptionNotRecognizedException(String message) {
        super(message);
    }
}
