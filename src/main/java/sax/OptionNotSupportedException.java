package sax;

/**
 * The reader knows the named feature or property but cannot set it to the value.
 */
public class OptionNotSupportedException extends Exception {

    public OptionNotSupportedException(String message) {
        super(message);
    }
}
