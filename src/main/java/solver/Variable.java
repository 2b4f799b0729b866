package solver;

/**
 * A solver variable.
 */
public class Variable {
}
