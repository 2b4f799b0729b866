package viewmodel;

/**
 * Extra values for making a view model.
 */
public interface CreationParams {
}
