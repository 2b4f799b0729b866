package androidx.lifecycle;

/**
 * A view model.
 */
public abstract class s0_2 extends ViewModel {
}
