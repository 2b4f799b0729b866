package model;

/**
 * A source of model data.
 */
public interface ModelSource {
}
