/*
 * An Error, so catch (Exception) blocks let it pass; its cause is kept in exception, not in
 * getCause().
 */
package config;

/**
 * Raised when no parser factory can be found or made; exception is the cause, if there was one.
 */
public class ConfigurationError extends Error {
    public final Exception exception;

    public ConfigurationError(String message, Exception exception) {
        super(message);
        this.exception = exception;
    }
}
