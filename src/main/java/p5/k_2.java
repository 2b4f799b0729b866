package p5;

/**
 * Base of the flows.
 */
public abstract class k_2 {
}
