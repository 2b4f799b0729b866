package c5;

/**
 * A suspended caller, resumed with a result.
 */
public interface b_2 {
    void a(Object result);
}
