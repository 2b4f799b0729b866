package p6;

/**
 * A tagged value.
 */
public interface a_2 {
}
