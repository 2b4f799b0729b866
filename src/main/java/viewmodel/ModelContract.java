package viewmodel;

/**
 * A view model factory's contract.
 */
public interface ModelContract {
}
