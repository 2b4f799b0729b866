package y0;

/**
 * A value a flow emits.
 */
public interface j_2 {
}
