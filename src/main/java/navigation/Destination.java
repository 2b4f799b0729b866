package navigation;

/**
 * A navigation destination.
 */
public interface Destination {
}
