package support;

/**
 * A handle on support data.
 */
public interface SupportHandle {
}
