/*
 * Has one read method, getValue; callers cast the returned Object themselves.
 */
package app.flow;

/**
 * Holds a current value.
 */
public interface ValueStore {
    Object getValue();
}
