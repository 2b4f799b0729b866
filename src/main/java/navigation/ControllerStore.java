package navigation;

/**
 * The view model stores of a navigation controller.
 */
public interface ControllerStore extends StoreProvider {
}
