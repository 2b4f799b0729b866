/*
 * Unchecked, and unlike ConfigurationError it hands the cause to super, so getCause() returns it.
 */
package config;

/**
 * A parser factory configuration failure as reported to callers, keeping the cause.
 */
public class ConfigurationException extends RuntimeException {

    public ConfigurationException(Exception cause, String message) {
        super(message, cause);
    }
}
